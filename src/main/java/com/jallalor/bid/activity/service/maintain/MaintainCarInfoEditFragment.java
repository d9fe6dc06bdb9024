/*
 * Edits the car details used for maintenance service: model, plate number, mileage and purchase
 * date. Starting values come from the host activity's intent extras. The model is picked in
 * CarVehicleMaintainServiceActivity and returned through onActivityResult, the date comes from a
 * DateLastPicker, and the plate is typed on a PlatePopupWindow keypad that calls back
 * setOnPlateClick. Saving validates the fields in netPost and posts them through the model on an
 * IO thread. On result "10000" it either opens MaintainServiceActivity (diffEnter 0) or returns
 * the edited CarChildMaintainInfo to the caller with result 200.
 */
package com.jallalor.bid.activity.service.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.view.MaintainServiceActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.ToastView;
import com.jallalor.bid.widget.carplate.PlatePopupWindow;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/****************************************
 * 功能说明: 车保养信息录入(车辆，车牌，行驶里程，购车日期)
 ******************************************/
public class MaintainCarInfoEditFragment extends BaseFragment implements PlatePopupWindow.OnPlateClickListener {

    View view;
    private LinearLayout linearCarTimeMCE, linearCarVehicleMCE, linearCarNumMCE;
    private TextView tvCarTimeMCE, tvCarVehicleMCE;
    private EditText tvCarNumMCE;
    private EditText etCarMilesMCE;
    /**
     * Prefilled record from the intent; it is reused, or created if null, to carry the edited
     * values back in gotoResultMaintainService.
     */
    private CarChildMaintainInfo mCarChildMaintainInfo;
    /**
     * Purchase date as year-month-day joined with '-', the form that is sent when saving; the
     * label shows a different format.
     */
    private String buyTime;
    /**
     * 0 means first entry and anything else means editing. It only decides where a successful save
     * leads.
     */
    private int diffEnter = 1;

