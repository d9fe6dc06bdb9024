/*
 * Shows one free-detection reservation and offers actions on it: cancel, reschedule, show the
 * reservation code as a QR dialog, call the shop, or navigate to it. initData triggers a
 * pull-to-refresh load, and the refresh listener calls progressDetect. Depending on the response,
 * progressDetect either shows the empty layout or stores the reservation in mProgressDetectBean
 * and fills the detail layout through updateUi. The reservation's state decides which action
 * buttons appear. Successful cancel and reschedule calls reload the reservation. Every click
 * handler except reback reads mProgressDetectBean, so those handlers depend on a reservation
 * having been loaded first.
 */
package com.jallalor.bid.activity.service.freedetection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.dialog.QRCoderDialogManager;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.detection.ProgressDetectBean;
import com.jallalor.cly.sdk.bean.detection.ProgressDetectResponse;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.rxjava.RxUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function: 预约信息
 */
public class FreeDetectionRecordActivity extends BaseWashActivity {

    /**
     * The generated binder fills these fields during ButterKnife.bind in initView and nulls them
     * on unbind. They are unusable before initView runs.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layoutNotice)
    LinearLayout layoutNotice;
    @BindView(R.id.viewLine)
    View mViewLine;
    @BindView(R.id.tvAppointTime)
    TextView mTvAppointTime;
    @BindView(R.id.tvEndTime)
    TextView mTvEndTime;
    @BindView(R.id.ivIconMS)
    ImageView mIvIconMS;
    @BindView(R.id.tvShopsItemMS)
    TextView mTvShopsItemMS;
    @BindView(R.id.rlIconLvS)
    RelativeLayout mRlIconLvS;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tvGradeItemMS)
    TextView mTvGradeItemMS;
    @BindView(R.id.tvRateValueItemMS)
    TextView mTvRateValueItemMS;
    @BindView(R.id.rlRateItemSS)
    LinearLayout mRlRateItemSS;
    @BindView(R.id.tvAddressItemMS)
    TextView mTvAddressItemMS;
    @BindView(R.id.tvDistanceItemMS)
    TextView mTvDistanceItemMS;
    @BindView(R.id.rlAdressItemMS)
    LinearLayout mRlAdressItemMS;
    @BindView(R.id.tvNameItemMS)
    TextView mTvNameItemMS;
    @BindView(R.id.tvAgeItemMS)
    TextView mTvAgeItemMS;
    @BindView(R.id.tvCategoryItemMS)
    TextView mTvCategoryItemMS;
    @BindView(R.id.tvAgeExplainItemMS)
    TextView mTvAgeExplainItemMS;
    @BindView(R.id.linearAgeMS)
    LinearLayout mLinearAgeMS;
    @BindView(R.id.linearNameShopsMS)
    RelativeLayout mLinearNameShopsMS;
    @BindView(R.id.flMS)
    FlowLayout mFlMS;
    @BindView(R.id.viewLineMS)
    View mViewLineMS;
    @BindView(R.id.bnItemDistaanceFreeCheckInfo)
    TextView mBnItemDistaanceFreeCheckInfo;
    @BindView(R.id.bnItemPhoneFreeCheckInfo)
    TextView mBnItemPhoneFreeCheckInfo;
    @BindView(R.id.bnReAppoint)
    TextView bnReAppoint;
    @BindView(R.id.bnItemAppointCodeFreeCheckInfo)
    TextView mBnItemAppointCodeFreeCheckInfo;
    @BindView(R.id.layoutNormal)
    LinearLayout mLayoutNormal;
    @BindView(R.id.layoutEmpty)
    RelativeLayout mLayoutEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;

    /**
     * Holds the last reservation returned by progressDetect. It stays null until a load returns a
     * reservation, and a later load that returns none does not clear it.
     */
    private ProgressDetectBean mProgressDetectBean;
    /**
     * The navigation popup is created on the first navigation click and reused for every later
     * click.
     */
    private SelectNavPopupWindow2 menuWindow;

