/*
 * Collects the details of a new car's insurance quote, sends them through a presenter, and closes
 * the screen once a success prompt has been shown. Each user selection (city, pick-up date,
 * vehicle, company, insurance items) is shown in a view and also written back into a cached bean
 * keyed by TAG. The fragment reloads that bean on start, and on re-push orders it overrides the
 * bean's values with the order's. On submit, validated input becomes a request map. A success
 * response either shows the prompt directly, or on a re-push first cancels the old order through
 * the presenter and shows it only if the cancel succeeds. The prompt then posts a delayed message
 * that finishes the activity.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceBasicNewCarPresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.RMBEditTextView;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceItemsParams;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.InsuranceBasicBean;
import com.jallalor.cly.utils.filter.FilterUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.CityPickerActivity;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 新车车险
 */

public class InsuranceBasicNewCarFragment extends BaseMVPFragment<InsuranceBasicNewCarPresenter> implements InsuranceBasicNewCarView {

    /**
     * Request code for the city picker, which onActivityResult matches to read the picked city.
     */
    private static final int REQUEST_CODE = 300;

    @BindView(R.id.tvCityValueRBI)
    TextView tvCityValueRBI;
    @BindView(R.id.tvGetCarTime)
    TextView tvGetCarTime;
    @BindView(R.id.tvVehicleValueRBI)
    TextView tvVehicleValueRBI;
    @BindView(R.id.edtCarPrice)
    RMBEditTextView edtCarPrice;
    @BindView(R.id.edtPlateValueRBI)
    EditText edtPlateValueRBI;
    @BindView(R.id.tvCompanyValueRBI)
    TextView tvCompanyValueRBI;
    @BindView(R.id.tvInsuranceDesc)
    TextView tvInsuranceDesc;
    @BindView(R.id.tvCarFrameNo)
    TextView tvCarFrameNo;

    /**
     * Set only by initRePushBiz. A successful submit then cancels the previous order before the
     * success prompt is shown.
     */
    private boolean isActionRePush;

    private SharedFileUtils mSharedFileUtils;

    /**
     * The order being re-pushed, read from the host activity; it is only used while the screen is
     * filled in.
     */
    private GetInsuranceItemsResponse.InsuranceItemsBean orderInsuranceItem;

    /**
     * Number of the order to cancel after a re-push succeeds; it stays null on a normal submit.
     */
    private String orderNumber;

    /**
     * Message code for the delayed close after the success prompt.
     */
    private final int QUTOED_SUCCESS = 10000;
    /**
     * Frame numbers must have exactly this many characters before a quote is sent.
     */
    private final int VIN_LEN = 17;

