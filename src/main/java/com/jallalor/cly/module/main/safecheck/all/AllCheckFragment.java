/*
 * Starts a full-vehicle check. A warning dialog must be confirmed before the presenter sends the
 * request. When the device accepts it, the presenter calls gotoCheckLoading to push the waiting
 * page. The record link opens CheckRecordFragment set to full-check records in view mode.
 */
package com.jallalor.cly.module.main.safecheck.all;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.all.loading.CheckLoadingFragment;
import com.jallalor.cly.module.main.safecheck.record.CheckRecordFragment;
import com.jallalor.cly.utils.DialogUtils;

/**
 * 安全检测中的“全车体检”页：提示后发起全体检，设备接受后进入等待页（CheckLoadingFragment），
 * 再由等待页转到检测进度页
 */
public class AllCheckFragment extends BaseFragment<IAllCheckContract.IPresenter> implements IAllCheckContract.IView, View.OnClickListener {

    @Override
    public IAllCheckContract.IPresenter providerPresenter() {
        return new AllCheckPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_cly_allcheck, container, false);
        view.findViewById(R.id.button_check_all_start).setOnClickListener(this);
        view.findViewById(R.id.textView_check_all_record).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_check_all_start) {
            DialogUtils.showCheckWarning(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button sends the request; any other choice just dismisses
                    // the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        getIPresenter().requestCheckAll();
                    }
                }
            });
        } else if (id == R.id.textView_check_all_record) {
            gotoCheckRecord();
        }
    }

    @Override
    public void gotoCheckLoading() {
        // Called by the presenter only after the device has accepted the request.
        pushView(new CheckLoadingFragment(), null);
    }

    @Override
    public void gotoCheckRecord() {
        CheckRecordFragment fragment = new CheckRecordFragment();
        // Both settings are made before the push, so the record page opens filtered to full checks
        // and in view-only mode.
        fragment.setRecordType(CheckRecordFragment.RecordType.ALL);
        fragment.setViewModel(CheckRecordFragment.ViewModel.VIEW);
        pushView(fragment, null);
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }
}
