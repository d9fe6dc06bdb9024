/*
 * Screen for editing or adding a vehicle: it reads an optional CarChildMaintainInfo and an action
 * code from the intent and fills in the model, plate, mileage and purchase-date fields. The user
 * changes them through a model-choosing activity, a custom plate keypad popup and a year-month
 * picker. modelName, modelNum and buyTime hold the values that are sent, while the plate and
 * mileage are read straight from their views. Save validates the form in checkForm and posts the
 * values through getModel() on an io thread. On success it broadcasts an update, stores the car in
 * shared preferences, sets RESULT_OK and finishes.
 */
package com.jallalor.bid.activity.set.carinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.helper.ServiceType;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.widget.carplate.PlatePopupWindow;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 名称：VehicleEditeActivity
 * 描述：车辆信息编辑页面
 */
public class VehicleEditeActivity extends BaseWashActivity {

    /**
     * Intent extra keys written by launch and read in onGetBundle; REQUEST_CODE is the request
     * code launch starts this screen with.
     */
    public static final String ACTION_CODE = "actionCode";
    public static final String VEHICLE = "vehicle";
    public static final int REQUEST_CODE = 1086;

    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.tvMainTainTitle)
    TextView mTvMainTainTitle;
    @BindView(R.id.tvMaintainRight)
    TextView tvMaintainRight;
    @BindView(R.id.tvCarVehicleMCE)
    TextView mTvCarVehicleMCE;

    @BindView(R.id.imageView_set_carpeople_phone)
    ImageView mImageViewSetCarpeoplePhone;
    @BindView(R.id.linearCarVehicleMCE)
    LinearLayout mLinearCarVehicleMCE;
    @BindView(R.id.tvCarNumMCE)
    EditText mTvCarNumMCE;
    @BindView(R.id.linearCarNumMCE)
    LinearLayout mLinearCarNumMCE;
    @BindView(R.id.etCarMilesMCE)
    EditText mEtCarMilesMCE;
    @BindView(R.id.tvCarTimeMCE)
    TextView mTvCarTimeMCE;
    @BindView(R.id.linearCarTimeMCE)
    LinearLayout mLinearCarTimeMCE;

    /**
     * Vehicle passed in the intent; null means a new vehicle is being added, which onNext checks
     * to decide whether to open the service type's target screen.
     */
    private CarChildMaintainInfo mCarChildMaintainInfo;

    /**
     * Starts as INDEX_EDIT and is replaced in onGetBundle by typeToEum's result for the intent's
     * action code, which is 1000 when the extra is absent.
     */
    private ServiceType mServiceType = ServiceType.INDEX_EDIT;

    /**
     * modelName and modelNum come from the passed vehicle or the model chooser's result. buyTime
     * comes from the vehicle's three-part dash-separated date or from the picker. checkForm sends
     * these fields as they stand.
     */
    private String modelName;//车型
    private String modelNum;//车型编号
    private String vehicleNum;//车牌号
    private String buyTime;//购车时间

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // getSerializableExtra returns null when no vehicle was passed, which puts the screen in
        // add mode.
        mCarChildMaintainInfo = (CarChildMaintainInfo) getIntent().getSerializableExtra(VEHICLE);
        int extra = getIntent().getIntExtra(ACTION_CODE, 1000);
        mServiceType = mServiceType.typeToEum(extra);
    }

    @Override
    public void initView(Bundle inState) {
        setContentView(R.layout.fragment_maintain_carinfo_edit);
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        ivMaintainBack.setImageResource(R.drawable.back_new_maintain);
        ivMaintainBack.setVisibility(View.VISIBLE);
        mTvMainTainTitle.setText("车辆信息编辑");
        tvMaintainRight.setText("保存");
        tvMaintainRight.setVisibility(View.VISIBLE);

        // The plate field is made unfocusable so taps reach the click handlers, which open the
        // custom keypad instead of the system keyboard. The 8-character filter matches the limit
        // the keypad listener enforces.
        mTvCarNumMCE.setCursorVisible(false);
        mTvCarNumMCE.setFocusable(false);
        mTvCarNumMCE.setFocusableInTouchMode(false);
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        mTvCarNumMCE.setFilters(filters);

        // If the field does gain focus (carNumEdite makes it focusable), the system keyboard is
        // hidden at once so only the plate popup is used.
        mTvCarNumMCE.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                    if (imm == null) return;
                    imm.hideSoftInputFromWindow(mTvCarNumMCE.getWindowToken(), 0); //强制隐藏键盘
                }
            }
        });
    }

    @Override
    public void initData() {
        if (mCarChildMaintainInfo != null) {
            mTvCarVehicleMCE.setText(mCarChildMaintainInfo.getModelName() == null ? "" : mCarChildMaintainInfo.getModelName());
            mTvCarNumMCE.setText(mCarChildMaintainInfo.getVehicleNum() == null ? "" : mCarChildMaintainInfo.getVehicleNum());
            // Setting the selection to the text length puts the cursor after the mileage, e.g.
            // "12000" leaves it at index 5.
            if (!TextUtils.isEmpty(mCarChildMaintainInfo.getMileage())){
                mEtCarMilesMCE.setText(mCarChildMaintainInfo.getMileage());
                mEtCarMilesMCE.setSelection(mCarChildMaintainInfo.getMileage().length());
            }
            modelName = mCarChildMaintainInfo.getModelName();
            modelNum = mCarChildMaintainInfo.getModelNum();
            // Only a value with exactly three dash-separated parts is shown and kept: parts x, y
            // and z display as x年y月z日, and buyTime keeps the raw string. Any other shape leaves
            // buyTime unset, so checkForm rejects saving until a date is picked.
            if (!TextUtils.isEmpty(mCarChildMaintainInfo.getBuyingTime())&&mCarChildMaintainInfo.getBuyingTime().split("-").length==3){
                String buyTime = mCarChildMaintainInfo.getBuyingTime().split("-")[0] + "年" + mCarChildMaintainInfo.getBuyingTime().split("-")[1] + "月" + mCarChildMaintainInfo.getBuyingTime().split("-")[2] + "日";
                mTvCarTimeMCE.setText(buyTime);
                this.buyTime = mCarChildMaintainInfo.getBuyingTime();
            }
        }
    }

    @Override
    public void setListener() {
    }

    public static void launch(Activity activity, int actionCode, CarChildMaintainInfo carChildMaintainInfo) {
        Intent intent = new Intent(activity, VehicleEditeActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(VEHICLE, carChildMaintainInfo);
        AppActivityManager.getInstance().goFoResult(activity,intent,REQUEST_CODE);
    }

    /**
     * 购车时间选择
     */
    public void onYearMonthDayPicker() {
        DateLastPicker picker = new DateLastPicker(this, 1);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        // Years offered run from 1990 through the current year.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));//年份范围
        // Calendar.MONTH is zero-based, so adding 1 gives the calendar month number for the
        // initial selection.
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Year Y and month M give buyTime "Y-M" and the label "Y年M月"; this two-part value
                // is what a later save sends.
                buyTime = year + "-" + month;
                mTvCarTimeMCE.setText(year + "年" + month + "月");
            }
        });
        picker.show();
    }

    /**
     * 车型选择
     */
    private void gotoVehicleChoose() {
        Intent maintainintent = new  Intent(this, CarVehicleMaintainServiceActivity.class);
        Bundle maintainbundle = new Bundle();
        maintainbundle.putInt("maintainFragment",0);
        maintainbundle.putInt("regeistintent",5);
        maintainintent.putExtras(maintainbundle);
        // Request code 1000 is the one onActivityResult matches to read back the chosen model name
        // and code.
        startActivityForResult(maintainintent, 1000);
    }

    /**
     * 车牌编辑
     */
    private void carNumEdite() {
        // If the input method service is unavailable, the method returns here and the keypad does
        // not open.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(mTvCarNumMCE.getWindowToken(), 0);
        mTvCarNumMCE.setEnabled(true);
        // An empty plate opens the keypad with state 1, as the listener does when it returns to
        // the first character. A non-empty plate is fully selected and focused first, and the
        // keypad then opens with state 0.
        if (TextUtils.isEmpty(mTvCarNumMCE.getText().toString())) {
            showPopupPlate(0, 1);
        } else {
            mTvCarNumMCE.setSelection(0, mTvCarNumMCE.getText().length());
            mTvCarNumMCE.setFocusable(true);
            mTvCarNumMCE.setSelectAllOnFocus(true);
            mTvCarNumMCE.setFocusableInTouchMode(true);
            mTvCarNumMCE.requestFocus();
            showPopupPlate(0, 0);
        }
    }

    /**
     * 车牌键盘
     */
    PlatePopupWindow platePopupWindow;

    public void showPopupPlate(int type, int state) {
        // Only one popup is kept: one that is showing is dismissed and replaced, and the new one
        // is anchored to the plate field.
        if (platePopupWindow != null && platePopupWindow.isShowing()) {
            platePopupWindow.dismiss();
            platePopupWindow = null;
        }
        platePopupWindow = new PlatePopupWindow(activity, type, state);
        platePopupWindow.setOnPlateListener(mOnPlateClickListener);
        platePopupWindow.showPopupWindow(mTvCarNumMCE);
    }


    /**
     * 车牌键盘监听
     */
    private PlatePopupWindow.OnPlateClickListener mOnPlateClickListener = new PlatePopupWindow.OnPlateClickListener() {
        @Override
        public void setOnPlateClick(String data, int count, int newPlate) {

            // newPlate 0 clears the field before the key is applied, so that key starts a new
            // plate.
            if (newPlate == 0) {
                mTvCarNumMCE.setText("");//清空已有车牌
            }
            // "-" acts as backspace; any other key at the 8-character limit closes the keypad and
            // is dropped.
            if (!"-".equals(data) && mTvCarNumMCE.getText().toString().length() >= 8) {
                platePopupWindow.dismiss();
                return;
            }

            if (!TextUtils.isEmpty(mTvCarNumMCE.getText().toString())) {
                // With one character, backspace empties the field and reopens the keypad with type
                // 0, state 1. With more characters it removes the last one, e.g. "X123" becomes
                // "X12".
                if (mTvCarNumMCE.getText().toString().length() == 1) {
                    if ("-".equals(data)) {
                        mTvCarNumMCE.setText("");
                        showPopupPlate(0, 1);//切换省份状态
                    } else {
                        String num = mTvCarNumMCE.getText().toString() + data;
                        mTvCarNumMCE.setText(num);
                    }
                } else {
                    if ("-".equals(data)) {
                        mTvCarNumMCE.setText(mTvCarNumMCE.getText().toString().substring(0, mTvCarNumMCE.getText().toString().length() - 1));
                    } else {
                        String num = mTvCarNumMCE.getText().toString() + data;
                        mTvCarNumMCE.setText(num);
                    }
                }
            } else {
                // On an empty field the first key becomes the first character and the keypad is
                // rebuilt with type 1; backspace on an empty field does nothing.
                if (!"-".equals(data)) {
                    mTvCarNumMCE.setText(data);//选择省份首字母
                    showPopupPlate(1, 1);//切换数字键盘
                }
            }
        }

        @Override
        public void setOnPlateButtonClick(int btn) {
            // Any keypad button makes the field unfocusable again, restoring what initUi set up.
            mTvCarNumMCE.clearFocus();
            mTvCarNumMCE.setFocusable(false);
            mTvCarNumMCE.setFocusableInTouchMode(false);
            mTvCarNumMCE.requestFocus();
        }
    };

    /**
     * 信息校验
     */
    private void checkForm() {

        // Checks stop at the first failure and show one toast. The order is: model, non-empty
        // plate, plate of at least 7 characters, a letter as the second character, mileage, then
        // purchase time. For example, a 7-character plate with a digit second fails the letter
        // check.
        String vehicle = mTvCarVehicleMCE.getText().toString();
        if (TextUtils.isEmpty(vehicle)) {
            ToastView.setToast(context, getString(R.string.toast_maintain_service_vehicle));
            return;
        }
        String carNum = mTvCarNumMCE.getText().toString();
        if (TextUtils.isEmpty(carNum)) {
            ToastView.setToast(context, getString(R.string.toast_set_carinfo_carnum));
            return;
        }
        if (mTvCarNumMCE.getText().toString().length() < 7) { //车牌号错误
            ToastView.setToast(context, getString(R.string.toast_set_carinfo_carnum3));
            return;
        }
        String lastLetter = mTvCarNumMCE.getText().toString().substring(1, 2);
        if (!CommonUtils.isLetter(lastLetter)) { //车牌号错误
            ToastView.setToast(context, getString(R.string.toast_set_carinfo_carnum3));
            return;
        }
        String miles = mEtCarMilesMCE.getText().toString();
        if (TextUtils.isEmpty(miles)) {
            ToastView.setToast(context, getString(R.string.toast_maintain_service_miles));
            return;
        }
        if (TextUtils.isEmpty(buyTime)) {
            ToastView.setToast(context, getString(R.string.toast_maintain_service_buytime));
            return;
        }
        // Model values come from the fields, not the model text view, so a model shown from the
        // passed vehicle is sent with its stored code.
        getMatainServiceSaveCarinfo(user, modelName, modelNum, mTvCarNumMCE.getText().toString(), mEtCarMilesMCE.getText().toString(), buyTime);
    }

    /**
     * 保存车辆信息 或者添加车辆
     *
     * @param userId    userId
     * @param modelName 车型
     * @param modelNum  车型编号
     * @param vehicleNum 车牌号
     * @param mileage     里程
     * @param buyingTime  购车时间
     */
    public void getMatainServiceSaveCarinfo(String userId, String modelName, String modelNum, String vehicleNum, String mileage, String buyingTime) {
        // The request runs on an io thread and callbacks run on the main thread, so onNext can
        // touch views and call finish.
        getModel().getMaintainServiceSaveCarinfo(userId, modelName, modelNum, vehicleNum, mileage, buyingTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomProgress.dismissDialog();
                        showToast("未知错误!");
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // Only a result string equal to "10000" counts as success; any other
                        // result shows the server message and keeps the screen open.
                        if ("10000".equals(baseBean.getResult())) {

                            // When adding (no vehicle was passed) and the service type's target is
                            // not MainActivity, that target screen is opened before this one
                            // finishes.
                            if (mCarChildMaintainInfo == null && !MainActivity.class.equals(mServiceType.getTargetClass())) {//新增
                                AppActivityManager.getInstance().goTo(activity, mServiceType.getTargetClass());
                            }
                            EventBus.getDefault().post(EvenTag.build("vehicleUpdate", null));
                            // Shared preferences receive the saved model name and code; vehicleNum
                            // here is the method parameter, i.e. the plate sent to the server.
                            mSharedFileUtils.setCarVehicle(modelName);
                            mSharedFileUtils.setCarVehicleId(modelNum);
                            mSharedFileUtils.setMainCarNum(vehicleNum);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(baseBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the model chooser (request 1000 with its RESULT_C0DE) update the
        // model; null data and other results are ignored.
        if (data == null) return;
        if (requestCode == 1000 && resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE) {
            if (data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                modelName = bundle.getString("maintainVehicle");//车型
                modelNum = bundle.getString("maintainVehicleCode");//车型编号

                mTvCarVehicleMCE.setText(modelName);
            }
        }
    }

    @OnClick(R.id.linearMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.linearCarVehicleMCE)
    public void carVehicleClick() {
        gotoVehicleChoose();
    }

    @OnClick(R.id.linearCarNumMCE)
    public void linearCarNumMCEClick() {
        carNumEdite();
    }

    @OnClick(R.id.tvCarNumMCE)
    public void tvCarNumMCEClick() {
        carNumEdite();
    }

    @OnClick(R.id.linearCarTimeMCE)
    public void timeClick() {
        onYearMonthDayPicker();
    }

    @OnClick(R.id.linearMaintainRight)
    public void saveClick() {
        checkForm();
    }
}
