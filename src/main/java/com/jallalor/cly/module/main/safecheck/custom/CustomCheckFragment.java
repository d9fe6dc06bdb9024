/*
 * Lets the user pick systems for a custom check and start it. When the view is created, the
 * presenter loads the system list and fills it through showSystems, possibly twice: first from the
 * cache, then from the network. The start button collects the checked rows and shows a warning
 * dialog. On confirmation the presenter sends the request and, once it is accepted, calls
 * gotoCheckLoading. The record link opens the record list filtered to custom checks.
 */
package com.jallalor.cly.module.main.safecheck.custom;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.all.loading.CheckLoadingFragment;
import com.jallalor.cly.module.main.safecheck.record.CheckRecordFragment;
import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.cly.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全检测中的“自定义检测”页：列出可检测系统供多选，提示后发起自定义体检，设备接受后进入等待页
 */
public class CustomCheckFragment extends BaseFragment<ICustomCheckContract.IPresenter> implements ICustomCheckContract.IView, View.OnClickListener {

    private ListView mListView;
    /**
     * mSystems and mNames are index-aligned, so a checked list position maps directly to its
     * SystemInfo.
     */
    private final List<CustomSystemList.SystemInfo> mSystems = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public ICustomCheckContract.IPresenter providerPresenter() {
        return new CustomCheckPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_cly_customcheck, container, false);
        mListView = (ListView) view.findViewById(R.id.listView_check_custom);
        view.findViewById(R.id.button_check_custom_start).setOnClickListener(this);
        view.findViewById(R.id.textView_check_custom_record).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The multiple-choice row layout together with CHOICE_MODE_MULTIPLE gives every row a
        // checkbox. The ListView tracks the checked state by position, not the adapter.
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, mNames);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(mAdapter);
        // The result may arrive twice, from the cache and then from the network; each arrival
        // replaces the list.
        getIPresenter().getCustomSystemList();
    }

    @Override
    public void showSystems(List<CustomSystemList.SystemInfo> systems) {
        mSystems.clear();
        mNames.clear();
        if (systems != null) {
            mSystems.addAll(systems);
            for (CustomSystemList.SystemInfo info : systems) {
                mNames.add(info.getNAME());
            }
        }
        // Checks are cleared on every reload because they are stored by position, and a new list
        // may hold different systems at the same positions.
        mListView.clearChoices();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 当前勾选的系统
     */
    private List<CustomSystemList.SystemInfo> getCheckedSystems() {
        List<CustomSystemList.SystemInfo> checked = new ArrayList<>();
        // Walks positions over mSystems and keeps those the ListView reports as checked,
        // preserving list order.
        for (int i = 0; i < mSystems.size(); i++) {
            if (mListView.isItemChecked(i)) {
                checked.add(mSystems.get(i));
            }
        }
        return checked;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_check_custom_start) {
            // Final so the dialog listener can capture it; the selection is taken at click time,
            // so changing checks while the dialog is open has no effect.
            final List<CustomSystemList.SystemInfo> checked = getCheckedSystems();
            // An empty selection stops here with a toast before any dialog appears.
            if (checked.isEmpty()) {
                showToast("请选择要检测的系统");
                return;
            }
            DialogUtils.showCheckWarning(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // The request is sent only when the warning is confirmed with the positive
                        // button.
                        getIPresenter().requestCheckCustom(checked);
                    }
                }
            });
        } else if (id == R.id.textView_check_custom_record) {
            gotoCheckRecord();
        }
    }

    @Override
    public void gotoCheckLoading() {
        pushView(new CheckLoadingFragment(), null);
    }

    @Override
    public void gotoCheckRecord() {
        CheckRecordFragment fragment = new CheckRecordFragment();
        // CUSTOM makes the list query with command type "2", and VIEW makes a tap open the report
        // detail.
        fragment.setRecordType(CheckRecordFragment.RecordType.CUSTOM);
        fragment.setViewModel(CheckRecordFragment.ViewModel.VIEW);
        pushView(fragment, null);
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }
}