    PlatePopupWindow platePopupWindow;
    /**
     * modelName and modelNum are the values posted on save. They change only through initData or
     * onActivityResult, not by editing the label.
     */
    private String modelNum;
    private String modelName;
    private String vehicleNum;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_maintain_carinfo_edit, null);
        try {
            // Bundle.getInt yields 0 for a missing key, so extras without "maintiancarinfo" count
            // as first entry. Only null extras throw here and keep the default 1.
            diffEnter = getActivity().getIntent().getExtras().getInt("maintiancarinfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //0 首次进入，其他为修改信息
        initView(view);
        return view;
    }

    private void initView(View view) {
        setBFMainTainTitle(getString(R.string.maintain_service_car_edit), view);
        setBFMaintainRightText(getString(R.string.tv_save), view);
        setBFMainTainBack(R.drawable.back_new_maintain, view);
        setBFRightMaintainListener(view);
        setBFBackMaintainListener(view);
        linearCarTimeMCE = (LinearLayout) view.findViewById(R.id.linearCarTimeMCE);
        linearCarVehicleMCE = (LinearLayout) view.findViewById(R.id.linearCarVehicleMCE);
        linearCarNumMCE = (LinearLayout) view.findViewById(R.id.linearCarNumMCE);
        tvCarTimeMCE = (TextView) view.findViewById(R.id.tvCarTimeMCE);
        tvCarVehicleMCE = (TextView) view.findViewById(R.id.tvCarVehicleMCE);
        tvCarNumMCE = (EditText) view.findViewById(R.id.tvCarNumMCE);
        // Plate input comes only from the plate popup. TYPE_NULL and non-focusable mode stop the
        // system keyboard, so a tap reaches onClick instead.
        tvCarNumMCE.setInputType(InputType.TYPE_NULL);
        tvCarNumMCE.setOnClickListener(this);
        tvCarNumMCE.clearFocus();
        tvCarNumMCE.setFocusable(false);
        tvCarNumMCE.setFocusableInTouchMode(false);
        tvCarNumMCE.requestFocus();
        etCarMilesMCE = (EditText) view.findViewById(R.id.etCarMilesMCE);
        etCarMilesMCE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses the key "maintaincarinfo", not the "maintiancarinfo" int read in initView. A null
        // record leaves the form blank.
        mCarChildMaintainInfo = (CarChildMaintainInfo) getActivity().getIntent().getExtras().get("maintaincarinfo");
        if (mCarChildMaintainInfo != null) {
            tvCarVehicleMCE.setText(mCarChildMaintainInfo.getModelName() == null ? "" : mCarChildMaintainInfo.getModelName());
            tvCarNumMCE.setText(mCarChildMaintainInfo.getVehicleNum() == null ? "" : mCarChildMaintainInfo.getVehicleNum());
            if (!TextUtils.isEmpty(mCarChildMaintainInfo.getMileage())) {
                etCarMilesMCE.setText(mCarChildMaintainInfo.getMileage());
                etCarMilesMCE.setSelection(mCarChildMaintainInfo.getMileage().length());
            }
            modelName = mCarChildMaintainInfo.getModelName();
            modelNum = mCarChildMaintainInfo.getModelNum();
            // Only a value that splits into exactly three '-' parts is shown (as year年month月day日)
            // and kept in buyTime. Otherwise buyTime stays null and netPost refuses to save until
            // a date is picked.
            if (!TextUtils.isEmpty(mCarChildMaintainInfo.getBuyingTime()) && mCarChildMaintainInfo.getBuyingTime().split("-").length == 3) {
                String carTime = mCarChildMaintainInfo.getBuyingTime().split("-")[0] + "年" + mCarChildMaintainInfo.getBuyingTime().split("-")[1] + "月" +
                        mCarChildMaintainInfo.getBuyingTime().split("-")[2] + "日";
                tvCarTimeMCE.setText(carTime);
                buyTime = mCarChildMaintainInfo.getBuyingTime();
            }
        }

    }

    @Override
    public void setListener() {
        linearCarTimeMCE.setOnClickListener(this);
        linearCarVehicleMCE.setOnClickListener(this);
        linearCarNumMCE.setOnClickListener(this);

    }

    //选择年月日
    public void onYearMonthDayPicker() {
        DateLastPicker picker = new DateLastPicker(getActivity(), 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        // Years run from 1990 to the current year. Calendar.MONTH is zero-based, hence the +1 when
        // preselecting today.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));//年份范围
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Keeps the dash form for the request and shows the 年月日 form to the user.
                buyTime = year + "-" + month + "-" + day;
                tvCarTimeMCE.setText(year + "年" + month + "月" + day + "日");
            }
        });
        picker.show();
    }

    private void gotoVehicleChoose() {
        Intent intent = new Intent(getActivity(), CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("maintainFragment", 0);
        bundle.putInt("regeistintent", 5);
        intent.putExtras(bundle);
        // Request code 1000 is the one onActivityResult checks for.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result for request 1000 with RESULT_C0DE is used. The chosen name and
        // code come from the "maintainVehicle" and "maintainVehicleCode" extras.
        if (data != null && requestCode == 1000 && resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE) {
            modelName = data.getExtras().getString("maintainVehicle");
            modelNum = data.getExtras().getString("maintainVehicleCode");
            tvCarVehicleMCE.setText(modelName);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.linearCarTimeMCE:
                onYearMonthDayPicker();
                break;
            case R.id.linearCarVehicleMCE:
                gotoVehicleChoose();
                break;
            // The right-hand title item is the save action; all validation happens in netPost.
            case R.id.linearMaintainRight:
                netPost();
                break;
            case R.id.linearMaintainBack:
                getActivity().finish();
                break;
            case R.id.linearCarNumMCE:
            case R.id.tvCarNumMCE:
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes any open system keyboard before the custom plate keypad appears.
                imm.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
                if (TextUtils.isEmpty(tvCarNumMCE.getText().toString())){
                    // Empty plate: the keypad opens in type 1, which appends each key.
                    showPopupPlate(0, 1);
                }else{
                    // Existing plate: its text is selected and the keypad opens in type 0. In
                    // setOnPlateClick the next key then clears the field and starts the plate
                    // over.
                    tvCarNumMCE.setSelection(0, tvCarNumMCE.getText().length());
                    tvCarNumMCE.setFocusable(true);
                    tvCarNumMCE.setSelectAllOnFocus(true);
                    tvCarNumMCE.setFocusableInTouchMode(true);
                    tvCarNumMCE.requestFocus();
                    showPopupPlate(0, 0);
                }
                break;
        }
    }


    private void netPost() {
        // Checks run in order and stop at the first failure with a toast. Fields are checked in
        // this order: model, plate present, plate length, plate letter, mileage and date.
        if (TextUtils.isEmpty(tvCarVehicleMCE.getText().toString())) {
            ToastView.setToast(context, getString(R.string.toast_maintain_service_vehicle));
            return;
        }
        if (TextUtils.isEmpty(tvCarNumMCE.getText().toString())) {
            ToastView.setToast(context, getString(R.string.toast_set_carinfo_carnum));
            return;
        }
        if (tvCarNumMCE.getText().toString().length() < 7) {
            ToastView.setToast(context, getString(R.string.toast_set_carinfo_carnum3));
            return;
        }

        // Safe to index because the length is at least 7 here. The second character must pass
        // CommonUtils.isLetter; for example, a plate whose second character is a digit is
        // rejected.
        if (!CommonUtils.isLetter(tvCarNumMCE.getText().toString().substring(1, 2))) {
            ToastView.setToast(context, getString(R.string.toast_set_carinfo_carnum3));
            return;
        }
        if (TextUtils.isEmpty(etCarMilesMCE.getText().toString())) {
            ToastView.setToast(context, getString(R.string.toast_maintain_service_miles));
            return;
        }
        if (TextUtils.isEmpty(buyTime)) {
            ToastView.setToast(context, getString(R.string.toast_maintain_service_buytime));
            return;
        }
        // user is inherited from the base fragment. The plate and mileage are read from the fields
        // at save time.
        getMatainServiceSaveCarinfo(user, modelName, modelNum, tvCarNumMCE.getText().toString(), etCarMilesMCE.getText().toString(), buyTime);

    }

    public void showPopupPlate(int position, int type) {
        // Any popup still showing is dismissed before a new one is built, so at most one keypad is
        // open.
        if (platePopupWindow != null && platePopupWindow.isShowing()) {
            platePopupWindow.dismiss();
            platePopupWindow = null;
        }
        platePopupWindow = new PlatePopupWindow(getActivity(), position, type);
        platePopupWindow.setOnPlateListener(this);
        platePopupWindow.showPopupWindow(view);
    }

    @Override
    public void setOnPlateClick(String number, int position, int type) {
        // Type 0 clears the field before handling the key, so on an existing plate any key
        // restarts entry. A "-" on the cleared field is then ignored.
        if (type == 0) tvCarNumMCE.setText("");
        // Keys are accepted while the text is under 8 characters, and "-" (delete) is always
        // accepted. For example, a 7-character plate plus one key becomes 8, and the next non-"-"
        // key only dismisses the popup.
        if (number.equals("-") || tvCarNumMCE.getText().toString().length() < 8) {
            if (!TextUtils.isEmpty(tvCarNumMCE.getText().toString())) {
                if (tvCarNumMCE.getText().toString().length() == 1) {
                    // Deleting the only character empties the field and reopens the keypad at
                    // position 0.
                    if (number.equals("-")) {
                        tvCarNumMCE.setText("");
                        showPopupPlate(0, 1);
                    } else {
                        StringBuffer stringBuffer = new StringBuffer().append(tvCarNumMCE.getText().toString()).append(number);
                        tvCarNumMCE.setText(stringBuffer.toString());
                    }
                } else if (number.equals("-")) {
                    // "-" with two or more characters removes the last one.
                    StringBuffer stringBuffer = new StringBuffer().append(tvCarNumMCE.getText().toString().substring(0, tvCarNumMCE.getText().toString().length() - 1));
                    tvCarNumMCE.setText(stringBuffer.toString());
                } else {
                    StringBuffer stringBuffer = new StringBuffer().append(tvCarNumMCE.getText().toString()).append(number);
                    tvCarNumMCE.setText(stringBuffer.toString());
                }
            } else {
                if (!number.equals("-")) {
                    tvCarNumMCE.setText(number);
                    // The first character reopens the keypad at position 1 in append mode for the
                    // rest of the plate.
                    showPopupPlate(1, 1);
                }
            }
        } else platePopupWindow.dismiss();
    }

    @Override
    public void setOnPlateButtonClick(int type) {
        // Makes the plate field non-focusable again, so the next tap goes back through onClick to
        // the keypad. The button type is not used.
        tvCarNumMCE.clearFocus();
        tvCarNumMCE.setFocusable(false);
        tvCarNumMCE.setFocusableInTouchMode(false);
        tvCarNumMCE.requestFocus();
    }


    //保存车辆保养信息
    public void getMatainServiceSaveCarinfo(String username, String modelName, String modelNum, String vehicleNum, String mileage, String buyingtime) {
        // The request runs on an IO thread, and results are handled on the main thread so the
        // views can be touched.
        getModel().getMaintainServiceSaveCarinfo(username, modelName, modelNum, vehicleNum, mileage, buyingtime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, "") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The progress dialog is closed on failure, in addition to the base
                        // subscriber's handling.
                        CustomProgress.dismissDialog();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        // Only result "10000" counts as saved; any other result leaves the screen
                        // open with nothing done here.
                        if ("10000".equals(bean.getResult())) {
                            if (diffEnter == 0) gotoFirstMaintainService();
                            else gotoResultMaintainService();
                        }

                    }
                });
    }

    private void gotoResultMaintainService() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // setBuyingTime is called twice below. The later call stores the dash-form buyTime rather
        // than the label text.
        if (mCarChildMaintainInfo == null) mCarChildMaintainInfo = new CarChildMaintainInfo();
        mCarChildMaintainInfo.setModelName(modelName);
        mCarChildMaintainInfo.setModelNum(modelNum);
        mCarChildMaintainInfo.setUsername(user);
        mCarChildMaintainInfo.setBuyingTime(tvCarTimeMCE.getText().toString());
        mCarChildMaintainInfo.setMileage(etCarMilesMCE.getText().toString());
        mCarChildMaintainInfo.setVehicleNum(tvCarNumMCE.getText().toString());
        mCarChildMaintainInfo.setBuyingTime(buyTime);
        bundle.putSerializable("maintainedit", mCarChildMaintainInfo);
        intent.putExtras(bundle);
        // The caller receives result 200 with the updated record under "maintainedit".
        getActivity().setResult(200, intent);
        getActivity().finish();
    }

    private void gotoFirstMaintainService() {
        // First entry moves on to MaintainServiceActivity and closes the host, so back does not
        // return to this form.
        startActivity(new Intent(context, MaintainServiceActivity.class));
        getActivity().finish();
    }


}
