/*
 * Runs the screen that links an existing account to another login. launch packs a sequence token,
 * a JSON list of accounts and a bind type into the intent, and onGetBundle unpacks them. initUI
 * and initData then set up the shared sign-in layout for one of two modes. In YPE_USERNAME_2_PHONE
 * mode the user enters a phone number and a requested SMS code; otherwise the user picks one of
 * the listed accounts and enters its password. bnBoundLoginClick validates the input and builds
 * the request, the presenter sends it, and the Result callbacks report back, with
 * getBoundUserResult choosing the next screen.
 */
package com.jallalor.bid.activity.sign.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.BuildConfig;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.BaseWebViewActivity;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.mine.setting.view.PwdTypeUpdateActivity;
import com.jallalor.bid.activity.sign.presenter.SignInPresenter;
import com.jallalor.bid.adapter.OldAccountAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.bid.widget.textview.TimeCountTextView;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.nordavo.standard.cryptography.Constant;
import com.nordavo.standard.cryptography.Encryptor;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class SignInBindOldAccountActivity extends BaseMVPActivity<SignInPresenter> implements SignInView {

    @BindView(R.id.imgExist)
    ImageView imgExist;
    @BindView(R.id.tvKeyLogin)
    TextView tvKeyLogin;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPwdLogin)
    EditText etPwdLogin;
    @BindView(R.id.tvSignWay)
    TextView tvSignWay;
    @BindView(R.id.bnGetCodeLogin)
    TimeCountTextView bnGetCodeLogin;
    @BindView(R.id.layoutOldAccount)
    RecyclerView layoutOldAccount;
    @BindView(R.id.imgAccountDown)
    ImageView imgAccountDown;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.bnBoundLogin)
    TextView bnBoundLogin;

    /**
     * setSignType derives this from bindType: 0 for the phone-and-code mode, 1 for the
     * account-and-password mode. bnBoundLoginClick branches on it.
     */
    private int signInWay = 0;
    private int bindType;
    private static final String TYPE_BIND = "bindType";
    public static final int TYPE_PHONE_2_USERNAME = 1;
    public static final int YPE_USERNAME_2_PHONE = 2;

    private static final String SQUENCE = "squence";
    /**
     * Token from the caller, sent back unchanged as parameter_ciphertext in both bind requests.
     */
    private String squence;
    private static final String USER_LIST = "user_list";


    /**
     * account must be a JSON array of strings, e.g. ["alice","bob"], because onGetBundle parses it
     * back into accountData with GsonUtils.fromListJson.
     */
    public static void launch(final Activity activity, final String squence, String account, final int type) {
        final Intent intent = new Intent(activity, SignInBindOldAccountActivity.class);
        intent.putExtra(SQUENCE, squence);
        intent.putExtra(USER_LIST, account);
        intent.putExtra(TYPE_BIND, type);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing extra falls back to TYPE_PHONE_2_USERNAME. setSignType treats any value other
        // than YPE_USERNAME_2_PHONE the same way.
        bindType = getIntent().getIntExtra(TYPE_BIND, TYPE_PHONE_2_USERNAME);
        squence = getIntent().getStringExtra(SQUENCE);
        String userList = getIntent().getStringExtra(USER_LIST);
        // A null or empty string, or a list with no entries, leaves accountData empty. Entries are
        // appended to whatever the list already holds.
        if (!TextUtils.isEmpty(userList)) {
            List<String> accountList = GsonUtils.fromListJson(userList, String.class);
            if (accountList != null && accountList.size() > 0) {
                accountData.addAll(accountList);
            }
        }
    }

    @Override
    protected SignInPresenter createPresenter() {
        return new SignInPresenter(this, lifecycleSubject);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_text_little_gray));
        }
        setContentView(R.layout.act_sign_in);
        // Binding must come before initUI and initData, because both dereference the bound fields
        // at once.
        ButterKnife.bind(this);
        initUI();
        initData();
    }


    @Override
    protected void initUI() {
        // The sign-in layout is reused. The sign-up and agreement areas are hidden with INVISIBLE,
        // so they keep their space. tvForgetPwd is hidden here, but setSignType decides its final
        // visibility for each mode.
        imgExist.setImageResource(R.drawable.icon_bang_reback);
        findViewById(R.id.layoutSign).setVisibility(View.INVISIBLE);
        findViewById(R.id.layoutAgreement).setVisibility(View.INVISIBLE);
        tvForgetPwd.setVisibility(View.INVISIBLE);
        setSignType();
        bnBoundLogin.setText("立即绑定");
    }

    private OldAccountAdapter mOldAccountAdapter;

    private List<String> accountData = new ArrayList<>();
    private String selectAccount;

    /**
     * Reads bindType and accountData as filled by onGetBundle. In account mode the username box
     * only displays a choice and cannot be edited. In phone mode it accepts digits only, up to 11
     * of them.
     */
    @Override
    protected void initData() {

        tvSignWay.setVisibility(View.GONE);
        if (bindType == TYPE_PHONE_2_USERNAME) {
            etUsername.setFocusable(false);
            etUsername.setFocusableInTouchMode(false);
            etUsername.setEnabled(false);

            // Example: ["alice"] selects "alice" at once and hides the arrow. ["alice","bob"] or
            // an empty list take the dropdown branch, where selectAccount stays null until a row
            // is tapped.
            if (accountData.size() == 1) {
                selectAccount = accountData.get(0);
                // The box shows only the masked form from getStarString, so the real account name
                // must be read from selectAccount, never from etUsername.
                String showAccount = TextUtils.getStarString(selectAccount);
                etUsername.setText(showAccount);
                imgAccountDown.setVisibility(View.GONE);
            } else {
                findViewById(R.id.etPwdLoginDivider).setVisibility(View.GONE);
                mOldAccountAdapter = new OldAccountAdapter(accountData);
                GuiHelper.getInstance().initRecycleView(activity, layoutOldAccount, mOldAccountAdapter
                        , R.color.white, 0);
                layoutOldAccount.setVisibility(View.VISIBLE);
                layoutOldAccount.setVisibility(View.VISIBLE);
                imgAccountDown.setVisibility(View.VISIBLE);
                mOldAccountAdapter.setOnItemClickListener(new OldAccountAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(String account) {
                        selectAccount = account;
                        String showAccount = TextUtils.getStarString(selectAccount);
                        etUsername.setText(showAccount);
                        // The list is open at this point, so this call collapses it after a
                        // choice.
                        imgAccountDownClick();
                    }
                });
            }

        } else {
            etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
            etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
    }

    @Override
    public void getPhoneCode() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("SERVICE", "96");
        // The trimmed box text, which bnGetCodeLoginClick has already checked as a mobile number.
        params.put("TELPHONE", etUsername.getText().toString().trim());
        params.put("CODE_TYPE", "LOGIN");
        params.put("DEVICEID", DeviceUtils.getIMEI(activity));
        // The loading indicator stays up until getPhoneCodeResult calls hideLoading.
        showLoading("");
        mvpPresenter.getPhoneCode(params);
    }

    @Override
    public void getPhoneCodeResult(boolean success, String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void signInByUserName() {

    }

    /**
     * Both arguments are ignored. The request uses selectAccount and the password, and the
     * password is sent only as its MD5 hash. bnBoundLoginClick makes sure both are non-empty
     * before calling.
     */
    @Override
    public void phoneBindUserName(String sn, String type) {
        //电话绑定用户
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("parameter_ciphertext", squence);
        params.put("userName", selectAccount);
        params.put("password", MD5Utils.encryptionMD5(etPwdLogin.getText().toString().trim()));
        params.put("DEVICEID", DeviceUtils.getIMEI(activity));
        mvpPresenter.phoneBindUserName(params);
        showLoading("");
    }

    @Override
    public void phoneBindUserNameResult(boolean success, String msg, LoginInfo info) {
        // Only dismisses the loading indicator and shows the server message; unlike
        // getBoundUserResult, it does not navigate.
        hideLoading();
        showToast(msg);
    }

    /**
     * isBindSN is ignored. The trimmed code from etPwdLogin is AES-encrypted with
     * BuildConfig.AES_PARAMETER and the library's iteration count and sent as authcode. The phone
     * number goes as plain text under mobile.
     */
    @Override
    public void userNameBindPhone(String isBindSN) {
        //用户绑定电话
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("parameter_ciphertext", squence);
        params.put("mobile", etUsername.getText().toString().trim());
        String authcode = Encryptor.AES.encrypt(
                etPwdLogin.getText().toString().trim()
                , "YOUR_AES_PASSWORD"
                , "YOUR_AES_SALT"
                , BuildConfig.AES_PARAMETER, Constant.AES.KEY_ITERATION_COUNT);
        params.put("authcode", authcode);
        params.put("DEVICEID", DeviceUtils.getIMEI(activity));
        showLoading("");
        mvpPresenter.userNameBindPhone(params);
    }

    @Override
    public void userNameBindPhoneResult(boolean success, String msg, LoginInfo info) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void vehicleList() {

    }

    @Override
    public void vehicleListResult() {

    }

    @Override
    public void signInResult(boolean success, String message, LoginInfo info) {
        //登录结果
        hideLoading();
        showToast(message);
    }

    /**
     * On success, if is_setPass equals "1000", the token and its validity time are stored and
     * LoginTrafficPermitPwdSetActivity opens without finishing this screen. Any other value opens
     * MainActivity, posts the phoneBindUserName event and finishes. On failure only msg is shown.
     */
    @Override
    public void getBoundUserResult(boolean success, String msg, LoginInfo info) {
        hideLoading();
        if (success) {
            if ("1000".equals(info.getIs_setPass())) {
                SharedFileUtils.setToken(info.getAccesstoken());
                SharedFileUtils.setTokenDuration(info.getAccesstoken_valid_time());
                startActivity(new Intent(this, LoginTrafficPermitPwdSetActivity.class));
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(EvenTag.build("phoneBindUserName", null));
                finish();
            }
        } else {
            showToast(msg);
        }
    }


    /**
     * Applies bindType to the title, the hints and whether the code button or the forgot-password
     * link is shown. It also sets signInWay, which later validation depends on.
     */
    private void setSignType() {
        if (bindType == YPE_USERNAME_2_PHONE) {
            signInWay = 0;
            tvKeyLogin.setText("绑定金奔腾通行证");
            etUsername.setHint("手机号");
            etPwdLogin.setHint("验证码");
            bnGetCodeLogin.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.GONE);
            bnGetCodeLogin.setVisibility(View.VISIBLE);
        } else {
            signInWay = 1;
            tvKeyLogin.setText("车里眼账号绑定");
            etUsername.setHint("用户名/SN");
            etPwdLogin.setHint("密码");
            bnGetCodeLogin.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            bnGetCodeLogin.setVisibility(View.GONE);
        }
    }

    /**
     * super is never called, so back only opens the dialog, and the screen closes only through its
     * confirm button. The wording depends on the bind direction.
     */
    @Override
    public void onBackPressed() {
        String tipsDesc = "";
        if (bindType == YPE_USERNAME_2_PHONE) {
            tipsDesc = "车里眼账号正在绑定通行证,是否放弃此操作";
        } else {
            tipsDesc = "通行证账号正在绑定车里眼账号,是否放弃此操作";
        }

        CommDialogHelper dialog = CommDialogHelper.builder()
                .withTitleWords("提示")
                .withNoticeWords(tipsDesc)
                .withLeftWords("取消")
                .withRightWords("确定")
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        finish();
                    }
                })
                .build();
        dialog.showDialog(activity);
    }

    @OnClick(R.id.imgExist)
    public void imgExistClick() {
        // The back image goes through the same confirmation as the system back key.
        this.onBackPressed();
    }

    @OnClick(R.id.bnPricacyLogin)
    public void bnPricacyLoginClick() {
        BaseWebViewActivity.launch(activity, 1001, "使用条款和隐私策略");
    }

    @OnClick(R.id.bnGetCodeLogin)
    public void bnGetCodeLoginClick() {
        // The 90-second countdown starts before the request is sent, whatever its result. This
        // check uses the untrimmed text, while getPhoneCode sends the trimmed text.
        if (TextUtils.isMobilePhone(etUsername.getText().toString())) {
            bnGetCodeLogin.countdown(90);
            getPhoneCode();
        } else {
            showToast(getResources().getString(R.string.toast_set_phoneele));
        }
    }

    @OnClick(R.id.tvForgetPwd)
    public void tvForgetPwdClick() {
        PwdTypeUpdateActivity.launch(activity, PwdTypeUpdateActivity.ACTION_CODE_FORGET, 1001);
    }

    @OnClick({R.id.etUsername, R.id.imgAccountDown})
    public void imgAccountDownClick() {
        // Toggles the list and turns the arrow. An open list closes and the arrow rotates to -180;
        // a closed list opens and the arrow rotates to 0. Each turn takes 300 ms.
        if (layoutOldAccount.getVisibility() == View.VISIBLE) {
            imgAccountDown.animate().setDuration(300).rotation(-180).start();
            layoutOldAccount.setVisibility(View.GONE);
        } else {
            imgAccountDown.animate().setDuration(300).rotation(0).start();
            layoutOldAccount.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.bnBoundLogin)
    public void bnBoundLoginClick() {
        // Mode 0 needs non-empty phone and code text. Mode 1 needs a picked account in
        // selectAccount and a password. The first missing item shows a toast and stops the send.
        if (signInWay == 0) {
            if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(etPwdLogin.getText().toString().trim())) {
                showToast("请输入密码");
                return;
            }
            userNameBindPhone("");
        } else {
            if (TextUtils.isEmpty(selectAccount)) {
                showToast("请选择车里眼账号");
                return;
            }
            if (TextUtils.isEmpty(etPwdLogin.getText().toString().trim())) {
                showToast("请输入密码");
                return;
            }
            phoneBindUserName("", "");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
