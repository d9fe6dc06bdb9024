/*
 * Hosts any Fragment a caller has already built in a plain container screen. A Fragment instance
 * cannot travel in an Intent, so launch stores it in a static field before starting the activity.
 * onCreate takes it out, clears the field and commits it into the frame. The back key is offered
 * to the fragment first when it implements FragmentBackListener.
 */
package com.jallalor.bid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jallalor.bid.activity.R;
import com.jallalor.core.appui.BaseActivity;

/**
 * 通用的承载页：把调用方已建好（并已 onGetBundle）的 Fragment 放进一个空白界面显示。
 * Fragment 实例不能放进 Intent，所以在启动前暂存，界面创建时取出。
 */
public class FragmentCommonActivity extends BaseActivity {

    /**
     * Hand-off slot shared between launch and the next onCreate. It holds at most one fragment at
     * a time, so a second launch before the first screen is created replaces the pending fragment.
     */
    private static Fragment sPendingFragment;
    private static final String EXTRA_FINISH_CALLER = "finishCaller";

    private Fragment mFragment;

    /**
     * @param activity     调用页
     * @param fragment     要显示的页面
     * @param finishCaller true 时打开后关闭调用页，false 时调用页保留
     */
    public static void launch(Activity activity, Fragment fragment, boolean finishCaller) {
        sPendingFragment = fragment;
        Intent intent = new Intent(activity, FragmentCommonActivity.class);
        intent.putExtra(EXTRA_FINISH_CALLER, finishCaller);
        activity.startActivity(intent);
        // The new activity is started before the caller is finished, so the caller's context is
        // still valid for startActivity.
        if (finishCaller) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_common);
        mFragment = sPendingFragment;
        // Clearing the slot right after reading it means each launch feeds exactly one screen. A
        // later creation, such as after the process is recreated and the static field is reset,
        // finds null and closes.
        sPendingFragment = null;
        if (mFragment == null) {
            finish();
            return;
        }
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // replace puts the fragment in the frame, so only this one fragment is shown there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameFragmentCommon, mFragment)
                .commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        if (mFragment instanceof com.jallalor.bid.base.FragmentBackListener
                && ((com.jallalor.bid.base.FragmentBackListener) mFragment).onBackForward()) {
            return;
        }
        super.onBackPressed();
    }
}
