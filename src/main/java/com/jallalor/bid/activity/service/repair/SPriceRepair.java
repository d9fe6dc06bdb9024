/*
 * Runs a form where the user describes a vehicle repair request, attaches photos, chooses a place
 * and submits it, in one of two modes read from the launching intent's "iconFunctionActivity"
 * extra (mode 1 also shows and requires an expected total price). initView applies the mode, wires
 * the checkboxes to the isRelain and isGoReplair flags, builds the photo grid and fetches the user
 * profile to prefill the address. Camera or gallery results arrive in onActivityResult, are
 * compressed and saved under FileUtils.SDPATH, then appended to drr (file paths) and bmp (framed
 * previews); the two lists must stay index-aligned. netPost validates the form in a fixed order
 * and uploads drr with a mode-specific parameter map; a success code returns result 200 and
 * finishes the screen.
 */
package com.jallalor.bid.activity.service.repair;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.PlaceSelectActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.IconGridAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.dialog.OkDlg;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.interfaceclass.IMvpView;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.Bimp;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.FileUtils;
import com.jallalor.bid.utils.ImageCompress;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.bid.utils.PhotoBitmapUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.bid.view.SelectPicPopupWindow;
import com.jallalor.bid.view.ToastView;
import com.jallalor.common.utils.TextUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.okhttp.BaseCallback;
import com.okhttp.OkHttpHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;
import org.json.JSONException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Handles clicks on its own views, since setListener and initView register this, and is the
 * GridView's item-click listener; the grid adapter receives this as its third constructor
 * argument.
 */
public class SPriceRepair extends BaseActivity implements IMvpView, IconGridAdapter.ListImageChange, AdapterView.OnItemClickListener {

    /**
     * These fields are bound by x.view().inject(this) in initView(Bundle) and stay null until that
     * call.
     */
    @ViewInject(R.id.tvMainTitle)
    private TextView tvMainTitle;
    @ViewInject(R.id.ivCarNumRepairDtc)
    private ImageView ivCarNumRepairDtc;
    @ViewInject(R.id.ivCarVehicleRepairDtc)
    private ImageView ivCarVehicleRepairDtc;
    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;
    @ViewInject(R.id.tvCarTypeDtcBidRep)
    private TextView tvCarTypeDtcBidRep;
    @ViewInject(R.id.tvCarVehicleDtcBidRep)
    private TextView tvCarVehicleDtcBidRep;
    @ViewInject(R.id.ivbDtcPhoneEdit)
    private ImageButton ivbDtcPhoneEdit;
    @ViewInject(R.id.etPhoneDtcBidRep)
    private EditText etPhoneDtcBidRep;
    @ViewInject(R.id.tvPlaceDtcBidRep)
    private TextView tvPlaceDtcBidRep;
    @ViewInject(R.id.ivbDtcPlaceSelf)
    private ImageButton ivbDtcPlaceSelf;
    @ViewInject(R.id.etPlaceDtcBiddingRetair)
    private EditText etPlaceDtcBiddingRetair;
    @ViewInject(R.id.checkBoxRelainShops)
    private CheckBox checkBoxRelainShops;
    @ViewInject(R.id.checkBoxSelfRelainShops)
    private CheckBox checkBoxSelfRelainShops;
    @ViewInject(R.id.ivBack)
    private ImageView ivBack;
    @ViewInject(R.id.etSRQuestion)
    private EditText etSRQuestion;
    @ViewInject(R.id.noScrollgridview)
    private GridView gridview;
    @ViewInject(R.id.bnCommitSpr)
    private Button bnCommitSpr;
    @ViewInject(R.id.tvReminderSF)
    private TextView tvReminderSF;
    @ViewInject(R.id.etPriceTotalExpectSF)
    private EditText etPriceTotalExpectSF;
    @ViewInject(R.id.rlPriceTotalExpectSF)
    private RelativeLayout rlPriceTotalExpectSF;

