/*
 * Runs the "我的" (mine/settings) tab. It keeps the trip-record and auto-bidding switches, shows the
 * oil price and the check interval, and opens the other account screens, most of them only after a
 * login check. initUI reads the stored user name and binds the views. initData then asks
 * SetHomePresenter for data, and the presenter answers through the SetHomeView result methods,
 * which write to those views. The auto-bidding and trip-record states are kept in SharedFileUtils,
 * and the fields here mirror them. Oil price changes made elsewhere arrive through EventBus.
 */
package com.jallalor.bid.activity.set.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.SetInfoShowActivity;
import com.jallalor.bid.activity.common.address.view.AddressHomeActivity;
import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.activity.mine.setting.view.PwdTypeUpdateActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.common.view.BidQuoteOrderListActivity;
import com.jallalor.bid.activity.service.freedetection.FreeDetectionRecordActivity;
import com.jallalor.bid.activity.set.presenter.SetHomePresenter;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.event.SetOilPriceSuccessEvent;
import com.jallalor.cly.module.main.setting.oilprice.OilPriceActivity;
import com.jallalor.cly.module.main.setting.userinfo.UserInfoActivity;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.set.RealCheckTime;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.jpush.util.JPushUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Receives the presenter's callbacks as SetHomeView and handles every row click as its own
 * OnClickListener.
 */
public class SetFragment extends BaseMVPFragment<SetHomePresenter> implements SetHomeView, View.OnClickListener {

    /**
     * Read once in initUI and sent as the user in every request below, so a change of account
     * needs a fresh initUI to be picked up.
     */
    private String username;//用户名称
    /**
     * Mirrors the stored auto-bidding flag; the toggle request sends the opposite of this value.
     */
    private boolean isAutoBidding;//是否自动竞价

    /**
     * Only the last value read from SharedFileUtils.getTodayTrip; both showTodayRecord and
     * showOrHide re-read storage before using it.
     */
    private boolean showRecord = true; //行程记录 true显示 false不显示

    private TextView textView_set_oilprice; //当前油价
    private ImageView imageView_set_showorhide_record; //行程记录开关
    private ImageView ivAutoBiddingSet; //自动竞价设置开关
    SharedFileUtils mSharedFileUtils;
    private List<Map<String, Object>> list_result;
    /**
     * Last price string taken from the result for request code 7.
     */
    private String setPriceString; // 传递的油价
    private TextView tvLogin;//登录


    private TextView tvMainTitle, tvCheckRealTime;;
    private LinearLayout linearTitle;

    @Override
    protected SetHomePresenter createPresenter() {
        return new SetHomePresenter(this,lifecycleSubject);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so a fragment whose view is
        // recreated without a new onCreate stays registered; keep the two calls on matching
        // lifecycle steps.
        EventBus.getDefault().register(this);
    }

    @Override
    public Object setLayout() {

        return R.layout.fragment_set;
    }

    @Override
    public void initUI() {

        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        username = mSharedFileUtils.getUserName();
        // Sizes the status-bar spacer before the views are bound; initView and showTodayRecord
        // follow because showTodayRecord uses the icon that initView looks up.
        initState(contentView, getResources().getColor(R.color.bn_company_color));
        initView(contentView);
        showTodayRecord();
    }

