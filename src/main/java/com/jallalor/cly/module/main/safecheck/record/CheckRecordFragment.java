/*
 * Lists check records page by page inside a PullToRefreshLayout. The record type and click mode
 * must be set before the view is created, because onViewCreated immediately asks the presenter for
 * the first page. The presenter answers through refresh, which replaces the list, or loadMore,
 * which appends to it. Pulling up requests the next page, using the number of records already held
 * as the offset. Tapping a row either opens the report detail or hands the record to the callback
 * and closes the page.
 */
package com.jallalor.cly.module.main.safecheck.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.CheckRecordDetailActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检记录列表。RecordType 选择记录种类，ViewModel 选择点击行为：
 * VIEW 打开报告详情，PICK 把所选记录交给 CallBack 后关闭本页。
 */
public class CheckRecordFragment extends BaseFragment<ICheckRecordContract.IPresenter> implements ICheckRecordContract.IView {

    /**
     * 记录种类
     */
    public enum RecordType {
        /**
         * 全车体检
         */
        ALL("1"),
        /**
         * 自定义体检
         */
        CUSTOM("2"),
        /**
         * 有故障的记录
         */
        FAULT(null);

        /**
         * A null value, used by FAULT, makes the presenter query fault records instead of
         * filtering by type.
         */
        private final String cmdType;

        RecordType(String cmdType) {
            this.cmdType = cmdType;
        }

        public String getCmdType() {
            return cmdType;
        }
    }

    /**
     * 点击行为
     */
    public enum ViewModel {
        VIEW, PICK
    }

    /**
     * PICK 模式下选中记录的回调
     */
    public interface CallBack {
        void onChoose(CheckRecord record);
    }

    /**
     * Defaults to ALL and VIEW when the setters are not called.
     */
    private RecordType mRecordType = RecordType.ALL;
    private ViewModel mViewModel = ViewModel.VIEW;
    /**
     * Used only in PICK mode, and it may stay null.
     */
    private CallBack mCallBack;

    private PullToRefreshLayout mPrl;
    private ListView mListView;
    private TextView mTextViewEmpty;
    /**
     * mRecords and mRows are index-aligned; showRecords rebuilds mRows from mRecords.
     */
    private final List<CheckRecord> mRecords = new ArrayList<>();
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public void setRecordType(RecordType recordType) {
        mRecordType = recordType;
    }

    public void setViewModel(ViewModel viewModel) {
        mViewModel = viewModel;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public ICheckRecordContract.IPresenter providerPresenter() {
        return new CheckRecordPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_cly_checkrecord, container, false);
        mPrl = (PullToRefreshLayout) view.findViewById(R.id.prl_checkrecord);
        mListView = (ListView) view.findViewById(R.id.listView_checkrecord);
        mTextViewEmpty = (TextView) view.findViewById(R.id.textView_checkrecord_empty);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mRows);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mRecords directly, because each record produces exactly one
                // row.
                onRecordClick(mRecords.get(position));
            }
        });
        mPrl.setRefreshResultDelay(0);
        mPrl.setLoadMoreResultDelay(0);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh always restarts from the first page of the current record type.
                getIPresenter().refresh(mRecordType.getCmdType());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The offset is the number of records already loaded; for example, after two full
                // pages of 15 it is 30.
                getIPresenter().loadMore(mRecordType.getCmdType(), mRecords.size());
            }
        });
        // The first page loads as soon as the view exists.
        getIPresenter().refresh(mRecordType.getCmdType());
    }

    private void onRecordClick(CheckRecord record) {
        if (mViewModel == ViewModel.PICK) {
            if (mCallBack != null) {
                mCallBack.onChoose(record);
            }
            // In PICK mode the page closes even when no callback is set.
            finish();
        } else {
            // The first flag is false here, while the progress page passes true for a freshly
            // finished check.
            CheckRecordDetailActivity.launch(getActivity(), record, SharedFileUtils.getVehicleMessage(), false, true,
                    CheckRecordDetailFragment.DETAIL_NORMAL);
        }
    }

    private void showRecords() {
        mRows.clear();
        for (CheckRecord record : mRecords) {
            StringBuilder row = new StringBuilder();
            // A row reads as the time, then the check kind, then the fault count; for example, an
            // all-vehicle record with 2 fault systems shows the time, the all-vehicle label, and 2
            // fault systems. A record that is neither kind gets no kind label.
            row.append(record.getTIME() != null ? record.getTIME() : "");
            if (record.isAllCheck()) {
                row.append("  全车体检");
            } else if (record.isCustomCheck()) {
                row.append("  自定义体检");
            }
            int faults = record.getFaultSystemsCount();
            row.append(faults > 0 ? "  故障系统" + faults + "个" : "  无故障");
            mRows.add(row.toString());
        }
        mAdapter.notifyDataSetChanged();
        // The empty label shows only when no records are held.
        mTextViewEmpty.setVisibility(mRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(List<CheckRecord> records) {
        // A null list is treated as empty, which clears the page and shows the empty label.
        mRecords.clear();
        if (records != null) {
            mRecords.addAll(records);
        }
        showRecords();
    }

    @Override
    public void loadMore(List<CheckRecord> records) {
        // A non-empty page is appended and finishes with state 0. A null or empty page adds
        // nothing and finishes with state 6.
        if (records != null && !records.isEmpty()) {
            mRecords.addAll(records);
            showRecords();
            loadMoreFinish(0);
        } else {
            // 没有更多
            loadMoreFinish(6);
        }
    }

    @Override
    public void refreshFinish(int state) {
        mPrl.refreshFinish(state);
    }

    @Override
    public void loadMoreFinish(int state) {
        mPrl.loadmoreFinish(state);
    }

    @Override
    public CharSequence getTitle() {
        return "检测记录";
    }
}
