/*
 * Hosts the binding flow. It shows a toolbar and a fragment container, reads the intent action and
 * serial extra, and pushes either a serial-binding fragment or a car-model fragment into fl_main.
 * The serial fragment gets its button text, title and serial through a map keyed by
 * ISnBindContract constants. Back presses pop the fragment stack, and the activity finishes once
 * nothing is left to pop.
 */
package com.jallalor.cly.module.bindacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.bindacitivity.bindcar.CarBindFragment;
import com.jallalor.cly.module.bindacitivity.bindsn.ISnBindContract;
import com.jallalor.cly.module.bindacitivity.bindsn.SnBindFragment;
import com.jallalor.ui.widget.CustomToolBar;

import java.util.HashMap;

public class BindActivity extends BaseActivity<IBindActivityContract.IPresenter> implements IBindActivityContract.IView {
    /**
     * Intent actions that choose the first screen; a missing or unknown action falls back to plain
     * serial binding.
     */
    public static final String ACTION_SNBIND = "com.jallalor.action.snbind";
    public static final String ACTION_SNREBIND = "com.jallalor.action.snrebind";
    public static final String ACTION_CARMODELBIND = "com.jallalor.action.carmodelbind";
    @BindView(com.jallalor.ui.R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.fl_main)
    FrameLayout flMain;

    public BindActivity() {
    }

    @Override
    public IBindActivityContract.IPresenter providerPresenter() {
        return new BindAcitivtyPresenter(OkttpModel.getInstance());
    }

    /**
     * Serial taken from the launching intent and passed to either serial fragment; null when the
     * extra is absent.
     */
    private String mSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvpactivity_bind);
        // Registers fl_main as the container that pushView fills, with the animations set on the
        // next line.
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        setSupportActionBar(toolbar);
        // Called after setSupportActionBar, so the toolbar is already set when the first fragment
        // is pushed.
        parseIntent(getIntent());
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.company_color));
    }

    private void parseIntent(Intent intent) {
        // With a null intent no fragment is pushed and the container stays empty.
        if (intent != null) {
            String action = intent.getAction();
            mSn = intent.getStringExtra(IBindActivityContract.IView.EXT_SN);
            if (ACTION_SNBIND.equals(action)) {
                showSnBind();
            } else if (ACTION_SNREBIND.equals(action)) {
                showSnReBind();
            } else if (ACTION_CARMODELBIND.equals(action)) {
                showCarmodelBind();
            } else {
                showSnBind();
            }
        }
    }

    @Override
    protected boolean onBack() {
        // popFragment returns false when there is nothing to pop, and the activity then finishes.
        // true is always returned, so the back event counts as handled.
        if (!popFragment()) {
            finish();
        }
        return true;
    }

    @Override
    public void showSnBind() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(ISnBindContract.IView.EXT_BUTTONTEXT, "下一步");
        map.put(ISnBindContract.IView.EXT_TITLE, "设备绑定");
        map.put(ISnBindContract.IView.EXT_SN, mSn);
        pushView(new SnBindFragment(), map);
    }

    public void showSnReBind() {
        HashMap<String, Object> map = new HashMap<>();
        map.put(ISnBindContract.IView.EXT_BUTTONTEXT, "立即绑定");
        map.put(ISnBindContract.IView.EXT_TITLE, "重新绑定");
        map.put(ISnBindContract.IView.EXT_SN, mSn);
        pushView(new SnBindFragment(), map);
    }

    @Override
    public void showCarmodelBind() {
        // The car-model fragment gets no arguments map.
        pushView(new CarBindFragment(), null);
    }
}
