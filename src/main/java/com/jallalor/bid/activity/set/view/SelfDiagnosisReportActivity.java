/*
 * Shows a diagnosis report as a web page and lets the user share it or turn it into a bidding
 * request. Callers go through launch or navigate, which put a CheckRecord under "uuid" and an
 * entry code under "actionCode". initView reads both, builds the page URL from the record's uuid,
 * and uses the code to show, relabel or hide the bidding button. That button fetches the report
 * detail through the presenter. The success callback flattens the faulty systems and their codes
 * into one text, then, again by entry code, either posts the record on EventBus and closes, or
 * opens BiddingPushActivity.
 */
package com.jallalor.bid.activity.set.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.set.presenter.CheckReportPresenter;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.share.ShareContent;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.WeakHashMap;

public class SelfDiagnosisReportActivity extends BaseMVPActivity<CheckReportPresenter> implements CheckReportView {

    /**
     * Entry codes for actionCode. Of these, only INTENT_VALUE_SELF_REPORT_FROM_SREPAIR has its own
     * case in initView, and 40013 equals FROM_REPORT, so those two names select the same branches.
     */
    public static final int INTENT_VALUE_SELF_REPORT_FROM_CHECKING = 40013;
    public static final int INTENT_VALUE_SELF_REPORT_FROM_SELFRECORD = 40011;
    public static final int INTENT_VALUE_SELF_REPORT_FROM_SREPAIR = 40012;
    public static final int INTENT_VALUE_SELF_REPORT_FROM_CLY = 40014;
    private WebView wvDiagnosisReport;
    /**
     * Assigned in initView and reused by shareReport as the shared link, so it stays empty until
     * initView runs.
     */
    private String url = "";
    /**
     * Extra key that carries the whole CheckRecord, not just its uuid.
     */
    private static final String UUID_CODE = "uuid";
    private String uuid;

    private CheckRecord checkRecord;

    private static final String ACTION_CODE = "actionCode";

    /**
     * Codes switched on in initView and in the detail callback. Any other value takes the default
     * branches, which show the button and start bidding just like FROM_REPORT_REPORT.
     */
    public static final int FROM_REPORT_BID_SERVICE = 40001;
    public static final int FROM_REPORT_REPORT = 40002;
    public static final int FROM_REPORT = 40013;

    private Button btnBidding;

