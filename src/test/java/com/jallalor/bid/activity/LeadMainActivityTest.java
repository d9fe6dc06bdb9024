/*
 * Walks the guide's ViewPager. It checks there are three pages, turns to the last one, and clicks
 * its button. The button must start MainActivity and finish the guide. Each test first resets the
 * app's static configuration through StartSteps.
 */
package com.jallalor.bid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The guide's three pages; the button on the last one opens the main screen. */
@Config(application = CLYApplication.class)
public class LeadMainActivityTest extends AppTestCase {

    @org.junit.Before
    public void freshProcess() throws Exception {
        // Rebinds the static configuration and SDK to this test's Application before the activity
        // is built.
        com.jallalor.bid.activity.StartSteps.freshProcess();
    }

    @Test
    public void threePagesThenTheMainScreen() throws Exception {
        LeadMainActivity lead = Robolectric.buildActivity(LeadMainActivity.class).setup().get();
        ViewPager pager = (ViewPager) lead.findViewById(R.id.viewPager_main);
        assertEquals(3, pager.getAdapter().getCount());
        // On page 0 the third page is not yet instantiated, because ViewPager by default keeps
        // only adjacent pages. So the button is not in the tree.
        assertNull(pager.findViewById(R.id.imageView_learn));

        pager.setCurrentItem(1);
        // Each page change gets time to settle, so page 2 is laid out before its button is looked
        // up.
        StartSteps.pass(50);
        pager.setCurrentItem(2);
        StartSteps.pass(50);
        click(pager.findViewById(R.id.imageView_learn));

        // Waits for the intent the button started, up to the deadline in StartSteps.next.
        Intent main = StartSteps.next(lead);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(lead.isFinishing());
    }
}