    public static void launch(Activity ac) {
        AppActivityManager.getInstance().goTo(ac, FreeDetectionRecordActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because bind looks the ids up in
        // it. initUi runs after bind because it uses the bound fields.
        setContentView(R.layout.act_freedetection_record);
        ButterKnife.bind(this);
        initUi();
    }

    /**
     * The page starts with the empty layout shown and the cancel action hidden. updateUi changes
     * both once a reservation arrives.
     */
    private void initUi() {
        mTvTitle.setText("预约信息");
        mTvRight.setText("取消");
        mTvRight.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutNormal.setVisibility(View.GONE);

        /*用户引导：首次进入页面时显示提示*/
        boolean isFirst = mSharedFileUtils.getBoolean("IS_FIRST_FreeDetectionRecordActivity", true);
        // The flag is written as false in both branches, so the notice layout appears only on the
        // first entry for this preference store. On every later entry the divider line is shown in
        // its place.
        if (isFirst) {
            layoutNotice.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.GONE);
            mSharedFileUtils.putBoolean("IS_FIRST_FreeDetectionRecordActivity", false);
        } else {
            layoutNotice.setVisibility(View.GONE);
            mViewLine.setVisibility(View.VISIBLE);
            mSharedFileUtils.putBoolean("IS_FIRST_FreeDetectionRecordActivity", false);
        }
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(60);
    }

    @Override
    public void setListener() {
        // Load-more is switched on, but onLoadMore only marks that there is no more data, because
        // the page holds a single reservation rather than a list.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
    }

