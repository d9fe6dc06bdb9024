/*
 * Runs the login screen. It switches between an SMS-code form and a password form that share the
 * same two text fields, validates the input, builds request parameter maps and hands them to
 * SignInPresenter. The presenter answers through the SignInView callbacks, which hide the spinner,
 * start the resend countdown, open the next screen or post EventBus tags. The current mode lives
 * only in tvSignWay's text, which every branch compares against the same literal. A Baidu location
 * fix fills the coordinates sent with each login. Views come from the generated binder, so
 * ButterKnife.bind must run after setContentView and before setListener and initUI.
 */
package com.jallalor.bid.activity.sign.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.jallalor.bid.activity.BuildConfig;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.BaseWebViewActivity;
import com.jallalor.bid.activity.common.HttpURLConfigActivity;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.mine.setting.view.PwdTypeUpdateActivity;
import com.jallalor.bid.activity.sign.presenter.SignInPresenter;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.bid.widget.textview.TimeCountTextView;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.nordavo.standard.cryptography.Constant;
import com.nordavo.standard.cryptography.Encryptor;

import de.greenrobot.event.EventBus;

import java.util.WeakHashMap;

public class SignInActivity extends BaseMVPActivity<SignInPresenter> implements SignInView {

    /**
     * Developer-entry gesture: COUNTS taps on imgDevelop within DURATION milliseconds. mHits holds
     * the last COUNTS tap times, oldest first, and is all zeros until enough taps have happened.
     */
    final static long DURATION = 3000;
    final static int COUNTS = 5;
    long[] mHits = new long[COUNTS];
    /**
     * 是否是切换账号登录
     */
    private boolean isReSignIn;
    /**
     * 是否是从退出登录跳转过来的
     */
    private boolean isLogOutLogin = false;
    @BindView(R.id.tvKeyLogin)
    TextView tvKeyLogin;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.log_view1)
    View logView1;
    @BindView(R.id.imgDelete)
    ImageView mImgDelete;
    @BindView(R.id.etPwdLogin)
    EditText etPwdLogin;
    @BindView(R.id.bnGetCodeLogin)
    TimeCountTextView bnGetCodeLogin;
    @BindView(R.id.line_ver_pwd_login)
    View lineVerPwdLogin;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.bnBoundLogin)
    TextView bnBoundLogin;
    @BindView(R.id.tvSignWay)
    TextView tvSignWay;
    /**
     * Set only by bnVisitorLoginClick and cleared by signInByUserName after use, so it affects
     * exactly one request.
     */
    private boolean isVisitorRignIn;

    /**
     * 登录页面启动
     * @param activity
     * @param isReSignIn    是否是切换是切换账号
     */
    public static void launch(Activity activity,boolean isReSignIn){
        // Both launch overloads pass flags as Intent extras that onGetBundle reads back; this one
        // omits isLogOutLogin, so that flag reads as false.
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra("isReSignIn",isReSignIn);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * 登录页面启动
     * @param activity
     * @param isReSignIn    是否是切换是切换账号
     * @param isLogOutLogin 是否是从退出登录跳转过去的
     */
    public static void launch(Activity activity,boolean isReSignIn,boolean isLogOutLogin){
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra("isReSignIn",isReSignIn);
        intent.putExtra("isLogOutLogin",isLogOutLogin);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * Sent with every login request; they stay "0" until the location callback delivers a non-null
     * fix, so an early login reports 0,0.
     */
    private String longitude="0";
    private String latitude="0";

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Missing extras default to false, so a plain Intent opens an ordinary login.
        isReSignIn = getIntent().getBooleanExtra("isReSignIn",false);
        isLogOutLogin = getIntent().getBooleanExtra("isLogOutLogin",false);

    }

    @Override
    protected SignInPresenter createPresenter() {
        return new SignInPresenter(this,lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later the status bar is made translucent; older versions get a solid color
        // instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else {
            StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this,R.color.color_text_little_gray));
        }
        setContentView(R.layout.act_sign_in);
        // The mask limits setFlags to the fullscreen bit, so the status bar is hidden on every
        // version after the setup above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // Registers onEvent with the bus; onDestroy unregisters it, and the two must stay paired
        // or the bus keeps a reference to the finished activity.
        de.greenrobot.event.EventBus.getDefault().register(this);
        setListener();
        initUI();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the resend countdown so it no longer ticks against a destroyed view.
        bnGetCodeLogin.stopCountdown();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        // Seeding the label with this literal makes setSignType start in the SMS-code branch,
        // which runs whenever the label reads "密码登录". The label therefore names the mode a tap on
        // it switches to, not the current mode.
        tvSignWay.setText("密码登录");
        setSignType();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener() {
        super.setListener();
        etUsername.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Shows the clear button only while the trimmed username is non-empty. INVISIBLE
            // rather than GONE keeps its space in the layout.
            if (!TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                mImgDelete.setVisibility(View.VISIBLE);
            } else {
                mImgDelete.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void initData() {
        // onStart begins the location request; the callback overwrites longitude and latitude each
        // time it fires with a non-null location.
        BdLocationHelper.builder().withContext(activity).withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
            @Override
            public void onReceiveLocation(BDLocation location) {
               if (location!=null){
                   // Concatenating with "" turns the double into its Java string form; for
                   // example, 116.4 becomes "116.4".
                   longitude  = location.getLongitude()+"";
                   latitude    = location.getLatitude()+"";
               }
            }
        }).build().onStart();
    }

    private void setSignType() {
        // Prefills the stored phone number unless the stored user name equals this specific value,
        // in which case the field is emptied. Either mode branch below may then overwrite the text
        // again.
        String shopId = SharedFileUtils.getInstance(activity).getUserName();
        if(!"100000000000000000" .equals(shopId)){
            etUsername.setText(SharedFileUtils.getPhoneNumber());
            etUsername.setSelection(SharedFileUtils.getPhoneNumber().length());
        }else{
            etUsername.setText("");
        }


        // SMS-code mode: the second field takes a numeric code masked like a password, and the
        // username is capped at 11 digits. The stored phone number is restored unless it is empty
        // or equals the excluded number.
        if ("密码登录".equals(tvSignWay.getText().toString())) {
            tvKeyLogin.setText("登录");
            etUsername.setHint("手机号/通行证");
            etPwdLogin.setHint("验证码");
            if (!TextUtils.isEmpty(SharedFileUtils.getPhoneNumber())&&!"13800000000".equals(SharedFileUtils.getPhoneNumber())) {
                etUsername.setText(SharedFileUtils.getPhoneNumber());
                etUsername.setSelection(SharedFileUtils.getPhoneNumber().length());
            }
            etPwdLogin.setText("");
            bnGetCodeLogin.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.GONE);
            // setFilters replaces the whole filter array, so switching modes swaps the 11- and
            // 25-character limits instead of stacking them.
            etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            bnBoundLogin.setText("登录");
            etPwdLogin.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPwdLogin.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            tvKeyLogin.setText("登录");
            etUsername.setHint("手机号/通行证/用户名");
            etPwdLogin.setHint("密码");
            etUsername.setText(SharedFileUtils.getSignInUserName());
            if (!TextUtils.isEmpty(SharedFileUtils.getSignInUserName())) {
                etUsername.setSelection(SharedFileUtils.getSignInUserName().length());
            }
            etPwdLogin.setText(SharedFileUtils.getSignInUserPwd());
            bnGetCodeLogin.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            etUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
            bnBoundLogin.setText("登录");
            //把字体改成textPassword
            etPwdLogin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etUsername.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        }
    }

    @Override
    public void getPhoneCode() {
        // The typed username doubles as the phone number; bnGetCodeLoginClick checks it with
        // TextUtils.isMobilePhone before this runs.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("SERVICE", "96");
        params.put("TELPHONE", etUsername.getText().toString().trim());
        params.put("CODE_TYPE", "LOGIN");
        showLoading("");
        mvpPresenter.getPhoneCode(params);
    }

    @Override
    public void getPhoneCodeResult(boolean isSuccess, String msg) {
        hideLoading();
        showToast(msg);
        if (isSuccess) {
            // On success the button counts down from 90 seconds; on failure setEnabled(true) makes
            // it clickable again so the user can retry.
            bnGetCodeLogin.countdown(90);//开始计时
        } else {
            bnGetCodeLogin.setEnabled(true);
        }
    }

    /**
     * 通过手机验证码登录
     */
    private void signInByVeryCode() {
        // Reached from bnBoundLoginClick only after phoneSignCheckForm passes in SMS-code mode.
        // Unlike passwords, the code is AES-encrypted as typed, with no MD5 step.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("SERVICE", "97");
        params.put("DEVICEID", DeviceUtils.getIMEI(activity));
        params.put("USER", etUsername.getText().toString().trim());
        params.put("LONGITUDE", longitude);
        params.put("LATITUDE", latitude);
        params.put("AUTHCODE", Encryptor.AES.encrypt(etPwdLogin.getText().toString().trim(),"AES_KEY_PLACEHOLDER","AES_SALT_PLACEHOLDER",BuildConfig.AES_PARAMETER,Constant.AES.KEY_ITERATION_COUNT)); //验证码不用转MD5
        mvpPresenter.signIn(params);

    }

    /**
     * 通过用户名登录
     */
    @Override
    public void signInByUserName() {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("SERVICE", "97");
        params.put("DEVICEID", DeviceUtils.getIMEI(activity));
        params.put("LONGITUDE", longitude);
        params.put("LATITUDE", latitude);
        // Ordinary login sends the typed user name. The password is MD5-hashed, then
        // AES-encrypted: Encryptor.MD5 is used when the name passes PhoneNumUtils.isMobilePhone,
        // MD5Utils otherwise.
        if (!isVisitorRignIn) {
            params.put("USER", etUsername.getText().toString().trim());
            if (PhoneNumUtils.isMobilePhone(etUsername.getText().toString().trim())) {
                params.put("AUTHCODE", Encryptor.AES.encrypt(Encryptor.MD5.encrypt(etPwdLogin.getText().toString().trim(),false),"AES_KEY_PLACEHOLDER","AES_SALT_PLACEHOLDER",BuildConfig.AES_PARAMETER,Constant.AES.KEY_ITERATION_COUNT));
            } else {
                params.put("AUTHCODE", Encryptor.AES.encrypt(MD5Utils.encryptionMD5(etPwdLogin.getText().toString().trim()),"AES_KEY_PLACEHOLDER","AES_SALT_PLACEHOLDER",BuildConfig.AES_PARAMETER,Constant.AES.KEY_ITERATION_COUNT));
            }
            // The credentials are saved before the server replies, so they are stored even when
            // the login fails; setSignType reads them back in password mode.
            SharedFileUtils.setSignInUserName(etUsername.getText().toString().trim());
            SharedFileUtils.setSignInUserPwd(etPwdLogin.getText().toString().trim());

        } else {
            // The visitor branch sends fixed credentials and resets the flag so the next request
            // is an ordinary login.
            params.put("USER", "visitor_user");
            params.put("AUTHCODE", Encryptor.AES.encrypt(MD5Utils.encryptionMD5("VISITOR_PASSWORD_PLACEHOLDER"),"AES_KEY_PLACEHOLDER","AES_SALT_PLACEHOLDER",BuildConfig.AES_PARAMETER,Constant.AES.KEY_ITERATION_COUNT));
            isVisitorRignIn = false;
        }
        mvpPresenter.signIn(params);
    }

    @Override
    public void signInResult(boolean isSuccess, String msg, LoginInfo loginInfo) {
        hideLoading();
        if (isSuccess) {
            // A re-login first tells other listeners through resignRefresh before this screen
            // decides where to go.
            if (isReSignIn) de.greenrobot.event.EventBus.getDefault().post(EvenTag.build("resignRefresh", null));
            // "1000" from getIs_setPass routes to LoginTrafficPermitPwdSetActivity instead of the
            // normal exit. loginInfo is dereferenced here, so every successful result must carry a
            // non-null LoginInfo.
            if("1000".equals(loginInfo.getIs_setPass())){
                startActivity(new Intent(this,LoginTrafficPermitPwdSetActivity.class));
                finish();
            }else {
                // After a logout, MainActivity is started explicitly and shop data is refreshed as
                // well; otherwise only loginRefresh is posted.
                if (isLogOutLogin) {
                    startActivity(new Intent(this,MainActivity.class));
                    de.greenrobot.event.EventBus.getDefault().post(com.jallalor.common.evenbus.EvenTag.build("loginRefresh", null));
                    de.greenrobot.event.EventBus.getDefault().post(EvenTag.build("loginShopsRefresh", null));
                } else {
                    de.greenrobot.event.EventBus.getDefault().post(com.jallalor.common.evenbus.EvenTag.build("loginRefresh", null));
                }
                finish();
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void phoneBindUserName(String phone, String userName) {
        hideLoading();
        // Passes action code 1 with both phone and user name; userNameBindPhone uses code 2 with
        // an empty second argument.
        SignInBindOldAccountActivity.launch(activity, phone, userName,  1);
    }

    @Override
    public void phoneBindUserNameResult(boolean isSuccess, String msg, LoginInfo loginInfo) {

    }

    @Override
    public void userNameBindPhone(String userName) {
        hideLoading();
        SignInBindOldAccountActivity.launch(activity, userName, "", 2);
    }

    @Override
    public void userNameBindPhoneResult(boolean isSuccess, String msg, LoginInfo loginInfo) {

    }

    /**
     * 获取车辆列表
     */
    @Override
    public void vehicleList() {
        // Builds a vehicle-list request with a fixed username and the stored access token;
        // vehicleListResult does nothing with the reply.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.upkeep.vehicle.list");
        params.put("username", "sample_user");
        params.put("ACCESSTOKEN", SharedFileUtils.getToken());
        mvpPresenter.vehicleList(params);
    }

    @Override
    public void vehicleListResult() {

    }

    /**
     * Returns false after a toast at the first failing check. In SMS-code mode the username must
     * pass PhoneNumUtils.isMobilePhone and the code must be non-empty; in password mode both
     * fields only need to be non-empty after trimming.
     */
    private boolean phoneSignCheckForm() {

        if ("密码登录".equals(tvSignWay.getText().toString())) {
            if (!PhoneNumUtils.isMobilePhone(etUsername.getText().toString().trim())) {
                showToast("请输入11位数字的手机号码");
                return false;
            } else if (TextUtils.isEmpty(etPwdLogin.getText().toString().trim())) {
                showToast("验证码不能为空");
                return false;
            }

        } else {
            if (android.text.TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                showToast("请输入手机号/用户名");
                return false;
            } else if (TextUtils.isEmpty(etPwdLogin.getText().toString().trim())) {
                showToast("密码不能为空");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both tvForgetPwdClick and bnPricacyLoginClick start activities with request code 1001,
        // so a RESULT_OK reply with data from either lands here. ACTION_CODE defaults to 2, so a
        // missing extra takes the else branch, which fills in NAME and clears the password.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            String phone = SharedFileUtils.getInstance(activity).getTel();
            String name = data.getStringExtra("NAME");
            if (data.getIntExtra("ACTION_CODE", 2) == 1) {
                etUsername.setText(phone);
            } else {
                etUsername.setText(name);
                etPwdLogin.setText("");
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // On an account switch, all stored data and cache are wiped except the shop city, phone
        // number and user name, which are read first and written back afterwards; ExistApp is then
        // posted.
        if (isReSignIn) {
            SharedFileUtils sharedFileUtils = SharedFileUtils.getInstance(activity);
            String shopMessage = sharedFileUtils.getShopsCity();
            String PhoneNum = SharedFileUtils.getPhoneNumber();
            String user = sharedFileUtils.getUserName();
            sharedFileUtils.clearAllData();
            CacheUtils cacheUtils = CacheUtils.getInstance();
            cacheUtils.clearAllCache(activity);
            sharedFileUtils.setShopsCity(shopMessage);
            SharedFileUtils.setPhoneNumber(PhoneNum);
            sharedFileUtils.setUserName(user);
            finish();
            EventBus.getDefault().post(EvenTag.build("ExistApp", null));
        } else finish();
    }

    @Override
    public void getBoundUserResult(boolean isSuccess, String msg, LoginInfo loginInfo) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * EventBus delivers posted String events here; "phoneBindUserName" closes this screen.
     */
    public void onEvent(String keyCode) {
        if ("phoneBindUserName".equals(keyCode)) {
            finish();
        }
    }


    @OnClick(R.id.imgExist)
    public void imgExistClick() {
        onBackPressed();
    }

    @OnClick(R.id.imgDelete)
    public void imgDeleteClick() {
        etUsername.setText("");
    }

    @OnClick(R.id.imgDevelop)
    public void imgDevelopClick() {
        // Shifts the tap times left by one and appends now, so mHits[0] holds the time of the
        // fifth-most-recent tap. Example: taps at 1000, 1500, 2000, 2500 and 3000 ms give
        // mHits[0]=1000, which is ≥ 3000−3000, so the toast shows and the config screen opens. The
        // array has COUNTS entries, so the inner check passes whenever the outer one does.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            showToast("已连续点击" + mHits.length + "次");
            if (mHits.length >= COUNTS) {
                HttpURLConfigActivity.launch(activity);
            }
        }
    }

    @OnClick(R.id.tvSignWay)
    public void bnSwithSignWay() {
        // Flips the label between the two literals and rebuilds the form, which also resets both
        // fields from storage.
        if ("密码登录".equals(tvSignWay.getText().toString()))
            tvSignWay.setText("短信验证码登录");
        else tvSignWay.setText("密码登录");
        setSignType();
    }

    @OnClick(R.id.bnGetCodeLogin)
    public void bnGetCodeLoginClick() {
        // Uses TextUtils.isMobilePhone from the common utils on the untrimmed text, a different
        // check from the PhoneNumUtils one in phoneSignCheckForm.
        if (TextUtils.isMobilePhone(etUsername.getText().toString())) {
            getPhoneCode();
        } else {
            showToast("请输入11位数字的手机号码");
        }
    }

    @OnClick(R.id.bnVisitorLogin)
    public void bnVisitorLoginClick() {
        // The flag must be set before the call because signInByUserName reads it to pick the
        // visitor branch; form validation is skipped here.
        isVisitorRignIn = true;
        signInByUserName();
    }

    @OnClick(R.id.tvForgetPwd)
    public void tvForgetPwdClick() {
        // Request code 1001 ties the returned result to onActivityResult.
        PwdTypeUpdateActivity.launch(activity,PwdTypeUpdateActivity.ACTION_CODE_FORGET, 1001);
    }

    @OnClick(R.id.bnBoundLogin)
    public void bnBoundLoginClick() {
        if (phoneSignCheckForm()) {
            // When the label reads "密码登录" the form is in SMS-code mode, so the code login runs;
            // otherwise the password login runs.
            if ("密码登录".equals(tvSignWay.getText().toString()))
                signInByVeryCode();
            else signInByUserName();
        }
    }
    @OnClick(R.id.layoutAgreement)
    public void bnPricacyLoginClick() {
        // Opens the agreement page in a web view under request code 1001, the same code the
        // forgotten-password flow uses.
        BaseWebViewActivity.launch(activity,1001,"用户协议和隐私政策","http://ims.example/download/static/bid/bid_xcheb.htm");
    }

}