    /**
     * @param fromType SelfDiagnosisReportActivity.FROM_REPORT_BID_SERVICE
     */
    public static void launch(Activity activity, int fromType, CheckRecord checkRecord) {
        Intent intent = new Intent(activity, SelfDiagnosisReportActivity.class);
        intent.putExtra(ACTION_CODE, fromType);
        // The record travels as a Serializable extra and is read back in initView with
        // getSerializable.
        intent.putExtra(UUID_CODE, checkRecord);
        activity.startActivity(intent);
    }

    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.linearTitle)
    LinearLayout linearTitle;

    @Override
    protected CheckReportPresenter createPresenter() {
        return new CheckReportPresenter(this, lifecycleSubject);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_diagnosis_report);
        // Binding must precede initUI, because initView dereferences the bound title views.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        initState();
        initView();
    }

    private void initView() {
        wvDiagnosisReport = (WebView) findViewById(R.id.wvDiagnosisReport);
        btnBidding = (Button) findViewById(R.id.btnBidding);
        linearTitle.setBackgroundColor(activity.getResources().getColor(R.color.bn_company_color));
        tvMainTitle.setText(getString(R.string.detail_bidding_info_report));
        tvMainTitle.setTextColor(activity.getResources().getColor(R.color.white_1));
        ivRight.setVisibility(View.VISIBLE);

        ivRight.setImageResource(R.drawable.share_white);
        ivBack.setImageResource(R.drawable.back_white);

        // Both launch and navigate put the record and the code. The record must be non-null, since
        // its uuid is read right after.
        checkRecord = (CheckRecord) getIntent().getExtras().getSerializable(UUID_CODE);
        // getInt returns 0 when the code is missing, and 0 falls to the default case below.
        actionCode = getIntent().getExtras().getInt(ACTION_CODE);

        uuid = checkRecord.getUuid();
        // Example: 40001 and 40002 show the button with two different labels, and 40012 hides it
        // so no detail request can start. Codes 40011, 40013 and 40014 show it with the layout's
        // own label.
        switch (actionCode){
            case FROM_REPORT_BID_SERVICE:
                btnBidding.setVisibility(View.VISIBLE);
                btnBidding.setText("确认\n选择");
                break;
            case FROM_REPORT_REPORT:
                btnBidding.setVisibility(View.VISIBLE);
                btnBidding.setText("发起\n竞价");
                break;
            case INTENT_VALUE_SELF_REPORT_FROM_SREPAIR:
                btnBidding.setVisibility(View.GONE);
                break;
            default:
                btnBidding.setVisibility(View.VISIBLE);
                break;
        }
        // The page is addressed by the record's uuid. shareReport shares this same string.
        url = "http://share.example/report/h5?sn=" + uuid;
        Log.d("SelfDiagnosisReport","url:" + url);
        DateNow.setWebStyle(wvDiagnosisReport, url,activity);
        btnBidding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rereads the uuid from the record; it matches the uuid field set above.
                getJXZFaultReportDetailRequest(checkRecord.getUuid(), checkRecord);
            }
        });
    }

    /**
     * Clicks are wired in initView and by ButterKnife, so nothing is added here.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.linearBack)
    public void reBack(){
        finish();
    }


    @OnClick(R.id.linearRight)
    public void shareReport(){
        // Without a record there is nothing to describe, so sharing does nothing.
        if(checkRecord != null){
            ShareContent shareContent = new ShareContent();
            String dangerDegree = "";
            // Zero errors selects the no-fault wording; otherwise the count leads, for example 3
            // gives "3" followed by two resource texts.
            if(checkRecord == null || checkRecord.getErrorCount() == 0){
                dangerDegree = activity.getString(R.string.share_diagnosis_report_no_error_system);
            }else{
                dangerDegree = checkRecord.getErrorCount() + activity.getResources().getString(R.string.share_content_selfreport_info3)+
                        activity.getString(R.string.share_diagnosis_report_have_error_system);
            }
            // The number inserted is normal plus error count, for example 10 normal and 2 errors
            // give 12.
            String content = activity.getResources().getString(R.string.share_content_selfreport_info1) +
                    activity.getResources().getString(R.string.share_diagnosis_report_info2) +
                    (checkRecord.getNormalCount() + checkRecord.getErrorCount()) +
                    activity.getResources().getString(R.string.check_report_5) +
                    dangerDegree;
            shareContent.setShareContent(SelfDiagnosisReportActivity.this,
                    url,
                    content,
                    "", 2, 1, activity);
        }
    }

    /**
     * Entry code read in initView. The detail callback switches on it again to decide what follows
     * the fetch.
     */
    private int actionCode;

    /**
     * Opens the report of a diagnosis just uploaded: its record goes under the keys that initView reads.
     */
    public static void navigate(Context context, SelfDiagnosis sd, int enter){
        // Copies six fields of the diagnosis into a new record. This screen reads only uuid and
        // the two counts; the rest travel on with the record.
        CheckRecord record = new CheckRecord();
        record.setUuid(sd.getUuid());
        record.setBrand(sd.getBrand());
        record.setDiagnose_type(sd.getDiagnose_type());
        record.setErrorCount(sd.getErrorCount());
        record.setNormalCount(sd.getNormalCount());
        record.setTime(sd.getTime());
        Intent dIntent = new Intent();
        dIntent.setClass(context, SelfDiagnosisReportActivity.class);
        Bundle bundle = new Bundle();
        // Putting the keys through a Bundle rather than putExtra makes no difference to initView,
        // which reads both forms through getExtras.
        bundle.putSerializable(UUID_CODE, record);
        bundle.putInt(ACTION_CODE, enter);
        dIntent.putExtras(bundle);
        context.startActivity(dIntent);
    }

    /*
     *  查询车检故障报告详情
     * */
    @Override
    public void getJXZFaultReportDetailRequest(String checkSn, CheckRecord checkRecord){
        showLoading("");
        // Names the remote method and the report serial. The record is handed to the presenter,
        // and the success callback receives it again.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.document.report.list.getDetail");
        params.put("sn", checkSn);
        mvpPresenter.getReportDetail(params, checkRecord);
    }

    @Override
    public void getJXZFaultReportDetailResultSuccess(GetDetailResponse body, CheckRecord checkRecord) {
        // For each system with a non-empty fault list, one system line is added, then a code line
        // and an explanation line per code. For example, a system with two codes yields five
        // lines.
        StringBuilder faultMessage = new StringBuilder();
        // If any level is missing, the text stays empty and the switch below still runs.
        if(body != null && body.getReportDetail() != null && body.getReportDetail().getSystems() != null){
            for(GetDetailResponse.ReportDetailBean.SystemsBean systemsBean : body.getReportDetail().getSystems()){
                if(systemsBean.getFaultcodes() != null && systemsBean.getFaultcodes().size() != 0){
                    faultMessage.append("故障系统：" +systemsBean.getSystemName()+"\n");
                    for(GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX faultcodesBeans : systemsBean.getFaultcodes() ){
                        // Groups without an inner code list add nothing.
                        if(faultcodesBeans.getFaultcodes() != null) {
                            for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean faultCode : faultcodesBeans.getFaultcodes()) {
                                // Escaped "\n" sequences in the explanation are turned into real
                                // line breaks; a null explanation gives an empty text.
                                faultMessage.append("故障码：" + faultCode.getDisplayCode() + "\n" + "故障解析：" + (faultCode.getExplainCn() == null ? "" : faultCode.getExplainCn().replace("\\n","\n")) + "\n");
                            }
                        }
                    }
                }
            }
        }
        hideLoading();
        switch (actionCode){
            /** 选择 */
            case FROM_REPORT_BID_SERVICE:
                // Only this branch stores the fault text on the record. "finishCheckReport" is
                // posted first, then the record under "sureChooseReport", and then this screen
                // closes.
                checkRecord.setFaultMessage(faultMessage.toString());
                EventBus.getDefault().post(EvenTag.build("finishCheckReport", null));
                EventBus.getDefault().post(EvenTag.build("sureChooseReport", checkRecord));
                finish();
                break;
            /** 发起 */
            case FROM_REPORT_REPORT:
                SelectTypeBean bean = new SelectTypeBean();
                bean.setTypeName(activity.getString(R.string.bid_repair),activity);
                // Opens the bid form with the fault text and record, while this screen stays open
                // underneath.
                BiddingPushActivity.launch(activity,bean, 1, faultMessage.toString(),checkRecord);
                break;
            // Unknown codes, including 0, behave like FROM_REPORT_REPORT.
            default:
                SelectTypeBean bean1 = new SelectTypeBean();
                bean1.setTypeName(activity.getString(R.string.bid_repair),activity);
                BiddingPushActivity.launch(activity,bean1, 1, faultMessage.toString(),checkRecord);
                break;
        }
    }

    @Override
    public void getJXZFaultReportDetailResultErrors(String tip) {
        // Loading is cleared here too, so either outcome of the request ends it.
        hideLoading();
        showToast(tip);
    }

    //绘制顶部栏
    protected void initState() {
        // On KitKat and later the status bar becomes translucent and the layout extends beneath
        // it. The ll_bar placeholder is therefore shown at status-bar height to push the title
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //设置透明状态栏，允许布局绘制到状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout barView = (LinearLayout) findViewById(R.id.ll_bar);
            barView.setVisibility(View.VISIBLE);
            //状态栏的高度
            int statusBarHeight = getStatusBarHeight();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) barView.getLayoutParams();
            linearParams.height = statusBarHeight;
            barView.setLayoutParams(linearParams);
        }
    }

    protected int getStatusBarHeight() {
        try {
            // Reads the status_bar_height id from the platform's internal dimen class by
            // reflection. Any failure is printed and yields 0, which collapses the placeholder
            // bar.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The static field's value is an int resource id, parsed back from its string form.
            int resourceId = Integer.parseInt(field.get(o).toString());
            return getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
