/*
 * Shows the free vehicle check appointment for one order number, which launch passes in, by
 * loading it through the presenter and filling the screen from the response. onCreate binds the
 * views, wires the refresh and click listeners, then starts a refresh. The refresh calls
 * getFreeCheckAppointInfoRequest, the presenter answers through the result callbacks, and
 * updateFreeCheckInfo renders the data. The latest response is kept in mGetAppointmentInfoResponse
 * and read by the click handlers for navigation, phone, store page and appointment code.
 * Cancelling goes through a confirm dialog, then cancleAppointRequest, then
 * cancleAppointResultSuccess, which posts an event and closes the screen.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.repair.presenter.FreeCheckAppointInfoPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetAppointmentInfoResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.widget.CountDownView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.WeakHashMap;

/**
 * 免费车辆检测-预约信息
 */
public class FreeCheckAppointInfoActivity extends BaseMVPActivity<FreeCheckAppointInfoPresenter> implements FreeCheckAppointInfoView {

    /**
     * Intent extra key that launch writes and onGetBundle reads, so both sides must use this same
     * constant.
     */
    private static final String ORDER_NUMBER = "orderNumber";
    @BindView(R.id.tvAppointTimeFreeCheckInfo)
    TextView tvAppointTimeFreeCheckInfo;// 预约时间

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.ivDetection)
    ImageView ivDetection;//检测中

    @BindView(R.id.linearMS)
    LinearLayout linearMS;

    @BindView(R.id.tvStateFourBidService)
    TextView tvStateFourBidService;

    @BindView(R.id.tvInfoAppoint)
    TextView tvInfoAppoint;

    @BindView(R.id.imgNoticeDelete)
    ImageView imgNoticeDelete;

    @BindView(R.id.layoutNotice)
    FrameLayout layoutNotice;

    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;

    /**
     * The most recent response. It stays null until the first successful load, every click handler
     * reads it, and updateFreeCheckInfo compares new responses against it to spot state changes.
     */
    private GetAppointmentInfoResponse mGetAppointmentInfoResponse;

    @BindView(R.id.countDownView)
    CountDownView mCountDownView;

    /**
     * These views have no binding annotation; initView assigns them with findViewById after the
     * layout is set.
     */
    private TextView tvNameItemMS;
    private TextView tvAgeItemMS;
    private TextView tvCategoryItemMS;
    private TextView tvAgeExplainItemMS;
    private TextView tvGradeItemMS;
    private LinearLayout linearTimeLeave;
    private TextView tvRateValueItemMS;
    private TextView tvAddressItemMS;
    private TextView tvDistanceItemMS;
    private TextView tvShopsItemMS;
    private ImageView ivIconMS;
    /**
     * Created on the first navigation click with that response's coordinates, then reused for
     * later clicks.
     */
    private SelectNavPopupWindow2 menuWindow;
    private FlowLayout flMS;
    private TextView bnItemDistaanceFreeCheckInfo;
    private TextView bnItemPhoneFreeCheckInfo;

    @BindView(R.id.tvDayFreeCheck)
    TextView tvDayFreeCheck;//天数

    @BindView(R.id.tvDayPoint)
    TextView tvDayPoint;

    private String orderNumber;

    public static void launch(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, FreeCheckAppointInfoActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNumber);
        // The order number travels only as an intent extra, so the request built later depends on
        // this extra being present.
        AppActivityManager.getInstance().goTo(activity, intent);
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Stores the order number that every info and cancel request sends; if the extra is
        // missing, this stays null.
        orderNumber = getIntent().getStringExtra(ORDER_NUMBER);
    }

    @Override
    protected FreeCheckAppointInfoPresenter createPresenter() {
        return new FreeCheckAppointInfoPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_check_appoint_info);
        // Binding must follow setContentView and come before initUI, because initView uses the
        // bound mTvTitle and layoutSmartC.
        ButterKnife.bind(this);
        initUI();
        // setListener has to run after initUI, because the two button fields it uses are assigned
        // only inside initView.
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        initView();
    }


    @Override
    public void initData() {
        // Starts the first load by refreshing layoutSmartC instead of calling the request method
        // directly.
        layoutSmartC.onRefresh();
    }

    private void initView() {
        mTvTitle.setText("预约信息");
        mTvRight.setText("");
        flMS = (FlowLayout) findViewById(R.id.flMS);
        tvNameItemMS = (TextView) findViewById(R.id.tvNameItemMS);
        tvAgeItemMS = (TextView) findViewById(R.id.tvAgeItemMS);
        tvCategoryItemMS = (TextView) findViewById(R.id.tvCategoryItemMS);
        tvAgeExplainItemMS = (TextView) findViewById(R.id.tvAgeExplainItemMS);
        tvGradeItemMS = (TextView) findViewById(R.id.tvGradeItemMS);
        linearTimeLeave = (LinearLayout) findViewById(R.id.linearTimeLeave);
        tvRateValueItemMS = (TextView) findViewById(R.id.tvRateValueItemMS);
        tvAddressItemMS = (TextView) findViewById(R.id.tvAddressItemMS);
        tvDistanceItemMS = (TextView) findViewById(R.id.tvDistanceItemMS);
        tvShopsItemMS = (TextView) findViewById(R.id.tvShopsItemMS);
        ivIconMS = (ImageView) findViewById(R.id.ivIconMS);
        bnItemDistaanceFreeCheckInfo = (TextView) findViewById(R.id.bnItemDistaanceFreeCheckInfo);
        bnItemPhoneFreeCheckInfo = (TextView) findViewById(R.id.bnItemPhoneFreeCheckInfo);
        // Each refresh shows the loading view and then sends a new info request, so
        // pull-to-refresh and the initial load share one path.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                getFreeCheckAppointInfoRequest();
            }
        });
    }

    @Override
    public void setListener() {
        bnItemDistaanceFreeCheckInfo.setOnClickListener(this);
        bnItemPhoneFreeCheckInfo.setOnClickListener(this);
        linearMS.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void updateFreeCheckInfo(GetAppointmentInfoResponse getAppointmentInfoResponse) {
        // The first response is only stored. For later responses, a change in reservation state
        // posts an "appointFinish" event before the stored response is replaced.
        if (null == mGetAppointmentInfoResponse) {
            mGetAppointmentInfoResponse = getAppointmentInfoResponse;
        } else {
            try {
                if (mGetAppointmentInfoResponse.getData().getReservationDto().getState() != getAppointmentInfoResponse.getData().getReservationDto().getState()) {
                    EventBus.getDefault().post(EvenTag.build("appointFinish", null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mGetAppointmentInfoResponse = getAppointmentInfoResponse;
        }

        // The reservation state picks the layout: 0 shows the cancel text and countdown, 1 and 2
        // show the detection image and hide the countdown row and cancel button, and any other
        // value hides both the image and the label.
        switch (getAppointmentInfoResponse.getData().getReservationDto().getState()) {
            case 0:
                //   检测中图片 消失
                ivDetection.setVisibility(View.GONE);
                //    线上维保标签 显示
                tvStateFourBidService.setVisibility(View.VISIBLE);
                // 右侧取消按钮显示
                mTvRight.setText("取消");
                // 预约信息文本
                tvInfoAppoint.setText("温馨提示:进店检测后该金粉店会针对您爱车的问题进行详细的故障描述和精准报价，请您按照预约时间准时进店享受免费车辆检测服务。");
                //预约查看时间  离预约时间倒计时
                mCountDownView.init(getAppointmentInfoResponse.getData().getReservationDto().getAppointmentTime(), getAppointmentInfoResponse.getData().getReservationDto().getNowTime());
                mCountDownView.setTextWidthAndHeight(CommonUtils.dip2px(activity, 20.0F));
                mCountDownView.setTextColor(getResources().getColor(R.color.color_text_FF0000));
                mCountDownView.setTextPointColor(getResources().getColor(R.color.color_text_FF0000));
                mCountDownView.setTextBackColor(getResources().getDrawable(R.drawable.border_radius_ff0000_1px));
                mCountDownView.setShowDay(true);
                mCountDownView.setDayCallBack(new CountDownView.DayCallBack() {
                    @Override
                    public void dayCallBack(String day) {
                        // The countdown reports days as a string; "0" clears the day text and
                        // hides the separator, while for example "3" shows "3天" with the separator
                        // visible.
                        if ("0".equals(day)) {
                            tvDayFreeCheck.setText("");
                            tvDayPoint.setVisibility(View.GONE);
                        } else {
                            tvDayFreeCheck.setText(day + "天");
                            tvDayPoint.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case 1:
            case 2:
                // 检测中图片 显示
                ivDetection.setVisibility(View.VISIBLE);
                // 线上维保标签 消失
                tvStateFourBidService.setVisibility(View.GONE);
                //其他状态离预约时间倒计时 隐藏
                linearTimeLeave.setVisibility(View.GONE);
                //右侧取消按钮消失
                mTvRight.setVisibility(View.GONE);
                //    预约信息文本
                tvInfoAppoint.setText("特约金粉店报价后，该预约信息将不可见！特约金粉店报价后，其它金粉店才能报价！");
                break;

            default:
                // 检测中图片 消失
                ivDetection.setVisibility(View.GONE);
                // 线上维保标签 消失
                tvStateFourBidService.setVisibility(View.GONE);
                break;

        }
        // The appointment time is set for every state, after the switch, so it appears even in the
        // default case.
        tvAppointTimeFreeCheckInfo.setText(TimeUtils.longToTime(getAppointmentInfoResponse.getData().getReservationDto().getAppointmentTime(), -1));
        tvNameItemMS.setText(getAppointmentInfoResponse.getData().getBusinessInfoDto().getAbbreviation());
        tvShopsItemMS.setVisibility(View.VISIBLE);
        // The category number is turned into a string by concatenation before it is mapped to a
        // shop label.
        tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(activity, getAppointmentInfoResponse.getData().getBusinessInfoDto().getCategory() + ""));
        //年龄
        tvAgeItemMS.setText(getAppointmentInfoResponse.getData().getBusinessInfoDto().getFansAge() + activity.getString(R.string.tv_age_unit));
        //档次 等级
        if (!TextUtils.isEmpty(getAppointmentInfoResponse.getData().getBusinessInfoDto().getLevel())) {
            tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(activity, getAppointmentInfoResponse.getData().getBusinessInfoDto().getLevel()));
        } else {
            tvCategoryItemMS.setText(activity.getString(R.string.bn_category_third_shops));
        }
        //档次 等级解释
        if (!TextUtils.isEmpty(getAppointmentInfoResponse.getData().getBusinessInfoDto().getShopLevel())) {
            tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(activity, getAppointmentInfoResponse.getData().getBusinessInfoDto().getShopLevel()));
        }
        // 综合评级   等级
        tvGradeItemMS.setText(getAppointmentInfoResponse.getData().getBusinessInfoDto().getEvaluateLevel());
        //地址
        if (!TextUtils.isEmpty(getAppointmentInfoResponse.getData().getBusinessInfoDto().getAddress())) {
            tvAddressItemMS.setText(getAppointmentInfoResponse.getData().getBusinessInfoDto().getAddress());
        }
        //距离
        if (!TextUtils.isEmpty(getAppointmentInfoResponse.getData().getBusinessInfoDto().getDistance())) {
            tvDistanceItemMS.setText(getAppointmentInfoResponse.getData().getBusinessInfoDto().getDistance() + activity.getString(R.string.unit_km1));
        } else {
            tvDistanceItemMS.setText("");
        }
        //擅长维修服务项
        if (!TextUtils.isEmpty(getAppointmentInfoResponse.getData().getBusinessInfoDto().getScope())) {
            // Scope is comma-separated and capped at five chips: "a,b,c,d,e,f,g" gives 7 parts,
            // the fifth becomes "······", len becomes 5, and a, b, c, d, ······ are shown.
            String[] strMS = getAppointmentInfoResponse.getData().getBusinessInfoDto().getScope().split(",");
            //擅长维修服务项
            flMS.removeAllViews();
            int len = strMS.length;
            if (strMS.length > 5) {
                strMS[4] = "······";
                len = 5;
            }
            for (int i = 0; i < len; i++) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_wash_shop_scope, flMS, false);
                tv.setText(strMS[i]);
                flMS.addView(tv);
            }
        }
        //    头像
        if (!TextUtils.isEmpty(getAppointmentInfoResponse.getData().getBusinessInfoDto().getHeaderImage())) {
            Picasso.with(activity).load(getAppointmentInfoResponse.getData().getBusinessInfoDto().getHeaderImage())
                    .placeholder(R.drawable.shop_loading_auto).error(R.drawable.shop_loading_auto).resize(200, 200).transform(new RoundTransform(activity.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian))).into(ivIconMS);
        } else {
            Picasso.with(activity).load(R.drawable.img_jbt_def)
                    .placeholder(R.drawable.shop_loading_auto).error(R.drawable.shop_loading_auto).transform(new RoundTransform(activity.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian))).into(ivIconMS);
        }
    }

    //预约码
    @OnClick(R.id.tvStateFourBidService)
    public void appointCode() {
        if (mGetAppointmentInfoResponse != null && mGetAppointmentInfoResponse.getData() != null) {
            mGetAppointmentInfoResponse.getData().getReservationDto();
        }
        // The dialog shows the reservation code. Dismissing it sends a new info request, so a
        // state change made meanwhile reaches updateFreeCheckInfo and posts the finish event.
        StateMentCodeDialog.showDialogWithNotice(activity, mGetAppointmentInfoResponse.getData().getReservationDto().getReservationCode(), "到店后请出示预约码，金粉店扫描此二维码进行免费检测。", "预约码").setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                getFreeCheckAppointInfoRequest();
                showLoading("");
            }
        });
    }

    @OnClick(R.id.imgNoticeDelete)
    public void removeRemind() {
        // Hides the notice only for the life of this screen; nothing is stored.
        layoutNotice.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch then covers only the three views
        // registered in setListener.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bnItemDistaanceFreeCheckInfo:
                if (mGetAppointmentInfoResponse != null && mGetAppointmentInfoResponse.getData() != null && mGetAppointmentInfoResponse.getData().getBusinessInfoDto() != null) {
                    String gps = mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getGps();
                    // GPS is expected as two comma-separated parts, for example "30.1,120.2" gives
                    // "30.1" and "120.2"; any other number of parts shows no window.
                    if (!TextUtils.isEmpty(gps)) {
                        String[] gpsParts = gps.split(",");
                        if (gpsParts.length == 2) {
                            if (menuWindow == null) {
                                menuWindow = new SelectNavPopupWindow2(activity, gpsParts[0], gpsParts[1]);
                            }
                            //显示窗口
                            menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                }
                break;
            case R.id.bnItemPhoneFreeCheckInfo:
                if (mGetAppointmentInfoResponse != null && mGetAppointmentInfoResponse.getData() != null) {
                    // Only the response and its data are null-checked here; the business info
                    // object is used directly.
                    CommonUtils.phoneRelate(activity, mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getTel());
                }
                break;

            case R.id.linearMS:
                if (mGetAppointmentInfoResponse != null && mGetAppointmentInfoResponse.getData() != null) {
                    GoldStoreActivity.launch(activity, mGetAppointmentInfoResponse.getData().getBusinessInfoDto().getId() + "");
                }
                break;
        }
    }

    // Interface 中 P层调用请求方法
    @Override
    public void getFreeCheckAppointInfoRequest() {
        // Request parameters go as a map holding the API method name, the order number and, only
        // when a saved location exists, the user's coordinates under "gps".
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.bidding.reservation.info");
        map.put("orderNumber", orderNumber);
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon())) {
            map.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        }
        mvpPresenter.getAppointmentinfo(map);
    }
    @Override
    public void cancleAppointRequest(String mark, String orderNumber) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // The cancel request uses its own method name and sends the order number and mark given by
        // the caller.
        map.put("method", "ims.bid.bidding.cancel.base");
        map.put("orderNumber", orderNumber);
        map.put("mark", mark);
        mvpPresenter.cancleBidding(map);
        // Loading is shown after the request is handed to the presenter; either cancel callback
        // hides it again.
        showLoading("");
    }



    @Override
    public void getFreeCheckAppointInfoResultErrors(String code, String msg) {
        // On an error, loading is hidden, the error view replaces the content and the message is
        // shown to the user.
        hideLoading();
        layoutSmartC.showErrorView();
        showToast(msg);
    }

    @OnClick(R.id.tv_right)
    public void rightCancle() {
        // Shows a confirmation dialog; only its right-hand button sends the cancel request, with
        // mark "20" and the current order number.
        CommDialogHelper.builder()
                .withNoticeWords(getString(R.string.cancle_appoint))
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        cancleAppointRequest("20", orderNumber);
                    }
                })
                .build().showDialog(activity);
    }


    @Override
    public void getFreeCheckAppointInfoResultSuccess(boolean success, GetAppointmentInfoResponse getAppointmentInfoResponse) {
        hideLoading();
        // A response with success false shows the error view without a toast, unlike the error
        // callback.
        if (success) {
            layoutSmartC.showNormal();
            updateFreeCheckInfo(getAppointmentInfoResponse);
        } else {
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void cancleAppointResultSuccess(BiddingCancelResponse biddingCancelResponse) {
        // The event is posted before the screen closes, so other listeners learn of the
        // cancellation even though this activity finishes right after.
        EventBus.getDefault().post(EvenTag.build("cancelBidService", ""));
        hideLoading();
        mTvRight.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void cancleAppointResultErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    @OnClick(R.id.ivMaintainBack)
    public void backLeft() {
        onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown view when the activity is destroyed, if the field was bound.
        if (null != mCountDownView) {
            mCountDownView.onDestory();
        }
    }
}
