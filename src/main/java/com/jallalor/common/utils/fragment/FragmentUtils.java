/*
 * Keeps one container showing one fragment by hiding and showing instead of replacing, so hidden
 * fragments keep their views and state. The same instance must handle every switch in a container,
 * because it remembers which fragment is shown.
 */
package com.jallalor.common.utils.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 在同一个容器里切换显示的 Fragment：隐藏当前的，已添加过的直接显示，没添加过的先添加。
 */
public class FragmentUtils {

    private Fragment mCurrentFragment;

    public void showFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        // Asking for the fragment already shown does nothing, so repeated taps cost no
        // transaction.
        if (fragmentManager == null || fragment == null || fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mCurrentFragment != null && mCurrentFragment.isAdded()) {
            transaction.hide(mCurrentFragment);
        } else if (fragmentManager.getFragments() != null) {
            // 还不知道当前显示的是哪个时，隐藏该容器里的其它 Fragment
            for (Fragment added : fragmentManager.getFragments()) {
                // getId of an added fragment is its container id, which limits the hiding to this
                // container.
                if (added != null && added != fragment && added.getId() == containerId) {
                    transaction.hide(added);
                }
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, fragment.getClass().getName());
        }
        // commitAllowingStateLoss avoids the exception after state is saved, at the cost of losing
        // the switch if the activity is later restored.
        transaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
