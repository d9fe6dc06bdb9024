/*
 * Lists the vehicle's check reports in a paged, pull-to-refresh list and lets the user pick one.
 * Refresh and load-more events call getJXZFaultReportRequest, and the presenter answers through
 * the result callbacks. Those callbacks use the refresh flag and pager to either rebuild or extend
 * listResultTotal. Tapping a row opens that report; checking a row enables the button, and
 * clicking it fetches the report's detail and turns its fault codes into text. The mode taken from
 * the arguments decides whether that text starts a bidding request or goes back to the calling
 * activity as the selection.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.bid.activity.mine.report.presenter.JXZFaultReportPresenter;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.adapter.faultreport.FaultReportAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Description:我的检测报告
 */
public class JXZFaultReportFragment extends BaseMVPFragment<JXZFaultReportPresenter> implements JXZFaultReportView, IGetChangeCheckBox {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.bnChooseFaultRreport)
    Button bnChooseFaultRreport;

    private View emptyView;
    private View errorView;
    private FaultReportAdapter mAapter;
    /**
     * Changed in place and never reassigned, because the adapter was built with this same
     * instance.
     */
    List<CheckRecord> listResultTotal = new ArrayList<>();
    /**
     * True for a pull-to-refresh request and false for load-more. The success callback reads it to
     * choose between replacing the rows and appending to them.
     */
    private boolean refresh = true;
    /**
     * Next page number to request on load-more. Refresh always fetches page 1, so after a refresh
     * this becomes 2.
     */
    private int pager = 1;
    /**
     * Default mode only; onGetBundle overwrites it from the arguments.
     */
    private RecordType mRecordType = RecordType.MINE_SET;
    private String recordId;
    private String vin;


    @Override
    protected JXZFaultReportPresenter createPresenter() {
        return new JXZFaultReportPresenter(this, this.lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_fault_report;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The arguments must carry a recordType. A null value here would make the switches on
        // mRecordType throw a NullPointerException.
        mRecordType = (RecordType) getArguments().getSerializable("recordType");
        recordId = (String) getArguments().get("recordId");
        vin = (String) getArguments().get("vehicleVin");
        // With no VIN in the arguments, falls back to the stored vehicle's frame number, or to an
        // empty string when no vehicle is stored.
        if (TextUtils.isEmpty(vin)){
            vin = SharedFileUtils.getVehicleMessage() == null ? "" : SharedFileUtils.getVehicleMessage().getFrameNumber();
        }
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this, contentView);
        // Stays disabled until the adapter reports a checked row through chargePosition.
        bnChooseFaultRreport.setEnabled(false);

        switch (mRecordType) {
            case MINE_SET:
                bnChooseFaultRreport.setText("发起竞价");
                break;
            case BID_SERVICE:
                bnChooseFaultRreport.setText("确认选择");
                break;
        }

        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        mAapter = new FaultReportAdapter(listResultTotal, false, recordId);
        mAapter.setIgetCheckChage(this);
        mAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the report screen for that record. Only BID_SERVICE uses the bid
                // service entry point; every other mode uses the plain report one.
                switch (mRecordType) {
                    case MINE_SET:
                        SelfDiagnosisReportActivity.launch(activity, SelfDiagnosisReportActivity.FROM_REPORT_REPORT, listResultTotal.get(position));
                        break;
                    case BID_SERVICE:
                        SelfDiagnosisReportActivity.launch(activity, SelfDiagnosisReportActivity.FROM_REPORT_BID_SERVICE, listResultTotal.get(position));
                        break;
                    default:
                        SelfDiagnosisReportActivity.launch(activity, SelfDiagnosisReportActivity.FROM_REPORT_REPORT, listResultTotal.get(position));
                        break;
                }
            }
        });
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mAapter);
    }

    @Override
    public void initData() {
        // Starting a refresh fires onRefresh in the listener, so the first load of page 1 takes
        // the same path as a user pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void chargePosition(int position) {
        // A position of -1 means no row is checked, so the button is disabled.
        if (position == -1 || listResultTotal == null) {
            bnChooseFaultRreport.setEnabled(false);
        } else {
            bnChooseFaultRreport.setEnabled(true);
        }
    }

    @Override
    public void getJXZFaultReportRequest(int pagerNumber) {
        // Parameters for the list call; the page size is fixed at 15.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.document.report.list.get");
        map.put("pageNumber", pagerNumber);
        map.put("pageSize", 15);
        map.put("vin", vin);
        mvpPresenter.jxzFaultReport(map);
    }

    @Override
    public void getJXZFaultReportDetailRequest(String sn, CheckRecord record) {
        // Either detail callback hides this loading indicator again.
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.document.report.list.getDetail");
        map.put("sn", sn);
        mvpPresenter.getReportDetail(map, record);
    }

    @Override
    public void getJXZFaultReportResultSuccess(List<CheckRecord> records) {
        // Both finish calls run on every outcome, because the same callbacks serve refresh and
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: a refresh replaces the rows with page 1 and leaves pager at 2. A load-more then
        // appends page 2 and moves pager to 3, so the next request asks for page 3.
        if (refresh) {
            pager = 1;
            pager++;
            listResultTotal.clear();
            listResultTotal.addAll(records);
        } else {
            pager++;
            listResultTotal.addAll(records);
        }
        mAapter.setCurrentMap();
        mAapter.notifyDataSetChanged();
    }

    @Override
    public void getJXZFaultReportResultErrors(String errorMessage) {

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!TextUtils.isEmpty(errorMessage)) {
            showToast(errorMessage);
        }
    }

    @Override
    public void getJXZFaultReportResultEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty page after rows are already shown keeps those rows. The empty view appears only
        // when nothing is loaded.
        if (listResultTotal.size() == 0) {
            mAapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void getJXZFaultReportDetailResultSuccess(GetDetailResponse response, CheckRecord record) {
        StringBuilder strb = new StringBuilder();

        // 获取诊断故障码
        final GetDetailResponse.ReportDetailBean reportDetail;

        // Builds the description text. For each system that has fault codes, it writes one system
        // line, then a code line and an explanation line for each code, walking both levels of
        // code groups. A null response or a missing layer leaves the text empty.
        if (response != null && //
                (reportDetail = response.getReportDetail()) != null && //
                reportDetail.getSystems() != null) {
            for (GetDetailResponse.ReportDetailBean.SystemsBean system : reportDetail.getSystems()) {
                if (system.getFaultcodes() == null || system.getFaultcodes().size() == 0) {
                    continue;
                }

                strb.append("故障系统：" + system.getSystemName() + "\n");

                // 故障系统的第一层
                List<GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean> groupCodes;
                for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX codeGroup : system.getFaultcodes()) {
                    if ((groupCodes = codeGroup.getFaultcodes()) != null) {
                        // 故障系统的第二层
                        for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean faultCode : groupCodes) {
                            strb.append("故障码：" + faultCode.getDisplayCode() + "\n");
                            // A null explanation prints as empty, and literal backslash-n
                            // sequences in it become real line breaks.
                            strb.append("故障解析：" + (faultCode.getExplainCn() == null ? "" : faultCode.getExplainCn().replace("\\n", "\n")) + "\n");
                        }
                    }
                }
            }
        }

        hideLoading();
        SelectTypeBean selectTypeBean = new SelectTypeBean();
        selectTypeBean.setTypeName(activity.getString(R.string.bid_repair), activity);
        // MINE_SET opens the bidding screen with the text and record. BID_SERVICE returns both to
        // the calling activity under RESULT_CODE_CHOOSE and closes that activity.
        switch (mRecordType) {
            case MINE_SET:
                //跳转到发起竞价界面
                BiddingPushActivity.launch(activity, selectTypeBean, 1, strb.toString(), record);
                break;
            case BID_SERVICE:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("checkRecord", record);
                bundle.putString("describe", strb.toString());
                intent.putExtras(bundle);
                getActivity().setResult(FaultReportActivity.RESULT_CODE_CHOOSE, intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void getJXZFaultReportDetailResultErrors(String errorMessage) {
        hideLoading();
        showToast(errorMessage);
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refresh) {
            super.onRefresh(refresh);
            // The outer-class qualifier is needed because the listener's parameter is also named
            // refresh.
            JXZFaultReportFragment.this.refresh = true;
            getJXZFaultReportRequest(1);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refresh) {
            super.onLoadMore(refresh);
            JXZFaultReportFragment.this.refresh = false;
            // Requests the page number that the last successful load advanced pager to.
            getJXZFaultReportRequest(pager);
        }
    };

    @OnClick(R.id.bnChooseFaultRreport)
    public void chooseFaultClick() {
        // The checked position comes from the adapter, and the record's uuid is sent as the detail
        // request's sn.
        if (mAapter.getCheckedPosition() != -1 && listResultTotal != null) {
            CheckRecord record = listResultTotal.get(mAapter.getCheckedPosition());
            getJXZFaultReportDetailRequest(record.getUuid(), record);
        } else {
            ToastView.setToast(activity, "请选择一条故障报告");
        }
    }

    @SuppressLint("UseSparseArrays")
    public Map<Integer, Boolean> getJxzCheckedMap() {
        if (mAapter != null) {
            return mAapter.getCheckedMap();
        }
        return new HashMap<>(1);
    }

    public enum RecordType {
        /**
         * 我的检测报告
         */
        MINE_SET,
        /**
         * 竞价维修翻新
         */
        BID_SERVICE
    }
}