    @Override
    public void initData() {
        // autoRefresh fires onRefresh on the listener registered in setListener, and that is what
        // performs the first load.
        mRefreshLayout.autoRefresh();
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout layout) {
            super.onRefresh(layout);
            progressDetect();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout layout) {
            super.onLoadMore(layout);
            //list已经到底加载完毕
            mRefreshLayout.setNoMoreData(true);
        }
    };

    @SuppressLint("SetTextI18n")
    private void updateUi() {
        mTvAppointTime.setText(mProgressDetectBean.getAppointmentTime());
        // Gives the current time in the device's default locale and time zone. It is passed as the
        // first argument of getDateTimeMinus, and again below when the state adds a suffix.
        String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        mTvEndTime.setText(CommonUtils.getDateTimeMinus(nowTime, mProgressDetectBean.getAppointmentTime()));

        mTvNameItemMS.setText(mProgressDetectBean.getCompany());
        if (!TextUtils.isEmpty(mProgressDetectBean.getFansAge() + "")) {
            mTvAgeItemMS.setText(mProgressDetectBean.getFansAge() + context.getString(R.string.tv_age_unit));
        } else {
            mTvAgeItemMS.setText("0" + context.getString(R.string.tv_age_unit));
        }
        if (!TextUtils.isEmpty(mProgressDetectBean.getCategory() + "")) {
            mTvShopsItemMS.setVisibility(View.VISIBLE);
            // The numeric category is turned into a string and mapped to display text through
            // LogicUtils.
            mTvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, mProgressDetectBean.getCategory() + ""));
        }
        // The header image URL goes through string concatenation, so a null URL is passed as the
        // text "null". The placeholder is shown until the image loads or if it fails.
        ImageLoader
                .build()
                .load(mProgressDetectBean.getHeaderImage() + "")
                .context(context)
                .placeholder(R.drawable.maintain_service_icon_auto)
                .angle(7)
                .into(mIvIconMS);
        mTvCategoryItemMS.setText(mProgressDetectBean.getLevelDesc());
        if (!TextUtils.isEmpty(mProgressDetectBean.getShopLevel())) {
            mTvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, mProgressDetectBean.getShopLevel()));
        }
        // A null or empty evaluate level shows as 0, and a non-numeric one throws. The cast
        // truncates, so "4.8" shows as 4 stars.
        int rateSub = TextUtils.isEmpty(mProgressDetectBean.getEvaluateLevel()) ? 0
                : (int) Double.parseDouble(mProgressDetectBean.getEvaluateLevel());
        // The grade text and the star count both use the truncated integer rateSub.
        mTvGradeItemMS.setText(rateSub + "");
        mRatingBar.setStar(5.0f);
        mRatingBar.setStarCount(rateSub);
        mTvAddressItemMS.setText(mProgressDetectBean.getAddress());

        if (!TextUtils.isEmpty(mProgressDetectBean.getDistance())) {
            mTvDistanceItemMS.setText(mProgressDetectBean.getDistance() + context.getString(R.string.unit_km1));
        } else {
            mTvDistanceItemMS.setText("");
        }

        //经营范围
        if (!TextUtils.isEmpty(mProgressDetectBean.getScope())) {
            // Splits the comma-separated scope into tag views. For example, "a,b,c,d,e,f" has six
            // entries, so entry 4 becomes the ellipsis and only a, b, c, d and the ellipsis are
            // shown. Exactly five entries are all shown.
            String[] tempArray = mProgressDetectBean.getScope().split(",");
            // Clears the tags from a previous refresh so they are not added twice.
            mFlMS.removeAllViews();
            int count = tempArray.length;
            if (tempArray.length > 5) {
                tempArray[4] = "······";
                count = 5;
            }

            for (int i = 0; i < count; i++) {
                // The view is inflated with attachToRoot set to false so it gets the flow layout's
                // layout params, and it is then added by hand.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_wash_shop_scope, mFlMS, false);
                tv.setText(tempArray[i]);
                mFlMS.addView(tv);
            }
        }
        // Sets defaults first: the re-appoint button hidden and the code button shown. A state
        // other than 0, -2 or 1 keeps these defaults and leaves the cancel action's visibility
        // unchanged.
        bnReAppoint.setVisibility(View.GONE);
        mBnItemAppointCodeFreeCheckInfo.setVisibility(View.VISIBLE);
        // State 0 shows the code button and cancel. State -2 adds an overdue note to the end time
        // and offers re-appoint and cancel. State 1 adds a completed note and offers only
        // re-appoint.
        if (mProgressDetectBean.getState() == 0) {
            mBnItemAppointCodeFreeCheckInfo.setText("预约编码");
            mTvRight.setVisibility(View.VISIBLE);
        } else if (mProgressDetectBean.getState() == -2) {
            mTvEndTime.setText(CommonUtils.getDateTimeMinus(nowTime, mProgressDetectBean.getAppointmentTime())+"(已超过预约时间,请重新预约)");
            bnReAppoint.setVisibility(View.VISIBLE);
            mBnItemAppointCodeFreeCheckInfo.setVisibility(View.GONE);
            mTvRight.setVisibility(View.VISIBLE);
        }else if (mProgressDetectBean.getState() == 1) {
            mTvEndTime.setText(CommonUtils.getDateTimeMinus(nowTime, mProgressDetectBean.getAppointmentTime())+"(预约检测完成)");
            bnReAppoint.setVisibility(View.VISIBLE);
            mBnItemAppointCodeFreeCheckInfo.setVisibility(View.GONE);
            mTvRight.setVisibility(View.GONE);
        }
    }

    private void progressDetect() {
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("method", "ims.bid.detect.progressDetect");
        params.put("userName", user);
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("gps", mSharedFileUtils.getMineAddressLatLon());

        // bindToLifecycle ties the request to the activity's lifecycle. The request runs on the io
        // scheduler, and results are delivered on the main thread, so the callbacks can touch
        // views directly.
        getModel().progressDetect(params).compose(bindToLifecycle()).compose(RxUtils.transformer1())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<ProgressDetectResponse>(this, null, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both callbacks stop the refresh and load-more animations, otherwise the header
                // would keep spinning.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                mLayoutNormal.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText("加载失败");
            }

            @Override
            public void onNext(ProgressDetectResponse data) {
                super.onNext(data);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A null response stops the animations but leaves the visible layout as it was.
                if (data != null) {
                    if (data.getReservation() == null) {
                        // With no reservation, the empty layout is shown. mProgressDetectBean
                        // keeps whatever value it had before.
                        mLayoutNormal.setVisibility(View.GONE);
                        mLayoutEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutNormal.setVisibility(View.VISIBLE);
                        mLayoutEmpty.setVisibility(View.GONE);
                        mProgressDetectBean = data.getReservation();
                        updateUi();
                    }
                }
            }
        });
    }

    private void cancelDetect() {
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("method", "ims.bid.detect.cancelDetect");
        params.put("guid", mSharedFileUtils.getGuid());
        // The id is sent as a string, built by concatenation. The cancel action is visible only
        // after updateUi, so mProgressDetectBean is set whenever this runs.
        params.put("reservationId", mProgressDetectBean.getReservationId() + "");

        // Both callbacks dismiss this dialog before showing their toast.
        showProgressDialog(null, "取消中...");
        getModel().cancelDetect(params).compose(bindToLifecycle()).compose(RxUtils.transformer1())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<BaseBean>(this, null, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
                showToast("取消失败");
            }

            @Override
            public void onNext(BaseBean data) {
                super.onNext(data);
                dismissProgressDialog();
                // The constant is on the left, so a null result counts as a failure and the
                // server's message is shown.
                if ("10000".equals(data.getResult())) {
                    showToast("取消成功");
                    // Hides cancel right away. The reload that follows sets the buttons again from
                    // the new state.
                    mTvRight.setVisibility(View.GONE);
                    progressDetect();
                } else {
                    showToast(data.getMessage());
                }
            }
        });
    }

    /**
     * appointTime is the string produced by the day picker in reAppointClick, sent unchanged as
     * the appointment parameter.
     */
    private void reschedule(String appointTime) {
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("method", "ims.bid.detect.reschedule");
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("reservationId", mProgressDetectBean.getReservationId() + "");
        params.put("appointment", appointTime);

        showProgressDialog(null, "正在预约...");
        getModel().reschedule(params).compose(bindToLifecycle()).compose(RxUtils.transformer1())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<BaseBean>(this, null, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
                showToast("重新预约失败");
            }

            @Override
            public void onNext(BaseBean data) {
                super.onNext(data);
                dismissProgressDialog();
                if ("10000".equals(data.getResult())) {
                    showToast("重新预约成功");
                    progressDetect();
                } else {
                    showToast(data.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void canclClick() {
        // Confirmation dialog for the cancel action.
        CancleDialog.showDialog(context,
                getResources().getString(R.string.cancle_appoint_message),
                getResources().getString(R.string.appoint_dialog_no),
                getResources().getString(R.string.appoint_dialog_yes),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // The button_prompt_no id cancels the reservation through
                            // cancelDetect.
                            case R.id.button_prompt_no:
                                CancleDialog.dismissDialog();
                                cancelDetect();
                                break;
                            // The button_prompt_yes id opens the reschedule picker instead of
                            // cancelling.
                            case R.id.button_prompt_yes:
                                CancleDialog.dismissDialog();
                                reAppointClick();
                                break;
                        }
                    }
                });
    }

    @OnClick(R.id.layoutCompany)
    public void layoutCompanyClick() {
        // Opens the shop page, passing the reservation's id as a string.
        GoldStoreActivity.launch(activity, mProgressDetectBean.getId() + "");
    }

    @OnClick(R.id.bnItemDistaanceFreeCheckInfo)
    public void navicationClick() {
        // The popup is built only once, so it keeps the coordinates of the first reservation
        // shown. gps must contain a comma, otherwise gpsParts[1] throws.
        if (menuWindow == null) {
            String[] gpsParts = mProgressDetectBean.getGps().split(",");
            menuWindow = new SelectNavPopupWindow2(activity, gpsParts[0], gpsParts[1]);
        }
        menuWindow.showAtLocation(mTvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @OnClick(R.id.bnItemPhoneFreeCheckInfo)
    public void phoneClick() {
        // Passes the reservation's phone number to CommonUtils.phoneRelate.
        CommonUtils.phoneRelate(context, mProgressDetectBean.getTel());
    }

    @OnClick(R.id.bnReAppoint)
    public void reAppointClick() {
        HashMap<String, Object> map;
        // An empty shop-hours value falls back to "8:00-20:30" as the bookable range.
        if (TextUtils.isEmpty(mProgressDetectBean.getShopHours())) {
            map = TimeUtils.initAppointTime("8:00-20:30");
        } else {
            map = TimeUtils.initAppointTime(mProgressDetectBean.getShopHours());
        }
        // The map must hold Integer values under these four keys. A missing key makes the unboxing
        // throw a NullPointerException.
        DayPickerSdk.build(activity).startHour((Integer) map.get("startHour"))
                .endHour((Integer) map.get("endHour"))
                .startMinute((Integer) map.get("startMinute"))
                .endMinute((Integer) map.get("endMinute"))
                .onYearMonthDayTimeStrPickListener(new DayPickerSdk.OnYearMonthDayTimeStrPickListener() {
                    @Override
                    public void onDateTimePicked(String date) {
                        // The picked date-time string goes straight to reschedule, and a
                        // successful reschedule reloads the page.
                        reschedule(date);
                    }
                })
                .build().onDateTimePicker();
    }

    @OnClick(R.id.bnItemAppointCodeFreeCheckInfo)
    public void checkCodeClick() {
        // Shows the reservation code in a QR dialog, with a notice line and a caption for the
        // code.
        QRCoderDialogManager
                .builder()
                .withContext(activity)
                .withNoticeWords("将预约编码展示给预约商家，进行免费检测")
                .withCodeDesc("预约编码")
                .withCode(mProgressDetectBean.getReservationCode())
                .build()
                .showDialog();
    }
}
