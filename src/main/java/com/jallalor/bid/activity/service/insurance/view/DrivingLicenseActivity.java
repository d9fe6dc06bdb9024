/*
 * Screen for entering a vehicle's licence details for an insurance order, in one of two modes
 * chosen by the type extra. Renewal needs both licence page photos, scanned through the OCR
 * manager, plus the plate number, owner name and registration date; new car needs only a frame
 * number. Scan results come back through the OCR callback, which shows the photo and stores its
 * Base64 text. The plate is typed on a custom popup keyboard and the date chosen on a wheel
 * picker. Confirm validates the current mode's form, builds a request map and hands it to the
 * presenter, which reports back through addlicenseInfosResult to close the screen or show the
 * error.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.bean.DrivingLicenseBean;
import com.baidu.callback.DriverLicenseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.DrivingLicensePresenter;
import com.jallalor.common.utils.EditTextInfo;
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.bid.widget.carplate.PlatePopupWindow;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.utils.BitmapUtils;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.WeakHashMap;

/**
 * Implements DrivingLicenseView so the presenter can call back into it. The BindView fields below
 * are filled by the generated binder when ButterKnife.bind runs.
 */
@Deprecated
public class DrivingLicenseActivity extends BaseMVPActivity<DrivingLicensePresenter> implements DrivingLicenseView{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.viewDivider)
    Space mViewDivider;
    //提示框
    @BindView(R.id.layoutNotice)
    FrameLayout mLayoutNotice;
    //行驶证主页
    @BindView(R.id.imgCardOne)
    ImageView mImgCardOne;
    @BindView(R.id.tvCardOne)
    TextView mTvCardOne;
    //行驶证副页
    @BindView(R.id.imgCardTwo)
    ImageView mImgCardTwo;
    @BindView(R.id.tvCardTwo)
    TextView mTvCardTwo;
    @BindView(R.id.layoutCarTwo)
    RelativeLayout mLayoutCarTwo;
    //车牌号码
    @BindView(R.id.tvCarNum)
    EditText mTvCarNum;
    //车主姓名
    @BindView(R.id.edtUserName)
    EditText mEdtUserName;
    //注册日期
    @BindView(R.id.tvRegisterDate)
    TextView mTvRegisterDate;
    @BindView(R.id.linearReneval)
    LinearLayout linearReneval;
    @BindView(R.id.tvVinDL)
    EditText tvVinDL;
    @BindView(R.id.linearNewCar)
    LinearLayout linearNewCar;

    private PlatePopupWindow platePopupWindow;
    private ORCSdkManager mORCSdkManager;
    //行驶证主页and副页Base64转码
    private String imgDrivingLicenseFrontBase64,imgDrivingLicenseBackBase64;

    /**
     * Both values come from the launching intent's extras in onGetBundle. type is null if its
     * extra is missing, and then neither mode is applied.
     */
    private String orderNum;
    private String type;

    /**
     * Mode codes compared against type. Any other value leaves both mode layouts as inflated and
     * makes confirm do nothing.
     */
    private final String TYPE_RENEWAL = "10";
    private final String TYPE_NEW_CAR = "20";

    /**
     * The keys written here must match the ones read back in onGetBundle.
     */
    public static void launch(Activity context, String orderNum,String type) {
        Intent intent = new Intent(context, DrivingLicenseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderNum", orderNum);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        AppActivityManager.getInstance().goTo(context, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNum = getIntent().getStringExtra("orderNum");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected DrivingLicensePresenter createPresenter() {
        return new DrivingLicensePresenter(this,lifecycleSubject);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and initUI and initData both rely on the bound fields.
        setContentView(R.layout.act_driviing_license);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("行驶证信息");
        mTvRight.setVisibility(View.GONE);
        // The plate field is made unfocusable so tapping it does not raise the system keyboard;
        // its input comes from the plate popup instead.
        mTvCarNum.setCursorVisible(false);
        mTvCarNum.setFocusable(false);
        mTvCarNum.setFocusableInTouchMode(false);
        tvVinDL.setTransformationMethod(new EditTextInfo());

        // Only new-car mode shows the divider here. In renewal mode it stays as inflated until the
        // notice is dismissed.
        if(TYPE_RENEWAL.equals(type)){
            linearReneval.setVisibility(View.VISIBLE);
            linearNewCar.setVisibility(View.GONE);
        }else if(TYPE_NEW_CAR.equals(type)){
            linearReneval.setVisibility(View.GONE);
            linearNewCar.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Builds the OCR manager with keys from the configuration; concatenating an empty string
        // turns each configured value into a String. Both callbacks update the card image, so an
        // error result that carries a bean still shows the photo, and errors also show their
        // message.
        mORCSdkManager = ORCSdkManager.builder()
                .withActivity(activity)
                .withAk(JBT.getConfiguration(ConfigKeys.ORC_AK) + "")
                .withSk(JBT.getConfiguration(ConfigKeys.ORC_SK) + "")
                .withDriverLicenseCallBack(new DriverLicenseCallback() {
                    @Override
                    public void onSuccess(DrivingLicenseBean bean) {
                        setDrivingLicenseIcon(bean);
                    }

                    @Override
                    public void onError(String msg, DrivingLicenseBean bean) {
                        setDrivingLicenseIcon(bean);
                        showToast(msg);
                    }
                })
                .build();
    }

    /**
     * Loads the scanned file into one of the two card slots and hides that slot's prompt text.
     * Glide's memory and disk caches are skipped, so an image rewritten at the same path is
     * reloaded rather than served from cache. A bean whose isBack is true goes to the first slot
     * and into imgDrivingLicenseFrontBase64; any other bean goes to the second slot and into
     * imgDrivingLicenseBackBase64.
     */
    private void setDrivingLicenseIcon(DrivingLicenseBean bean) {
        if (bean.isBack()) {//背面
            Glide.with(activity)
                    .load(new File(bean.getImagePath()))
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(mImgCardOne);
            mTvCardOne.setVisibility(View.GONE);
            mImgCardOne.setVisibility(View.VISIBLE);

            imgDrivingLicenseFrontBase64 = BitmapUtils.bitmap2StrByBase64(bean.getImagePath());
        } else {//正面
            Glide.with(activity)
                    .load(new File(bean.getImagePath()))
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(mImgCardTwo);
            mTvCardTwo.setVisibility(View.GONE);
            mImgCardTwo.setVisibility(View.VISIBLE);

            imgDrivingLicenseBackBase64 = BitmapUtils.bitmap2StrByBase64(bean.getImagePath());
        }
    }


    /**
     * Handles each key from the plate popup. Flag 0 clears the field first, so the first key
     * replaces a preselected plate. Once the field holds 8 or more characters, any key other than
     * '-' closes the popup. Examples: on an empty field, key 'A' sets 'A' and reopens the popup
     * with type 1; on 'A', key '-' empties the field and reopens the popup with type 0; on 'AB1',
     * key '-' leaves 'AB'. A '-' on an empty field does nothing.
     */
    private PlatePopupWindow.OnPlateClickListener mOnPlateClickListener = new PlatePopupWindow.OnPlateClickListener() {
        @Override
        public void setOnPlateClick(String data, int type, int flag) {
            if (flag == 0) mTvCarNum.setText("");
            if (!"-".equals(data) && mTvCarNum.getText().toString().length() >= 8) {
                platePopupWindow.dismiss();
                return;
            }
            if (!TextUtils.isEmpty(mTvCarNum.getText().toString())) {
                if (mTvCarNum.getText().toString().length() == 1) {
                    if ("-".equals(data)) {
                        mTvCarNum.setText("");
                        showPopupPlate(0, 1);
                    } else {
                        String carNum = mTvCarNum.getText().toString() + data;
                        mTvCarNum.setText(carNum);
                    }
                } else {
                    if ("-".equals(data)) {
                        mTvCarNum.setText(mTvCarNum.getText().toString()
                                .substring(0, mTvCarNum.getText().toString().length() - 1));
                    } else {
                        String carNum = mTvCarNum.getText().toString() + data;
                        mTvCarNum.setText(carNum);
                    }
                }
            } else {
                if (!"-".equals(data)) {
                    mTvCarNum.setText(data);
                    showPopupPlate(1, 1);
                }
            }
        }

        // Drops focus from the plate field and makes it unfocusable again, undoing the touch focus
        // that tvCarNumClick enables for selection.
        @Override
        public void setOnPlateButtonClick(int type) {
            mTvCarNum.clearFocus();
            mTvCarNum.setFocusable(false);
            mTvCarNum.setFocusableInTouchMode(false);
            mTvCarNum.requestFocus();
        }
    };

    /**
     * Any showing popup is dismissed before a new one is created. The field must be reassigned
     * before showing, because mOnPlateClickListener dismisses through platePopupWindow.
     */
    public void showPopupPlate(int type, int flag) {
        if (platePopupWindow != null && platePopupWindow.isShowing()) {
            platePopupWindow.dismiss();
            platePopupWindow = null;
        }
        platePopupWindow = new PlatePopupWindow(activity, type, flag);
        platePopupWindow.setOnPlateListener(mOnPlateClickListener);
        platePopupWindow.showPopupWindow(mTvCarNum);
    }

    /**
     * The renewal checks run in order and stop at the first failure with its own toast: both page
     * images, then the plate, the owner name and the registration date.
     */
    private boolean checkForm(){
        if (TextUtils.isHasEmpty(imgDrivingLicenseFrontBase64, imgDrivingLicenseBackBase64)) {
            showToast("请上传行驶证主页、副业信息");
            return false;
        }
        if (TextUtils.isEmpty(mTvCarNum.getText().toString().trim())) {
            showToast("请完善车牌号码信息");
            return false;
        }
        if (TextUtils.isEmpty(mEdtUserName.getText().toString().trim())) {
            showToast("请输入车主姓名");
            return false;
        }
        if (TextUtils.isEmpty(mTvRegisterDate.getText().toString().trim())) {
            showToast("请选择注册日期");
            return false;
        }
        return true;
    }

    private boolean checkFormNewCar(){
        if (TextUtils.isEmpty(tvVinDL.getText().toString().trim())) {
            showToast("请输入车架号");
            return false;
        }
        // A trimmed frame number shorter than 17 characters is rejected; for example, 16
        // characters shows the 17-character prompt. Longer input passes this check.
        if (tvVinDL.getText().toString().trim().length() < 17) {
            showToast("请输入17位车架号");
            return false;
        }
        return true;
    }

    /**
     * The type argument, not the field, chooses the payload. Renewal sends the plate, owner,
     * registration time and both images; new car sends only the frame number. If the date text
     * fails to parse, the stack trace is printed and the map is sent without registerTime.
     */
    @Override
    public void addlicenseInfos(String type) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.carInsurance.addlicenseInfos");
        map.put("orderNumber", orderNum);
        if(TYPE_RENEWAL.equals(type)){
            map.put("plateNum",mTvCarNum.getText().toString().trim());
            map.put("ownerName",mEdtUserName.getText().toString().trim());
            try {
                map.put("registerTime", DateUtils.dateToStamp(mTvRegisterDate.getText().toString().trim()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mvpPresenter.addlicenseInfos(map, imgDrivingLicenseFrontBase64,imgDrivingLicenseBackBase64);

        }else if(TYPE_NEW_CAR.equals(type)){
            map.put("vin",tvVinDL.getText().toString().trim());
            mvpPresenter.addlicenseInfos(map);
        }
        // The loading dialog shown here is hidden in addlicenseInfosResult.
        showLoading("正在提交数据");
    }

    /**
     * Called when the submission completes. Success closes the screen; failure keeps the form for
     * correction and shows msg.
     */
    @Override
    public void addlicenseInfosResult(boolean isSuccess, String msg) {
        hideLoading();
        if(isSuccess){
            finish();
        }else{
            showToast(msg);
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(){
        finish();
    }
    /**
     * Hiding the notice shows the divider in its place.
     */
    @OnClick(R.id.tvNoticeDelete)
    public void tvNoticeDeleteClick() {
        mLayoutNotice.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.VISIBLE);
    }
    /**
     * For each slot, both the prompt text and the image start the same capture, so a filled slot
     * can be tapped to scan again. The first slot passes false and the second passes true.
     */
    @OnClick(R.id.tvCardOne)
    public void tvCardOneClick() {
        mORCSdkManager.startDrivingLicense(false);
    }
    @OnClick(R.id.imgCardOne)
    public void imgCardOneClick() {
        tvCardOneClick();
    }
    @OnClick(R.id.tvCardTwo)
    public void tvCardTwoClick() {
        mORCSdkManager.startDrivingLicense(true);
    }
    @OnClick(R.id.imgCardTwo)
    public void imgCardTwoClick() {
        tvCardTwoClick();
    }

    /**
     * Hides any soft keyboard, then opens the plate popup; if the input method service is
     * unavailable, nothing happens. An empty field opens the popup with flag 1. A filled field is
     * first selected and focused, and the popup opens with flag 0, so the next key replaces the
     * text.
     */
    @OnClick(R.id.tvCarNum)
    public void tvCarNumClick(){
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(mTvCarNum.getWindowToken(), 0);
        if (TextUtils.isEmpty(mTvCarNum.getText().toString())) {
            showPopupPlate(0, 1);
        } else {
            mTvCarNum.setSelection(0, mTvCarNum.getText().length());
            mTvCarNum.setSelectAllOnFocus(true);
            mTvCarNum.setFocusableInTouchMode(true);
            mTvCarNum.requestFocus();
            showPopupPlate(0, 0);
        }
    }

    @OnClick(R.id.tvRegisterDate)
    public void tvRegisterDateClick(){
        DateLastPicker picker = new DateLastPicker(this, 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black),getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        // Years run from 1990 to the current year, and today is preselected. Calendar.MONTH is
        // zero-based, hence the +1.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH) + 1,Calendar.getInstance().get(Calendar.DATE));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Stored as year, month and day joined by hyphens; this is the text that
                // addlicenseInfos parses with DateUtils.dateToStamp on submit.
                String date = year + "-" + month + "-" + day;
                mTvRegisterDate.setText(date);
            }
        });
        picker.show();
    }

    /**
     * Each mode validates its own form and submits only if the check passes. For any other type,
     * the button does nothing.
     */
    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick(){
        if(TYPE_RENEWAL.equals(type)){
            if(checkForm()){
                addlicenseInfos(TYPE_RENEWAL);
            }
        }else if(TYPE_NEW_CAR.equals(type)){
            if(checkFormNewCar()){
                addlicenseInfos(TYPE_NEW_CAR);
            }
        }
    }


    /**
     * Forwards activity results to the OCR manager so it can deliver a finished capture to the
     * callback set in initData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);
    }

}
