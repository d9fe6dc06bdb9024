/*
 * Shows a paged, pull-to-refresh list of diagnosis check records and lets the user open one or
 * pick one for bidding. initUI sets up the views and the adapter. Loading starts only when a bound
 * device serial is stored; the refresh listener then calls getCLYFaultReportRequest, which asks
 * the presenter for a page chosen by mRecordType. Presenter callbacks either replace or append to
 * listResultTotal. A chosen record with a uuid fetches its report detail, and one without a uuid
 * sends its fault codes for translation. Both paths end by opening a screen or by returning the
 * record to the calling activity.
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
import com.jallalor.bid.activity.common.FragmentCommonActivity;
import com.jallalor.bid.activity.mine.report.presenter.CLYFaultReportPresenter;
import com.jallalor.bid.activity.mine.report.presenter.IGetChangeCheckBox;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.adapter.faultreport.FaultReportAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：自诊报告列表界面
 */
public class CLYFaultReportFragment extends BaseMVPFragment<CLYFaultReportPresenter> implements CLYFaultReportView, IGetChangeCheckBox {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.bnChooseFaultRreport)
    Button bnChooseFaultRreport;

    /**
     * Inflated once in initUI and handed to the adapter whenever a load leaves nothing to show.
     */
    private View emptyView;
    private View errorView;

    /**
     * True for pull-to-refresh, which replaces the rows, and false for load-more, which appends
     * them. The refresh listener sets it before each request.
     */
    private boolean refresh = true;
    private FaultReportAdapter mAapter;
    /**
     * Passed to the adapter in initUI and changed in place afterwards. Row taps and the choose
     * button index into it with adapter positions.
     */
    List<CheckRecord> listResultTotal = new ArrayList<>();

    public static final int REQ_ASSERT = 0x0004d2;
    /**
     * The caller's recordType argument overrides this default. It decides the request service, the
     * button text and which screen a picked record opens.
     */
    private RecordType mRecordType = RecordType.ALL;
    private String recordId;

    @Override
    protected CLYFaultReportPresenter createPresenter() {
        return new CLYFaultReportPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_fault_report;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The caller must supply arguments that hold a RecordType under recordType, because initUI
        // switches on this value.
        mRecordType = (RecordType) getArguments().getSerializable("recordType");
        recordId = (String) getArguments().get("recordId");
    }

    @Override
    public void initUI() {
        // Binding must come before any use of the annotated views below. The EventBus registration
        // pairs with the unregister in onDestroyView.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        // The button stays disabled until chargePosition reports a checked row.
        bnChooseFaultRreport.setEnabled(false);
        switch (mRecordType) {
            case ALL:
            case CUSTOM:
            case MINE_SET:
                bnChooseFaultRreport.setText("发起竞价");
                break;
            case BID_SERVICE:
                bnChooseFaultRreport.setText("确认选择");
                break;
            default:
                bnChooseFaultRreport.setText("发起竞价");
                break;
        }
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // The fragment is handed to the adapter as its IGetChangeCheckBox, whose chargePosition
        // method toggles the choose button.
        mAapter = new FaultReportAdapter(listResultTotal, true, recordId);
        mAapter.setIgetCheckChage(this);
        mAapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the record directly, independent of the checkbox selection that
                // the choose button uses.
                CLYFaultReportFragment.this.clickToReport(listResultTotal.get(position));
            }
        });
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mAapter);
    }

    /**
     * A record without a uuid is first sent for fault-code translation with op 0, and
     * CheckRecordDetailActivity opens when the presenter answers. A record with a uuid opens
     * SelfDiagnosisReportActivity at once, in the bid-service mode only for BID_SERVICE.
     */
    private void clickToReport(CheckRecord checkRecord) {
        if (checkRecord == null) {
            return;
        }
        if (TextUtils.isEmpty(checkRecord.getUuid())) {
            getFalutCodeDetail(checkRecord, 0);
            return;
        }
        switch (mRecordType) {
            case ALL:
            case CUSTOM:
            case REALTIME:
            case MINE_SET:
                SelfDiagnosisReportActivity.launch(activity, SelfDiagnosisReportActivity.FROM_REPORT_REPORT, checkRecord);
                break;
            case BID_SERVICE:
                SelfDiagnosisReportActivity.launch(activity, SelfDiagnosisReportActivity.FROM_REPORT_BID_SERVICE, checkRecord);
                break;
            default:
                SelfDiagnosisReportActivity.launch(activity, SelfDiagnosisReportActivity.FROM_REPORT_REPORT, checkRecord);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initUI. Without it, the bus would keep delivering deviceUpdate
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        refreshContent();
    }

    @Override
    public void chargePosition(int position) {
        // -1 is the value treated as "no checked row", both here and in setBnChooseFaultRreport.
        if (position == -1 || listResultTotal == null) {
            bnChooseFaultRreport.setEnabled(false);
        } else {
            bnChooseFaultRreport.setEnabled(true);
        }
    }

    private void refreshContent() {
        // Without a stored vehicle or its serial number, no list is loaded. The dialog instead
        // offers to bind a vehicle (left) or to open the shop with devicebuy 0 and finish this
        // activity (right).
        if (SharedFileUtils.getVehicleMessage() == null || TextUtils.isEmpty(SharedFileUtils.getVehicleMessage().getSn())) {
            //查不到车辆序列号
            CommDialogHelper
                    .builder()
                    .withNoticeWords("默认车辆未绑定车里眼设备，您可选定绑定或购买")
                    .withLeftWords("绑定")
                    .withRightWords("购买")
                    .withShowCloseImage(true)
                    .withRightWordsColor(R.color.color_text_little_orage)
                    .withRightWordsColor(R.color.color_text_little_orage)
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {

                            ShopsFragment shopsFragment = new ShopsFragment();
                            Bundle b = new Bundle();
                            b.putInt("devicebuy",0);
                            shopsFragment.onGetBundle(b);
                            FragmentCommonActivity.launch(activity, shopsFragment,false);
                            activity.finish();
                        }
                    })
                    .withLeftCallBack(new CommDialogHelper.OnLeftClickListener() {
                        @Override
                        public void onLeftClick() {
                            VehicleHomeListActivity.launch(activity, VehicleHomeListActivity.ENTER_VEHICLLE_SET_MINE);
                        }
                    })
                    .build()
                    .showDialog(activity);
        } else {
            // autoRefresh triggers the listener's onRefresh, which resets paging and sends the
            // first request.
            refreshLayout.autoRefresh();
        }
    }

    //监听设备更新事件
    public void onEventMainThread(EvenTag evenTag) {
        // Called on the main thread by EventBus because of the method name. Only the deviceUpdate
        // tag reloads, and it goes through the same serial check as initData.
        if (evenTag == null) {
            return;
        }
        if ("deviceUpdate".equals(evenTag.getTag())) {
            refreshContent();
        }
    }

    /**
     * page counts the pages already stored. It is reset to 0 on refresh and advanced when a
     * success response adds rows.
     */
    private int page = 0;
    private int pageSize = 10;

    @Override
    public void getCLYFaultReportRequest(int pageIndex) {
        // The ID offset comes from the page field, not from pageIndex. After two stored pages,
        // page is 2, so ID is 20 with COUNT 10. ALL, CUSTOM and REALTIME use service 74 with
        // CMDTYPE 1, 2 and 3; MINE_SET and BID_SERVICE use service 110 with no CMDTYPE.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("USER", SharedFileUtils.getInstance(activity).getUserName());
        params.put("ID", page * pageSize);
        params.put("COUNT", pageSize);

        if (mRecordType == RecordType.ALL) {
            params.put("SERVICE", "74");
            params.put("CMDTYPE", "1");
            mvpPresenter.getTypeFaultReport(params);
        } else if (mRecordType == RecordType.CUSTOM) {
            //获取最新历史记录和指定的时间段的历史记录
            params.put("SERVICE", "74");
            params.put("CMDTYPE", "2");
            mvpPresenter.getTypeFaultReport(params);
        } else if (mRecordType == RecordType.REALTIME) {
            params.put("SERVICE", "74");
            params.put("CMDTYPE", "3");
            mvpPresenter.getTypeFaultReport(params);
        } else if (mRecordType == RecordType.MINE_SET || mRecordType == RecordType.BID_SERVICE) {
            //获取绑定所有历史记录
            params.put("SERVICE", "110");
            mvpPresenter.getALLFaultReport(params);
        }
    }

    @Override
    public void getCLYFaultReportDetailRequest(String uuid, CheckRecord checkRecord) {
        // The record's uuid is sent as sn. The indicator is hidden again in the detail success or
        // error callback.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.document.report.list.getDetail");
        params.put("sn", uuid);
        mvpPresenter.getReportDetail(params, checkRecord);
    }

    @Override
    public void getFalutCodeDetail(CheckRecord checkRecord, int op) {
        // Builds a JSON array with one SYSTEM/DTC object per fault system and sends it under
        // service 4 with the SDK's car model id. op is passed through to the callback: 0 opens the
        // detail screen, 1 starts bidding or returns the choice. On a JSONException nothing is
        // sent.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        List<SystemBean> systems = checkRecord.getFaultSystems();
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < systems.size(); i++) {
                SystemBean systemBean = systems.get(i);
                JSONObject systemFalutObject = new JSONObject();
                systemFalutObject.put("SYSTEM", systemBean.getSYSTEMID());
                systemFalutObject.put("DTC", systemBean.getDTC());
                jsonArray.put(systemFalutObject);
            }
            String strJson = jsonArray.toString();

            params.put("SERVICE", "4");
            params.put("USER", SharedFileUtils.getInstance(activity).getUserName());
            params.put("CARMODELID", ClySDK.getInstance().getCarModelId());
            params.put("JSONARRAY", strJson);

            mvpPresenter.getFalutCodeDetail(params, checkRecord, op);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCLYFaultReportResultSuccess(List<CheckRecord> list) {
        // Both finish calls are made whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // On refresh, an empty result keeps the old rows and shows the empty view, while a
        // non-empty one replaces them; on load-more the rows are appended. For example, a refresh
        // with 10 rows sets page to 1, so the next load-more asks for ID 10.
        if (refresh) {
            if (list == null || list.size() == 0) {
                //空的页面
                mAapter.setEmptyView(emptyView);
            } else {
                page++;
                listResultTotal.clear();
                listResultTotal.addAll(list);
            }
        } else {
            page++;
            listResultTotal.addAll(list);
        }
        // Called after every list change, before the adapter redraws.
        mAapter.setCurrentMap();
        mAapter.notifyDataSetChanged();
    }

    @Override
    public void getCLYFaultReportResultErrors(String msg) {
        //错误的页面
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty message ends the refresh silently; any other message is shown as a toast.
        if (TextUtils.isEmpty(msg)) {
        } else
            showToast(msg);
    }

    @Override
    public void getCLYFaultReportResultEmpty(String msg) {
        //空的页面
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The empty view is set only when nothing is listed yet, so a load-more that finds no more
        // rows keeps the current ones.
        if (listResultTotal.size() == 0)
            mAapter.setEmptyView(emptyView);
    }

    @Override
    public void getCLYFalutCodeDetailResultSuccess(FalutCodeAnalysis falutCodeAnalysis, CheckRecord checkRecord, int op) {
        // If the analysis is not ok, the method hides the loading indicator and returns.
        if (!falutCodeAnalysis.isOk()) {
            hideLoading();
            return;
        }
        // Each system's comma-separated DTC string is split, so "P0101,P0300" gives two codes.
        // Each code gets the matching translation from the response, or a placeholder with text
        // 未定义 that uses the code as both check code and fault code. A system with a null DTC keeps
        // its earlier translation list.
        List<SystemBean> systems = checkRecord.getFaultSystems();
        List<FalutCodeAnalysis.VALUEBean> analysisBeans = falutCodeAnalysis.getVALUE();
        FaultcodeTranslation translation;
        for (SystemBean systemBean : systems) {
            ArrayList<FaultcodeTranslation> faultcodeTranslations = new ArrayList<>();
            if (systemBean.getDTC() != null) {
                String[] dtcs = systemBean.getDTC().split(",");
                if (dtcs != null) {
                    for (String dtc : dtcs) {
                        translation = findFalutcodeTranslation(systemBean.getSYSTEMID(), dtc, analysisBeans);
                        if (translation == null) {
                            translation = new FaultcodeTranslation();
                            translation.setCHECKCODE(dtc);
                            translation.setFAULTCODE(dtc);
                            translation.setTEXT("未定义");
                        }
                        faultcodeTranslations.add(translation);
                    }
                }
                systemBean.setFalutcodeTranslations(faultcodeTranslations);
            }
        }
        checkRecord.setAnalysed(true);
        // op 0 comes from a row tap and opens the detail screen with request code 1000, passing
        // true for both flags except in BID_SERVICE. op 1 comes from the choose button.
        if (op == 0) {
            hideLoading();
            VehicleListBean vehicleMessage = SharedFileUtils.getVehicleMessage();
            switch (mRecordType) {
                case ALL:
                case CUSTOM:
                case MINE_SET:
                case REALTIME:
                    CheckRecordDetailActivity.launch(activity, checkRecord, vehicleMessage, true, true, 1000);
                    break;
                case BID_SERVICE:
                    CheckRecordDetailActivity.launch(activity, checkRecord, vehicleMessage, false, false, 1000);
                    break;
            }
        } else {
            // Every fault system needs a translation list at this point, which the loop above
            // gives to each system whose DTC was non-null. Literal backslash-n sequences in each
            // text become real line breaks.
            StringBuilder stringBuilder = new StringBuilder();
            for (SystemBean systemBean : checkRecord.getFaultSystems()) {
                stringBuilder.append("故障系统：" + systemBean.getSYSTEMNAME() + "\n");
                List<FaultcodeTranslation> falutcodeTranslations = systemBean.getFalutcodeTranslations();
                for (FaultcodeTranslation ft : falutcodeTranslations
                        ) {
                    stringBuilder.append("故障码：" + ft.getFAULTCODE() + "\n");
                    stringBuilder.append("故障解析：" + ft.getTEXT().replace("\\n", "\n") + "\n");
                }
            }
            SelectTypeBean selectTypeBean = new SelectTypeBean();
            selectTypeBean.setTypeName(activity.getString(R.string.bid_repair), activity);
            hideLoading();
            // BID_SERVICE returns the record and description to the calling activity with
            // RESULT_CODE_CHOOSE and finishes it. The other types open the bidding screen under
            // the bid_repair type.
            switch (mRecordType) {
                case BID_SERVICE:
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("checkRecord", checkRecord);
                    bundle.putString("describe", stringBuilder.toString());
                    intent.putExtras(bundle);
                    getActivity().setResult(FaultReportActivity.RESULT_CODE_CHOOSE, intent);
                    getActivity().finish();
                    break;
                case ALL:
                case CUSTOM:
                case MINE_SET:
                case REALTIME:
                    BiddingPushActivity.launch(activity, selectTypeBean, 1, stringBuilder.toString(), checkRecord);
                    break;
            }
        }
    }

    /**
     * Returns the first translation whose CHECKCODE equals dtc, searching only analysis entries
     * whose SYSTEM equals systemId. It returns null when nothing matches, including when the
     * system is not listed at all.
     */
    private FaultcodeTranslation findFalutcodeTranslation(String systemId, String dtc, List<FalutCodeAnalysis.VALUEBean> analysisBeans) {
        List<FaultcodeTranslation> FaultcodeTranslations;
        for (FalutCodeAnalysis.VALUEBean valueBean : analysisBeans
                ) {
            if (systemId.equals(valueBean.getSYSTEM())) {
                FaultcodeTranslations = valueBean.getTRANSLATION();
                for (FaultcodeTranslation ft : FaultcodeTranslations
                        ) {
                    if (dtc.equals(ft.getCHECKCODE())) {
                        return ft;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void getCLYFalutCodeDetailResultErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void getCLYFaultReportDetailResultSuccess(GetDetailResponse response, CheckRecord checkRecord) {
        // Builds the same text format as the translation path, but from the server's report
        // detail. Systems without fault codes are skipped, a missing Chinese explanation becomes
        // an empty string, and a null response still continues with an empty description.
        StringBuilder stringBuilder = new StringBuilder();
        if (response != null) {
            if (response.getReportDetail() != null && response.getReportDetail().getSystems() != null) {
                for (GetDetailResponse.ReportDetailBean.SystemsBean system : response.getReportDetail().getSystems()
                        ) {
                    if (system.getFaultcodes() != null && system.getFaultcodes().size() != 0) {
                        stringBuilder.append("故障系统：" + system.getSystemName() + "\n");
                        List<GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX> faultcodes = system.getFaultcodes();
                        for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX faultcodesBeanX : faultcodes) {
                            if (faultcodesBeanX.getFaultcodes() != null) {
                                List<GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean> faultcodesBeans = faultcodesBeanX.getFaultcodes();
                                for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean faultcodesBean : faultcodesBeans
                                        ) {
                                    stringBuilder.append("故障码：" + faultcodesBean.getDisplayCode() + "\n");
                                    stringBuilder.append("故障解析：" + (faultcodesBean.getExplainCn() == null ? "" : faultcodesBean.getExplainCn().replace("\\n", "\n")) + "\n");
                                }
                            }
                        }
                    }
                }
            }
        }
        hideLoading();

        SelectTypeBean selectTypeBean = new SelectTypeBean();
        selectTypeBean.setTypeName(activity.getString(R.string.bid_repair), activity);
        // Ends the same way as op 1 of the translation callback, so both choose paths leave the
        // screen alike.
        switch (mRecordType) {
            case ALL:
            case CUSTOM:
            case MINE_SET:
            case REALTIME:
                BiddingPushActivity.launch(activity, selectTypeBean, 1, stringBuilder.toString(), checkRecord);
                break;
            case BID_SERVICE:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("checkRecord", checkRecord);
                bundle.putString("describe", stringBuilder.toString());
                intent.putExtras(bundle);
                getActivity().setResult(FaultReportActivity.RESULT_CODE_CHOOSE, intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void getCLYFaultReportDetailResultErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    @OnClick(R.id.bnChooseFaultRreport)
    public void setBnChooseFaultRreport() {
        // The checked row picks the path: with a uuid its report detail is fetched, otherwise its
        // fault codes are translated with op 1.
        if (mAapter.getCheckedPosition() != -1 && listResultTotal != null) {
            CheckRecord checkRecord = listResultTotal.get(mAapter.getCheckedPosition());
            if (!TextUtils.isEmpty(checkRecord.getUuid())) {
                getCLYFaultReportDetailRequest(checkRecord.getUuid(), checkRecord);
            } else {
                getFalutCodeDetail(checkRecord, 1);
            }
        } else
            ToastView.setToast(activity, "请选择一条故障报告");
    }

    @SuppressLint("UseSparseArrays")
    public Map<Integer, Boolean> getClyCheckedMap() {
        // Before initUI creates the adapter, this returns an empty map rather than null.
        if (mAapter != null) {
            return mAapter.getCheckedMap();
        } else
            return new HashMap<>(1);
    }

    /**
     * Passed in the fragment arguments under recordType and read back with getSerializable, which
     * enums support as Serializable values.
     */
    public enum RecordType {
        ALL, CUSTOM, REALTIME, MINE_SET, BID_SERVICE
    }

    /**
     * onRefresh resets page to 0 and marks the response as a replacement. onLoadMore leaves page
     * as it is, so the next offset follows the rows already stored.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refresh = true;
            page = 0;
            CLYFaultReportFragment.this.getCLYFaultReportRequest(0);
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            refresh = false;
            CLYFaultReportFragment.this.getCLYFaultReportRequest(page);
        }
    };
}
