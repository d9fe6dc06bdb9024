/*
 * Switches between tab fragments in one container as the user checks buttons of a RadioGroup,
 * mapping each button id to a fixed index in the fragment list. The constructor adds fragment 0
 * under tag "0" and registers itself as the group's listener. Later checks add the target fragment
 * if needed, then show it and hide every other fragment, with a slide direction chosen by
 * comparing the new index with currentTab. currentTab is the shared state behind the animation and
 * getCurrentFragment, and it is updated only after showTab commits.
 */
package com.jallalor.bid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.fragment.ShopsFragment;

import java.util.List;

/**
 * fragment切换<br>
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    /**
     * A fragment's index in this list is also its tag in the FragmentManager. The four buttons
     * reach indices 0 to 3, so every button works only with at least four entries.
     */
    private List<Fragment> fragments; // 一个tab页面对应一个Fragment
    private RadioGroup rgs; // 用于切换tab
    private FragmentActivity fragmentActivity; // Fragment所属的Activity
    private int fragmentContentId; // Activity中所有的Fragment对应的ID
    private int currentTab; // 当前Tab页面索引
    /**
     * A value of -1 means no shop request is pending. Any other value makes the next switch to tab
     * 2 reload ShopsFragment once.
     */
    private int shopIndexService = -1;//用于跳转到服务店店铺
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener; // 用于让调用者在切换tab时候增加新的功能

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
                              int fragmentContentId, RadioGroup rgs) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        // 默认显示第一页
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager()
                .beginTransaction();
        // With an empty list nothing is added and no listener is registered, so checks on the
        // group do nothing here.
        if (fragments.size() > 0) {
            // If the manager already holds a fragment tagged "0", it is removed before the new one
            // is added, so the tag stays unique.
            if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("0")
                    == null) {
                ft.add(fragmentContentId, fragments.get(0), "0");
            } else {
                ft.remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("0"));
                ft.add(fragmentContentId, fragments.get(0), "0");
            }
            // commitAllowingStateLoss lets the commit run even after the activity's state has been
            // saved, though that change is then not part of the saved state.
            ft.commitAllowingStateLoss();
            rgs.setOnCheckedChangeListener(this);
        }
    }

    /**
     * 设置fragment fragment跳转到ShopsFragment的索引
     *
     * @param shopIndexService 索引
     */
    public void setShopIndex(int shopIndexService) {
        this.shopIndexService = shopIndexService;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown ids fall through without a switch, so currentTab keeps its value.
        switch (checkedId) {
            case R.id.bnMainShops:
                checkedCheck(2);
                break;
            case R.id.bnMainService:
                checkedCheck(1);
                break;
            case R.id.bnMainMine:
                checkedCheck(3);
                break;
            case R.id.bnMainFirst:
                checkedCheck(0);
                break;
        }
    }

    /**
     * 页面View选中
     *
     * @param tagIndex tag索引
     */
    private void checkedCheck(int tagIndex) {
        // 未加入Activity的Fragment通过add添加，已加入的Fragment在showTab中显示
        Fragment fragment = fragments.get(tagIndex);
        // Obtained before showTab runs, while currentTab still names the old tab, so its animation
        // direction reflects the move.
        FragmentTransaction ft = obtainFragmentTransaction(tagIndex);
        // The fragments' onPause and onResume are called directly, because show and hide alone do
        // not invoke these callbacks.
        getCurrentFragment().onPause(); // 暂停当前tab
        if (fragment.isAdded()) {
            // Only a switch to tab 2 with a pending shop index and a ShopsFragment at that index
            // reloads the fragment. The index is then reset to -1, so the reload happens once per
            // setShopIndex call.
            if (tagIndex == 2 && -1 != shopIndexService && fragment instanceof ShopsFragment) { // 加入到ShopsFragment中，更新fragment
                ShopsFragment shopsFragment = (ShopsFragment) fragment;
                shopsFragment.loadUri();
                shopIndexService = -1;
            }
            fragment.onResume(); // 启动目标tab的onResume()
        } else {
            // An existing fragment with the same tag is removed first, so only one fragment
            // carries each tag.
            if (fragmentActivity.getSupportFragmentManager().findFragmentByTag(tagIndex + "") == null) {
                ft.add(fragmentContentId, fragment, tagIndex + "");
                ft.commitAllowingStateLoss();
            } else {
                ft.remove(fragmentActivity.getSupportFragmentManager().findFragmentByTag("" + tagIndex + ""));
                ft.add(fragmentContentId, fragment, tagIndex + "");
                ft.commitAllowingStateLoss();
            }
        }

        showTab(tagIndex); // 显示目标tab

        // The listener runs after showTab, so getCurrentTab already returns the new index inside
        // the callback.
        if (null != onRgsExtraCheckedChangedListener) {
            onRgsExtraCheckedChangedListener.onRgsExtraCheckedChanged(tagIndex);
        }
    }

    /**
     * 切换tab<br>
     */
    private void showTab(int idx) {
        // Each fragment gets its own transaction and commit. All of them use the direction
        // computed from the still-unchanged currentTab; for example, moving from 0 to 2 uses
        // slide-left on every one.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(idx);
            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        // Updated last. Setting it before the loop would make obtainFragmentTransaction compare
        // the index with itself and always pick slide-right.
        this.currentTab = idx; // 更新目标tab为当前tab
    }

    /**
     * 获取一个带动画的FragmentTransaction<br>
     *
     * @return FragmentTransaction
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager()
                .beginTransaction();
        // 设置切换动画
        if (index > currentTab) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return ft;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }

    public void setOnRgsExtraCheckedChangedListener(
            OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * 切换tab额外功能功能接口
     *
     */
    public static class OnRgsExtraCheckedChangedListener {
        /**
         * Receives the new tab index after the switch. The default body does nothing, so
         * subclasses override it to add behaviour.
         */
        public void onRgsExtraCheckedChanged(int position) {

        }
    }

}