    @Override
    public void initData() {

        // Both replies come back through getOilPriceResult and getAutoSetBiddingResult, which
        // write to views bound in initUI.
        requestGetOilPrice();
        requestGetAutoSetBidding();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 判断今日行程信息 显示和隐藏
     *
     */
    @SuppressLint("InlinedApi")
    public void showTodayRecord() {

        // The icon shows the stored state: open_maintain when trip records are shown,
        // close_maintain when they are hidden.
        showRecord = SharedFileUtils.getTodayTrip();
        if (showRecord) {
            imageView_set_showorhide_record.setImageResource(R.drawable.open_maintain);
        } else {
            imageView_set_showorhide_record.setImageResource(R.drawable.close_maintain);
        }
    }

    public void initView(View view) {

        tvMainTitle = (TextView)view.findViewById(R.id.tvMainTitle);
        tvCheckRealTime = (TextView)view.findViewById(R.id.tvCheckRealTime); //体检实时时间
        // The stored interval is shown with the unit "天" (days) appended; getRealCheckTime and the
        // result for request 100 rewrite it the same way.
        tvCheckRealTime.setText(mSharedFileUtils.getDiagCheckTime() +"天");
        tvMainTitle.setText("我的");
        tvMainTitle.setTextColor(activity.getResources().getColor(R.color.white_1));
        linearTitle = (LinearLayout)view.findViewById(R.id.linearTitle);
        linearTitle.setBackgroundColor(activity.getResources().getColor(R.color.bn_company_color));

        view.findViewById(R.id.linear_set_carpeople).setOnClickListener(this);//车主信息
        view.findViewById(R.id.linear_set_phone_people).setOnClickListener(this);//邀请好友
        view.findViewById(R.id.linear_set_safe).setOnClickListener(this);//安全中心
        view.findViewById(R.id.linear_set_about).setOnClickListener(this);//关于
        view.findViewById(R.id.linear_set_showorhide_record).setOnClickListener(this);//行程记录
        view.findViewById(R.id.linear_set_report).setOnClickListener(this);//故障报告
        view.findViewById(R.id.layoutEva).setOnClickListener(this);//评价中心
        view.findViewById(R.id.layoutFreeChckRecord).setOnClickListener(this);//免费检测
        view.findViewById(R.id.linear_adress).setOnClickListener(this);//地址管理
        view.findViewById(R.id.linear_set_vehicle).setOnClickListener(this);//车辆信息
        view.findViewById(R.id.lineaCheckReal).setOnClickListener(this);

        imageView_set_showorhide_record = (ImageView)view.findViewById(R.id.imageView_set_showorhide_record);
        ivAutoBiddingSet = (ImageView)view.findViewById(R.id.ivAutoBiddingSet);
        tvLogin = (TextView)view.findViewById(R.id.tvLogin);
        ivAutoBiddingSet.setOnClickListener(this);//自动竞价设置

        // The local stored value is shown first; getAutoSetBiddingResult replaces it once the
        // server answers with "1" or "0".
        isAutoBidding = mSharedFileUtils.getAutoBidding();
        if (isAutoBidding) {
            ivAutoBiddingSet.setImageResource(R.drawable.open_maintain);
        } else {
            ivAutoBiddingSet.setImageResource(R.drawable.close_maintain);
        }
        view.findViewById(R.id.linear_set_fuelprice).setOnClickListener(this);//当前油价
        view.findViewById(R.id.linearLayout_set_cancel).setOnClickListener(this);//退出当前帐号
        textView_set_oilprice = (TextView) view.findViewById(R.id.textView_set_oilprice);
        imageView_set_showorhide_record.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the sign-in screen switches the label between
        // logout and "登录" (login).
        if(isLogin()){
            tvLogin.setText(getString(R.string.set_cancle));
        }else {
            tvLogin.setText("登录");
        }
    }

    /**
     * 设置当前的油价
     * @param setPriceString
     */
    private void setFulePrice(String setPriceString) {

        // Appends the unit string to the price and styles the two parts apart. For "7.5" the price
        // style covers [0,3) and the unit style covers [3, 3+unit length). An empty price gives a
        // zero-length first span, so only the unit is styled.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(setPriceString);
        stringBuilder.append(getResources().getString(R.string.unit_moneyl));
        SpannableString spanText = new SpannableString(stringBuilder.toString());
        spanText.setSpan(new TextAppearanceSpan(activity, R.style.set_home_price_tv_style), 0, setPriceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new TextAppearanceSpan(activity, R.style.set_home_unit_tv_style), setPriceString.length(), stringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView_set_oilprice.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView_set_oilprice.setText(spanText, TextView.BufferType.SPANNABLE);
    }

    /**
     * 打开短信界面发送邀请内容
     * @param content 短信内容
     */
    public void sendsms(String content) {

        // "smsto:" with no number lets the user pick the recipient in the SMS app, and "sms_body"
        // prefills the message text.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", content);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.linear_set_carpeople://车主信息管理
                // Some rows gate on LoginUtil.isLoginSuccessUser(activity, true) and others on
                // isLoginEnter; the latter opens SignInActivity when no token is stored.
                if(LoginUtil.isLoginSuccessUser(activity,true)){
                    gotoUserInfo();
                }
                break;
            case R.id.linear_set_phone_people://邀请好友
                sendsms(getResources().getString(R.string.share_invite_people));
                break;
            case R.id.linear_set_showorhide_record://行程记录
                // Both the row and the icon itself toggle the trip record, because each one has
                // this fragment as its listener.
                showOrHide();
                break;
            case R.id.linear_set_safe://安全中心
                if(LoginUtil.isLoginSuccessUser(activity,true)){
                    gotoSecurityCenter();
                }
                break;
            case R.id.linear_set_about://关于
                    Intent intent=new Intent();
                    intent.setClass(activity,SetInfoShowActivity.class);//跳转到另一个Activity
                    Bundle bundle=new Bundle();
                    bundle.putInt("info",4);
                    intent.putExtras(bundle);
                    startActivity(intent);
                break;
            case R.id.linear_set_report://故障报告
                if(isLoginEnter()){
                    FaultReportActivity.launch(getActivity(), FaultReportActivity.RECORD_MINE);
                }
                break;
            case R.id.linear_set_fuelprice://当前油价信息

                if(isLoginEnter()){
                    gotoOilPrice();
                }
                break;
            case R.id.linearLayout_set_cancel://退出当前帐号
                if(isLoginEnter()){
                    DialogUtils.showPromptDialog(getActivity(), getResources().getString(R.string.dialog_prompt_content),
                            getResources().getString(R.string.dialog_no), getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The dialog is dismissed on either button; only the positive
                                    // button logs out.
                                    dialog.dismiss();
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        // These values are read before clearAllData because it
                                        // would wipe them. They are written back afterwards, so
                                        // the next sign-in still has the shop city, phone number,
                                        // user name and saved credentials.
                                        String shopsCity=mSharedFileUtils.getShopsCity();
                                        String phoneNum = SharedFileUtils.getPhoneNumber();
                                        // This local shadows the username field; it is only kept
                                        // to be stored again after the clear.
                                        String username = SharedFileUtils.getUserInfo().getName();
                                        String signInUserName = SharedFileUtils.getSignInUserName();
                                        String signInUserPwd = SharedFileUtils.getSignInUserPwd();
                                        mSharedFileUtils.clearAllData();
                                        mSharedFileUtils.setShopsCity(shopsCity);
                                        CacheUtils.getInstance().clearAllCache(activity);
                                        JPushUtils.clearMessageTagAndAlias(getContext());//清除JPush标签和别名
                                        ClySDK.getInstance().logout();

                                        SharedFileUtils.getInstance(activity).setUserName(username);
                                        SharedFileUtils.setPhoneNumber(phoneNum);
                                        SharedFileUtils.setSignInUserName(signInUserName);
                                        SharedFileUtils.setSignInUserPwd(signInUserPwd);

                                        // Opens sign-in and finishes the hosting activity, so back
                                        // navigation cannot return to the logged-out screen.
                                        SignInActivity.launch(activity, false, true);
                                        activity.finish();

                                    }
                                }
                            });
                }
                break;
            case R.id.linear_adress://地址管理
                if(isLoginEnter()){
                    AddressHomeActivity.launch(activity,AddressHomeActivity.ENTER_SET_MINE);
                }
                break;
            case R.id.linear_set_vehicle://车辆信息
                if(isLoginEnter()){
                    VehicleHomeListActivity.launch(activity,VehicleHomeListActivity.ENTER_VEHICLLE_SET_MINE);
                }
                break;
            case R.id.imageView_set_showorhide_record://行程记录
                showOrHide();
                break;
            case R.id.ivAutoBiddingSet://自动竞价设置
                if(LoginUtil.isLoginSuccessUser(activity,true)){
                    // Sends the opposite of the current state ("1" enables, "0" disables).
                    // isAutoBidding itself only flips in setAutoSetBiddingResult, once the server
                    // reports success.
                    if (isAutoBidding) {
                        requestSetAutoSetBidding("0");
                    } else {
                        requestSetAutoSetBidding("1");
                    }
                }

