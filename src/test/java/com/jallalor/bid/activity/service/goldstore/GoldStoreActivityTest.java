package com.jallalor.bid.activity.service.goldstore;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.StartSteps;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 9: a certified shop's page with its name and reviews. */
public class GoldStoreActivityTest extends AppTestCase {

    @Test
    public void showsShopAndReviews() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoldStoreActivity.class);
        i.putExtra("shopId", "1001");
        final GoldStoreActivity a = Robolectric.buildActivity(GoldStoreActivity.class, i).setup().get();
        final View root = a.getWindow().getDecorView();
        waitUntil(() -> StartSteps.texts(root).toString().contains("金牌汽修(朝阳店)"));
        waitUntil(() -> StartSteps.texts(root).toString().contains("服务好，速度快"));
        assertTrue(StartSteps.texts(root).toString().contains("价格合理"));
    }
}
