/*
 * Full-screen overlay activity. When it opens, it rotates the publish button to 135 degrees and
 * slides two service entries up and out to opposite sides. Tapping an entry opens
 * BiddingPushActivity for that entry's service module and finishes at once. Tapping the background
 * or pressing back runs the reverse animations, and the activity finishes when the button's
 * rotation back to 0 ends. finish is overridden so every close happens without a window
 * transition.
 */
package com.jallalor.bid.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseMVPActivity {
    private ImageView mBtnPub;
    private RelativeLayout mRlMain;
    private LinearLayout llServiceBid;
    private LinearLayout llServicePrice;
    /**
     * Index 0 holds the bid entry and index 1 the fixed-price entry. show and close use these
     * indexes to pick a direction, so the add order in initUI must stay as it is.
     */
    private List<LinearLayout> mLays = new ArrayList<>();

    /**
     * Starts this screen through AppActivityManager.goTo rather than calling startActivity
     * directly.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PublishActivity.class);
        AppActivityManager.getInstance().goTo(activity, intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        initUI();
        initData();
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate, after initUI has looked up the views, so mBtnPub is set. The end
        // listener adds nothing beyond the default.
        mBtnPub.animate().rotation(135).setDuration(180).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        }).start();

        // Both entries start sliding at the same moment and run for 180 ms, the same duration as
        // the button rotation.
        show(0);
        show(1);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        mBtnPub = (ImageView) findViewById(R.id.btn_pub);
        llServiceBid = (LinearLayout) findViewById(R.id.llServiceBid);
        llServicePrice = (LinearLayout) findViewById(R.id.llServicePrice);
        mRlMain = (RelativeLayout) findViewById(R.id.rl_main);

        mLays.add(llServiceBid);
        mLays.add(llServicePrice);

        // The root layout also takes clicks, so a tap anywhere outside the two entries dismisses
        // the overlay.
        llServiceBid.setOnClickListener(this);
        llServicePrice.setOnClickListener(this);
        mRlMain.setOnClickListener(this);
        initWindow();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_main:
                dismiss();
                break;
            case R.id.llServiceBid:
                SelectTypeBean selectTypeBean = new SelectTypeBean();
                selectTypeBean.setTypeName(getString(R.string.bid_repair), activity);
                // Each entry builds a SelectTypeBean named from a string resource and passes its
                // ServiceModule code to BiddingPushActivity. finish follows straight away, which
                // skips the closing animation.
                BiddingPushActivity.launch(activity, ServiceModule.SERVICE_1001.getServiceModule(),
                        selectTypeBean, 100);
                finish();
                break;
            case R.id.llServicePrice:
                SelectTypeBean fixPriceTypeBean = new SelectTypeBean();
                fixPriceTypeBean.setTypeName(getString(R.string.bid_repair_fix_price), activity);
                BiddingPushActivity.launch(activity, ServiceModule.SERVICE_2001.getServiceModule(),
                        fixPriceTypeBean, 100);
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the window transition on every finish, including
        // the one reached after the closing animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back runs the closing animation instead of finishing immediately; finish is reached
        // later from close() when the rotation ends.
        dismiss();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void initWindow() {
        // On Lollipop and later, the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
    }

    /**
     * Any position other than 0 is treated as the right side. For example, if getScreenWidth
     * returns 1080 and dip2px(this, 96) returns 288, deltaX is -(540 - 288) = -252 for position 0
     * and 252 for position 1. Both entries also move up by dip2px(this, 76).
     */
    private void show(final int position) {

        float deltaX = 0;
        if (position == 0) {
            deltaX = -(CommonUtils.getScreenWidth(activity) / 2 - CommonUtils.dip2px(this, 96));
        } else {
            deltaX = CommonUtils.getScreenWidth(activity) / 2 - CommonUtils.dip2px(this, 96);
        }
        float deltaY = -CommonUtils.dip2px(this, 76);


        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mLays.get(position), "translationX", 0, deltaX);
        ObjectAnimator objectAnimatory = ObjectAnimator.ofFloat(mLays.get(position), "translationY", 0, deltaY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(180);
        // The X and Y animators run together, so the entry moves diagonally.
        animatorSet.play(objectAnimatorX).with(objectAnimatory);
        animatorSet.start();
    }

    /**
     * Reverses show using the same offsets, running from the shifted position back to 0 with
     * deceleration. When the animation ends, the entry is hidden with GONE.
     */
    private void close(final int position) {
        float deltaX = 0;
        if (position == 0) {
            deltaX = -(CommonUtils.getScreenWidth(activity) / 2 - CommonUtils.dip2px(this, 96));
        } else {
            deltaX = CommonUtils.getScreenWidth(activity) / 2 - CommonUtils.dip2px(this, 96);
        }
        float deltaY = -CommonUtils.dip2px(this, 76);


        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mLays.get(position), "translationX", deltaX, 0);
        ObjectAnimator objectAnimatory = ObjectAnimator.ofFloat(mLays.get(position), "translationY", deltaY, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(180);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(objectAnimatorX).with(objectAnimatory);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLays.get(position).setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    private void close() {

        // clearAnimation stops any view Animation on the button. The rotation that follows is a
        // property animation ending at 0 degrees over 200 ms.
        mBtnPub.clearAnimation();
        mBtnPub.animate().rotation(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBtnPub.setVisibility(View.GONE);
                // finish is called only here, 200 ms after dismiss starts. By then the 180 ms
                // entry animations, which started in the same call, have had time to end.
                finish();
            }
        }).start();

    }

    private void dismiss() {
        // All three animations start in the same call, so their order here delays none of them.
        close();
        close(0);
        close(1);
    }
}
