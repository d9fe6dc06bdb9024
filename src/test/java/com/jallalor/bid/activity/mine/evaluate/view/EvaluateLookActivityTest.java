/*
 * Robolectric tests of the evaluation screens against the in-process BackendServer. One test shows
 * a seeded evaluation by order number. The other publishes an evaluation and then shows it on a
 * new look screen, which checks that the shop id sent with the publish is stored with the
 * evaluation.
 */
package com.jallalor.bid.activity.mine.evaluate.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


public class EvaluateLookActivityTest extends AppTestCase {

    /** The evaluation of an order shows the shop, its rating text and the owner's comment. */
    @Test
    public void showsTheEvaluation() throws Exception {
        // No sign-in is done here. The screen is opened by order number alone.
        final EvaluateLookActivity a = Robolectric.buildActivity(EvaluateLookActivity.class,
                new Intent().putExtra("orderNum", "BO2026110009")).setup().get();
        final TextView company = (TextView) a.findViewById(R.id.tvItemCompanyNameEvaLook);
        // The shop name is filled in once the asynchronous load completes, so it is polled for.
        waitUntil(() -> "金牌汽修(朝阳店)".equals(company.getText().toString()));
        assertEquals("师傅很专业，换刹车片很快", ((TextView) a.findViewById(R.id.tvItemDescribeEvaLook)).getText().toString());
        // The user name is shown masked, with only its first character kept.
        assertEquals("演**", ((TextView) a.findViewById(R.id.tvItemUserNameEvaLook)).getText().toString());
    }

    /** An evaluation written for an order (the order list passes its shop's id, 1003) then shows that shop and the comment. */
    @Test
    public void publishedEvaluationShowsItsShop() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        // businessId 1003 is the shop that the look screen must later show for this order.
        Intent intent = new Intent().putExtra("businessId", "1003").putExtra("orderNum", "BO2026120077").putExtra("phone", "13800000001");
        final EvaluatePublishActivity a = Robolectric.buildActivity(EvaluatePublishActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.edtEvaContent)).setText("喷漆颜色很正");
        click(a.findViewById(R.id.btnEvaPublish));
        // The publish screen finishing is the sign that the server accepted the evaluation.
        waitUntil(() -> a.isFinishing());
        final EvaluateLookActivity look = Robolectric.buildActivity(EvaluateLookActivity.class,
                new Intent().putExtra("orderNum", "BO2026120077")).setup().get();
        final TextView company = (TextView) look.findViewById(R.id.tvItemCompanyNameEvaLook);
        // Waiting only for non-empty text, then asserting the exact name, makes a wrong shop fail
        // as a mismatch rather than as a timeout.
        waitUntil(() -> company.getText().length() > 0);
        assertEquals("诚信钣喷中心", company.getText().toString());
        assertEquals("喷漆颜色很正", ((TextView) look.findViewById(R.id.tvItemDescribeEvaLook)).getText().toString());
    }
}
