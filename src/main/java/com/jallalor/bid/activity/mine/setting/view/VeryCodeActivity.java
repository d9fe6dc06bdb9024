/*
 * Verifies the user before a password change. The user either enters a phone number and an SMS
 * code, or a device SN and a check code. initUI uses the action code passed to launch to choose
 * the title, whether the phone number is prefilled and whether the find-mode tabs show. The send
 * and confirm clicks validate input, build parameter maps for VeryCodePresenter and show a loading
 * indicator. The matching *Result methods hide that indicator, then either toast the message or
 * open PwdUpdateActivity. findPwdWay is state shared between the tab clicks and checkForm and
 * btnConfirmClick.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.BuildConfig;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.setting.Presenter.VeryCodePresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.textview.TimeCountTextView;
import com.jallalor.cly.activity.CustomCaptureActivity;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.nordavo.standard.cryptography.Constant;
import com.nordavo.standard.cryptography.Encryptor;

import java.util.WeakHashMap;

public class VeryCodeActivity extends BaseMVPActivity<VeryCodePresenter> implements VeryCodeView {
    /**
     * Intent extra key for the action code; the second extra uses the literal key
     * "FORGET_ACTION_CODE".
     */
    private static final String ACTION_CODE = "actionCode";
    /**
     * Codes 1 and 2 send through service 96 and hide the find-mode tabs. Codes 3 and 4 send
     * through service 70 and show the tabs. SET and FORGET change the title, and only code 1
     * prefills the phone number.
     */
    public static final int ACTION_CODE_NEW_PWD_SET = 1;
    public static final int ACTION_CODE_NEW_PWD_FORGET = 2;
    public static final int ACTION_CODE_OLD_PWD_SET = 3;
    public static final int ACTION_CODE_OLD_PWD_FORGET = 4;

    @BindView(R.id.layoutFind)
    LinearLayout layoutFind;
    @BindView(R.id.tvFindByPhone)
    TextView tvFindByPhone;
    @BindView(R.id.tvFindBySN)
    TextView tvFindBySN;
    @BindView(R.id.layoutByPhone)
    LinearLayout layoutByPhone;
    @BindView(R.id.layoutBySN)
    LinearLayout layoutBySN;

    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.tvSendCode)
    TimeCountTextView tvSendCode;
    @BindView(R.id.edtVeryCode)
    EditText edtVeryCode;
    @BindView(R.id.edtSN)
    EditText edtSN;
    @BindView(R.id.edtSNCode)
    EditText edtSNCode;
    @BindView(R.id.imageView_sn_remind)
    ImageView imageViewSnRemind;
    @BindView(R.id.imageView_show_sn_place)
    ImageView imageViewShowSnPlace;
    @BindView(R.id.linear_register_sn)
    LinearLayout linearRegisterSn;

    // 0：按手机号 1：按SN
    private int findPwdWay;

    /**
     * Read from the intent, defaulting to 2. It drives the initUI switch, the service chosen in
     * sendVeryCode and the confirm path in btnConfirmClick.
     */
    private int actionCode;
    /**
     * Not used here; it is passed unchanged to every PwdUpdateActivity launch and defaults to
     * 1001.
     */
    private int actionFromType;

    /**
     * Starts the screen for a result with request code 1001, the same code onActivityResult uses
     * to pass a password-update result back up.
     */
    public static void launch(Activity activity, int actionCode, int actionFrom) {
        Intent intent = new Intent(activity, VeryCodeActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra("FORGET_ACTION_CODE", actionFrom);
        AppActivityManager.getInstance().goFoResult(activity, intent, 1001);
    }

    /**
     * Must fill actionCode before initUI runs, or the switch sees 0 and matches no case.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        actionCode = getIntent().getIntExtra(ACTION_CODE, 2);
        actionFromType = getIntent().getIntExtra("FORGET_ACTION_CODE", 1001);
    }

    @Override
    protected VeryCodePresenter createPresenter() {
        return new VeryCodePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verycode);
        // The bind must come after setContentView and before initUI, because initUI uses the bound
        // fields.
        ButterKnife.bind(this);
        initUI();

        initData();
    }

    @Override
    protected void initUI() {
        // There is no default branch, so an unknown code leaves the title and layoutFind as the
        // layout declares them.
        switch (actionCode) {
            case ACTION_CODE_NEW_PWD_SET:
                ((TextView) findViewById(R.id.tv_title)).setText("重置密码");
                edtPhone.setText(SharedFileUtils.getPhoneNumber());
                edtPhone.setInputType(InputType.TYPE_NULL);//设置当前edittext不可编辑
                layoutFind.setVisibility(View.GONE);
                break;
            case ACTION_CODE_NEW_PWD_FORGET:
                ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
                layoutFind.setVisibility(View.GONE);
                break;
            case ACTION_CODE_OLD_PWD_SET:
                ((TextView) findViewById(R.id.tv_title)).setText("重置密码");
                layoutFind.setVisibility(View.VISIBLE);
                break;
            case ACTION_CODE_OLD_PWD_FORGET:
                ((TextView) findViewById(R.id.tv_title)).setText("忘记密码");
                layoutFind.setVisibility(View.VISIBLE);
                break;
        }
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        // The SN panel always starts hidden, which matches findPwdWay's initial 0 (phone mode).
        layoutBySN.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    /**
     * Validates only the inputs of the active mode. For example, SN mode with an empty check code
     * shows the device check-code toast even if the phone fields are blank.
     */
    private boolean checkForm() {
        if (findPwdWay == 0) {
            String edt = edtVeryCode.getText().toString().trim();
            if (!PhoneNumUtils.isMobilePhone(edtPhone.getText().toString().trim())) {
                showToast("请输入正确的11位手机号");
                return false;
            }
            // Only the length is checked: "12345" fails and "123456" passes; the code is not
            // checked for digits.
            if (TextUtils.isEmpty(edt) || edt.length() != 6) {
                showToast("请正确输入6位验证码");
                return false;
            }
        } else {
            String sn = edtSN.getText().toString().trim();
            String snCode = edtSNCode.getText().toString().trim();
            if (TextUtils.isEmpty(sn)) {
                showToast("请输入您的SN");
                return false;
            }
            if (TextUtils.isEmpty(snCode)) {
                showToast("请输入设备校验码");
                return false;
            }
        }
        return true;
    }

    @Override
    public void sendVeryCode() {
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        // Codes 1 and 2 use service 96 with CODE_TYPE and the key TELPHONE; codes 3 and 4 use
        // service 70 with the key TELEPHONE and a different presenter method.
        if (actionCode <= 2) {
            params.put("SERVICE", "96");
            params.put("CODE_TYPE", "UPDATE_PASSWORD");
            params.put("TELPHONE", edtPhone.getText().toString().trim());
            mvpPresenter.sendVeryCode(params);
        } else {
            params.put("SERVICE", "70");
            params.put("TELEPHONE", edtPhone.getText().toString().trim());
            mvpPresenter.sendVeryCodeCLYByUpdatePwd(params);
        }

        showLoading("");
    }

    @Override
    public void sendVeryCodeResult(boolean isSuccess, String message) {
        hideLoading();
        showToast(message);
        // The 90 countdown on the send button starts only on success, so after a failure the user
        // can request again at once.
        if (isSuccess)
            tvSendCode.countdown(90);
    }

    /**
     * Service 62 check, used by btnConfirmClick for phone mode when the action code is neither 1
     * nor 2.
     */
    @Override
    public void veryCodeCheck() {
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("SERVICE", "62");
        params.put("TELEPHONE", edtPhone.getText().toString().trim());
        params.put("VERIFICATIONCODE", edtVeryCode.getText().toString().trim());
        mvpPresenter.veryCodeCheck(params);
        showLoading("");
    }

    @Override
    public void veryCodeCheckResult(boolean isSuccess, String message) {
        hideLoading();
        if (isSuccess) {
            // The fields are read again when the result arrives, so any edit made while the check
            // was running is what PwdUpdateActivity receives.
            String phone = edtPhone.getText().toString().trim();
            String code = edtVeryCode.getText().toString().trim();
            PwdUpdateActivity.launch(activity, phone, code, PwdUpdateActivity.ACTION_CODE_PHONE_PIN, actionFromType);
        } else {
            showToast(message);
        }

    }

    /**
     * Service 104 check for action codes 1 and 2. The phone number goes as entered, and CODE
     * carries the code encrypted by Encryptor.AES with BuildConfig and Constant parameters.
     */
    @Override
    public void veryNewCodeCheck(String authCodeType) {
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("SERVICE", "104");
        params.put("MOBILE", edtPhone.getText().toString().trim());// 手机号
        params.put("AUTHCODETYPE", authCodeType);// 验证码类型
        params.put("CODE", Encryptor.AES.encrypt(edtVeryCode.getText().toString().trim(), "YOUR_AES_KEY",
                "YOUR_AES_SALT", BuildConfig.AES_PARAMETER, Constant.AES.KEY_ITERATION_COUNT));// 验证码
        mvpPresenter.veryNewCodeCheck(params);
        showLoading("");
    }

    @Override
    public void veryNewCodeCheckResult(boolean isSuccess, String message) {
        hideLoading();
        if (isSuccess) {
            String phone = edtPhone.getText().toString().trim();
            String code = edtVeryCode.getText().toString().trim();
            // The launch passes the plain, unencrypted code, even though the check request sent
            // the encrypted form.
            PwdUpdateActivity.launch(activity, phone, code, PwdUpdateActivity.ACTION_CODE_PHONE_NEW_PWD, actionFromType);
        } else {
            showToast(message);
        }
    }

    /**
     * Request 1001 with RESULT_OK means the password flow finished: its data is passed to this
     * screen's caller and the screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else if (resultCode == RESULT_OK) {
            edtSN.setText(CustomCaptureActivity.getActivityResult(data));
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tvSendCode)
    public void tvSendCodeClick() {
        // Applies the same phone check as checkForm but ignores the code field, since no code
        // exists yet at this point.
        if (PhoneNumUtils.isMobilePhone(edtPhone.getText().toString().trim())) {
            sendVeryCode();
        } else {
            showToast("请输入正确的11位手机号");
        }

    }

    @OnClick(R.id.tvFindByPhone)
    public void tvFindByPhoneClick() {
        // Switches to phone mode. The bold tab marks the active mode, and the SN hint views are
        // hidden.
        findPwdWay = 0;
        layoutByPhone.setVisibility(View.VISIBLE);
        layoutBySN.setVisibility(View.GONE);
        tvFindByPhone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvFindBySN.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        linearRegisterSn.setVisibility(View.GONE);
        imageViewSnRemind.setVisibility(View.GONE);
        imageViewShowSnPlace.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvFindBySN)
    public void tvFindBySNClick() {
        // Switches to SN mode but leaves linearRegisterSn as it was; only snRemind shows that
        // panel.
        findPwdWay = 1;
        layoutByPhone.setVisibility(View.GONE);
        layoutBySN.setVisibility(View.VISIBLE);
        tvFindByPhone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvFindBySN.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        imageViewSnRemind.setVisibility(View.VISIBLE);
        imageViewShowSnPlace.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imgQrCoder)
    public void imgQrCoderClick() {
        // The scanner is opened only if storage and camera permissions are all granted; otherwise
        // a toast explains why nothing happens.
        String[] perms = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        JBTPermissionUtils.checkPermission(activity, perms, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                Intent intent = new Intent();
                intent.setClass(activity, CustomCaptureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 2 sends the scan result to the SN branch of onActivityResult.
                startActivityForResult(intent, 2);
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                showToast("没有权限不能使用该功能");
            }
        });
    }

    @OnClick(R.id.btnConfirm)
    public void btnConfirmClick() {
        // Phone mode with code 1 or 2 calls veryNewCodeCheck("updatePassword"), and any other code
        // calls veryCodeCheck. SN mode opens PwdUpdateActivity directly with the SN and check
        // code, with no server check on this screen.
        if (checkForm()) {

            if (findPwdWay == 0) {
                if (actionCode == ACTION_CODE_NEW_PWD_FORGET) {
                    veryNewCodeCheck("updatePassword");
                } else if (actionCode == ACTION_CODE_NEW_PWD_SET) {
                    veryNewCodeCheck("updatePassword");
                } else {
                    veryCodeCheck();
                }
            } else {
                String sn = edtSN.getText().toString().trim();
                String snCode = edtSNCode.getText().toString().trim();
                PwdUpdateActivity.launch(activity, sn, snCode, PwdUpdateActivity.ACTION_CODE_SN_PIN, actionFromType);
            }
        }
    }

    @OnClick({R.id.imageView_sn_remind, R.id.imageView_show_sn_place})
    public void snRemind() {
        linearRegisterSn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.linear_register_sn)
    public void hitRemind() {
        linearRegisterSn.setVisibility(View.GONE);
    }
}
