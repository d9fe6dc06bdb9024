/*
 * Carries one Fragment reference as the payload that EvenBusManager posts as a sticky event and
 * later hands back through getSticky(FragmentParams.class).
 */
package com.jallalor.bid.helper.evenbus;

import android.support.v4.app.Fragment;

/**
 * <p><b>包名：</b> com.jallalor.bid.helper.evenbus</p>
 * <p><b>类名：</b> FragmentParams</p>
 */

public class FragmentParams {

    private Fragment fragment;

    public FragmentParams(Fragment fragment) {
        this.fragment=fragment;
    }

    public void setFragment(Fragment fragment){
        this.fragment = fragment;
    }
    public Fragment getFragment(){
        return fragment;
    }

}
