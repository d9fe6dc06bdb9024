/*
 * Hosts a fragment handed over by the caller and gives it the technician id. launch puts the id in
 * the intent and posts the fragment as a sticky FragmentParams event before starting the activity;
 * initUI reads that sticky event back, so the screen must be opened through launch. The activity
 * creates no presenter of its own.
 */
package com.jallalor.bid.activity.service.technician.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.evenbus.EvenBusManager;
import com.jallalor.bid.helper.evenbus.FragmentParams;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

/**
 * 技师详情
 */
public class GoldTechDetailActivity extends BaseMVPActivity {
    private String techId;

    private BaseFragment fragment;


    public static void launch(Activity activity, BaseFragment from, String techId) {
        Intent intent = new Intent(activity, GoldTechDetailActivity.class);
        intent.putExtra("techId", techId);
        // An Intent can only carry parcelable or primitive extras, so the fragment object travels
        // on the sticky event instead.
        EvenBusManager.getInstance().postSticky(new FragmentParams(from));
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle extras) {
        super.onGetBundle(extras);
        techId = getIntent().getStringExtra("techId");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_tech_detail);
        initUI();
        // The fragment is added only on a fresh start, because after a recreation the fragment
        // manager restores its own fragments and adding again would stack a second copy.
        if (savedInstanceState == null) {
            initData();
        }
    }

    @Override
    protected void initUI() {
        FragmentParams fragmentParams = EvenBusManager.getInstance().getSticky(FragmentParams.class);
        if (fragmentParams != null) {
            fragment = (BaseFragment) fragmentParams.getFragment();
        }
        if (fragment == null) {
            showToast("页面加载错误");
            finish();
        }
    }



    @Override
    protected void initData() {
        // finish() in initUI does not stop onCreate, so this check keeps a missing fragment from
        // being configured and added.
        if (fragment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("techId", techId);
        fragment.setArguments(bundle);
        // The id is stored as arguments and also pushed straight through onGetBundle, so the
        // fragment holds techId before the transaction attaches it.
        fragment.onGetBundle(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.layoutTechContent, fragment);
        transaction.commit();
    }
}
