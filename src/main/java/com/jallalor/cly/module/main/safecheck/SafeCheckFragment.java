/*
 * Shows three tabs for real-time, all and custom safety checks, and puts the matching child
 * fragment into a content area below them. Each show method disables its own tab row, enables the
 * other two, lights its icon and label, greys the rest, and then displays its child fragment.
 * Child fragments are created on first use and kept, so switching back reuses the same instance.
 * The real-time tab is shown once the view is created, and clicks on the tab rows arrive through
 * onViewClicked.
 */
package com.jallalor.cly.module.main.safecheck;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.all.AllCheckFragment;
import com.jallalor.cly.module.main.safecheck.custom.CustomCheckFragment;
import com.jallalor.cly.module.main.safecheck.realtime.RealTimeCheckFragment;
import com.jallalor.common.utils.fragment.FragmentUtils;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * desc:   安全检测的Fragment
 */
public class SafeCheckFragment extends BaseFragment<ISafeCheckContract.IPresenter> implements ISafeCheckContract.IView {
    Unbinder unbinder;

    @BindView(R.id.tv_check_today)
    TextView mTextViewReal;

    @BindView(R.id.tv_check_total)
    TextView mTextViewAll;

    @BindView(R.id.tv_check_custom)
    TextView mTextViewCustom;

    @BindView(R.id.imageView_check_today)
    ImageView mImageViewRealCheck;

    @BindView(R.id.imageView_check_total)
    ImageView mImageViewAllCheck;

    @BindView(R.id.imageView_check_custom)
    ImageView mImageViewCustomCheck;

    @BindView(R.id.linear_check_today)
    LinearLayout mLayoutReal;

    @BindView(R.id.linear_check_total)
    LinearLayout mLayoutAll;

    @BindView(R.id.linear_check_custom)
    LinearLayout mLayoutCustom;

    /**
     * These stay null until their tab is first shown and are reused afterwards.
     */
    RealTimeCheckFragment realTimeCheckFragment;
    AllCheckFragment allCheckFragment;
    CustomCheckFragment customCheckFragment;


    /**
     * Created in onViewCreated; showView relies on it, so no show method may run before then.
     */
    private FragmentUtils mFragmentUtils;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root gets no layout params from the
        // container.
        View view = inflater.inflate(R.layout.mvpfragment_safecheck, null, false);
        return view;
    }

    @Override
    public ISafeCheckContract.IPresenter providerPresenter() {
        // The presenter is built on the shared OkttpModel instance.
        return new SafeCheckPresenter(OkttpModel.getInstance());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFragmentUtils = new FragmentUtils();
        // The real-time tab is the default panel.
        showRealTimeCheck();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showRealTimeCheck() {

        // Disabling the active row makes tapping it again do nothing; the other two rows stay
        // enabled.
        mLayoutReal.setEnabled(false);
        mLayoutAll.setEnabled(true);
        mLayoutCustom.setEnabled(true);

        mImageViewRealCheck.setImageResource(R.drawable.check_today_light);
        mImageViewAllCheck.setImageResource(R.drawable.check_total_gray);
        mImageViewCustomCheck.setImageResource(R.drawable.check_custom_gray);

        mTextViewReal.setTextColor(getResources().getColor(R.color.company_color));
        mTextViewAll.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewCustom.setTextColor(getResources().getColor(R.color.text_check_gray));

        // Created only on first use; later calls reuse the same instance, so its state survives
        // tab switches.
        if (realTimeCheckFragment == null) {
            realTimeCheckFragment = new RealTimeCheckFragment();
        }

        showView(realTimeCheckFragment);
    }

    @Override
    public void showAllCheck() {

        mLayoutReal.setEnabled(true);
        mLayoutAll.setEnabled(false);
        mLayoutCustom.setEnabled(true);

        mImageViewRealCheck.setImageResource(R.drawable.check_today_gray);
        mImageViewAllCheck.setImageResource(R.drawable.check_total_light);
        mImageViewCustomCheck.setImageResource(R.drawable.check_custom_gray);

        mTextViewReal.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewAll.setTextColor(getResources().getColor(R.color.company_color));
        mTextViewCustom.setTextColor(getResources().getColor(R.color.text_check_gray));
        if (allCheckFragment == null) {
            allCheckFragment = new AllCheckFragment();
        }

        showView(allCheckFragment);

    }

    @Override
    public void showCustomCheck() {

        mLayoutReal.setEnabled(true);
        mLayoutAll.setEnabled(true);
        mLayoutCustom.setEnabled(false);

        mImageViewRealCheck.setImageResource(R.drawable.check_today_gray);
        mImageViewAllCheck.setImageResource(R.drawable.check_total_gray);
        mImageViewCustomCheck.setImageResource(R.drawable.check_custom_light);

        mTextViewReal.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewAll.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewCustom.setTextColor(getResources().getColor(R.color.company_color));


        if (customCheckFragment == null) {
            customCheckFragment = new CustomCheckFragment();
        }

        showView(customCheckFragment);

    }

    /**
     * Passes this fragment's navigation to the panel and, when the panel is a Fragment, shows it
     * in ll_content through the child fragment manager; a panel that is not a Fragment only
     * receives the navigation. A null panel is ignored.
     */
    private void showView(IBaseView baseView) {
        if (baseView != null) {
            baseView.setNavigation(getNavigation());
            if (baseView instanceof Fragment) {
                mFragmentUtils.showFragment(this.getChildFragmentManager(), (Fragment) baseView, R.id.ll_content);
            }
        }
    }

    @OnClick({R.id.linear_check_today, R.id.linear_check_total, R.id.linear_check_custom})
    public void onViewClicked(View view) {
        // Each row id maps to its show method; any other id does nothing.
        switch (view.getId()) {
            case R.id.linear_check_today:
                showRealTimeCheck();
                break;
            case R.id.linear_check_total:
                showAllCheck();
                break;
            case R.id.linear_check_custom:
                showCustomCheck();
                break;
        }
    }

}
