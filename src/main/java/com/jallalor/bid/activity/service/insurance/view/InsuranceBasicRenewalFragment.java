/*
 * Collects the basic details for a car-insurance renewal quote and submits them through the
 * presenter. Form values are mirrored into an InsuranceBasicBean cached under TAG; initCacheData
 * restores it, and each picker or OCR result reads, updates and rewrites it. When the host
 * activity re-pushes an existing order of type "10", initRePushBiz fills the form from that order,
 * the licence checks are skipped and a successful submit also cancels the old order. Submission
 * runs quotePriceRequest, checkForm, the confirmation dialog, addBaseNewCarInfos, then the result
 * callbacks, ending in a success prompt and a delayed finish.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.bean.DrivingLicenseBean;
import com.baidu.callback.DriverLicenseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceBasicRenewalPresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.bid.widget.carplate.PlatePopupWindow;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceItemsParams;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.InsuranceBasicBean;
import com.jallalor.cly.sdk.bean.params.BidRequestParams;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.mds.sdk.utils.BitmapUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.CityPickerActivity;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 车险-续保-基本信息录入
 */

public class InsuranceBasicRenewalFragment extends BaseMVPFragment<InsuranceBasicRenewalPresenter> implements InsuranceBasicRenewalView {

    /**
     * Message code for mHandler; qutoedPushSuccessDialog sends it and handleMessage acts only on
     * it.
     */
    private final int QUTOED_SUCCESS = 10000;
    /**
     * Request code for the city picker; onActivityResult matches the city result on this value.
     */
    private final static int REQUEST_CODE = 300;

    @BindView(R.id.tvCityValueRBI)
    TextView tvCityValueRBI;
    @BindView(R.id.tvCarNum)
    EditText tvCarNum;
    @BindView(R.id.tvVehicleValueRBI)
    TextView tvVehicleValueRBI;
    @BindView(R.id.edtUserName)
    EditText edtUserName;
    @BindView(R.id.edtPlateValueRBI)
    EditText edtPlateValueRBI;
    @BindView(R.id.tvCompanyValueRBI)
    TextView tvCompanyValueRBI;
    @BindView(R.id.tvInsuranceDesc)
    TextView tvInsuranceDesc;

    @BindView(R.id.imgCardOne)
    ImageView imgCardOne;
    @BindView(R.id.tvCardOne)
    TextView tvCardOne;
    @BindView(R.id.imgCardTwo)
    ImageView imgCardTwo;
    @BindView(R.id.tvCardTwo)
    TextView tvCardTwo;
    @BindView(R.id.tvRegisterDate)
    TextView tvRegisterDate;

    /**
     * Set only when the host activity is re-pushing an order; addBaseNewCarInfos falls back to its
     * licence file values when no new image was captured.
     */
    private GetInsuranceItemsResponse.InsuranceItemsBean orderInsuranceItem;
    /**
     * JSON list of chosen coverage items, sent as the items parameter; filled from the cache, from
     * a re-pushed order or from the selection screen, and checkForm rejects the form while it is
     * empty.
     */
    private String insuranceItems;
    private ORCSdkManager mORCSdkManager;
    //行驶证正面和反面
    private String imgDrivingLicenseFrontBase64;
    private String imgDrivingLicenseBackBase64;

    /**
     * The order that quoteCancel cancels after a successful re-push.
     */
    private String orderNumber;
    /**
     * True only when initRePushBiz found a re-push of type "10"; it relaxes the licence checks in
     * checkForm and adds the cancel step after submitting.
     */
    private boolean isActionRePush;