    /**
     * JSON list of the selected insurance items. It comes from the cache, from a re-push order or
     * from the item selection screen, and is sent unchanged as "items".
     */
    private String insuranceItems;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == QUTOED_SUCCESS) {
                PromptDialog.dismissDialog();
                EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", ""));
                activity.finish();
            }
        }
    };

    @Override
    protected InsuranceBasicNewCarPresenter createPresenter() {
        // The shared-file helper is created here, before the presenter, so it is ready when submit
        // and cancel read the user name.
        mSharedFileUtils = SharedFileUtils.getInstance(getActivity());
        return new InsuranceBasicNewCarPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_newcar_insurance;
    }

    @Override
    public void initUI() {
        // Binding must happen before any field is touched; initData and every click handler rely
        // on the views bound here.
        ButterKnife.bind(this, contentView);

        // Restricts what the frame-number field accepts to the characters and length the VIN
        // filters allow.
        InputFilter[] filters = FilterUtils.vinFilters();
        tvCarFrameNo.setFilters(filters);
    }

    @Override
    public void initData() {
        // The cache is loaded first so that a re-push order, loaded second, overwrites the cached
        // values on screen.
        initCacheData();
        initRePushBiz();
    }

    private void initCacheData() {
        // Each view gets its text, and the city, vehicle and company views also get a tag holding
        // the id that is sent with the quote.
        InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
        if (bean != null) {
            tvCityValueRBI.setText(bean.getCityName());
            tvCityValueRBI.setTag(bean.getCityId());
            tvGetCarTime.setText(bean.getGetCarTime());
            tvVehicleValueRBI.setText(bean.getVehicleName());
            tvVehicleValueRBI.setTag(bean.getVehicleModel());
            edtPlateValueRBI.setText(bean.getPhoneNum());
            edtCarPrice.setText(bean.getCarPrice());
            tvCompanyValueRBI.setText(bean.getInsuranceCompanyName());
            tvCompanyValueRBI.setTag(bean.getInsuranceCompanyNum());
            insuranceItems = bean.getInsuranceItems();
            tvInsuranceDesc.setText(bean.getInsuranceDesc());
            tvCarFrameNo.setText(bean.getCarFrameNo());
        } else {
            // Saving an empty bean when none exists lets the later read-modify-save steps call
            // setters on the result of readGson.
            CacheUtils.getInstance().saveGson(activity, TAG, new InsuranceBasicBean());
        }
    }

    //如果是重新推送的车险订单
    private void initRePushBiz() {
        // Returns silently when there is no host activity, when it is not re-pushing, when there
        // is no order item, or when the item's type is not "10".
        InsuranceBasicInfoActivity mActivity = (InsuranceBasicInfoActivity) getActivity();
        if (mActivity == null || !mActivity.getIsActionRepush()) return;
        orderInsuranceItem = mActivity.getInsuranceItemsBean();
        if (orderInsuranceItem == null || !"10".equals(orderInsuranceItem.getType())) {
            return;
        }

        isActionRePush = true;
        orderNumber = mActivity.getOrderNumber();
        //位置 --》 城市
        tvCityValueRBI.setText(orderInsuranceItem.getCity());
        //车辆信息
        if (orderInsuranceItem.getVehicleDetails() != null) {
            tvVehicleValueRBI.setText(orderInsuranceItem.getVehicleInfo());
            tvVehicleValueRBI.setTag(orderInsuranceItem.getVehicleDetails().getVehicleNum());
        }
        //手机
        edtPlateValueRBI.setText(orderInsuranceItem.getTel());

        if (orderInsuranceItem.getInsuranceCompany() != null) {
            tvCompanyValueRBI.setText(orderInsuranceItem.getInsuranceCompany().getName());
            tvCompanyValueRBI.setTag(orderInsuranceItem.getInsuranceCompany().getNumber());
        }
        //保险信息
        List<CarInsuranceItemsParams> params = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // Each order item becomes a request parameter (id, name, property) and also a piece of the
        // description. For example, items A with property X and B with none produce the text
        // "A(X)B".
        for (GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean insuranceItemsBean : orderInsuranceItem.getItems()) {
            CarInsuranceItemsParams carInsuranceItemsParams = new CarInsuranceItemsParams();
            carInsuranceItemsParams.setItemId(insuranceItemsBean.getInsuranceItemId());
            carInsuranceItemsParams.setItemName(insuranceItemsBean.getInsuranceItem());
            carInsuranceItemsParams.setProperty(insuranceItemsBean.getProperty());
            params.add(carInsuranceItemsParams);
            //拼接
            sb.append(insuranceItemsBean.getInsuranceItem());
            if (!TextUtils.isEmpty(insuranceItemsBean.getProperty())) {
                sb.append("(");
                sb.append(insuranceItemsBean.getProperty());
                sb.append(")");
            }
        }
        // The rebuilt list replaces any cached selection, so a later submit sends the order's
        // items.
        insuranceItems = new Gson().toJson(params);
        tvInsuranceDesc.setText(sb);

        tvGetCarTime.setText(orderInsuranceItem.getGetCarTime());
        edtCarPrice.setText(orderInsuranceItem.getCarPrices());

        tvCarFrameNo.setText(orderInsuranceItem.getVin());
    }

    /**
     * Checks are made in screen order and the first failure shows its toast and stops, so at most
     * one message appears per tap. The carFrameNo argument is not read; the frame number comes
     * from the view.
     */
    @Override
    public void addBaseNewCarInfos(String carFrameNo) {
        //参数判断
        if (TextUtils.isEmpty(tvGetCarTime.getText().toString().trim())) {
            showToast(getString(R.string.hint_insurance_time));
            return;
        }

        if (TextUtils.isEmpty(tvVehicleValueRBI.getText().toString().trim())) {
            showToast(getString(R.string.toast_insurance_vehicle));
            return;
        }

        if (TextUtils.isEmpty(edtCarPrice.getText().toString().trim())) {
            showToast(getString(R.string.hint_insurance_car_price));
            return;
        }

        if (!PhoneNumUtils.isMobilePhone(edtPlateValueRBI.getText().toString().trim())) {
            showToast("请输入正确的手机号");
            return;
        }

        // An empty frame number and one of the wrong length give the same toast; for example, 16
        // characters are rejected just as an empty field is.
        String vin = tvCarFrameNo.getText().toString().trim();
        if (!TextUtils.isEmpty(vin)) {
            if (vin.length() != VIN_LEN) {
                showToast("请输入" + VIN_LEN + "位号码");
                return;
            }
        } else {
            showToast("请输入" + VIN_LEN + "位号码");
            return;
        }

        // The location fields other than city are sent as "0". The vehicle and company ids come
        // from the view tags, and an unset tag is concatenated into the string "null".
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.addBaseNewCarInfos");
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("province", "0");
        params.put("city", tvCityValueRBI.getText().toString().trim());
        params.put("region", "0");
        params.put("street", "0");
        params.put("address", "0");
        params.put("addressNum", "0");
        params.put("gps", "0");
        params.put("vehicleInfo", tvVehicleValueRBI.getText().toString().trim());
        params.put("vehicleNum", tvVehicleValueRBI.getTag() + "");
        params.put("tel", edtPlateValueRBI.getText().toString().trim());
        params.put("insuranceCompany", tvCompanyValueRBI.getText().toString().trim());
        params.put("insuranceNum", tvCompanyValueRBI.getTag() + "");
        params.put("getCarTime", tvGetCarTime.getText().toString().trim());

        // The price text is turned into a number only when it contains the currency sign, by
        // dropping its first character. For example, "¥123.45" becomes "123.45", which is added to
        // 0.00 and sent as "123.45". Text without the sign leaves the price at "0.0".
        String carPrice = edtCarPrice.getText().toString().trim();
        BigDecimal carPricesBD = new BigDecimal("0.00");
        if (!TextUtils.isEmpty(carPrice) && carPrice.contains("¥")) {
            carPrice = carPrice.substring(1, carPrice.length());
            carPricesBD = carPricesBD.add(new BigDecimal(carPrice));
        }
        params.put("carPrices", carPricesBD.doubleValue() + "");

        params.put("items", insuranceItems);
        params.put("vin", vin);
        params.put("type", "20");

        Log.d(TAG, new Gson().toJson(params));

        //车价和车架号存缓存
        InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
        // The price is stored in its numeric form, the same string that was put in the request.
        bean.setCarPrice(carPricesBD.doubleValue() + "");
        bean.setCarFrameNo(vin);
        CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
        // The loading message is shown after the request is handed off; the success, error or
        // cancel-result callbacks hide it.
        mvpPresenter.addBaseNewCarInfos(params);
        showLoading("正在报价...");
    }

    /**
     * Price and phone text are stored as typed, so the cached price keeps any currency sign.
     */
    @Override
    public void addBaseNewCarInfosSuccess(AddBaseInfosResponse.DataBean dataBean) {
        InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
        bean.setCarPrice(edtCarPrice.getText().toString().trim());
        bean.setPhoneNum(edtPlateValueRBI.getText().toString().trim());
        CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
        // On a re-push the loading state stays up while the old order is cancelled;
        // quoteCancleResult hides it.
        if (isActionRePush) {
            quoteCancel();
        } else {
            qutoedPushSuccessDialog();
            hideLoading();
        }
    }

    /**
     * Any failure just ends the loading state; the error text is not shown here.
     */
    @Override
    public void signInError(String error) {
        hideLoading();
    }

    /**
     * Called after a successful re-push submit; orderNumber comes from initRePushBiz.
     */
    @Override
    public void quoteCancel() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.business.cancel");
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("orderNumber", orderNumber);

        mvpPresenter.quoteCancle(params);
    }

    @Override
    public void quoteCancleResult(boolean cancleResult, String message) {
        // The prompt and the delayed close follow only a successful cancel; otherwise the server
        // message is shown and the screen stays open.
        hideLoading();
        if (cancleResult) {
            qutoedPushSuccessDialog();
        } else {
            showToast(message);
        }
    }

    //车险提交成功
    private void qutoedPushSuccessDialog() {
        PromptDialog.showFreeCheckOrderFinish(activity, "车险竞价发布成功");

        // The activity closes 1500 ms after the prompt appears, through the QUTOED_SUCCESS branch
        // of mHandler.
        mHandler.sendEmptyMessageDelayed(QUTOED_SUCCESS, 1500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch accepts its result only on its own success code with non-null data, then
        // updates the view and saves the same values into the cached bean.
        switch (requestCode) {
            case REQUEST_CODE:
                //城市选择
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The city id goes into the view tag, where submit does not read it; the
                    // request sends the city name text.
                    String pickedCity = data.getStringExtra("picked_city");
                    String pickedCityId = data.getStringExtra("picked_city_id");
                    tvCityValueRBI.setText(pickedCity);
                    tvCityValueRBI.setTag(pickedCityId);
                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setCityName(pickedCity);
                    bean.setCityId(pickedCityId);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;
            case CarVehicleMaintainServiceActivity.REQUEST_CODE://车辆选择
                // The vehicle code saved as the tag is what submit later sends as vehicleNum.
                if (resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE && data != null) {
                    tvVehicleValueRBI.setText(data.getStringExtra("maintainVehicle"));
                    tvVehicleValueRBI.setTag(data.getStringExtra("maintainVehicleCode"));
                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setVehicleName(data.getStringExtra("maintainVehicle"));
                    bean.setVehicleModel(data.getStringExtra("maintainVehicleCode"));
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;
            case InsuranceCompanyActivity.REQUEST_CODE:
                // The company number in the tag becomes insuranceNum in the request.
                if (resultCode == InsuranceCompanyActivity.RESULT_CODE && data != null) {
                    String companyName = data.getStringExtra("companyName");
                    String companyNum = data.getStringExtra("companyNum");
                    tvCompanyValueRBI.setText(companyName);
                    tvCompanyValueRBI.setTag(companyNum);
                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setInsuranceCompanyName(companyName);
                    bean.setInsuranceCompanyNum(companyNum);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;
            case CarInsuranceSelectActivity.REQUEST_CODE:
                // The selection screen returns both the JSON item list and its display text; both
                // replace the current values.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    insuranceItems = data.getStringExtra("insuranceSelect");
                    String insuranceSelectDesc = data.getStringExtra("insuranceSelectDesc");
                    tvInsuranceDesc.setText(insuranceSelectDesc);
                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setInsuranceItems(insuranceItems);
                    bean.setInsuranceDesc(insuranceSelectDesc);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;
        }
    }

    @OnClick(R.id.rlCityRBI)
    public void goToCityChoose() {
        // The city picker opens only after both storage permissions are granted; its result comes
        // back with REQUEST_CODE.
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        JBTPermissionUtils.checkPermission(getActivity(), permissions, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                //  选择城市
                Intent intent = new Intent(getActivity(), CityPickerActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                // A denial shows a toast and leaves the city unchanged.
                Toast.makeText(getActivity(), getActivity().getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.tvGetCarTime)
    public void tvGetCarTimeClck() {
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
        // Years range from 1990 up to the current year, so a future year cannot be chosen.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        // Calendar months count from zero, so one is added before the picker preselects today.
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with dashes as the picker returns them, and the text
                // is sent as getCarTime.
                String time = year + "-" + month + "-" + day;
                tvGetCarTime.setText(time);

                InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                bean.setGetCarTime(time);
                CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
            }
        });
        picker.show();
    }

    @OnClick(R.id.tvVehicleValueRBI)
    public void goToChooseVehicle() {
        // The vehicle comes back through onActivityResult under
        // CarVehicleMaintainServiceActivity.REQUEST_CODE.
        CarVehicleMaintainServiceActivity.launch(this);
    }

    @OnClick(R.id.tvCompanyValueRBI)
    public void tvCompanyValueRBIClick() {
        // The chosen company comes back under InsuranceCompanyActivity.REQUEST_CODE.
        InsuranceCompanyActivity.launch(this);
    }

    @OnClick(R.id.tvInsuranceDesc)
    public void tvInsuranceDescClick() {
        // The current JSON selection is passed in so the selection screen can start from it.
        CarInsuranceSelectActivity.launch(this, insuranceItems);
    }
}
