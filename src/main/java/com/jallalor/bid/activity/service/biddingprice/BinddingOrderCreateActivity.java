/*
 * Screen where a user fills in a priced service request for their car, attaches up to six photos
 * and submits it. initView inflates the layout, binds the views and creates the image adapter.
 * setListener, which needs those views and mAdapter, wires the toggles, text watchers and the
 * price filter. initData fills in the plate, vehicle and phone number and starts a silent location
 * lookup. Submitting runs checkForm, which validates the fields, builds the parameters and uploads
 * them with the images. On success it posts OnBiddingSuccessEvent, returns RESULT_OK and finishes.
 * onActivityResult handles the vehicle, place and image pickers.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jallalor.bid.activity.PlaceSelectActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerLocalMedia;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.adapter.ImageAdapter;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.okhttp.BaseCallback;
import com.okhttp.OkHttpHelper;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Overrides the BaseWashActivity hooks initView, setListener and initData. The callbacks share
 * mAdapter, isLocation, placeDetail and mSharedFileUtils; the city and region stored in
 * mSharedFileUtils are what checkForm and the submit parameters read.
 */
public class BinddingOrderCreateActivity extends BaseWashActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.layoutNotice)
    FrameLayout layoutNotice;
    @BindView(R.id.imgNoticeDelete)
    ImageView imgNoticeDelete;
    @BindView(R.id.tvCarNu)
    TextView mTvCarNo;
    @BindView(R.id.tvCarType)
    TextView mTvCarType;
    @BindView(R.id.etPhoneSR)
    EditText mEtPhoneSR;
    @BindView(R.id.tbPhoneSR)
    ToggleButton tbPhoneSR;
    @BindView(R.id.tvPhoneSR)
    TextView tvPhoneSR;
    //上门服务
    @BindView(R.id.tvIndoor)
    TextView tvIndoor;
    @BindView(R.id.tbPlaceGoHomeSR)
    ToggleButton mTbPlaceGoHomeSR;
    @BindView(R.id.tvAdress)
    TextView mTvAdress;
    @BindView(R.id.etPrice)
    EditText mEtPrice;
    @BindView(R.id.edtDesc)
    EditText mEdtDesc;
    @BindView(R.id.tvDescWordsCount)
    TextView tvDescWordsCount;
    @BindView(R.id.noScrollgridview)
    IconGridView gridview;

    /**
     * Holds the picked image paths. Its getImages list is the upload payload and also the count
     * used to cap picks at six.
     */
    private ImageAdapter mAdapter;
    private static final int IMG_REQUEST = 1008;
    /**
     * Starts false and becomes true the first time door-to-door is switched off. After that,
     * switching it back on runs a new location lookup with toasts. Before that, the lookup started
     * in initData fills the address.
     */
    private boolean isLocation;
    private SharedFileUtils mSharedFileUtils;

    /**
     * Started for a result, so the caller receives RESULT_OK after a successful submission.
     * reqCode is passed through unchanged.
     */
    public static void launch(BaseActivity activity, int reqCode) {
        Intent intent = new Intent(activity, BinddingOrderCreateActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // bind must follow setContentView because it finds the views in the inflated layout, and
        // initUi needs those fields to be non-null.
        setContentView(R.layout.act_bidding_create);
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        mTvTitle.setText("发起定价");
        mTvRight.setVisibility(View.INVISIBLE);

        // A transparent selector removes the grid's default highlight when an item is tapped.
        gridview.setSelector(new ColorDrawable(0));
        mAdapter = new ImageAdapter(getContext());
        gridview.setAdapter(mAdapter);
    }

    /**
     * Checked means phone contact is allowed: the icon and colors switch to the active style, and
     * the number field becomes plain text with the cursor at its end. Unchecked greys everything
     * out and sets the input type to TYPE_NULL.
     */
    private CompoundButton.OnCheckedChangeListener mPhoneAllowListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Drawable drawable;
            if (isChecked) {
                drawable = getResources().getDrawable(R.drawable.icon_phone_surppot_bid_big);
                tvPhoneSR.setTextColor(getResources().getColor(R.color.color_normal));
                mEtPhoneSR.setTextColor(getResources().getColor(R.color.color_text_little_orage));
                mEtPhoneSR.setInputType(InputType.TYPE_CLASS_TEXT);
                mEtPhoneSR.setSelection(mEtPhoneSR.getText().length());
            } else {
                drawable = getResources().getDrawable(R.drawable.icon_phone_surppot_bid_big2);
                tvPhoneSR.setTextColor(getResources().getColor(R.color.color_text_little_gray));
                mEtPhoneSR.setTextColor(getResources().getColor(R.color.color_text_little_gray));
                mEtPhoneSR.setInputType(InputType.TYPE_NULL);
            }
            // setCompoundDrawables draws the drawable with the bounds it already has, so the
            // bounds must be set from its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPhoneSR.setCompoundDrawables(drawable, null, null, null);
        }
    };

    /**
     * Checked shows the address row and, once isLocation is set, runs a location lookup with
     * toasts. Unchecked hides the row and sets isLocation.
     */
    private CompoundButton.OnCheckedChangeListener mIndoorAllowListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Drawable drawable;
            if (isChecked) {
                drawable = getResources().getDrawable(R.drawable.icon_door2door_bid_big);
                tvIndoor.setTextColor(getResources().getColor(R.color.color_normal));
                mTvAdress.setVisibility(View.VISIBLE);
                if (isLocation)
                    location(true);
            } else {
                drawable = getResources().getDrawable(R.drawable.icon_door2door_bid_big2);
                tvIndoor.setTextColor(getResources().getColor(R.color.color_text_little_gray));
                isLocation = true;
                mTvAdress.setVisibility(View.GONE);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvIndoor.setCompoundDrawables(drawable, null, null, null);
        }
    };

    @Override
    public void setListener() {
        tbPhoneSR.setOnCheckedChangeListener(mPhoneAllowListener);
        mTbPlaceGoHomeSR.setOnCheckedChangeListener(mIndoorAllowListener);
        mEdtDesc.addTextChangedListener(mTextWatcher);
        // The price text always starts with ¥. checkForm drops the first character before parsing,
        // so the prefix has to stay in place.
        mEtPrice.setText("¥");
        mEtPrice.setSelection(mEtPrice.getText().length());
        // Posting the selection defers it until the focus change has placed the cursor, so the
        // caret ends up after the last character.
        mEtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEtPrice.post(new Runnable() {
                        @Override
                        public void run() {
                            mEtPrice.setSelection(mEtPrice.getText().length());
                        }
                    });
                }
            }
        });
        mEtPrice.addTextChangedListener(mPriceTextWatcher);
        // This array replaces any earlier filters on the field; lengthFilter limits the digits and
        // decimals.
        mEtPrice.setFilters(new InputFilter[]{lengthFilter});
        mTvCarType.setOnClickListener(this);
        // Set here because mAdapter exists only after initUi. The callback handles remove, preview
        // and add-button taps from the grid.
        mAdapter.setCallBack(mCallBack);
    }


    /**
     * Keeps the text in the form ¥ followed by digits and at most one dot. Each setText here runs
     * this watcher again, so every rule must leave text that the next pass accepts unchanged.
     */
    private TextWatcher mPriceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            String temp = s.toString();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // A lone "." is cleared, and the prefix rule on the next pass puts the ¥ back.
            if (mEtPrice.getText().toString().length() == 1 && ".".equals(mEtPrice.getText().toString())) {
                mEtPrice.setText("");
            }
            if (!mEtPrice.getText().toString().startsWith("¥")) {
                mEtPrice.setText("¥");
            }
            // 删除多余输入的小数点
            if (s.toString().contains(".")) {
                // The second indexOf searches from just past the first dot, so a positive result
                // means a second dot. The last character is then dropped: "¥1.5." becomes "¥1.5".
                if (mEtPrice.getText().toString().indexOf(".", mEtPrice.getText().toString().indexOf(".") + 1) > 0) {
                    mEtPrice.setText(mEtPrice.getText().toString().substring(0, mEtPrice.getText().toString().length() - 1));
                    mEtPrice.setSelection(mEtPrice.getText().toString().length());
                }

            }
            String str = mEtPrice.getText().toString().trim();
            if (!TextUtils.isEmpty(str) && !str.startsWith("¥")) {
                mEtPrice.setText("¥" + str);
            }
            // The cursor is moved to the end after every edit, so typing always appends.
            mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // If everything is deleted, including the ¥, the prefix is restored.
            if (s.length() < 1) {
                mEtPrice.setText("¥");
                mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());
            }

        }
    };

    /**
     * 中文占两个字符长度，英文占1个字符长度
     */
    public static double getTextLength(String str) {
        // A character above code 255 counts 2 and any other counts 1. For example, "¥12.5" gives
        // 5.0, since ¥ is below 256, and an empty string gives 0.0.
        double result = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) > 255) {
                result += 2.0;
            } else {
                result += 1.0;
            }
        }
        return result;
    }

    /**
     * Runs before each edit of the price field. Returning null accepts source as typed, "" rejects
     * it, and a shorter subsequence accepts only part of it. dest includes the ¥ prefix.
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A deletion arrives as an empty source, and this check accepts it.
            if ("".equals(source.toString())) {
                return null;
            }

            String dValue = dest.toString();
            if (dValue.contains(".") || ".".equals(source.toString())) {
                //整数部分最多6位，总长度不超过9
                String[] splitArray = dValue.split("\\.");
                // splitArray[0] includes ¥, so a length of 6 means ¥ plus five digits. If a dot is
                // already present, any insert at or before position 6 is refused. For example, in
                // "¥12345.6" the dot sits at index 6.
                if (dValue.contains(".") && getTextLength(splitArray[0]) == 6 && dstart <= 6) {
                    return "";
                }
                // With a dot, dest plus source may total at most 9. For example, "¥12345.67"
                // already counts 9, so any further character is refused.
                if (getTextLength(dest.toString()) + getTextLength(source.toString()) > 9) {
                    return "";
                }
            } else {
                //无小数点时总长度不超过6
                if (getTextLength(dest.toString()) + getTextLength(source.toString()) > 6) {
                    return "";
                }
            }

            int dotValue = 2; //小数点位数
            //判断小数点后的输入位数（包含小数点）
            if (dValue.split("\\.").length > 1) {
                int differenceValue = (dValue.split("\\.")[1].length() + 1) - dotValue;
                if (differenceValue > 0) {
                    return source.subSequence(start, end - differenceValue);
                }
            }

            return null;
        }
    };


    /**
     * Checks run in this order, and each failure shows a message and returns, so only the first
     * problem is reported and nothing is sent. The order is: vehicle type, phone of at least 11
     * characters, city, region and address when door-to-door is on, a positive price, and a
     * description of at least 5 characters.
     */
    private void checkForm() {
        System.out.println("###gotoFreeCheck");
        if (TextUtils.isEmpty(mTvCarType.getText().toString())) {
            showToast(getString(R.string.toast_vehicle_service));
            return;
        }

        if (mEtPhoneSR.getText().toString().length() < 11) {
            showToast(getString(R.string.toast_set_phoneele));
            return;
        }

        if (mTbPlaceGoHomeSR.isChecked()) {
            // If the city or region is missing, a dialog opens whose right button starts the place
            // picker with request code 100, which onActivityResult handles. Submission stops
            // either way, and the user must tap submit again.
            if (TextUtils.isEmpty(mSharedFileUtils.getCity()) || TextUtils.isEmpty(mSharedFileUtils.getRegion())) {
                CommDialogHelper.builder()
                        .withNoticeWords("为了方便技师给您提供服务，请选择城市/区")
                        .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                Intent intentMap = new Intent(getContext(), PlaceSelectActivity.class);
                                Bundle bundleMap = new Bundle();
                                bundleMap.putString("detailplace", placeDetail);
                                bundleMap.putInt("placeselect", 0);
                                intentMap.putExtras(bundleMap);
                                startActivityForResult(intentMap, 100);
                            }
                        })
                        .build()
                        .showDialog(activity);
                return;
            } else if (TextUtils.isEmpty(mTvAdress.getText().toString())) {
                DialogUtils.showTip(getContext(), getString(R.string.toast_set_place_dtc), "确定", null);
                return;
            }
        }

        if (TextUtils.isEmpty(mEtPrice.getText().toString())) {
            showToast(getString(R.string.toast_price_sf));
            return;
        } else {
            String strPrice = mEtPrice.getText().toString().trim();
            // substring(1) drops the ¥ prefix. "¥12.5" parses to 12.5, while a bare "¥" leaves "",
            // which fails to parse and lands in the catch.
            strPrice = strPrice.substring(1, strPrice.length());
            try {
                if (Double.parseDouble(strPrice) <= 0) {
                    showToast(getString(R.string.toast_price_sf2));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("请输入正确的价格");
                return;
            }
        }

        if (mEdtDesc.getText().toString().length() < 5) {
            showToast(getString(R.string.toast_repair_describe_service));
            return;
        }


        // Each toggle state is sent as the string "1" or "0".
        int isCall = 0;
        if (tbPhoneSR.isChecked()) {
            isCall = 1;
        }
        int isDoor2Door = 0;
        if (mTbPlaceGoHomeSR.isChecked()) {
            isDoor2Door = 1;
        }


        // The price is stripped again here because the earlier copy exists only inside the else
        // block.
        String strPrice = mEtPrice.getText().toString().trim();
        strPrice = strPrice.substring(1, strPrice.length());

        Map<String, Object> paramsMap;
        // "24" and the empty string are passed as fixed values. City and region become empty
        // strings when they are unset.
        paramsMap = ParamsPostData.paramsSFprice("24", mSharedFileUtils.getUserName(),
                mSharedFileUtils.getGuid(),
                mTvCarType.getText().toString(), "" + isCall, "" + isDoor2Door,
                mSharedFileUtils.getSN(),
                mSharedFileUtils.getCarNum(),
                mSharedFileUtils.getRealName(),
                mSharedFileUtils.getSex(),
                mEtPhoneSR.getText().toString(),
                "",
                mSharedFileUtils.getCity() != null ? mSharedFileUtils.getCity() : "",
                mSharedFileUtils.getRegion() != null ? mSharedFileUtils.getRegion() : "",
                mTvAdress.getText().toString(),
                mEdtDesc.getText().toString().trim(),
                strPrice);
        biddingPriceOrderCreate(paramsMap);


    }

    /**
     * Uploads the images and form fields in one request. The progress dialog opens in
     * onRequestBefore and closes in onFailure or onRequestComplete. A "0000" result posts the
     * success event, returns RESULT_OK to the caller of launch and closes the screen. Any other
     * code shows its message from Config.setNetReturnToastDtc, or nothing if no key matches.
     */
    private void biddingPriceOrderCreate(Map<String, Object> paramsMap) {
        try {
            OkHttpHelper.getInstance().uploadImg("http://api.example:8080/bid/Service/",
                    mAdapter.getImages(), paramsMap, new BaseCallback<String>() {
                        @Override
                        public void onRequestBefore(Request request) {
                            CustomProgress.show(context, "正在提交....", false, false, null);
                        }

                        @Override
                        public void onFailure(Request request, IOException e) {
                            CustomProgress.dismissDialog();
                            ToastView.setToast(context, getString(
                                    R.string.fail_commit));
                        }

                        @Override
                        public void onSuccess(Response response, String result) {
                            String oReturnToast = JsonHelper.getMapResultDtc(result);
                            if (oReturnToast.equals("0000")) {// 连接成功
                                ToastView.setToast(context,
                                        getString(R.string.success_sp));
                                EventBus.getDefault().post(new OnBiddingSuccessEvent());
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {// 连接失败和其他异常返回处理
                                Map<String, String> myMap = Config.setNetReturnToastDtc();
                                // Map keys are unique, so at most one message is shown per
                                // response.
                                for (String key : myMap.keySet()) {
                                    if (oReturnToast.equals(key)) {
                                        ToastView.setToast(getApplicationContext(), myMap.get(key));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {

                        }

                        @Override
                        public void onRequestComplete(Response response) {
                            CustomProgress.dismissDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // Must run before checkForm or any location callback, since both use mSharedFileUtils.
        mSharedFileUtils = SharedFileUtils.getInstance(getContext());
        // The shop city seeds the stored city; a location result may overwrite it later.
        mSharedFileUtils.setCity(mSharedFileUtils.getShopsCity());
        // The plate comes from the SDK, then from the stored main car number, then from a string
        // resource.
        String carNo = ClySDK.getInstance().getCarPlate();
        if (TextUtils.isEmpty(carNo)) {
            if (!TextUtils.isEmpty(mSharedFileUtils.getMainCarNum())) {
                carNo = mSharedFileUtils.getMainCarNum();
            } else {
                carNo = getString(R.string.tv_carnum_repair_dtc_shops);
            }
        }
        mTvCarNo.setText(carNo);
        // If neither source has a vehicle, the field stays empty and checkForm blocks submission.
        String carVhl = ClySDK.getInstance().getVehicle();
        if (!TextUtils.isEmpty(carVhl)) {
            mTvCarType.setText(carVhl);
        } else {
            if (!TextUtils.isEmpty(mSharedFileUtils.getCarVehicle())) {
                mTvCarType.setText(mSharedFileUtils.getCarVehicle());
            }
        }
        String phone = ClySDK.getInstance().getPhone();
        mEtPhoneSR.setText(phone);
        // The first lookup shows no toasts. Its result sets the address text whichever way the
        // door-to-door toggle is set.
        location(false);
    }

    private String placeDetail = "";

    /**
     * Wraps a one-shot location request in an Observable composed with bindToLifecycle, so the
     * subscription ends with the screen. Results are delivered on the main thread, where the views
     * are updated. toastTip controls only the progress and failure toasts.
     */
    private void location(boolean toastTip) {
        Observable.create(new Observable.OnSubscribe<BDLocation>() {
            @Override
            public void call(Subscriber<? super BDLocation> subscriber) {
                BDLocationUtils.requestOnceLocation(getContext(), new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        subscriber.onNext(bdLocation);
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BDLocation>() {
                    @Override
                    public void onStart() {
                        if (toastTip) {
                            showToast("正在定位...");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (toastTip) {
                            showToast("定位失败!");
                        }

                    }

                    @Override
                    public void onNext(BDLocation bdLocation) {
                        // Overwrites the address text and the stored coordinates, province, city
                        // and region that checkForm and the submit parameters read. It also sets
                        // placeDetail, which is passed to the place picker.
                        String selectAddressDetail = bdLocation.getAddrStr();
                        mTvAdress.setText(selectAddressDetail);
                        // Stored as "latitude,longitude", for example "31.2,121.4".
                        mSharedFileUtils.setMineAddressLatLon(bdLocation.getLatitude() + "," + bdLocation.getLongitude());
                        mSharedFileUtils.setProvince(bdLocation.getProvince());
                        mSharedFileUtils.setCity(bdLocation.getCity());
                        mSharedFileUtils.setRegion(bdLocation.getDistrict());
                        placeDetail = bdLocation.getDistrict();
                    }
                });
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is paired with its own result code: 1000 with 2000 gives the vehicle
        // type, 100 with 200 gives the place, and IMG_REQUEST with RESULT_OK gives the picked
        // images. Any other combination is ignored.
        switch (requestCode) {
            case 1000:
                if (resultCode == 2000 && data != null) {
                    Bundle carTypeBundle = data.getExtras();
                    String carTypeStr = carTypeBundle.getString("maintainVehicle");
                    mTvCarType.setText(carTypeStr);
                }
                break;
            case 100:
                if (resultCode == 200 && null != data) {
                    String detailplace = data.getStringExtra("address");
                    String city = data.getStringExtra("city");
                    String regin = data.getStringExtra("regin");
                    // The parts are joined without separators, so city "A", region "B" and detail
                    // "C" give "ABC". Only placeDetail is updated; the stored city and region keep
                    // their earlier values.
                    mTvAdress.setText(city + regin + detailplace);
                    placeDetail = detailplace;
                }
                break;
            case IMG_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The compressed paths are appended to the adapter, which the upload and the
                    // six-image limit both read.
                    List<ImagePickerLocalMedia> images = ImagePickerHelper.obtainMultipleResult(data);
                    for (ImagePickerLocalMedia image : images) {
                        mAdapter.add(image.getCompressPath());
                    }

                }
        }
        // super runs for every request code, so the base class still sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the trimmed description, so "  hello " shows "5/250". This watcher only
            // displays the count.
            String wordsCountStr = "" + mEdtDesc.getText().toString().trim().length() + "/" + 250;
            tvDescWordsCount.setText(wordsCountStr);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private ImageAdapter.CallBack mCallBack = new ImageAdapter.CallBack() {
        @Override
        public void onAdd(int mIndex, String path) {
        }

        @Override
        public void onRemove(int mIndex, String path) {
            // Removing an image also deletes its file, which is the compressed copy added from the
            // picker.
            FileUtil.delFile(path);
        }

        @Override
        public void onPreViewClick(int mIndex, ArrayList<ThumbViewInfo> urls) {
            // Opens the preview at the tapped index with the adapter's thumbnail list.
            PhotoActivity.startActivity(activity, urls, mIndex, true);
        }

        @Override
        public void onAddClick() {
            // All three permissions must be granted before the picker opens with the camera
            // option.
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                    // Remaining slots out of six: with four images already chosen this is 2, and
                    // the picker allows at most that many.
                    int limit = 6 - mAdapter.getImages().size();
                    ImagePickerHelper.builder()
                            .withActivity(activity)
                            .withCrop(false)
                            .withShowCamera(true)
                            .withSelectLimit(limit)
                            .withRequestCode(IMG_REQUEST).build().starPicker();
                }

                @Override
                public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                    ToastUtils.show(activity, "没有权限不能使用该功能");

                }
            });
        }
    };

    @OnClick(R.id.imgNoticeDelete)
    public void imgNoticeDeleteClick() {
        // Hides the notice only for this screen instance; nothing is stored.
        layoutNotice.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvAdress)
    public void tvAdressClick() {
        // Builds the same place-picker request as the dialog in checkForm. placeDetail passes the
        // current detail, and the result returns under code 100.
        Intent intentMap = new Intent(getContext(), PlaceSelectActivity.class);
        Bundle bundleMap = new Bundle();
        bundleMap.putString("detailplace", placeDetail);
        bundleMap.putInt("placeselect", 0);
        intentMap.putExtras(bundleMap);
        startActivityForResult(intentMap, 100);
    }

    @OnClick(R.id.bnCommitSR)
    public void bnCommitSRClick() {
        // The click only starts validation; checkForm begins the upload once every check passes.
        checkForm();
    }
}
