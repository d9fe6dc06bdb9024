/*
 * Screen where the user enters a new password twice and submits it in one of three modes chosen by
 * the actionCode intent extra. launch packs the number, PIN, mode and caller type into the intent,
 * and onGetBundle reads them back into the fields that initUI and the submit methods use. A
 * confirm click runs checkForm, then the mode-specific method hashes the password, builds a
 * request map and hands it to the presenter, which reports back through pwdUpdateResult. On
 * success the screen returns the mode and message to its caller and closes.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.BuildConfig;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.setting.Presenter.PwdUpdatePresenter;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.nordavo.standard.cryptography.Constant;
import com.nordavo.standard.cryptography.Encryptor;

import de.greenrobot.event.EventBus;

import java.util.WeakHashMap;

public class PwdUpdateActivity extends BaseMVPActivity<PwdUpdatePresenter> implements PwdUpdateView {

    public static final int ACTION_CODE_PHONE_NEW_PWD = 1;
    public static final int ACTION_CODE_PHONE_PIN = 2;
    public static final int ACTION_CODE_SN_PIN = 3;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edtPwdVal)
    EditText edtPwdVal;
    @BindView(R.id.edtPwdTwoVal)
    EditText edtPwdTwoVal;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    private static final String ACTION_CODE = "actionCode";
    private static final String SN = "sn";
    private static final String PIN = "pin";


    private int actionCode,actionFromType;//1,按手机号设置新密码，2,按手机号和PIN修改，3,按SN和PIN修改
    private String sn;
    private String pin;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Missing extras fall back to mode 2 (phone and PIN) and caller type 1001, so a launch
        // without extras behaves as a PIN change.
        actionCode = getIntent().getIntExtra(ACTION_CODE,2);
        actionFromType = getIntent().getIntExtra("FORGET_ACTION_CODE",1001);
        sn = getIntent().getStringExtra(SN);
        pin = getIntent().getStringExtra(PIN);
    }

    /**
     * The sn argument carries the phone number for modes 1 and 2 and the serial for mode 3; the
     * activity is started with request code 1001 so the caller receives the result intent set in
     * pwdUpdateResult.
     */
    public static void launch(Activity activity, String sn, String pin, int actionCode,int actionFromType) {
        Intent intent = new Intent(activity, PwdUpdateActivity.class);
        intent.putExtra(SN,sn);
        intent.putExtra(PIN,pin);
        intent.putExtra(ACTION_CODE,actionCode);
        intent.putExtra("FORGET_ACTION_CODE",actionFromType);
        AppActivityManager.getInstance().goFoResult(activity, intent, 1001);
    }

    @Override
    protected PwdUpdatePresenter createPresenter() {
        return new PwdUpdatePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pwd_update);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        tvTitle.setText("设置密码");
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        // The notice is shown only for mode 1, setting a new password by phone.
        if(actionCode == ACTION_CODE_PHONE_NEW_PWD){
            tvNotice.setVisibility(View.VISIBLE);
        }else{
            tvNotice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Checks run in order and stop at the first failure with a toast; each field is validated on
     * its own before the equality test, so 'abc12' in both boxes reports the length rule, not a
     * match. Values are trimmed first, so ' abc123 ' counts as six characters.
     */
    private boolean checkForm(){
        String pwd = edtPwdVal.getText().toString().trim();
        String pwdTwo = edtPwdTwoVal.getText().toString().trim();

        if(TextUtils.isEmpty(pwd)){
            showToast("请输入新密码");
            return false;
        }

        if(pwd.length() < 6 || pwd.length() > 18){
            showToast("请输入6-18位密码");
            return false;
        }

        if(!NumberUtils.isPassword (pwd)){
            showToast("必须是6-18个英文字母、数字或符号（除空格），且字母、数字和符号至少包含两种");
            return false;
        }

        if(TextUtils.isEmpty(pwdTwo)){
            showToast("请再次输入新密码");
            return false;
        }

        if(pwdTwo.length() < 6 || pwdTwo.length() > 18){
            showToast("请输入6-18位密码");
            return false;
        }

        if(!NumberUtils.isPassword (pwdTwo)){
            showToast("必须是6-18个英文字母、数字或符号（除空格），且字母、数字和符号至少包含两种");
            return false;
        }

        if(!pwd.equals(pwdTwo)){
            showToast("两次密码不一致");
            return false;
        }

        return true;
    }

    @Override
    public void newPwdUpdate() {
        showLoading("");

        String pwd = edtPwdVal.getText().toString().trim();
        // The password is MD5-hashed and then AES-encrypted with the build's AES parameter, unlike
        // the PIN modes, which send only the MD5 hash.
        pwd = Encryptor.MD5.encrypt(pwd, false);
        pwd = Encryptor.AES.encrypt(pwd, "<AES_PASSWORD>", "<AES_SALT>",
                BuildConfig.AES_PARAMETER, Constant.AES.KEY_ITERATION_COUNT);

        WeakHashMap<String,Object> params = new WeakHashMap<>(8);
        params.put("SERVICE","98");
        params.put("TELPHONE",sn);
        params.put("PASSWORD",pwd);
        mvpPresenter.pwdUpdate(params);
    }

    @Override
    public void pwdUpdateByPhone() {
        showLoading("");

        String pwd = edtPwdVal.getText().toString().trim();
        pwd = MD5Utils.encryptionMD5(pwd);
        WeakHashMap<String,Object> params = new WeakHashMap<>(8);
        params.put("SERVICE","67");
        params.put("TEL", sn);
        params.put("NEWPASSWORD",pwd);
        params.put("PIN",pin);
        mvpPresenter.pwdOldUpdate(params);
    }

    @Override
    public void pwdUpdateBySN() {
        showLoading("");
        WeakHashMap<String,Object> params = new WeakHashMap<>(4);
        params.put("SERVICE","64");
        params.put("SN",sn);
        String pwd = edtPwdVal.getText().toString().trim();
        pwd = MD5Utils.encryptionMD5(pwd);
        params.put("NEWPASSWORD",pwd);
        params.put("PIN",pin);
        // Both PIN modes go through pwdOldUpdate while mode 1 uses pwdUpdate; they differ in the
        // number key (TEL versus SN) and the SERVICE value.
        mvpPresenter.pwdOldUpdate(params);
    }

    @Override
    public void pwdUpdateResult(boolean success, String msg) {
        hideLoading();
        if(success){
            showToast("密码更新成功");
            // Only the phone modes store sn as the saved telephone; mode 3 leaves the stored value
            // unchanged.
            switch (actionCode){
                case ACTION_CODE_PHONE_NEW_PWD:
                    SharedFileUtils.getInstance(activity).setTel(sn);
                    break;
                case ACTION_CODE_PHONE_PIN:
                    SharedFileUtils.getInstance(activity).setTel(sn);
                    break;
            }
            Intent intent = new Intent();
            // The caller receives the mode under ACTION_CODE and the presenter's message under
            // NAME.
            intent.putExtra("ACTION_CODE",actionCode);
            intent.putExtra("NAME",msg);

            setResult(RESULT_OK,intent);
            finish();

            // Caller type 2002 additionally posts the tokenErrorEditPwdLogin event after this
            // screen finishes; other caller types get only the result intent.
            if(actionFromType == 2002){
                EventBus.getDefault().post(EvenTag.build("tokenErrorEditPwdLogin",null));
            }
        }else{
            // On failure the screen stays open so the user can retry, showing the message the
            // presenter passed in.
            showToast(msg);
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(){
        finish();
    }

    @OnClick(R.id.btnConfirm)
    public void btnConfirmClick(){
        if(checkForm()){
            // An actionCode outside 1 to 3 passes validation but sends nothing.
            switch (actionCode){
                case ACTION_CODE_PHONE_NEW_PWD:
                    newPwdUpdate();
                    break;
                case ACTION_CODE_PHONE_PIN:
                    pwdUpdateByPhone();
                    break;
                case ACTION_CODE_SN_PIN:
                    pwdUpdateBySN();
                    break;
            }

        }
    }

}
