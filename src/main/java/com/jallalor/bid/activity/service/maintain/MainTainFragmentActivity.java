/*
 * Hosts the maintenance car-info editor. On view setup it sets the layout and places a new
 * MaintainCarInfoEditFragment in linearMaintainContainer, which then does all input and saving.
 * The data and listener hooks are left empty.
 */
package com.jallalor.bid.activity.service.maintain;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;

public class MainTainFragmentActivity extends BaseWashActivity {
    FragmentManager manager;
    FragmentTransaction ft;
    @Override
    public void initView(Bundle saveInstanceState) {
        setContentView(R.layout.activity_main_tain_fragment);
        manager=getSupportFragmentManager();
        ft=manager.beginTransaction();
        MaintainCarInfoEditFragment carInfoEditFragment=new MaintainCarInfoEditFragment();
        // replace removes any fragment already in the container, so the container holds only this
        // editor.
        ft.replace(R.id.linearMaintainContainer,carInfoEditFragment);
        ft.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }


}
