/*
 * Hosts the shop's web storefront in a WebView and links it to native features. Once the view
 * exists it registers a broadcast receiver and an EventBus subscriber, exposes a JavaScript
 * payment bridge, sets up a callback helper and takes over back-key handling from MainActivity.
 * initData then registers the WeChat API and, when the network is up, loadUri builds the page
 * address from jumpTemp, the login state and any stored shop key/value pair. Page scripts can
 * start sign-in or a WeChat payment, a Code 0 broadcast opens the payment success page, and a
 * "loginShopsRefresh" event reloads the store.
 */
package com.jallalor.bid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.js.ICallBackAndroidMethod;
import com.jallalor.bid.utils.js.JsCallAndroidUtils;
import com.jallalor.bid.utils.js.WebSettingUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.appui.FragmentBackListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 商城接口
 */
@ContentView(R.layout.fragment_shops)
public class ShopsFragment extends BaseFragment implements FragmentBackListener, ICallBackAndroidMethod {
    private static final String TAG = ShopsFragment.class.getSimpleName();
    /**
     * Selects the page loadUri opens: 0 item page, 1 home, 3 home with a shop parameter, 4 detail
     * page; any other value falls back to home.
     */
    private int jumpTemp = 1;
    private RequestBroadcast requestBroadcast;
    private String guid;
    private IWXAPI api;
    private JsCallAndroidUtils mCallAndroidUtils;
    private WebView wvShops;

