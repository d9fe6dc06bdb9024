/*
 * Runs the whole start sequence and prints each screen on the way. It starts at StartActivity and
 * follows each started intent, opening the next screen until MainActivity appears, and steps
 * through the guide if it is shown. It then prints the main screen's tabs, its shown fragment and
 * its texts, and asserts there are four tabs. Finally it goes from the mine tab to sign-in, logs
 * in with a password and expects a stored token.
 */
package com.jallalor.bid.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The README's start command (mvn test -Dtest=StartProgramTest): the server runs, the Application
 * starts, then StartActivity as the launcher does, through BannerActivity (and the guide on a
 * first run) to the main screen, whose tabs and texts are printed; then 我的 → 登录 signs in.
 */
@Config(application = CLYApplication.class)
public class StartProgramTest extends AppTestCase {

    @org.junit.Before
    public void freshProcess() throws Exception {
        com.jallalor.bid.activity.StartSteps.freshProcess();
    }

    @Test
    public void startsTheProgramAndShowsTheMainScreen() throws Exception {
        // Granting up front skips the permission page, so every screen in the loop is opened
        // directly.
        StartSteps.grantStartPermissions();
        System.out.println("== server on port " + server.getPort());
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println("== " + screen.getClass().getSimpleName());
        // Each turn waits for the current screen's next intent and opens it. The loop ends only at
        // MainActivity, or through the 25 s timeout in StartSteps.next.
        while (!(screen instanceof MainActivity)) {
            Intent next = StartSteps.next(screen);
            screen = StartSteps.open(next);
            System.out.println("== " + screen.getClass().getSimpleName());
            if (screen instanceof LeadMainActivity) {
                // 引导页：翻到第三页，点“立即体验”
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager_main);
                // The last guide page holds the button that starts the main screen. The pass lets
                // the page switch complete before the button is found.
                pager.setCurrentItem(2);
                StartSteps.pass(100);
                click(pager.findViewById(R.id.imageView_learn));
            }
        }
        MainActivity main = (MainActivity) screen;
        // Gives the main screen's delayed posts and network replies time to fill the tabs and the
        // shown fragment.
        StartSteps.pass(300);
        System.out.println("== main screen tabs: " + StartSteps.tabLabels(main));
        Fragment shown = StartSteps.visibleFragment(main);
        System.out.println("== shown tab: " + (shown == null ? "none" : shown.getClass().getSimpleName()));
        System.out.println("== texts: " + (shown == null ? "[]" : StartSteps.texts(shown.getView())));
        // tabLabels brackets the checked tab, so the count is checked rather than the exact
        // labels.
        assertTrue(StartSteps.tabLabels(main).size() == 4);

        // 我的 → 登录: 密码登录 as sample_user (password 123456)
        com.jallalor.bid.activity.sign.view.SignInActivity signIn = StartSteps.toSignIn(main);
        System.out.println("== " + signIn.getClass().getSimpleName());
        // Switches the sign-in screen to the password form, whose fields are filled next.
        click(signIn.findViewById(R.id.tvSignWay));
        ((android.widget.EditText) signIn.findViewById(R.id.etUsername)).setText("sample_user");
        ((android.widget.EditText) signIn.findViewById(R.id.etPwdLogin)).setText("123456");
        click(signIn.findViewById(R.id.bnBoundLogin));
        // The sign-in screen finishes after a successful login. That only happens once the server
        // has replied, so it is polled.
        waitUntil(signIn::isFinishing);
        System.out.println("== signed in: account " + com.jallalor.bid.utils.SharedFileUtils.getUserInfo().getName() + " (" + com.jallalor.bid.utils.SharedFileUtils.getUserInfo().getNickname() + ")");
        // A non-empty token shows that the login reply was stored.
        assertTrue(!com.jallalor.bid.utils.SharedFileUtils.getToken().isEmpty());
    }
}
