/*
 * Screen for adding a vehicle or editing an existing one, in a mode chosen by the action code
 * passed through launch. onGetBundle reads the intent into fields, then initUI and initData shape
 * the form from that mode. The user picks a model in another activity, enters the plate through a
 * popup keypad, and picks a purchase year and month. On submit, checkRequest validates the form, a
 * parameter map goes to the presenter, and its callbacks hide the loading state, with success
 * posting refresh tags over EventBus before the screen closes.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.bound.view.SnBoundActivity;
import com.jallalor.bid.activity.mine.vehicle.presenter.VehicleInfoEditPresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.carplate.PlatePopupWindow;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseActivity;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.WeakHashMap;

public class VehicleInfoEditActivity extends BaseMVPActivity<VehicleInfoEditPresenter> implements VehicleInfoEditView {
    /**
     * Mode values carried by the actionCode extra; a missing extra falls back to VEHICLE_ADD in
     * onGetBundle.
     */
    public static final int VEHICLE_ADD = 0;
    public static final int VEHICLE_UPDATE = 1;
    /**
     * Intent extra keys shared by launch and onGetBundle, so both sides must use the same
     * constants.
     */
    private static final String vehicleNumCode = "vehicleNum";
    private static final String vehicleNameCode = "vehicleName";
    private static final String actionCode = "actionCode";
    private static final String vehicleInfo = "vehicleInfo";
    private String vehicleName;
    /**
     * Model code, set from the intent in add mode or from the model picker result, and read back
     * by getVehicleInfoNum instead of from a view.
     */
    private String vehicleNum;
    /**
     * Frame number of the vehicle being edited, sent with the update request; set only in update
     * mode.
     */
    private String frameNumer;


    /**
     * Mode of the screen, read by initUI, initData and the submit click. It is static, so every
     * instance of this activity shares it and the latest onGetBundle call sets it.
     */
    private static int actionCodeValue;
    /**
     * Vehicle being edited; set only in update mode, and rightBound reads it directly.
     */
    private VehicleListBean vehicleListBean;
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tvVehicle)
    TextView tvVehicle;
    @BindView(R.id.etCarNum)
    EditText etCarNum;
    @BindView(R.id.etMiles)
    EditText etMiles;
    @BindView(R.id.tvCarBuyTime)
    TextView tvCarBuyTime;
    @BindView(R.id.bnVehicleInfoEdit)
    Button bnVehicleInfoEdit;
    /**
     * Current plate keypad popup, replaced each time showPopupPlate runs.
     */
    PlatePopupWindow platePopupWindow;

    /**
     * Add-mode entry: passes a preselected model name and code, while plate, mileage and purchase
     * time start empty.
     */
    public static void launch(BaseActivity baseActivity, int actionCode, String vehicleName, String vehicleNum) {
        Intent intent = new Intent(baseActivity, VehicleInfoEditActivity.class);
        intent.putExtra(VehicleInfoEditActivity.actionCode, actionCode);
        intent.putExtra(vehicleNameCode, vehicleName);
        intent.putExtra(vehicleNumCode, vehicleNum);
        AppActivityManager.getInstance().goTo(baseActivity, intent);
    }

    /**
     * Update-mode entry: the bean must be Serializable, as onGetBundle reads it back with
     * getSerializableExtra.
     */
    public static void launch(BaseActivity baseActivity, int actionCode, VehicleListBean vehicleListBean) {
        Intent intent = new Intent(baseActivity, VehicleInfoEditActivity.class);
        intent.putExtra(VehicleInfoEditActivity.actionCode, actionCode);
        intent.putExtra(vehicleInfo, vehicleListBean);
        AppActivityManager.getInstance().goTo(baseActivity, intent);
    }


    @Override
    protected VehicleInfoEditPresenter createPresenter() {
        return new VehicleInfoEditPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicleinfo_edit);
        // This registration pairs with the unregister in onDestroy. ButterKnife.bind has to run
        // before initUI, which dereferences the bound views.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // initUI and initData depend on this value being set first. In update mode the bean must
        // be present, since its frame number is read at once.
        actionCodeValue = getIntent().getIntExtra(actionCode, VEHICLE_ADD);
        if (actionCodeValue == VEHICLE_UPDATE) {
            vehicleListBean = (VehicleListBean) getIntent().getSerializableExtra(vehicleInfo);
            frameNumer = vehicleListBean.getFrameNumber();
        } else if (actionCodeValue == VEHICLE_ADD) {
            vehicleName = getIntent().getStringExtra(vehicleNameCode);
            vehicleNum = getIntent().getStringExtra(vehicleNumCode);
        }
    }

    @Override
    protected void initUI() {
        // Add mode hides the right-hand bind action; any other mode shows it.
        if (actionCodeValue == VEHICLE_ADD) {
            mTvTitle.setText(getString(R.string.title_mine_vehicle_home_list_add));
            mTvRight.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(getString(R.string.title_mine_vehicle_home_list_edit));
            mTvRight.setText("绑定设备");
        }
        // The plate field takes no focus or cursor by default, so a tap reaches onClick and opens
        // the popup keypad instead of the system keyboard.
        etCarNum.setCursorVisible(false);
        etCarNum.setFocusable(false);
        etCarNum.setFocusableInTouchMode(false);
        etCarNum.setFilters(FilterUtils.plateFilters());
        etCarNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the system keyboard whenever the field gains focus, leaving the popup
                // keypad as the input.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm == null) {
                        return;
                    } else {
                        imm.hideSoftInputFromWindow(etCarNum.getWindowToken(), 0); //强制隐藏键盘
                    }
                }
            }

        });

        // The activity handles these clicks in onClick; tv_right is wired separately by the
        // generated binder.
        ivMaintainBack.setOnClickListener(this);
        tvVehicle.setOnClickListener(this);
        etCarNum.setOnClickListener(this);
        tvCarBuyTime.setOnClickListener(this);
        bnVehicleInfoEdit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Update mode fills the whole form from the bean; add mode has only the model name and
        // code from launch.
        if (actionCodeValue == VEHICLE_UPDATE) {
            initCurrentData(vehicleListBean);
        } else if (actionCodeValue == VEHICLE_ADD) {
            setVehicleInfoName(vehicleName);
            setVehicleInfoNum(vehicleNum);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initCurrentData(VehicleListBean vehicleListBean) {
        if (vehicleListBean != null) {
            // Missing text values become empty strings before reaching the views.
            setVehicleInfoName(TextUtils.isEmpty(vehicleListBean.getVehicleName()) ? "" : vehicleListBean.getVehicleName());
            setVehicleInfoNum(TextUtils.isEmpty(vehicleListBean.getVehicleNum()) ? "" : vehicleListBean.getVehicleNum());
            setPlateNum(TextUtils.isEmpty(vehicleListBean.getPlateNum()) ? "" : vehicleListBean.getPlateNum());
            // A mileage of 0 is shown as an empty field, e.g. 0 gives "" while 12000 gives
            // "12000".
            setMileage(vehicleListBean.getMileage() == 0 ? "" : "" + vehicleListBean.getMileage());
            setBuyingTime(TextUtils.isEmpty(vehicleListBean.getBuyingTime()) ? "" : vehicleListBean.getBuyingTime());
        }
    }

    @Override
    public String getVehicleInfoName() {
        return tvVehicle.getText().toString();
    }

    @Override
    public void setVehicleInfoName(String vehicleInfoName) {
        tvVehicle.setText(vehicleInfoName);
    }

    @Override
    public String getVehicleInfoNum() {
        return vehicleNum;
    }

    @Override
    public void setVehicleInfoNum(String vehicleInfoNum) {
        vehicleNum = vehicleInfoNum;
    }

    @Override
    public String getPlateNum() {
        return etCarNum.getText().toString();
    }

    @Override
    public void setPlateNum(String plateNum) {
        this.etCarNum.setText(plateNum);
    }

    @Override
    public String getMileage() {
        return etMiles.getText().toString();
    }

    @Override
    public void setMileage(String mileage) {
        this.etMiles.setText(mileage);
    }

    @Override
    public String getBuyingTime() {
        return tvCarBuyTime.getText().toString();
    }

    @Override
    public void setBuyingTime(String buyingTime) {
        this.tvCarBuyTime.setText(buyingTime);
    }

    @Override
    public void addVehicleInfoSuccess(AddVehicleInfoResponse addVehicleInfoResponse) {
        hideLoading();
        // Posts refresh tags for any subscribers before leaving the screen.
        EventBus.getDefault().post(EvenTag.build("vehicleHomeListRefresh", ""));
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        onBackPressed();
    }

    @Override
    public void addVehicleInfoErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void addVehicleInfoPlateExistsErrors(String msg) {
        hideLoading();
        // On a duplicate plate, the dialog's yes button only dismisses it, while tapping the
        // message starts a phone action through CommonUtils.
        PromptDialog.showExistPlate(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.buttonYes) {
                    PromptDialog.dismissDialog();
                } else if (i == R.id.tvMessage) {
                    CommonUtils.phoneRelate(activity, "010-12345678");

                }
            }
        });
    }

    @Override
    public void addVehicleInfoRequest() {
        showLoading("");
        // Keys are the request field names and the method entry selects the add operation. Values
        // come straight from the form; onClick calls this only after checkRequest passes.
        WeakHashMap<String, Object> map = new WeakHashMap<String, Object>();
        map.put("method", "ims.bid.passport.vehicle.add");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("vehicleName", getVehicleInfoName());
        map.put("vehicleNum", getVehicleInfoNum());
        map.put("plateNum", getPlateNum());
        map.put("mileage", getMileage());
        map.put("buyingTime", getBuyingTime());
        mvpPresenter.addVehicleInfo(map);
    }

    @Override
    public void updateVehicleInfoRequest() {
        showLoading("");
        // Same shape as the add request but with the update method, the stored frame number and no
        // vehicleName, sent through the same presenter call.
        WeakHashMap<String, Object> map = new WeakHashMap<String, Object>();
        map.put("method", "ims.bid.passport.vehicle.update");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("vehicleNum", getVehicleInfoNum());
        map.put("plateNum", getPlateNum());
        map.put("mileage", getMileage());
        map.put("buyingTime", getBuyingTime());
        map.put("frameNumber", frameNumer);
        mvpPresenter.addVehicleInfo(map);
    }

    @OnClick(R.id.tv_right)
    public void rightBound(){
        // No serial number means a first binding; otherwise it is a rebinding that also passes the
        // current serial. The last argument carries the default flag as "1" or "0".
        if (TextUtils.isEmpty(vehicleListBean.getSn())) {
            if (vehicleListBean.getIsDefault() == 1) {
                SnBoundActivity.launch(activity, SnBoundActivity.SN_BOUND, vehicleListBean.getFrameNumber(), "1");
            } else {
                SnBoundActivity.launch(activity, SnBoundActivity.SN_BOUND, vehicleListBean.getFrameNumber(), "0");
            }
        } else {
            if (vehicleListBean.getIsDefault() == 1) {
                SnBoundActivity.launch(activity, SnBoundActivity.SN_REBOUND, vehicleListBean.getSn() + "", vehicleListBean.getFrameNumber(), "1");
            } else {
                SnBoundActivity.launch(activity, SnBoundActivity.SN_REBOUND, vehicleListBean.getSn() + "", vehicleListBean.getFrameNumber(), "0");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees each click before this switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivMaintainBack:
                onBackPressed();
                break;
            case R.id.tvVehicle:
                gotoVehicleChoose();
                break;
            case R.id.etCarNum:
                carNumEdite();
                break;
            case R.id.tvCarBuyTime:
                onYearMonthDayPicker(0);
                break;
            case R.id.tvCheckTime:
                onYearMonthDayPicker(1);
                break;
            case R.id.bnVehicleInfoEdit:
                // Submit picks add or update by actionCodeValue, and only after checkRequest
                // returns true.
                if (checkRequest()) {
                    if (actionCodeValue == VEHICLE_ADD) {
                        addVehicleInfoRequest();
                    } else {
                        updateVehicleInfoRequest();
                    }
                }
                break;
            default:
                break;
        }
    }

    public boolean checkRequest() {
        // Checks run in order and stop at the first empty field, whose toast names it; e.g. a
        // chosen model with a blank plate shows only the plate toast and returns false. The model
        // check needs both the shown name and the stored code.
        if (TextUtils.isEmpty(getVehicleInfoName()) || TextUtils.isEmpty(getVehicleInfoNum())) {
            showToast(activity.getString(R.string.toast_vehicle_edit_check_vehicle));
        } else if (TextUtils.isEmpty(getPlateNum())) {
            showToast(activity.getString(R.string.toast_vehicle_edit_check_carnum));
        } else if (TextUtils.isEmpty(getMileage())) {
            showToast(activity.getString(R.string.toast_vehicle_edit_check_miles));
        } else if (TextUtils.isEmpty(getBuyingTime())) {
            showToast(activity.getString(R.string.toast_vehicle_edit_check_buy_time));
        } else {
            return true;
        }
        return false;
    }

    private void gotoVehicleChoose() {
        // Opens the model picker with request code 1000, which onActivityResult matches to read
        // the chosen name and code back.
        Intent intent = new Intent(this, CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("maintainFragment", 1);
        bundle.putInt("regeistintent", 5);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1000);
    }

    private void carNumEdite() {
        // If no input service is available, the method returns before any keypad opens.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        } else {
            imm.hideSoftInputFromWindow(etCarNum.getWindowToken(), 0); //强制隐藏键盘
        }
        etCarNum.setEnabled(true);
        // An empty plate opens the keypad at position 0 with flag 1; a filled plate is first
        // selected in full and focused, then the keypad opens with flag 0.
        if (TextUtils.isEmpty(etCarNum.getText().toString())) {
            showPopupPlate(0, 1);
        } else {
            etCarNum.setSelection(0, etCarNum.getText().length());
            etCarNum.setFocusable(true);
            etCarNum.setSelectAllOnFocus(true);
            etCarNum.setFocusableInTouchMode(true);
            etCarNum.requestFocus();
            showPopupPlate(0, 0);
        }
    }

    public void showPopupPlate(int pos, int isKeyBoard) {
        // Any popup still showing is dismissed first, so this method leaves one keypad open,
        // anchored to the plate field.
        if (platePopupWindow != null && platePopupWindow.isShowing()) {
            platePopupWindow.dismiss();
            platePopupWindow = null;
        }
        platePopupWindow = new PlatePopupWindow(activity, pos, isKeyBoard);
        platePopupWindow.setOnPlateListener(mOnPlateClickListener);
        platePopupWindow.showPopupWindow(etCarNum);
    }

    /**
     * 输入车牌回调
     */
    private PlatePopupWindow.OnPlateClickListener mOnPlateClickListener = new PlatePopupWindow.OnPlateClickListener() {
        @Override
        public void setOnPlateClick(String code, int what, int isLetters) {
            if (0 == isLetters) {
                etCarNum.setText("");
            }
            if (!"-".equals(code)) {
                if (etCarNum.getText().toString().length() >= 8) {
                    platePopupWindow.dismiss();
                    return;
                }
            }

            if (!TextUtils.isEmpty(etCarNum.getText().toString())) {
                if (etCarNum.getText().toString().length() == 1) {
                    if ("-".equals(code)) {
                        etCarNum.setText("");
                        showPopupPlate(0, 1);
                    } else {
                        etCarNum.setText(etCarNum.getText().toString() + code);
                    }
                } else {
                    if ("-".equals(code)) {
                        etCarNum.setText(etCarNum.getText().toString().substring(0, etCarNum.getText().toString().length() - 1));
                    } else {
                        etCarNum.setText(etCarNum.getText().toString() + code);
                    }
                }
            } else {
                if (!"-".equals(code)) {
                    etCarNum.setText(code);
                    showPopupPlate(1, 1);
                }
            }
        }

        @Override
        public void setOnPlateButtonClick(int what) {
            // The keypad button drops focus and makes the field unfocusable again, restoring the
            // state set in initUI.
            etCarNum.clearFocus();
            etCarNum.setFocusable(false);
            etCarNum.setFocusableInTouchMode(false);
            etCarNum.requestFocus();
        }
    };

    /**
     * Builds a year and month picker from 1990 to the current year, preselected on the current
     * month. Calendar.MONTH counts from 0, hence the +1. The picked year and month are joined with
     * a hyphen, and only timeSwi 0 writes them to the purchase time.
     */
    public void onYearMonthDayPicker(final int timeSwi) {
        DateLastPicker picker = new DateLastPicker(activity, 1);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));//年份范围
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                String time = year + "-" + month;
                if (timeSwi == 0) {
                    setBuyingTime(time);
                }
            }
        });
        picker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a model picker result (request 1000) with its result code and extras updates the
        // model name and code; any other result leaves the form unchanged.
        if (data != null && requestCode == 1000) {
            if (resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE) {
                if (data.getExtras() != null) {
                    String maintainVehicle = data.getExtras().getString("maintainVehicle");
                    String maintainVehicleCode = data.getExtras().getString("maintainVehicleCode");
                    setVehicleInfoName(maintainVehicle);
                    setVehicleInfoNum(maintainVehicleCode);
                }
            }
        }
    }

    /**
     * EventBus delivers to this method on the main thread by its name; either tag closes the
     * screen.
     */
    public void onEventMainThread(EvenTag eventTag) {
        if (eventTag == null) return;
        if ("editFinish".equals(eventTag.getTag())) {
            onBackPressed();
        }else if ("unboundReFresh".equals(eventTag.getTag())){
            onBackPressed();
        }
    }

}
