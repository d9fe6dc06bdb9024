/*
 * Hosts an info screen whose content depends on the "info" extra. Only the value 4 is handled,
 * which places an AboutFragment in the linearLayout_setinfo container. changeFragment runs from
 * onStart and keeps the fragment in af. onActivityResult then uses af to call updateApp when the
 * install request returns RESULT_OK.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.jallalor.bid.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.dialog.update.VersionUpdate;
import com.jallalor.bid.fragment.AboutFragment;
import com.jallalor.bid.view.StatusBarCompat;

public class SetInfoShowActivity extends BaseActivity {
    /**
     * Points at the displayed AboutFragment and stays null when info is not 4.
     */
    private AboutFragment af;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_info_show);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart; an AboutFragment already in the container is kept and reused.
        changeFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public int getInfo(){
        // The launching intent must carry extras holding "info"; any value other than 4 leaves the
        // container empty.
        return getIntent().getExtras().getInt("info");
    }

    public void changeFragment(){
        if(getInfo() == 4){
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Reuses a fragment already in the container, whether restored after recreation or
                // left from an earlier onStart, so af still points at the one on screen.
                if (fragmentManager.findFragmentById(R.id.linearLayout_setinfo) instanceof AboutFragment) {
                    af = (AboutFragment) fragmentManager.findFragmentById(R.id.linearLayout_setinfo);
                    return;
                }
                af = new AboutFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.linearLayout_setinfo, af);
                fragmentTransaction.commit();
            }catch (Exception e){}
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == VersionUpdate.RESULT_RETURN_INSTAL){
            // Nothing happens when af is null, which covers the case where info was not 4.
            if(af != null){
                af.updateApp();
            }
        }
    }
}
