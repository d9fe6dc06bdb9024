/*
 * Hosts a MainProjectDetailFragment inside the frame_detail container and adds nothing else to it.
 */
package com.jallalor.bid.activity.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.fragment.service.repair.MainProjectDetailFragment;

public class DetailActivity extends BaseWashActivity {

    private FragmentManager manager;

    private Fragment mContent;


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail);

        // The manager is fetched lazily and reused on later initView calls.
        if (manager == null) {
            manager = getSupportFragmentManager();
        }

        // A fresh fragment is created on every call. replace swaps out whatever fragment already
        // sits in the container.
        mContent = new MainProjectDetailFragment();
        manager.beginTransaction().replace(R.id.frame_detail, mContent).commit();

    }

    @Override
    public void setListener() {

    }


    @Override
    public void initData() {

    }
}
