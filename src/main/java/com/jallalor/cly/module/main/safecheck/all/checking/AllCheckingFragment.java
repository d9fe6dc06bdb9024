/*
 * Runs the progress page of a whole-vehicle check and turns the finished check into a report. The
 * presenter repeatedly calls back into updateView with the systems checked so far. When the check
 * ends it calls checkFinish, which builds a CheckRecord. If any systems have faults, the presenter
 * first fetches the fault-code analysis and then reaches gotoCheckReport; otherwise the fragment
 * calls gotoCheckReport itself. Tapping a row with fault codes sends a JBTDTC query, and the
 * presenter answers through gotoDtcDetail. Errors go through showErro and a dialog that can close
 * the page.
 */
package com.jallalor.cly.module.main.safecheck.all.checking;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.CheckRecordDetailActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.dtcdetail.DtcDetailFragment;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全车体检进度：轮询检测状态（S71），逐个列出已检测的系统；检测完成后生成报告（故障码解析）并打开报告详情。
 * 参数 "checkType" 为查询状态时用的类型，缺省 "0"（与等待页相同）。
 */
public class AllCheckingFragment extends BaseFragment<IAllCheckingContract.IPresenter> implements IAllCheckingContract.IView {

    /**
     * 按故障系统与故障码解析（不按日期）
     */
    public static final String ANALYSIS_BY_SYSTEM = "2";

    private ProgressBar mProgressBar;
    private TextView mTextViewState;
    private TextView mTextViewTime;
    private ListView mListView;
    /**
     * mSystems and mRows are kept index-aligned: row i of the list shows system i, so a click
     * position maps straight back to its SystemBean. Both lists are rebuilt together in
     * updateView.
     */
    private final List<SystemBean> mSystems = new ArrayList<>();
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * Raw time string from the latest updateView call, kept unformatted so toDtc can pass it on;
     * it is null until the first update arrives.
     */
    private String mLastTime;

    @Override
    public IAllCheckingContract.IPresenter providerPresenter() {
        return new AllCheckingPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_cly_allchecking, container, false);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar_checking);
        mTextViewState = (TextView) view.findViewById(R.id.textView_checking_state);
        mTextViewTime = (TextView) view.findViewById(R.id.textView_checking_time);
        mListView = (ListView) view.findViewById(R.id.listView_checking);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter wraps mRows itself, so updateView only has to change that list and call
        // notifyDataSetChanged.
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mRows);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mSystems directly, which holds because each system adds
                // exactly one row.
                SystemBean system = mSystems.get(position);
                // 只有带故障码的系统可以查看故障详情
                if (system.getDTCCOUNT() > 0 && !TextUtils.isEmpty(system.getDTC())) {
                    // The query result comes back through gotoDtcDetail, which pushes the detail
                    // page.
                    getIPresenter().queryFaultCode(toDtc(system));
                }
            }
        });
        String checkType = (String) getArg("checkType");
        // Polling starts as soon as the view exists; when the argument is missing, the type falls
        // back to "0".
        getIPresenter().repeatCheckState(checkType != null ? checkType : "0");
    }

    /**
     * Copies the tapped system into a JBTDTC for the fault-code query. The time is the last polled
     * time, not a value read from the system.
     */
    private JBTDTC toDtc(SystemBean system) {
        JBTDTC dtc = new JBTDTC();
        dtc.setID(system.getSYSTEMID());
        dtc.setSYSTEM_NAME(system.getSYSTEMNAME());
        dtc.setDTCS(system.getDTC());
        dtc.setDTCCOUNT(system.getDTCCOUNT());
        dtc.setTIME(mLastTime);
        // The type is always set to 1 for queries made from this page.
        dtc.setType(1);
        return dtc;
    }

    @Override
    public void stopAnim() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void startAnim() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTextViewState.setText("正在检测...");
    }

    @Override
    public void updateView(List<SystemBean> systemBeanList, String time) {
        mLastTime = time;
        // The time is a numeric string parsed with Long.valueOf and formatted by DateUtils; null
        // clears the label.
        mTextViewTime.setText(time != null ? DateUtils.getDateTime(Long.valueOf(time)) : "");
        // Both lists are cleared before they are refilled, so each poll replaces the list rather
        // than appending to it. A null list leaves the page empty with a count of 0 systems.
        mSystems.clear();
        mRows.clear();
        if (systemBeanList != null) {
            mSystems.addAll(systemBeanList);
            for (SystemBean system : systemBeanList) {
                if (system.getDTCCOUNT() > 0) {
                    // For example, a system with DTCCOUNT 3 shows its name followed by a count of
                    // 3 codes; a count of zero or less shows it as normal.
                    mRows.add(system.getSYSTEMNAME() + "  故障码" + system.getDTCCOUNT() + "个");
                } else {
                    mRows.add(system.getSYSTEMNAME() + "  正常");
                }
            }
        }
        // Counts every returned system, with or without faults.
        mTextViewState.setText("已检测" + mSystems.size() + "个系统");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErro(String message) {
        // An error ends the progress display and shows the message both inline and in a dialog.
        stopAnim();
        mTextViewState.setText(message);
        showTipDialog(message);
    }

    @Override
    public void checkFinish(CheckState checkState) {
        stopAnim();
        mTextViewState.setText("检测完成");
        // Builds the report record from the final state, then explicitly sets the level
        // description, the command type taken from LASTCMD, and the device SN.
        CheckRecord record = ConvertUtils.checkStateToCheckRecord(checkState);
        record.setLevelDescription(checkState.getLevelDescription());
        record.setCmdType(checkState.getLASTCMD());
        // The SN stays null when no vehicle message is stored.
        record.setSN(SharedFileUtils.getVehicleMessage() != null ? SharedFileUtils.getVehicleMessage().getSn() : null);
        List<SystemBean> faults = record.getFaultSystems();
        if (faults != null && !faults.isEmpty()) {
            // 有故障时先取得故障码解析，成功后由 Presenter 打开报告
            getIPresenter().getFalutCodeAnalysis(record, ANALYSIS_BY_SYSTEM, record.getTIME());
        } else {
            // With no fault systems there is nothing to analyse, so the record is marked analysed
            // and the report opens at once.
            record.setAnalysed(true);
            gotoCheckReport(record);
        }
    }

    @Override
    public void gotoDtcDetail(DtcDetails dtcDetails) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("dtc", dtcDetails);
        pushView(new DtcDetailFragment(), args);
    }

    @Override
    public void gotoCheckReport(CheckRecord checkRecord) {
        // Both flags are true here, while the record list page passes false for the first one.
        CheckRecordDetailActivity.launch(getActivity(), checkRecord, SharedFileUtils.getVehicleMessage(), true, true,
                CheckRecordDetailFragment.DETAIL_NORMAL);
        // The progress page closes once the report is launched.
        finish();
    }

    @Override
    public void showTipDialog(String message) {
        DialogUtils.showTip(getContext(), message, "知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button closes the page.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }
            }
        });
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }
}
