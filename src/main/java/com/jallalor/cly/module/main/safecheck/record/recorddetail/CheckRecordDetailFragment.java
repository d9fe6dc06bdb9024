/*
 * Shows one vehicle check report. It reads the record, the vehicle and the display flags from the
 * fragment arguments and binds the views in initView. onViewCreated then fills two expandable
 * lists of faulty and normal systems, their count labels, a score or risk verdict and a summary
 * sentence with coloured numbers. The fromSwitch argument picks either the record's plain system
 * lists and fault-code count or its order-specific ones. An optional bidding button turns the
 * fault systems into text for the repair bidding screen, and the share menu item passes the
 * record's SN, ID, user and time to ShareUtils through an Rx chain tied to the fragment lifecycle.
 */
package com.jallalor.cly.module.main.safecheck.record.recorddetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.adapter.FaultExpandAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.core.rxjava.RxUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CheckRecordDetailFragment extends BaseFragment<ICheckRecordDetailContract.IPresenter> implements ICheckRecordDetailContract.IView {
    private CheckRecord mRecord;
    private TextView mTextViewNormalLabel;
    private TextView mTextViewFalutLabel;
    private ExpandableListView mFalutListView;
    private ExpandableListView mNormalListView;
    private FaultExpandAdapter mFalutAdapter;
    private FaultExpandAdapter mNormalAdapter;
    private TextView tvCheckNewTime;
    private TextView tvReportResult, tv_ReportInfo;
    private TextView tvCarNum;
    private TextView tvCarType;
    private TextView tvReportUnit;
    private VehicleListBean vehicleListBean;
    private Button mBtnBidding;
    private boolean showBidding = false, isShowShare = false;
    /**
     * Starts as DETAIL_NORMAL, but onCreateView overwrites it with the fromSwitch argument, which
     * getInt returns as 0 when the key is absent, a value that matches neither constant.
     */
    private int fromSwitch = DETAIL_NORMAL;
    public static final int DETAIL_NORMAL = 1000;
    public static final int DETAIL_ORDER = 1001;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_checkrecord_detatil, null, false);
        // Any exception while reading the arguments, such as having no arguments, is only printed;
        // initView still runs with whatever fields were set before it.
        try {
            showBidding = false;
            mRecord = (CheckRecord) getArguments().getSerializable("record");
            vehicleListBean = (VehicleListBean) getArguments().getSerializable("vehicleListBean");
            showBidding = getArguments().getBoolean("ShowBidding");
            isShowShare = getArguments().getBoolean("ShowShare");
            fromSwitch = getArguments().getInt("fromSwitch");
            // The vehicle stored through SharedFileUtils replaces the one passed in the arguments.
            vehicleListBean = SharedFileUtils.getVehicleMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView(view);
        return view;
    }

    @Override
    public ICheckRecordDetailContract.IPresenter providerPresenter() {
        return new CheckRecordDetailPresenter(OkttpModel.getInstance());

    }

    private void initView(View view) {
        tvCheckNewTime = (TextView) view.findViewById(R.id.tvCheckNewTime);
        tvReportResult = (TextView) view.findViewById(R.id.tvReportResult);
        tvCarNum = (TextView) view.findViewById(R.id.tvCarNum);
        tvCarType = (TextView) view.findViewById(R.id.tvCarType);
        tvReportUnit = (TextView) view.findViewById(R.id.tvReportUnit);
        tv_ReportInfo = (TextView) view.findViewById(R.id.textReportInfo);
        mFalutListView = (ExpandableListView) view.findViewById(R.id.expand_fault);
        mNormalListView = (ExpandableListView) view.findViewById(R.id.expand_normal);
        mTextViewNormalLabel = (TextView) view.findViewById(R.id.tv_normallabel);
        mTextViewFalutLabel = (TextView) view.findViewById(R.id.tv_faultlabel);
        mBtnBidding = (Button) view.findViewById(R.id.btnBidding);

        // The button is shown only when bidding was requested and the record has at least one
        // fault system; otherwise it is hidden.
        if (showBidding && mRecord.getFaultSystemsCount() > 0) {
            mBtnBidding.setVisibility(View.VISIBLE);
            mBtnBidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Builds one block per fault system: its name, then each fault code with its
                    // explanation, where literal backslash-n sequences in the text become real
                    // line breaks.
                    StringBuilder builder = new StringBuilder();
                    for (SystemBean systemBean : mRecord.getFaultSystems()) {
                        builder.append("故障系统：" + systemBean.getSYSTEMNAME() + "\n");
                        for (FaultcodeTranslation item : systemBean.getFalutcodeTranslations()) {
                            builder.append("故障码：" + item.getFAULTCODE() + "\n" +
                                    "故障解析：" + item.getTEXT().replace("\\n", "\n") + "\n");
                        }
                    }
                    SelectTypeBean bean = new SelectTypeBean();
                    bean.setTypeName(activity.getString(R.string.bid_repair), activity);
                    // Opens the bidding screen with the repair type, the value 1, the built
                    // description and the whole record.
                    BiddingPushActivity.launch(activity, bean, 1, builder.toString(), mRecord);
                }
            });

        } else {
            mBtnBidding.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<SystemBean> faults = null;
        List<SystemBean> normals = null;
        int dtcCount = 0;
        // Any other fromSwitch value leaves both lists null and dtcCount at zero, so the labels
        // read zero and the summary takes its no-fault branch.
        if (fromSwitch == DETAIL_NORMAL) {
            faults = mRecord.getFaultSystems();
            normals = mRecord.getNormalSystems();
            dtcCount = mRecord.getDtcCount();
        } else if (fromSwitch == DETAIL_ORDER) {
            faults = mRecord.getFaultSystemsOrder();
            normals = mRecord.getNormalSystemsOrder();
            dtcCount = mRecord.getDtcCountOrder();
        }
        // Null lists count as zero so the labels and summary still render.
        int normalcount = 0, faultcount = 0;
        if (faults != null) {
            faultcount = faults.size();
        }
        if (normals != null) {
            normalcount = normals.size();
        }
        mFalutAdapter = new FaultExpandAdapter(getContext());
        mNormalAdapter = new FaultExpandAdapter(getContext());
        mFalutAdapter.setDatas(faults);
        mNormalAdapter.setDatas(normals);
        mFalutListView.setAdapter(mFalutAdapter);
        mNormalListView.setAdapter(mNormalAdapter);
        mTextViewFalutLabel.setText(String.format("故障系统 (%s)", faultcount));
        mTextViewNormalLabel.setText(String.format("正常系统 (%s)", normalcount));
        showScore(mRecord, faultcount);
        showReportInfo(faultcount, normalcount, dtcCount);
        // Plate and model are filled only when onCreateView obtained a vehicle.
        if (vehicleListBean != null) {
            showPlate(vehicleListBean.getPlateNum());
            showCarModel(vehicleListBean.getVehicleName());
        }
        showTime(mRecord.getTIME());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item shares the current record; every other item goes to the default handling.
        if (item.getItemId() == R.id.share) {
            share(mRecord);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 显示车牌
     */
    public void showPlate(String text) {
        tvCarNum.setText(text);
    }

    /**
     * 显示车检时间
     */
    public void showTime(String text) {
        // A null or empty time leaves the view's existing text unchanged.
        if (!TextUtils.isEmpty(text)) {
            tvCheckNewTime.setText(getResources().getString(R.string.check_new_time1) + text);
        }
    }

    /**
     * 显示车型
     */
    public void showCarModel(String text) {
        tvCarType.setText(text);
    }

    /**
     * 显示分数
     */
    public void showScore(CheckRecord record, int faultcount) {
        // Custom checks show a risk verdict based only on whether any fault system exists, and
        // hide the score unit.
        if (record.isCustomCheck()) {
            if (faultcount > 0) {
                tvReportResult.setText("有风险");
                tvReportResult.setTextColor(getResources().getColor(R.color.red));
                tvReportUnit.setVisibility(View.GONE);
            } else {
                tvReportResult.setText("无风险");
                tvReportResult.setTextColor(getResources().getColor(R.color.green));
                tvReportUnit.setVisibility(View.GONE);
            }
        } else {
            int score = record.getSCORE();
            // Exactly 100 is shown in green and 0 to 99 in red, both with the unit; a negative
            // score is shown as 0 in red. For example, 85 shows a red 85.
            if (score >= 0) {
                if (score == 100) {
                    tvReportResult.setText(score + "");
                    tvReportResult.setTextColor(getResources().getColor(R.color.green));
                    tvReportUnit.setVisibility(View.VISIBLE);
                } else {
                    tvReportResult.setText(score + "");
                    tvReportResult.setTextColor(getResources().getColor(R.color.red));
                    tvReportUnit.setVisibility(View.VISIBLE);
                }
            } else {
                tvReportResult.setText("0");
                tvReportResult.setTextColor(getResources().getColor(R.color.red));
                tvReportUnit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Colours the numbers inside the summary sentence by character offsets, so the offsets depend
     * on the fixed text around each number and must change with it.
     */
    public void showReportInfo(int faultCount, int normalCount, int dtcCount) {
        int total = normalCount + faultCount;
        SpannableString spannable;
        if (dtcCount > 0) {
            String text = String.format("检测到%s个系统，%s个系统存在%s个故障码,请联系维修机构!", total, faultCount, dtcCount);
            int lengthtotal = numlength(total);
            int lengthfault = numlength(faultCount);
            int lengthdtc = numlength(dtcCount);
            spannable = new SpannableString(text);
            // The 3-character prefix puts the total at offset 3, a 4-character gap precedes the
            // fault count and a 5-character gap precedes the code count. For total 12, faults 3
            // and codes 7 the spans are 3 to 5, 9 to 10 and 15 to 16.
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_report)), 3, 3 + lengthtotal, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 3 + lengthtotal + 4, 3 + lengthtotal + 4 + lengthfault, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 3 + lengthtotal + 9 + lengthfault, 3 + lengthtotal + 9 + lengthfault + lengthdtc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With no fault codes only the total is coloured, again starting after the 3-character
            // prefix.
            String text = String.format("检测到%s个系统，%s", total, getResources().getString(R.string.text_report_nofalut));
            int lengthtotal = numlength(total);
            spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_report)), 3, 3 + lengthtotal, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_ReportInfo.setText(spannable);
    }

    /**
     * Counts the characters of the decimal form, so a minus sign would also count; for example 12
     * gives 2.
     */
    private int numlength(int num) {
        String string = num + "";
        return string.length();
    }

    /**
     * Shares by URL with the vehicle's name, plate and number plus the stored user name; it reads
     * vehicleListBean without a null check.
     */
    public void share(String shareUrl) {
        String name = vehicleListBean.getVehicleName();
        String plateNum = vehicleListBean.getPlateNum();
        String username = SharedFileUtils.getInstance(getContext()).getUserName();
        String tel = vehicleListBean.getVehicleNum();
        ShareUtils.shareCheckReport(getActivity(), "1", shareUrl, username, tel, plateNum, name);
    }

    /**
     * 分享报告数据
     */
    public void share(CheckRecord bean) {
        // Runs the share call inside map so that transformer1 and bindToLifecycle apply to it and
        // the subscriber can show its progress text.
        Observable.just(bean).map(new Func1<CheckRecord, CheckRecord>() {
            @Override
            public CheckRecord call(CheckRecord checkRecord) {
                if (checkRecord != null) {
                    try {
                        String sn = checkRecord.getSN();
                        if (TextUtils.isEmpty(sn)) {
                            // When the passed record has no SN, the SN of the displayed record is
                            // used.
                            sn = mRecord.getSN();
                        }
                        ShareUtils.shareFaultReport(getActivity(), sn, checkRecord.getID(), ClySDK.getInstance().getUser(), checkRecord.getTIME());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return checkRecord;
            }
        }).compose(RxUtils.<CheckRecord>transformer1()).compose(this.<CheckRecord>bindToLifecycle())
                .subscribe(new HttpSubscriber<CheckRecord>(this, "正在分享...") {
                    // The failure toast appears only when a null record flows through; a null
                    // record also skips the share call in map.
                    @Override
                    public void onNext(CheckRecord checkRecord) {
                        super.onNext(checkRecord);
                        if (checkRecord == null) {
                            showToast("分享失败!");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("分享失败!");
                    }
                });
    }


    /**
     * Fixed screen title, the report details heading.
     */
    @Override
    public CharSequence getTitle() {
        return "报告详情";
    }
}