    /**
     * Appended as one extra query pair only when jumpTemp is 3 or 4; if never set, string
     * concatenation writes each as the text "null".
     */
    private String shopKey, shopValue;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // The "devicebuy" bundle entry overrides jumpTemp; without that key the value stays 1,
            // the home page.
            this.jumpTemp = bundle.getInt("devicebuy", 1);
        }
    }

    /**
     * 传递跳转的店铺参数
     *
     * @param shopKey
     * @param shopValue
     * @param jumpTemp  1 跳首页，3 跳商城，4 跳详情
     */
    public void getLocationShops(String shopKey, String shopValue, int jumpTemp) {
        // Only stores the values; they take effect at the next loadUri, so call this before
        // initData or before a refresh event.
        this.shopKey = shopKey;
        this.shopValue = shopValue;
        this.jumpTemp = jumpTemp;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initState(view, getResources().getColor(R.color.bn_company_color));
        // 广播注册
        RegisterBroadcast();
        // 订阅Eventbus广播
        EventBus.getDefault().register(this);

        wvShops = (WebView) view.findViewById(R.id.wvShops);
        // Page scripts reach JSInterface3 under the name "Order1", for example Order1.wxPay(json);
        // it is added before any page loads so the first page already sees it.
        wvShops.addJavascriptInterface(new JSInterface3(), "Order1");

        /*返回拦截*/
        if (activity instanceof MainActivity) {//返回拦截
            ((MainActivity) activity).setBackListener(this);
            ((MainActivity) activity).setInterception(true);
        }
        initWeb();
    }

    private void initWeb() {
        // WebView设置
        WebSettingUtils.webSetting(wvShops);
        // Gives the helper this fragment as the target for callAndroidMethod, together with the
        // scheme "jbt" and authority "mallCallApp" it is set to match.
        mCallAndroidUtils = new JsCallAndroidUtils(wvShops);
        mCallAndroidUtils.setAndroidMethod(this);
        mCallAndroidUtils.setScheme("jbt");
        mCallAndroidUtils.setAuthority("mallCallApp");
        mCallAndroidUtils.JsCallAndroid(activity);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 微信支付注册
        RegisterWX();
        //网络判断加载商城信息
        if (NetWorkWhetherConnect.isNetworkAvailable(getActivityF())) {
            // Without a network only a toast is shown and nothing is loaded until a later
            // "loginShopsRefresh" event calls loadUri.
            loadUri();
        } else {
            Toast.makeText(getActivity(), getResources().getString(com.jallalor.ui.R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }

    String url = null;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载商城地址
     * 通过对jumpTemp 判断，来选择加载哪种页面
     */
    public void loadUri() {
        // A signed-in user's name is sent as guid; otherwise guid is empty, so the query ends in
        // "guid=".
        if (isLoginVis()) {
            guid = mSharedFileUtils.getUserName();
        } else {
            guid = "";
        }

        if (jumpTemp == 0) {
            url = "http://umall.shop.example/emall-portal/specific/item/cly.action?customerno=" + Config.ClientNUM + "&guid=" + guid;
        } else if (jumpTemp == 1) {
            url = "http://umall.shop.example/emall-portal/index.html?customerno=" + Config.ClientNUM + "&guid=" + guid;//商城首页接口A
        } else if (jumpTemp == 3) { // 跳商城页面
            // Example: guid "u1", shopKey "shopId", shopValue "12" gives
            // index.html?customerno=<ClientNUM>&guid=u1&shopId=12.
            url = "http://umall.shop.example/emall-portal/index.html?customerno=" + Config.ClientNUM + "&guid=" + guid + "&" + shopKey + "=" + shopValue;//商城设备首页接口C
        } else if (jumpTemp == 4) { //跳设备详情
            // Only the customer number is appended to Config.SERVER_SHOPS_DETAIL, so that prefix
            // is expected to end with the parameter name it belongs to.
            url = Config.SERVER_SHOPS_DETAIL + Config.ClientNUM + "&guid=" + guid + "&" + shopKey + "=" + shopValue;//商城设备详请接口B
        } else {
            url = "http://umall.shop.example/emall-portal/index.html?customerno=" + Config.ClientNUM + "&guid=" + guid;
        }
        if (null != wvShops) {
            wvShops.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "==onDestroyView=");
        // 广播取消注册
        UnRegisterBroadcast();
        // 取消订阅Eventbus广播
        EventBus.getDefault().unregister(this);
    }

    private void RegisterWX() {
        // The api object is used by wxPay, so initData must run before the page can ask for a
        // payment.
        api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER", false);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    @Override
    public boolean onBackForward() {
        // Back steps through web history first; returning false tells the activity the key was
        // consumed. On the first page interception is switched off and true lets the activity
        // handle back normally.
        if (wvShops != null && wvShops.canGoBack()) {
            wvShops.goBack();
            return false;
        } else {
            ((BaseMVPActivity) activity).setInterception(false);
            return true;
        }
    }

    @Override
    public void callAndroidMethod(String methedName, String jsonData) {
        // An empty name is ignored; "userLogin" in any letter case opens sign-in, and every other
        // name is only printed.
        if (TextUtils.isEmpty(methedName)) {
            return;
        }
        if ("userLogin".equalsIgnoreCase(methedName)) {
            // 处理用户登录事件
            SignInActivity.launch(activity, false, true);
        } else {
            System.out.println("Js call failed");
        }
    }


    class JSInterface2 {

        @JavascriptInterface
        public void FunctionView(String s) {
            Log.d(TAG, "--FunctionView--");
        }
    }

    /**
     * 商城数据
     */
    class JSInterface3 {
        @JavascriptInterface
        public void wxPay(String result) {// 微信支付

            // A payment is attempted only when WeChat is installed and supports the API; otherwise
            // a toast says so.
            boolean isPaySupported = api.isWXAppInstalled() && api.isWXAppSupportAPI();
            if (isPaySupported) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A "retcode" field marks a server error reply; without it the object is read
                    // as a signed order and its seven fields are copied into PayReq. If any field
                    // is missing, getString throws, the catch only prints the trace, and no
                    // request is sent.
                    if (!json.has("retcode")) {
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.packageValue = json.getString("package");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.sign = json.getString("sign");
                        api.sendReq(req);
                    } else {
                        Log.d("--PAY_GET", "服务器返回错误" + json.getString("retmsg"));
                        // The bridge runs on a WebView thread with no looper, so the toasts are
                        // shown on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), getString(R.string.weixin_serverfailue), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), getString(R.string.weixin_unexit), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    private void RegisterBroadcast() {// 广播
        // The receiver instance is reused and listens for a single action.
        if (requestBroadcast == null) {
            requestBroadcast = new RequestBroadcast();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        getActivity().registerReceiver(requestBroadcast, filter);
    }

    private void UnRegisterBroadcast() {
        // Clearing the field after unregistering makes a repeated call do nothing.
        if (requestBroadcast != null) {
            getActivity().unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    public class RequestBroadcast extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // A missing "Code" extra defaults to 10, which matches no case; only 0 opens the
            // payment success page with the guid set by the last loadUri.
            switch (intent.getIntExtra("Code", 10)) {
                case 0:
                    DateNow.setWebStyle(wvShops, "http://umall.shop.example:8080/emall-portal/pay/pay_suc.html?customerno=" + Config.ClientNUM
                            + "&guid=" + guid, getActivity());
                    break;
            }

        }
    }

    @Override
    public void setListener() {

    }

    /**
     * 通过EventBus 实现全局事件
     *
     * @param event eventbus
     */
    public void onEventMainThread(EvenTag event) {
        // EventBus calls this on the main thread; a "loginShopsRefresh" tag reloads the page, and
        // loadUri reads guid again so a user who just signed in is passed on.
        if (event == null) return;
        String tag = event.getTag();
        if ("loginShopsRefresh".equals(tag)) {//刷新商城页面
            if (null != wvShops) {
                loadUri();
            }

        }
    }
}
