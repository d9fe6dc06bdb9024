/*
 * Shows the evaluation fragment for one shop: a caller starts this activity with the shop id as an
 * extra, and onCreate inflates the layout, binds views, then adds the fragment, passing the same
 * id on as its argument. createPresenter returns null, and initData and setListener are empty.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreEvaFragment;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.presenter.BasePresenter;

public class GoldStoreActivity extends BaseMVPActivity {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Started for result with request code 1001, so the caller's onActivityResult receives any
     * result under that code.
     */
    public static void launch(Activity activity, String stroeId) {
        Intent intent = new Intent(activity, GoldStoreActivity.class);
        intent.putExtra(SHOP_ID, stroeId);
        activity.startActivityForResult(intent, 1001);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_glod_store);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        initui();
    }

    @Override
    public void initData() {
    }

    // Hands the shop id to the evaluation fragment and shows it in the content area
    private void initui() {
        // After recreation the fragment manager restores the fragment already in layoutContent, so
        // adding another would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.layoutContent) != null) {
            return;
        }
        // If the extra is absent this is null and the fragment receives a null id.
        String store = getIntent().getStringExtra(SHOP_ID);
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID, store);
        BaseFragment goldstoreFragment = new GoldStoreEvaFragment();
        goldstoreFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.layoutContent, goldstoreFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void setListener() {

    }

    /**
     * One key serves both the intent extra and the fragment argument bundle.
     */
    private static final String SHOP_ID = "shopId";
}