                break;
            case R.id.layoutEva://评价
                if(LoginUtil.isLoginSuccessUser(activity,true)){
                    BidQuoteOrderListActivity.launch(activity, "-1",1002);
                }
                break;
            case R.id.layoutFreeChckRecord://免费检测记录
                if(isLoginEnter()){
                    FreeDetectionRecordActivity.launch(activity);
                }
                break;
            case R.id.lineaCheckReal: //车辆体检
                if(LoginUtil.isLoginSuccessUser(activity,true)){
                    // Request code 100 is matched in onActivityResult, where result code 200
                    // carries the new value under "diaDay".
                    CheckRealSetActivity.launch(this,activity, mSharedFileUtils.getDiagCheckTime(),100);
                }
                break;
        }
    }

    private void setAutoBidding(boolean isAutoBidding) {

        this.isAutoBidding = isAutoBidding;
        if (isAutoBidding) {
            // The storage write and the icon change together, so both branches keep
            // SharedFileUtils and the switch in step.
            mSharedFileUtils.setAutoBidding(isAutoBidding);
            ivAutoBiddingSet.setImageResource(R.drawable.open_maintain);
        } else {
            mSharedFileUtils.setAutoBidding(isAutoBidding);
            ivAutoBiddingSet.setImageResource(R.drawable.close_maintain);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // Only result code 8 is handled. Null data clears the price text, and any exception
            // while reading the extras is swallowed, which leaves the text unchanged.
            case 7:
                if (resultCode == 8) {
                    try {
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            setPriceString = bundle.getString("price");
                            if (!TextUtils.isEmpty(setPriceString)) {
                                setFulePrice(setPriceString);
                            }
                        } else {
                            textView_set_oilprice.setText("");
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case 100:
                // The returned day count is only shown here; it is not written back to
                // SharedFileUtils.
                if(resultCode == 200 ){
                    if(data!=null){
                        String tvCheckRealTimestring = data.getStringExtra("diaDay");
                        tvCheckRealTime.setText(tvCheckRealTimestring + "天");
                    }
                }
                break;

        }
    }

    /**
     * 显示和隐藏行程记录信息
     */
    public void showOrHide() {

        // Storage holds the state: the stored flag is flipped, and the icon is set to the new
        // state (shown → close_maintain, hidden → open_maintain).
        showRecord = SharedFileUtils.getTodayTrip();
        if (showRecord) {
            imageView_set_showorhide_record.setImageResource(R.drawable.close_maintain);
            SharedFileUtils.setTodayTrip(false);
        } else {
            imageView_set_showorhide_record.setImageResource(R.drawable.open_maintain);
            SharedFileUtils.setTodayTrip(true);
        }
    }

    @Override
    public void requestGetAutoSetBidding() {

        // The presenter receives the request as a key/value map; "method" names the server call
        // and "userName" comes from initUI.
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("method","ims.bid.user.autoBidding");
        params.put("userName",username);
        mvpPresenter.getAutoSetBidding(params);
    }

    @Override
    public void getAutoSetBiddingResult(boolean success, String msg, GetAutoBiddingSettingResponse getAutoBiddingSettingResponses) {

        if(success){
            // Only "1" or "0" change the switch. An empty or other value, or a failed call, leaves
            // the locally stored state shown.
            if(!TextUtils.isEmpty(getAutoBiddingSettingResponses.getSetting())){

                if(getAutoBiddingSettingResponses.getSetting().equals("1")){
                    setAutoBidding(true);
                }else if(getAutoBiddingSettingResponses.getSetting().equals("0")){
                    setAutoBidding(false);
                }
            }
        }
    }

    @Override
    public void requestSetAutoSetBidding(String setting) {

        // The loading indicator is closed in setAutoSetBiddingResult on both success and failure.
        showLoading("");
        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("method","ims.bid.user.pullAutoBidding");
        params.put("userName",username);
        params.put("autoBidding",setting);
        mvpPresenter.setAutoSetBidding(params);
    }

    @Override
    public void setAutoSetBiddingResult(boolean success, String msg, ClyUserPullSettingsResponse getIsAutoBiddingresponses) {

        hideLoading();
        if(success){
            // Flips the current state instead of reading the response, because the request sent
            // was always the opposite of isAutoBidding.
            if (isAutoBidding) {
                setAutoBidding(false);
            } else {
                setAutoBidding(true);
            }
        }else{
            showToast(msg);
        }
    }

    /**
     *  获取当前的油价
     */
    @Override
    public void requestGetOilPrice() {

        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("SERVICE","50");
        params.put("USER",username);
        mvpPresenter.getOilPrice(params);
    }

    @Override
    public void getOilPriceResult(boolean success, String msg, OilPrice oilPrice) {

        if(success){
            // The last entry of PRICES is shown; with three entries that is index 2. A null or
            // empty list leaves the text as it was.
            if(oilPrice.getPRICES() != null  && oilPrice.getPRICES().size() != 0){
                setFulePrice(oilPrice.getPRICES().get(oilPrice.getPRICES().size()-1).getPRICE()+"");//设置当前油价信息
            }
        }
    }

    @Override
    public void requestRealCheckTime() {

        WeakHashMap<String,Object> params = new WeakHashMap<>();
        params.put("SERVICE","106");
        mvpPresenter.getRealCheckTime(params);
    }

    @Override
    public void getRealCheckTime(boolean success, String msg, RealCheckTime realCheckTimes) {

        // The success flag is not checked; any non-null body updates the label and is stored, so
        // initView shows the same value next time.
        if(realCheckTimes!=null){
            tvCheckRealTime.setText(realCheckTimes.getDiagnoseTime() + "天");
            mSharedFileUtils.setDiagCheckTime(realCheckTimes.getDiagnoseTime());
        }
    }

    private void gotoUserInfo(){
        Intent intent = new Intent(getContext(), UserInfoActivity.class);
        startActivity(intent);
    }

    private void gotoSecurityCenter(){
        PwdTypeUpdateActivity.launch(activity,PwdTypeUpdateActivity.ACTION_CODE_SET,1001);
    }

    private void gotoOilPrice(){
        Intent intent = new Intent(getContext(), OilPriceActivity.class);
        startActivity(intent);
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread, so the view can be
     * updated directly when another screen reports a new oil price.
     */
    public void onEventMainThread(SetOilPriceSuccessEvent event) {

        setFulePrice(event.getPrice()+"");//设置当前油价信息
    }

    public boolean isLogin(){

        // Logged in means a non-empty stored token; a null token counts as logged out.
        if(TextUtils.isEmpty(SharedFileUtils.getToken())){
            return false;
        }else {
            return true;
        }
    }

    //判断登录信息
    public boolean isLoginEnter(){

        // Returns the same result it checked, so callers skip their action and the user lands on
        // the sign-in screen instead.
        boolean isLogin = isLogin();
        if(!isLogin){
            goLogin();
        }

        return isLogin;
    }

    //登录
    public void goLogin(){

        SignInActivity.launch(getActivity(),false);
    }

    protected void initState(View contentView, int color) {
        // From API 19 the status bar is made translucent so content draws under it. The ll_bar
        // spacer is then given the status-bar height and the title color so the title sits below
        // the bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.ll_bar);
            ll.setVisibility(View.VISIBLE);
            int statusBarHeight = getStatusBarHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
            layoutParams.height = statusBarHeight;
            ll.setBackgroundColor(color);
            ll.setLayoutParams(layoutParams);
        }
    }

    protected int getStatusBarHeight() {
        try {
            // Reads the platform's internal status_bar_height dimension id by reflection. Any
            // failure returns 0, which gives the spacer zero height.
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            int resourceId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
            return getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
}