    private OkDlg okDlg;
    private int count;
    private SelectPicPopupWindow menuWindow; // 图片选择弹出框
    /**
     * Sent as the isRelain request value "0" or "1"; the checkBoxRelainShops listener keeps it in
     * step with the checkbox.
     */
    private int isRelain = 0; // 是否复厂件
    /**
     * Set to 1 while checkBoxSelfRelainShops is checked; the same listener also enables or
     * disables the place button and place field.
     */
    private int isGoReplair = 0; // 是否去修
    private View view;
    private String imagepath = "";
    /**
     * Framed previews shown by the grid; index i is the preview of the file at drr index i.
     */
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    /**
     * Paths of saved JPEG files that getNetContent(Map) uploads; only the two startPhotoZoom
     * methods append to it, and remove deletes the entry at the same index as bmp.
     */
    public List<String> drr = new ArrayList<String>();
    /**
     * Loaded from R.dimen.dp in initView; 1.6 times this value, truncated to int, is the frame
     * width passed to Bimp.createFramedPhoto.
     */
    private float dp;// 用来计算图片边框宽度

    /* 结果码 */
    private static final int SELECTIMG_SEARCH = 3;
    private int ADD_IMAGE_MAX = 5;
    /* 请求识别码 */
    private static final int TAKE_PICTURE = 0; // 照相
    private static final int RESULT_LOAD_IMAGE = 1; // 打开相册
    private static final int CUT_PHOTO_REQUEST_CODE = 2; // 剪切图片
    /**
     * Detail address sent as a request parameter; it is filled from the fetched profile address,
     * the current location, or the place picker result, whichever came last.
     */
    private String placeSPR = "";
    /**
     * Path of the file the camera writes to, set before the capture intent starts and read again
     * when TAKE_PICTURE returns.
     */
    private String fileName;// 照相文件名字

    /**
     * Mode from the launching intent: 0 or 1 selects the title, whether the price fields show, and
     * which parameter builder netPost calls.
     */
    int switchIconActivity = 0;

    private Uri photoUri;

    /**
     * Always starts the screen in mode 1, so the price field is shown and must be filled before
     * submitting.
     */
    public static void launch(BaseActivity activity) {
        Intent intent = new Intent(activity, SPriceRepair.class);
        Bundle bundle = new Bundle();
        int ICON_FUNCTION_CODE = 1;
        bundle.putInt("iconFunctionActivity", ICON_FUNCTION_CODE);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout is set before injection so the @ViewInject lookups can find their views;
        // Bundle.getInt returns 0 when the key is absent, which selects mode 0.
        view = LayoutInflater.from(this).inflate(R.layout.activity_sprice_repair, null);
        setContentView(view);
        x.view().inject(this);
        Bundle bundle = this.getIntent().getExtras();
        switchIconActivity = bundle.getInt("iconFunctionActivity");

        initView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // Commit and back clicks go to onClick; the other views register this in initView, the car
        // image views only when their stored value is empty.
        bnCommitSpr.setOnClickListener(this);
        linearBack.setOnClickListener(this);

    }

    /**
     * A mode other than 0 or 1 leaves the layout's default visibility and title unchanged.
     */
    private void initViewSiwtch(int icoFunction) {
        switch (icoFunction) {
            case 0:
                tvReminderSF.setVisibility(View.GONE);
                rlPriceTotalExpectSF.setVisibility(View.GONE);
                tvMainTitle.setText(getString(R.string.title_dtc_bidding_repair));

                break;
            case 1:
                tvReminderSF.setVisibility(View.VISIBLE);
                rlPriceTotalExpectSF.setVisibility(View.VISIBLE);
                tvMainTitle.setText(getString(R.string.tv_service_sureprice));
                break;
        }

    }

    /**
     * The mode is applied first; location tracking starts so the place button can later read
     * location_me and the province, city and region values; the grid is built only after bmp and
     * drr are reset.
     */
    private void initView() {
        initViewSiwtch(switchIconActivity);
        startLocation(context);
        dp = getResources().getDimension(R.dimen.dp);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.back_new);