    private PlatePopupWindow platePopupWindow;
    private SharedFileUtils mSharedFileUtils;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
    }

    @Override
    protected InsuranceBasicRenewalPresenter createPresenter() {
        // mSharedFileUtils is set alongside the presenter; both request builders read the userName
        // parameter from it.
        mSharedFileUtils = SharedFileUtils.getInstance(getActivity());
        return new InsuranceBasicRenewalPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_renewal_basic_insurance;
    }

    @Override
    public void initUI() {
        // Binding fills the @BindView fields that every other method in this class reads.
        ButterKnife.bind(this, contentView);

        // tvCarNum is made non-focusable so tapping it does not raise the system keyboard; its
        // text is entered through the plate popup that goToChooseCarNum opens.
        tvCarNum.setCursorVisible(false);
        tvCarNum.setFocusable(false);
        tvCarNum.setFocusableInTouchMode(false);
        // The 8-character cap matches the length check in mOnPlateClickListener.
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};// 设置最大车牌号长度
        tvCarNum.setFilters(filters);
    }

    @Override
    public void initData() {
        // The cache is restored first so that a re-push order, loaded next, overrides the cached
        // values on screen.
        initCacheData();

        initRePushBiz();

        // Both callbacks pass the recognised bean to setDrivingLicenseIcon, so the captured image
        // is shown even when recognition reports an error; onError also shows its message.
        mORCSdkManager = ORCSdkManager.builder()
                .withFragment(this)
                .withAk(JBT.getConfiguration(ConfigKeys.ORC_AK) + "")
                .withSk(JBT.getConfiguration(ConfigKeys.ORC_SK) + "")
                .withDriverLicenseCallBack(new DriverLicenseCallback() {
                    @Override
                    public void onSuccess(DrivingLicenseBean bean) {
                        setDrivingLicenseIcon(bean);
                    }

                    @Override
                    public void onError(String message, DrivingLicenseBean bean) {
                        setDrivingLicenseIcon(bean);
                        showToast(message);
                    }
                })
                .build();
    }

    /**
     * 初始化缓存数据
     */
    private void initCacheData() {
        // Read under TAG; every read-modify-write of form data in this class uses that same key.
        InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);

        // Tags hold the ids that go with the displayed names; addBaseNewCarInfos sends the vehicle
        // and company tags as vehicleNum and insuranceNum.
        if (bean != null) {
            tvCityValueRBI.setText(bean.getCityName());
            tvCityValueRBI.setTag(bean.getCityId());

            tvVehicleValueRBI.setText(bean.getVehicleName());
            tvVehicleValueRBI.setTag(bean.getVehicleModel());

            // This field holds the phone number: it is filled from getPhoneNum here, from getTel
            // on re-push, and checkForm validates it as a mobile number.
            edtPlateValueRBI.setText(bean.getPhoneNum());

            tvCompanyValueRBI.setText(bean.getInsuranceCompanyName());
            tvCompanyValueRBI.setTag(bean.getInsuranceCompanyNum());

            insuranceItems = bean.getInsuranceItems();
            tvInsuranceDesc.setText(bean.getInsuranceDesc());

            imgDrivingLicenseFrontBase64 = bean.getImgDrivingLicenseFrontBase64();
            imgDrivingLicenseBackBase64 = bean.getImgDrivingLicenseBackBase64();

            // A cached image replaces its prompt label only if the stored text decodes to a
            // bitmap.
            if (!TextUtils.isEmpty(imgDrivingLicenseFrontBase64)) {
                Bitmap bitmap = BitmapUtils.base64ToBitmap(imgDrivingLicenseFrontBase64);
                if (bitmap != null) {
                    imgCardOne.setImageBitmap(bitmap);
                    imgCardOne.setVisibility(View.VISIBLE);
                    tvCardOne.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(imgDrivingLicenseBackBase64)) {
                Bitmap bitmap = BitmapUtils.base64ToBitmap(imgDrivingLicenseBackBase64);
                if (bitmap != null) {
                    imgCardTwo.setImageBitmap(bitmap);
                    imgCardTwo.setVisibility(View.VISIBLE);
                    tvCardTwo.setVisibility(View.GONE);
                }
            }
            tvCarNum.setText(bean.getCarNumName());
            edtUserName.setText(bean.getCarPeopleName());
            tvRegisterDate.setText(bean.getCarRegisterDate());
        } else {
            // Storing an empty bean on first use gives the later read-modify-write sites a bean to
            // update.
            CacheUtils.getInstance().saveGson(activity, TAG, new InsuranceBasicBean());
        }
    }

    //重新推送业务判断
    private void initRePushBiz() {
        // The host must be an InsuranceBasicInfoActivity; any other host makes this cast throw
        // ClassCastException.
        InsuranceBasicInfoActivity activity = (InsuranceBasicInfoActivity) getActivity();
        if (activity != null && activity.getIsActionRepush()) {
            orderInsuranceItem = activity.getInsuranceItemsBean();
            //如果类型不为续保，则不做处理
            if (orderInsuranceItem == null ||
                    !"10".equals(orderInsuranceItem.getType())) {
                return;
            }

            // Reached only for a type "10" order; the flag set here changes the behaviour of
            // checkForm, addBaseNewCarInfos and addBaseNewCarInfosResult.
            isActionRePush = true;
            orderNumber = activity.getOrderNumber();

            tvCityValueRBI.setText(orderInsuranceItem.getCity());
            if (orderInsuranceItem.getVehicleDetails() != null) {
                tvVehicleValueRBI.setText(orderInsuranceItem.getVehicleInfo());
                tvVehicleValueRBI.setTag(orderInsuranceItem.getVehicleDetails().getVehicleNum());
            }

            edtPlateValueRBI.setText(orderInsuranceItem.getTel());

            if (orderInsuranceItem.getInsuranceCompany() != null) {
                tvCompanyValueRBI.setText(orderInsuranceItem.getInsuranceCompany().getName());
                tvCompanyValueRBI.setTag(orderInsuranceItem.getInsuranceCompany().getNumber());
            }
            //************************** 车险保障项组装 ****************************//
            List<CarInsuranceItemsParams> list = new ArrayList<>();
            StringBuilder sbDesc = new StringBuilder();
            // Each order item becomes one selection param and one piece of the description. For
            // example, item A with property X followed by item B with an empty property gives the
            // text "A(X)B".
            for (GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean item : orderInsuranceItem.getItems()) {
                CarInsuranceItemsParams ciitem = new CarInsuranceItemsParams();
                ciitem.setItemId(item.getInsuranceItemId());
                ciitem.setItemName(item.getInsuranceItem());
                ciitem.setProperty(item.getProperty());

                //拼接车险保障项选择参数
                list.add(ciitem);

                //拼接显示保障项
                sbDesc.append(item.getInsuranceItem());

                if (!TextUtils.isEmpty(item.getProperty())) {
                    sbDesc.append("(");
                    sbDesc.append(item.getProperty());
                    sbDesc.append(")");
                }
            }
            // Replaces any cached selection with the order's items; nothing on this re-push path
            // is written back to the cache.
            insuranceItems = new Gson().toJson(list);
            tvInsuranceDesc.setText(sbDesc);
            //************************** END ****************************//

            //行驶证正面
            ImageLoader.build()
                    .load(orderInsuranceItem.getFileFront() + "")
                    .context(this.activity)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.icon_error)
                    .into(imgCardOne);
            imgCardOne.setVisibility(View.VISIBLE);
            tvCardOne.setVisibility(View.GONE);

            //行驶证反面
            ImageLoader.build()
                    .load(orderInsuranceItem.getFileVerso() + "")
                    .context(this.activity)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.icon_error)
                    .into(imgCardTwo);
            imgCardTwo.setVisibility(View.VISIBLE);
            tvCardTwo.setVisibility(View.GONE);

            tvCarNum.setText(orderInsuranceItem.getPlateNum());
            edtUserName.setText(orderInsuranceItem.getOwnerName());
            tvRegisterDate.setText(orderInsuranceItem.getRegisterTime());
        }
    }

    /**
     * Puts a captured licence side into its card slot, chosen by isBack(), and stores its base64
     * in both the field and the cache. Only the isBack() side also copies the recognised plate,
     * owner name and register date into the form and cache, and any empty recognised value leaves
     * the existing text alone.
     */
    private void setDrivingLicenseIcon(DrivingLicenseBean bean) {
        /**
         * 识别成功后 ，行驶证的正反面图片都先转话成Base64位字符串
         * 然后将数据存储在本地，用于报价接口报价传输参数
         */
        if (bean.isBack()) {
            // Memory and disk caching are switched off, so the file at getImagePath is decoded
            // fresh on each capture instead of reusing a cached bitmap.
            Glide.with(activity)
                    .load(new File(bean.getImagePath()))
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imgCardOne);

            tvCardOne.setVisibility(View.GONE);
            imgCardOne.setVisibility(View.VISIBLE);

            imgDrivingLicenseFrontBase64 = BitmapUtils.bitmap2StrByBase64(bean.getImagePath());
            // Relies on the bean that initCacheData stored; a cleared cache would make cachedBean null.
            InsuranceBasicBean cachedBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
            cachedBean.setImgDrivingLicenseFrontBase64(imgDrivingLicenseFrontBase64);

            if (!TextUtils.isEmpty(bean.getCarNum())) {
                tvCarNum.setText(bean.getCarNum());
                cachedBean.setCarNumName(bean.getCarNum());
            }

            if (!TextUtils.isEmpty(bean.getName())) {
                edtUserName.setText(bean.getName());
                cachedBean.setCarPeopleName(bean.getName());
            }

            if (!TextUtils.isEmpty(bean.getRegisterDate())) {
                tvRegisterDate.setText(bean.getRegisterDate());
                cachedBean.setCarRegisterDate(bean.getRegisterDate());
            }
            CacheUtils.getInstance().saveGson(getContext(), TAG, cachedBean);
        } else {
            Glide.with(activity)
                    .load(new File(bean.getImagePath()))
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imgCardTwo);

            tvCardTwo.setVisibility(View.GONE);
            imgCardTwo.setVisibility(View.VISIBLE);

            // This side stores only the image; no recognised text is copied into the form.
            imgDrivingLicenseBackBase64 = BitmapUtils.bitmap2StrByBase64(bean.getImagePath());
            InsuranceBasicBean cachedBean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
            cachedBean.setImgDrivingLicenseBackBase64(imgDrivingLicenseBackBase64);
            CacheUtils.getInstance().saveGson(getContext(), TAG, cachedBean);
        }

    }

    /**
     * A popup that is still showing is dismissed first, so only one is on screen. clickType and
     * showType are passed to PlatePopupWindow, and a showType of 0 also makes the next key press
     * clear tvCarNum in mOnPlateClickListener.
     */
    public void showPopupPlate(int clickType, int showType) {
        if (platePopupWindow != null && platePopupWindow.isShowing()) {
            platePopupWindow.dismiss();
            platePopupWindow = null;
        }
        platePopupWindow = new PlatePopupWindow(activity, clickType, showType);
        platePopupWindow.setOnPlateListener(mOnPlateClickListener);
        platePopupWindow.showPopupWindow(tvCarNum);
    }

    //报价
    public void quotePriceRequest() {
        // Only validates here; the request itself is sent from the confirmation dialog that
        // follows a passing check.
        checkForm();
    }

    /**
     * 车险报价前的表单校验
     */
    @Override
    public void checkForm() {
        // Checks run in screen order and stop at the first failure, whose toast is the only one
        // shown.
        if (TextUtils.isEmpty(tvVehicleValueRBI.getText().toString().trim())) {
            showToast(getString(R.string.toast_insurance_vehicle));
            return;
        }

        if (!PhoneNumUtils.isMobilePhone(edtPlateValueRBI.getText().toString().trim())) {
            showToast("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(insuranceItems)) {
            showToast("请选择预投车险");
            return;
        }
        // A re-push can reuse the order's stored licence images, so the two base64 checks apply
        // only to new quotes.
        if (!isActionRePush) {
            if (TextUtils.isEmpty(imgDrivingLicenseFrontBase64)) {
                showToast("请上传行驶证主页");
                return;
            }

            if (TextUtils.isEmpty(imgDrivingLicenseBackBase64)) {
                showToast("请上传行驶证副业信息");
                return;
            }
        }

        if (TextUtils.isEmpty(tvCarNum.getText().toString().trim())) {
            showToast(getString(R.string.toast_insurance_carnum));
            return;
        }

        if (TextUtils.isEmpty(edtUserName.getText().toString().trim())) {
            showToast(getString(R.string.toast_insurance_peoplename));
            return;
        }

        if (TextUtils.isEmpty(tvRegisterDate.getText().toString().trim())) {
            showToast("请选择行驶证注册日期");
            return;
        }
        // Every check passed: ask for confirmation, then submit.
        checkFormResult(true, null, null, null);

    }

    /**
     * 车险报价前的表单校验结果
     */
    @Override
    public void checkFormResult(boolean isSuccess, String message,
                                BidRequestParams.InsuranceServiceInfo insuranceServiceInfo,
                                BidRequestParams.InsuranceServiceContent insuranceServiceContent) {
        // All four arguments are ignored: the dialog always appears, and only its right button
        // goes on to addBaseNewCarInfos.
        CommDialogHelper.builder()
                .withNoticeWords("请仔细核对资料是否正确,确定是否报价")
                .withLeftWords("再看看")
                .withRightWords("立即报价")
                .withCenterRightWords(true)
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        addBaseNewCarInfos(null);
                    }
                })
                .build()
                .showDialog(activity);

    }

    /**
     * 推送车险报价基本信息
     */
    @Override
    public void addBaseNewCarInfos(BidRequestParams.InsuranceBidParams insuranceBidParams) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.addBaseNewCarInfos");
        params.put("userName", mSharedFileUtils.getUserName());
        //省、区、街道、详细地址参数传默认值
        params.put("province", "0");
        params.put("city", tvCityValueRBI.getText().toString().trim());
        params.put("region", "0");
        params.put("street", "0");
        params.put("address", "0");
        params.put("addressNum", "0");
        params.put("gps", "0");
        params.put("vehicleInfo", tvVehicleValueRBI.getText().toString().trim());
        // vehicleNum and insuranceNum come from the tags set by cache restore, re-push or picker
        // results, not from the visible text.
        params.put("vehicleNum", tvVehicleValueRBI.getTag() + "");
        params.put("tel", edtPlateValueRBI.getText().toString().trim());
        params.put("insuranceCompany", tvCompanyValueRBI.getText().toString().trim());
        params.put("insuranceNum", tvCompanyValueRBI.getTag() + "");
        params.put("items", insuranceItems);
        //在重新推送订单图片没有上传前需判断Base64图片参数，
        if (isActionRePush && TextUtils.isEmpty(imgDrivingLicenseFrontBase64)) {
            params.put("fileFront", orderInsuranceItem.getFileFront());
        } else {
            params.put("fileFront", "data:image/jpeg;base64," + imgDrivingLicenseFrontBase64);
        }

        if (isActionRePush && TextUtils.isEmpty(imgDrivingLicenseBackBase64)) {
            params.put("fileVerso", orderInsuranceItem.getFileVerso());
        } else {
            params.put("fileVerso", "data:image/jpeg;base64," + imgDrivingLicenseBackBase64);
        }

        params.put("plateNum", tvCarNum.getText().toString());
        params.put("ownerName", edtUserName.getText().toString().trim());
        params.put("registerTime", tvRegisterDate.getText().toString().trim());
        // This is the same type value that initRePushBiz requires of a re-pushed order.
        params.put("type", "10");

        mvpPresenter.addBaseNewCarInfos(params);
        // Loading is shown after the request is handed to the presenter. The result callbacks hide
        // it, except that a successful re-push keeps it up until quoteCancleResult.
        showLoading("正在报价...");
    }

    /**
     * 推送车险报价基本信息结果
     */
    @Override
    public void addBaseNewCarInfosResult(boolean isSuccess, String message, String data) {
        if (isSuccess) {
            // Plate and owner are saved here; the other fields were already cached when they were
            // chosen.
            InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
            bean.setCarNumName(tvCarNum.getText().toString().trim());
            bean.setCarPeopleName(edtUserName.getText().toString().trim());
            CacheUtils.getInstance().saveGson(getContext(), TAG, bean);

            // A re-push cancels the old order before the success prompt, so the loading indicator
            // stays visible through that second request.
            if (isActionRePush) {
                quoteCancel();
            } else {
                hideLoading();
                qutoedPushSuccessDialog();
            }
        } else {
            hideLoading();
            showToast(message);
        }
    }

    /**
     * 取消原报价订单
     */
    @Override
    public void quoteCancel() {
        // Cancels orderNumber, the order this screen re-pushed; the outcome arrives in
        // quoteCancleResult.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.business.cancel");
        params.put("userName", mSharedFileUtils.getUserName());
        params.put("orderNumber", orderNumber);
        mvpPresenter.quoteCancle(params);
    }

    /**
     * 报价取消结果
     */
    @Override
    public void quoteCancleResult(boolean isSuccess, String msg) {
        // The new order already exists at this point, so a failed cancel only shows a toast and
        // the screen stays open.
        hideLoading();
        if (isSuccess) {
            qutoedPushSuccessDialog();
        } else {
            showToast(msg);
        }
    }

    private void qutoedPushSuccessDialog() {
        PromptDialog.showFreeCheckOrderFinish(activity, "车险竞价发布成功");
        // After 1500 ms, mHandler closes the prompt, posts the list-update event and finishes the
        // activity.
        mHandler.sendEmptyMessageDelayed(QUTOED_SUCCESS, 1500);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == QUTOED_SUCCESS) {
                PromptDialog.dismissDialog();
                // Posted under the tag insuranceBidOrderListUpdate with no payload, before the
                // activity finishes.
                EventBus.getDefault().post(EvenTag.build("insuranceBidOrderListUpdate", null));
                activity.finish();
            }
        }
    };

    /**
     * 页面返回结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OCR manager sees every result first, so licence captures reach setDrivingLicenseIcon
        // through its callback rather than through the switch below.
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);

        // Each handled case sets the view text and tag and writes the same values into the cached
        // bean; a wrong result code or null data changes nothing.
        switch (requestCode) {
            case InsuranceCompanyActivity.REQUEST_CODE://选择保险公司回调
                if (resultCode == InsuranceCompanyActivity.RESULT_CODE && data != null) {
                    String name = data.getStringExtra("companyName");
                    String tag = data.getStringExtra("companyNum");
                    tvCompanyValueRBI.setText(name);
                    tvCompanyValueRBI.setTag(tag);

                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setInsuranceCompanyName(name);
                    bean.setInsuranceCompanyNum(tag);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;
            case CarVehicleMaintainServiceActivity.REQUEST_CODE://跳转我的车辆
                if (resultCode == CarVehicleMaintainServiceActivity.RESULT_C0DE && data != null) {
                    String name = data.getStringExtra("maintainVehicle");
                    String code = data.getStringExtra("maintainVehicleCode");
                    tvVehicleValueRBI.setText(name);
                    tvVehicleValueRBI.setTag(code);

                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setVehicleName(name);
                    bean.setVehicleModel(code);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;
            case CarInsuranceSelectActivity.REQUEST_CODE://车险选择回调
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
            // The city picker's result uses Activity.RESULT_OK rather than a screen-specific
            // result code.
            case REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK
                        && data != null) {
                    String name = data.getStringExtra("picked_city");
                    String cityId = data.getStringExtra("picked_city_id");
                    tvCityValueRBI.setText(name);
                    tvCityValueRBI.setTag(cityId);

                    InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                    bean.setCityName(name);
                    bean.setCityId(cityId);
                    CacheUtils.getInstance().saveGson(getContext(), TAG, bean);
                }
                break;
        }
    }

    /**
     * 地址切换点击
     */
    @OnClick(R.id.rlCityRBI)
    public void goToCityChoose() {
        // Storage permissions are checked before the city picker opens; if they are denied, only a
        // toast is shown.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        JBTPermissionUtils.checkPermission(getActivity(), permissions, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                Intent intent = new Intent(getActivity(), CityPickerActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                Toast.makeText(getActivity(), getActivity().getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 车辆选择点击
     */
    @OnClick(R.id.rlVehicleRBI)
    public void goToChooseVehicle() {
        CarVehicleMaintainServiceActivity.launch(InsuranceBasicRenewalFragment.this);
    }

    /**
     * 选择保险公司点击
     */
    @OnClick(R.id.rlCompanyRBI)
    public void goToCompany() {
        InsuranceCompanyActivity.launch(InsuranceBasicRenewalFragment.this);
    }

    /**
     * 预投车险选择点击
     */
    @OnClick(R.id.tvInsuranceDesc)
    public void tvInsuranceDescClick() {
        // The current selection JSON is passed in so the selection screen starts from it; the new
        // choice comes back through onActivityResult.
        CarInsuranceSelectActivity.launch(InsuranceBasicRenewalFragment.this, insuranceItems);
    }

    /**
     * 行驶证图片点击
     */
    @OnClick({R.id.tvCardOne, R.id.imgCardOne})
    public void tvCardOneClick() {
        // Passes false for the first card and true for the second; the result comes back through
        // setDrivingLicenseIcon, which chooses the card slot by isBack().
        mORCSdkManager.startDrivingLicense(false);
    }

    /**
     * 行驶证图片点击
     */
    @OnClick({R.id.tvCardTwo, R.id.imgCardTwo})
    public void tvCardTwoClick() {
        mORCSdkManager.startDrivingLicense(true);
    }

    /**
     * 车牌号点击
     */
    @OnClick({R.id.rlCarNumRBI, R.id.tvCarNum})
    public void goToChooseCarNum() {
        // The soft keyboard is hidden so it does not sit over the plate popup; if the service is
        // unavailable, no popup is shown.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        manager.hideSoftInputFromWindow(tvCarNum.getWindowToken(), 0);

        // An empty plate opens the popup with showType 1. A filled plate is selected and made
        // focusable, and showType 0 makes the first key press replace the whole plate.
        if (TextUtils.isEmpty(tvCarNum.getText().toString())) {
            showPopupPlate(0, 1);
        } else {
            tvCarNum.setSelection(0, tvCarNum.getText().length());
            tvCarNum.setSelectAllOnFocus(true); //获得焦点获得焦点的时候 改变状态
            tvCarNum.setFocusableInTouchMode(true); //设置编辑框在获取焦点的时候 动态改变编辑状态
            tvCarNum.requestFocus();
            showPopupPlate(0, 0);
        }
    }

    /**
     * 车牌号键盘点击回调
     */
    private PlatePopupWindow.OnPlateClickListener mOnPlateClickListener = new PlatePopupWindow.OnPlateClickListener() {
        // Treats "-" as a backspace and any other value as a character to append. For example,
        // "AB" plus "-" gives "A", and "A" plus "1" gives "A1".
        @Override
        public void setOnPlateClick(String value, int index, int showType) {
            if (showType == 0) {
                tvCarNum.setText("");
            }
            // At 8 characters or more, any key other than "-" just closes the popup; backspace
            // still works at full length.
            if (!"-".equals(value) && tvCarNum.getText().toString().length() >= 8) {
                platePopupWindow.dismiss();
                return;
            }

            // Typing the first character reopens the popup as (1, 1), and deleting the only
            // character reopens it as (0, 1), the same arguments goToChooseCarNum uses for an
            // empty plate. A backspace on an empty plate does nothing.
            if (TextUtils.isEmpty(tvCarNum.getText().toString())) {
                if (!"-".equals(value)) {
                    tvCarNum.setText(value);
                    showPopupPlate(1, 1);
                }
            } else {
                if (tvCarNum.getText().toString().length() == 1) {
                    if ("-".equals(value)) {
                        tvCarNum.setText("");
                        showPopupPlate(0, 1);
                    } else {
                        String text = tvCarNum.getText().toString() + value;
                        tvCarNum.setText(text);
                    }
                } else {
                    if ("-".equals(value)) {
                        tvCarNum.setText(tvCarNum.getText().toString().substring(0, tvCarNum.getText().toString().length() - 1));
                    } else {
                        String text = tvCarNum.getText().toString() + value;
                        tvCarNum.setText(text);
                    }
                }
            }
        }

        @Override
        public void setOnPlateButtonClick(int number) {
            // Drops focus and focusability, so tvCarNum returns to the non-editable state set in
            // initUI.
            tvCarNum.clearFocus();
            tvCarNum.setFocusable(false);
            tvCarNum.setFocusableInTouchMode(false);
            tvCarNum.requestFocus();
        }
    };

    /**
     * 车辆注册时间选择点击
     */
    @OnClick(R.id.tvRegisterDate)
    public void tvRegisterDateClick() {
        // Years are limited to 1990 through the current year, and today is preselected;
        // Calendar.MONTH is zero-based, hence the + 1, so March gives 3.
        DateLastPicker picker = new DateLastPicker(activity, 0);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));   //设置取消字体颜色
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));    //设置选中区域背景颜色
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);//不显示横线
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins year, month and day with hyphens in that order, exactly as the picker
                // supplies them; the same string is cached and later sent as registerTime.
                String date = year + "-" + month + "-" + day;
                tvRegisterDate.setText(date);

                InsuranceBasicBean bean = CacheUtils.getInstance().readGson(getContext(), TAG, InsuranceBasicBean.class);
                bean.setCarRegisterDate(date);
                CacheUtils.getInstance().saveGson(getContext(), TAG, bean);

            }
        });

        picker.show();
    }

    /**
     * Both upload callbacks of the view interface are left empty, so they do nothing on this
     * screen.
     */
    @Override
    public void upLoadFile(boolean is, String msg, DrivingLicenseBean drivingLicenseBean) {

    }

    @Override
    public void upLoadFileResult(boolean isSuccess, String message, boolean isJudg, String msg, DrivingLicenseBean bean) {

    }


}
