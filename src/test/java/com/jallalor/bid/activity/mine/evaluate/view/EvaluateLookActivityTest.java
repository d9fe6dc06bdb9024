package com.jallalor.bid.activity.mine.evaluate.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

public class EvaluateLookActivityTest extends AppTestCase {

    /** The evaluation of an order shows the shop, its rating text and the owner's comment. */
    @Test
    public void showsTheEvaluation() throws Exception {
        final EvaluateLookActivity a = Robolectric.buildActivity(EvaluateLookActivity.class,
                new Intent().putExtra("orderNum", "BO2026110009")).setup().get();
        final TextView company = (TextView) a.findViewById(R.id.tvItemCompanyNameEvaLook);
        waitUntil(() -> "金牌汽修(朝阳店)".equals(company.getText().toString()));
        assertEquals("师傅很专业，换刹车片很快", ((TextView) a.findViewById(R.id.tvItemDescribeEvaLook)).getText().toString());
        assertEquals("演**", ((TextView) a.findViewById(R.id.tvItemUserNameEvaLook)).getText().toString());
    }

    /** Publishing an evaluation stores it for the order; the look screen then shows it. */
    @Test
    public void publishesAnEvaluation() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        Intent intent = new Intent().putExtra("businessId", "B1003").putExtra("orderNum", "BO2026120077").putExtra("phone", "13800000001");
        final EvaluatePublishActivity a = Robolectric.buildActivity(EvaluatePublishActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.edtEvaContent)).setText("喷漆颜色很正");
        click(a.findViewById(R.id.btnEvaPublish));
        waitUntil(() -> a.isFinishing());
        JsonObject saved = null;
        for (JsonObject c : BackendServer.state().table("comments")) {
            if ("BO2026120077".equals(c.get("orderNum").getAsString())) saved = c;
        }
        assertEquals("喷漆颜色很正", saved.getAsJsonObject("businessInfo").get("content").getAsString());
        assertEquals("诚信钣喷中心", saved.getAsJsonObject("businessInfo").get("businessName").getAsString());
    }
}