        // TYPE_NULL and disabled means the place field opens no keyboard and takes no clicks until
        // the self-repair checkbox enables it; then a click opens the place picker.
        etPlaceDtcBiddingRetair.setInputType(InputType.TYPE_NULL);
        etPlaceDtcBiddingRetair.setEnabled(false);
        etPlaceDtcBiddingRetair.setOnClickListener(this);
        ivbDtcPlaceSelf.setOnClickListener(this);
        ivbDtcPhoneEdit.setOnClickListener(this);
        // Keeps isGoReplair and both place controls in step with this checkbox, so the place
        // button works only while the box is checked.
        checkBoxSelfRelainShops.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    isGoReplair = 1;
                    ivbDtcPlaceSelf.setEnabled(true);
                    ivbDtcPlaceSelf.setImageResource(R.drawable.dtc_place_self);
                    etPlaceDtcBiddingRetair.setEnabled(true);
                } else {
                    etPlaceDtcBiddingRetair.setEnabled(false);
                    isGoReplair = 0;
                    ivbDtcPlaceSelf.setImageResource(R.drawable.dtc_place_nopress_self);
                    ivbDtcPlaceSelf.setEnabled(false);
                }

            }
        });
        checkBoxRelainShops.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    isRelain = 1;
                } else {
                    isRelain = 0;
                }

            }
        });

        // With no stored car number the prompt text appears and its image becomes clickable,
        // opening the car-info dialog from onClick.
        if (TextUtils.isEmpty(mSharedFileUtils.getCarNum())) {
            tvCarTypeDtcBidRep.setText(getString(R.string.tv_carnum_repair_dtc_shops));
            ivCarNumRepairDtc.setOnClickListener(this);
            ivCarNumRepairDtc.setVisibility(View.VISIBLE);
        } else {
            tvCarTypeDtcBidRep.setText(mSharedFileUtils.getCarNum());
            ivCarNumRepairDtc.setVisibility(View.GONE);
        }

        // The phone is prefilled from the stored user and locked with TYPE_NULL until the edit
        // button switches it to text input.
        etPhoneDtcBidRep.setText(SharedFileUtils.getUserInfo().getTelephone());
        etPhoneDtcBidRep.setInputType(InputType.TYPE_NULL);

        // New empty lists so the grid starts with no photos; onItemClick treats position
        // bmp.size() as the add cell.
        bmp = new ArrayList<Bitmap>();
        drr = new ArrayList<String>();
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewInit();
        // On result "1000" the profile's ADDRESS fills placeSPR and the place field, so a saved
        // address appears before the user picks one.
        if (NetWorkWhetherConnect.isNetworkAvailable(context)) {
            getNetContent(ParamsPostData.paramsPeopleInfo(mSharedFileUtils.getUserName()), "http://api.example:5566", 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so vehicle info saved while another screen
        // was on top shows up when the user returns.
        if (TextUtils.isEmpty(mSharedFileUtils.getVehicleInfo())) {
            tvCarVehicleDtcBidRep.setText(getString(R.string.tv_carvehicle_repair_dtc_shops));
            ivCarVehicleRepairDtc.setOnClickListener(this);
            ivCarVehicleRepairDtc.setVisibility(View.VISIBLE);
        } else {
            tvCarVehicleDtcBidRep.setText(mSharedFileUtils.getVehicleInfo());
            ivCarVehicleRepairDtc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivCarNumRepairDtc:
            // A missing car number and missing vehicle info lead to the same dialog message.
            case R.id.ivCarVehicleRepairDtc:
                repairDtcBiddingDlg(getString(R.string.dlg_menssage_carnum), 0);
                break;
            case R.id.ivbDtcPhoneEdit:
                // Switches from TYPE_NULL to text input, selects the whole number and shows the
                // keyboard so the user can retype it.
                etPhoneDtcBidRep.setInputType(InputType.TYPE_CLASS_TEXT);
                etPhoneDtcBidRep.setSelection(0, etPhoneDtcBidRep.getText().length());
                etPhoneDtcBidRep.setFocusable(true);
                etPhoneDtcBidRep.setSelectAllOnFocus(true);
                etPhoneDtcBidRep.requestFocus();
                ((InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.ivbDtcPlaceSelf:
                // Copies the located address into the field and stores the located province, city
                // and region, writing empty strings for missing parts so netPost's completeness
                // check treats them as empty.
                if (location_me != null)
                    etPlaceDtcBiddingRetair.setText(location_me);
                placeSPR = location_me;
                mSharedFileUtils.setProvince(provinceSf != null ? provinceSf : "");
                mSharedFileUtils.setCity(citySf != null ? citySf : "");
                mSharedFileUtils.setRegion(regionSf != null ? regionSf : "");
                break;
            case R.id.bnCommitSpr:
                netPost();
                break;
            case R.id.linearBack:
                onBackPressed();
                break;
            case R.id.etPlaceDtcBiddingRetair:
                // Opens the picker seeded with the current detail text; the chosen address comes
                // back through request code 100.
                Intent placeIntent = new Intent(context, PlaceSelectActivity.class);
                Bundle placeBundle = new Bundle();
                placeBundle.putString("detailplace", placeSPR);
                placeBundle.putInt("placeselect", 0);
                placeIntent.putExtras(placeBundle);
                startActivityForResult(placeIntent, 100);
                break;
        }
    }

    // 添加图片：调用相机拍照
    private void addBitmapShoots() {
        // On API 24 and above, installs an empty VM policy before the file Uri below is handed to
        // the camera.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
                    .build();
            StrictMode.setVmPolicy(vmPolicy);
        }
        Intent intentBc = new Intent("android.media.action.IMAGE_CAPTURE");
        // The file is created before the capture starts so the camera app has a path to write to;
        // fileName is read again by startPhotoZoomTake.
        fileName = PhotoBitmapUtils.getPhotoFileName(getContext());
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        intentBc.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(file));
        startActivityForResult(intentBc, TAKE_PICTURE);
    }


    // 添加图片为拍照
    public void photo() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String state = Environment.getExternalStorageState();
            String path = Environment.getExternalStorageDirectory().getPath()
                    + "/tempImage/";
            File file = null;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File imageDir = new File(path);
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                file = new File(path + System.currentTimeMillis() + ".JPEG");
            }
            if (file != null) {
                this.path = file.getPath();
                photoUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String path = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_LOAD_IMAGE comes from the gallery, TAKE_PICTURE from the camera, and 100 from
        // PlaceSelectActivity, which reports success with result code 200.
        switch (requestCode) {
            case RESULT_LOAD_IMAGE:
                // A new photo is accepted only while drr holds fewer than 6 paths.
                if (drr.size() < 6) {
                    if (resultCode == RESULT_OK && data != null) {
                        if (data != null) {
                            try {
                                // The picked image's content Uri goes straight to compression; a
                                // NullPointerException from this step is caught and logged.
                                startPhotoZoom(data.getData());
                            } catch (NullPointerException ne) {
                                ne.printStackTrace();
                            }
                        }
                    }
                }
                break;

            case TAKE_PICTURE:
                if (drr.size() < 6) {
                    if (resultCode == RESULT_OK) {
                        // Reads the file the camera wrote at fileName rather than the returned
                        // intent, because EXTRA_OUTPUT sent the image to that path.
                        startPhotoZoomTake(fileName);
                    }
                }
                break;
            case 100:
                if (resultCode == 200) {
                    String mAddress = "";
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        mAddress = bundle.getString("address");
                        placeSPR = mAddress;
                    }
                    // The displayed text joins the stored province, city and region with the
                    // picked address, so "A", "B", "C" and "D" give "ABCD", while placeSPR keeps
                    // only "D".
                    if (!TextUtils.isEmpty(mAddress)) {
                        etPlaceDtcBiddingRetair.setText(mSharedFileUtils.getProvince() + mSharedFileUtils.getCity() + mSharedFileUtils.getRegion() + mAddress);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends the target path to drr, compresses the image behind the Uri, saves it under a
     * time-based name, then reloads it from drr's last entry to build a 480 by 480 framed preview.
     * With dp at 2.0, the frame is (int)(1.6F * 2.0) = 3 pixels.
     */
    private void startPhotoZoom(Uri uri) {
        try {
            Bitmap bmp = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
            String time = sdf.format(new Date());
            String filename = time;
            if (!FileUtils.isFileExist("")) {
                FileUtils.createSDDir("");
            }

            // The last drr entry is the file that the saveBitmap call below writes and the preview
            // step reads back.
            drr.add(FileUtils.SDPATH + filename + ".JPEG");
            ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
            options.uri = uri;
            bmp = ImageCompress.compressFromUri(context, options);
            FileUtils.saveBitmap(bmp, filename);
            bmp = Bimp.createFramedPhoto(480, 480, Bimp.getLoacalBitmap(drr.get(drr.size() - 1)), (int) (1.6F * dp));
            this.bmp.add(bmp);
            gridviewInit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Follows the same flow as startPhotoZoom, but the source is the camera file: it is
     * compressed, rotated by the degree PhotoBitmapUtils reads from it and saved under a new name,
     * so drr points at the rotated copy, not the original capture.
     */
    private void startPhotoZoomTake(String fileName) {
        try {
            Bitmap bmp = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
            String time = sdf.format(new Date());
            String filename = time;
            if (!FileUtils.isFileExist("")) {
                FileUtils.createSDDir("");
            }

            drr.add(FileUtils.SDPATH + filename + ".JPEG");

            Bitmap imgBitmap = PhotoBitmapUtils.getCompressPhoto(fileName);
            int digree = PhotoBitmapUtils.readPictureDegree(fileName);
            imgBitmap = PhotoBitmapUtils.rotaingImageView(digree, imgBitmap);
            FileUtils.saveBitmap(imgBitmap, filename);
            bmp = Bimp.createFramedPhoto(480, 480, Bimp.getLoacalBitmap(drr.get(drr.size() - 1)), (int) (1.6F * dp));
            this.bmp.add(bmp);
            gridviewInit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone format, stored province,
     * city and region, place text when self-repair is checked, network, price in mode 1, then a
     * description of at least 5 characters. Only after all of them pass is the mode-specific map
     * built and uploaded.
     */
    private void netPost() {
        if (!TextUtils.isMobilePhone(etPhoneDtcBidRep.getText().toString())) {
            ToastView.setToast(context, getString(R.string.toast_set_phoneele));
            return;
        }

        // If any region part is missing, a dialog opens whose confirm button leads to the place
        // picker.
        if (TextUtils.isEmpty(mSharedFileUtils.getProvince()) || TextUtils.isEmpty(mSharedFileUtils.getCity()) || TextUtils.isEmpty(mSharedFileUtils.getRegion())) {
            setPlaceDialog(getString(R.string.str_dia_message_place), getString(R.string.dialog_no), getString(R.string.str_dia_bnright_place));
            return;
        }

        if (checkBoxSelfRelainShops.isChecked() && TextUtils.isEmpty(etPlaceDtcBiddingRetair.getText().toString())) {
            repairDtcBiddingDlg(getString(R.string.toast_set_place_dtc), 0);
            return;
        }
        if (!NetWorkWhetherConnect.isNetworkAvailable(context)) {
            ToastView.setToast(context, context.getString(R.string.no_network));
            return;
        }
        if (switchIconActivity == 1) {
            if (TextUtils.isEmpty(etPriceTotalExpectSF.getText().toString())) {
                repairDtcBiddingDlg(getString(R.string.toast_price_sf), 0);
                return;
            }
            try {
                // The price must parse as a number above zero: "0" and "-3" fail the comparison,
                // "abc" throws and shows the same message, and "12.5" passes.
                if (Double.parseDouble(etPriceTotalExpectSF.getText().toString()) <= 0) {
                    repairDtcBiddingDlg(getString(R.string.toast_price_sf2), 0);
                    return;
                }
            } catch (NumberFormatException e) {
                repairDtcBiddingDlg(getString(R.string.toast_price_sf2), 0);
                return;
            }
        }
        // A 4-character description such as "abcd" is rejected; "abcde" passes.
        if (etSRQuestion.getText().toString().length() < 5) {
            repairDtcBiddingDlg(getString(R.string.toast_des_sr), 1);
            return;
        }
        Map<String, Object> param = null;
        // Mode 0 passes "26" and no price, mode 1 passes "24" plus the expected price text; the
        // other arguments match, with null region parts sent as empty strings.
        if (switchIconActivity == 0) {
            param = ParamsPostData.paramsSprice("26", mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(), mSharedFileUtils.getVehicleInfo(),
                    isRelain + "", isGoReplair + "", mSharedFileUtils.getSN(), mSharedFileUtils.getCarNum(), mSharedFileUtils.getRealName(), mSharedFileUtils.getSex(),
                    etPhoneDtcBidRep.getText().toString(), mSharedFileUtils.getProvince() != null ? mSharedFileUtils.getProvince() : "", mSharedFileUtils.getCity() != null ? mSharedFileUtils.getCity() : "",
                    mSharedFileUtils.getRegion() != null ? mSharedFileUtils.getRegion() : "", placeSPR, etSRQuestion.getText().toString());
        } else if (switchIconActivity == 1) {
            param = ParamsPostData.paramsSFprice("24", mSharedFileUtils.getUserName(), mSharedFileUtils.getGuid(), mSharedFileUtils.getVehicleInfo(),
                    isRelain + "", isGoReplair + "", mSharedFileUtils.getSN(), mSharedFileUtils.getCarNum(), mSharedFileUtils.getRealName(), mSharedFileUtils.getSex(),
                    etPhoneDtcBidRep.getText().toString(), mSharedFileUtils.getProvince() != null ? mSharedFileUtils.getProvince() : "", mSharedFileUtils.getCity() != null ? mSharedFileUtils.getCity() : "",
                    mSharedFileUtils.getRegion() != null ? mSharedFileUtils.getRegion() : "", placeSPR, etSRQuestion.getText().toString(), etPriceTotalExpectSF.getText().toString());
        }


        getNetContent(param);
    }


    // dialog 弹框
    public void repairDtcBiddingDlg(String dtcbidding, int flag) {
        OkDlg.Builder builder = new OkDlg.Builder(context);
        builder.setMessage(dtcbidding)
                .setYesButton(context.getString(R.string.dialog_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        okDlg = builder.create();
        // Casts context to Activity, so this method needs an Activity context.
        okDlg.setOwnerActivity((Activity) context);

        okDlg.setCancelable(false);
        okDlg.setCanceledOnTouchOutside(false);
        okDlg.show();
    }

    /**
     * The left button only closes the dialog; the right one closes it and opens the place picker
     * with request code 100, the same as clicking the place field.
     */
    private void setPlaceDialog(String textMessage, String textleft, String textRight) {
        PromptDialog.setDialogPlace(context, textMessage, textleft, textRight, getResources().getColor(R.color.company_color), getResources().getColor(R.color.company_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.button_prompt_no:
                        PromptDialog.dismissDialog();
                        break;
                    case R.id.button_prompt_yes:
                        PromptDialog.dismissDialog();
                        Intent placeIntent = new Intent(context, PlaceSelectActivity.class);
                        Bundle placeBundle = new Bundle();
                        placeBundle.putString("detailplace", placeSPR);
                        placeBundle.putInt("placeselect", 0);
                        placeIntent.putExtras(placeBundle);
                        startActivityForResult(placeIntent, 100);
                        break;
                }
            }
        });
    }

    /**
     * Uploads every path in drr together with param in one request. The progress shown in
     * onRequestBefore is closed in both onFailure and onRequestComplete. Status "0000" returns
     * result 200 with the mode in the intent and finishes; other codes show a toast only when
     * Config.setNetReturnToastDtc lists them.
     */
    private void getNetContent(Map<String, Object> param) {

        try {
            OkHttpHelper.getInstance().uploadImg("http://upload.example:8080/bid/Service/", drr, param, new BaseCallback<String>() {
                @Override
                public void onRequestBefore(Request request) {
                    CustomProgress.show(context, "正在加载....", false, false,
                            null);
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    CustomProgress.dismissDialog();
                    ToastView.setToast(context, getString(R.string.fail_commit));
                }

                @Override
                public void onSuccess(Response response, String result) {
                    String message = JsonHelper.getMapResultDtc(result);
                    Log.i("======", "====onSuccess==" + message);
                    if (message.equals("0000")) {
                        ToastView.setToast(context, getString(R.string.success_sp));
                        Intent intent = new Intent(context, BiddingRecordActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("iconFunctionActivity", switchIconActivity);
                        intent.putExtras(bundle);
                        setResult(200, intent);
                        finish();
                    } else {
                        // Codes missing from the map produce no message at all.
                        Map<String, String> mapStatus = Config.setNetReturnToastDtc();
                        for (String key : mapStatus.keySet()) {
                            if (message.equals(key)) {
                                ToastView.setToast(getApplicationContext(), mapStatus.get(key));
                            }
                        }
                    }
                }

                @Override
                public void onRequestComplete(Response response) {
                    CustomProgress.dismissDialog();
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void remove(int position) {
        // Recycles the preview first, removes the same index from both lists so paths and previews
        // stay aligned, then rebuilds the grid.
        bmp.get(position).recycle();
        bmp.remove(position);
        drr.remove(position);
        gridviewInit();

    }

    /**
     * Builds a new adapter over the current bmp list each time, so it is called after every add or
     * remove to redraw the grid.
     */
    public void gridviewInit() {
        mAdapter = new IconGridAdapter(context, bmp, this);
        mAdapter.setSelectedPosition(0);
        gridview.setStretchMode(GridView.NO_STRETCH);
        gridview.setAdapter(mAdapter);
        gridview.setOnItemClickListener(this);
    }

    IconGridAdapter mAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Hides the keyboard first; only the add cell at index bmp.size() opens the camera or
        // gallery chooser, and only while external storage is mounted.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (position == bmp.size()) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                menuWindow = new SelectPicPopupWindow(context, itemsOnClick, R.string.tech_caram_item1, R.string.tech_caram_item2);
                menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Closes the chooser, then starts the camera through addBitmapShoots or the gallery
            // with RESULT_LOAD_IMAGE; both results return through onActivityResult.
            menuWindow.dismiss();
            switch (v.getId()) {
                // 拍照
                case R.id.takePhotoBtn:
                    addBitmapShoots();
                    break;
                // 相册选择
                case R.id.pickPhotoBtn:
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Deletes the saved image directory, recycles every preview and clears both lists, then
        // stops location tracking before the superclass teardown.
        FileUtils.deleteDir(FileUtils.SDPATH);
        for (int i = 0; i < bmp.size(); i++) {
            bmp.get(i).recycle();
        }
        bmp.clear();
        drr.clear();
        stopLocation();
        super.onDestroy();
    }

    /**
     * Posts form parameters through the shared AsyncHttpClient; FLAG is not read. Progress shows
     * on start and closes in onFinish whatever the outcome.
     */
    public void getNetContent(RequestParams param, String url, final int FLAG) {
        AsyncHttpClient httpClient = com.jallalor.bid.helper.HttpClientHelper.getClient();
        httpClient.addHeader("Content-Type","text/html");
        httpClient.addHeader("charset", "UTF-8");
        Log.i("=====", "====params==" + param);
        httpClient.post(url, param, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(context, null, true, false, null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CustomProgress.dismissDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String resultString = new String(responseBody);
                Log.i("======", "=========" + resultString);
                String message = JsonHelper.getMapResult(resultString);
                // On "1000" the ADDRESS field, or an empty string when it is absent, is stored,
                // copied into placeSPR and shown in the place field, replacing earlier text.
                if (message.equals("1000")) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    try {
                        String[] arr = new String[]{"PHONE", "AVATAR", "NAME", "GENDER", "ADDRESS", "USERNAME"};
                        map = JsonHelper.jsonStringToMap(resultString, arr, null);
                        mSharedFileUtils.setAddress(map.get("ADDRESS") == null ? "" : map.get("ADDRESS").toString());
                        placeSPR = mSharedFileUtils.getAddress();
                        etPlaceDtcBiddingRetair.setText(mSharedFileUtils.getAddress());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other codes are matched against Config.setNetReturnToast(2) and shown as a
                    // toast only when listed.
                    Map<String, String> mapStatus = Config.setNetReturnToast(2);

                    for (String key : mapStatus.keySet()) {
                        if (message.equals(key)) {
                            ToastView.setToast(getApplicationContext(), mapStatus.get(key));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * These IMvpView callbacks have empty bodies; this screen shows progress and results from its
     * own network callbacks.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object mData) {

    }

    @Override
    public void onError(String msg, int code) {

    }
}
