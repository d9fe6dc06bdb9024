package com.jallalor.bid.activity.main.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.ReSignInActivity;
import com.jallalor.bid.activity.found.MaintainRecordActivity;
import com.jallalor.bid.activity.main.presenter.UpdatePresenter;
import com.jallalor.bid.activity.message.presenter.MessageListPresenter;
import com.jallalor.bid.activity.message.view.MessageContainerActivity;
import com.jallalor.bid.activity.message.view.MessageListView;
import com.jallalor.bid.activity.set.view.SetFragment;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.adapter.FragmentTabAdapter;
import com.jallalor.bid.dialog.AlertDialogRegister;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.PublishActivity;
import com.jallalor.bid.dialog.update.VersionUpdate;
import com.jallalor.bid.fragment.MainFragment;
import com.jallalor.bid.fragment.ServiceFragment;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.bid.helper.MessageRouter;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;
import com.jallalor.cly.sdk.bean.message.JpushMessege;
import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.msc.MscServiceManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

/**
 * Main screen hosting four tab fragments; it also handles the app-wide token and exit events, the
 * update check and the maintenance reminder, and shows the message entry with its unread mark.
 */
public class MainActivity extends BaseMVPActivity<UpdatePresenter> implements UpdateView, IGetShopValueCallBack, MessageListView {
    public List<Fragment> fragments = new ArrayList<>();
    private SharedFileUtils mSharedFileUtils;
    FragmentTabAdapter tabAdapter;
    private VersionUpdate update;
    /**
     * 报价消息（类型 "2"）的未读数，显示在消息入口上
     */
    private MessageListPresenter messagePresenter;
    private TextView tvMainMessageCount;

    @Override
    protected UpdatePresenter createPresenter() {
        return new UpdatePresenter(MainActivity.this,lifecycleSubject);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rbAdd:
                PublishActivity.launch(activity);
                break;
            case R.id.tvMainMessage:
                MessageContainerActivity.launch(activity);
                break;
        }
    }

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.bnMainFirst)
    RadioButton bnMainFirst;
    @BindView(R.id.bnMainService)
    RadioButton bnMainService;
    @BindView(R.id.bnMainShops)
    RadioButton bnMainShops;
    @BindView(R.id.bnMainMine)
    RadioButton bnMainMine;
    @BindView(R.id.rbAdd)
    ImageView rbAdd;


    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initUI();
        initData();
        activity.getApplicationContext().getPackageName();
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        // Registering here lets onEventMainThread receive EvenTag events for as long as the
        // activity lives.
        EventBus.getDefault().register(this);
        StatusBarCompat.setTranslucent(getWindow(), true);
        initView();
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        showDialogWarn(getSharedPreferences("register",0));
        //启动语音服务
        MscServiceManager.startService(activity);

        messagePresenter = new MessageListPresenter(this, lifecycleSubject);
        findViewById(R.id.tvMainMessage).setOnClickListener(this);
        tvMainMessageCount = (TextView) findViewById(R.id.tvMainMessageCount);
    }


    @Override
    public void initData() {

        // The maintenance request is made only when the reminder setting is on and a user name is
        // stored.
        if (mSharedFileUtils.getOpenMaintianShow() && !TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getUserName())) {
            requestMainTainCare();
        }
        // 根据启动参数切换到商城页
        int shopbuy = getIntent().getIntExtra("shopsbuyDevice", -1);
        int buy = getIntent().getIntExtra("devicebuy", -1);
        // The shop tab is opened at launch only when the extra "shopsbuyDevice" is 0; the extra
        // "devicebuy" is forwarded unchanged, defaulting to -1.
        if (shopbuy == 0) {
            switchContent(buy);
        }

        requestAppUpdate();
        messageList("2");
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The fragment order defines the tab indexes: 0 service, 1 main, 2 shops, 3 settings;
        // switchContent, switchShop and the index check below cast fragments.get(2) to
        // ShopsFragment, so reordering breaks them.
        rbAdd.setOnClickListener(this);
        fragments.clear();
        ServiceFragment serviceFragment = new ServiceFragment();
        serviceFragment.setGetShopValueCallBack(this);
        fragments.add(serviceFragment);
        fragments.add(new MainFragment());
        fragments.add(new ShopsFragment());
        fragments.add(new SetFragment());

        tabAdapter = new FragmentTabAdapter(MainActivity.this, fragments, R.id.content_frame, (RadioGroup) findViewById(R.id.radioGroup));
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void onRgsExtraCheckedChanged(int index) {
                super.onRgsExtraCheckedChanged(index);
                // Selecting the shops tab (index 2) turns on back-key interception, so
                // onBackPressed consults backListener first.
                if (index == 2) {
                    setInterception(true);
                }
            }
        });
    }

    public void showDialogWarn(SharedPreferences preferences) {
        boolean registerid = preferences.getBoolean("registerid", false);
        if (registerid) {
            new AlertDialogRegister(this,getResources().getString(R.string.register_0),getResources().getString(R.string.register_1),getResources().getString(R.string.register_2),getResources().getString(R.string.register_3),getResources().getString(R.string.register_4)).creatDialog();
        }
    }


    /**
     * The Bundle goes to the ShopsFragment at index 2 before its tab is checked, so the fragment
     * has the value when it is shown.
     */
    public void switchContent(int devicebuy) {

        Bundle bundle = new Bundle();
        bundle.putInt("devicebuy", devicebuy);
        ((ShopsFragment) fragments.get(2)).onGetBundle(bundle);
        bnMainShops.setChecked(true);
    }

    /**
     * 切换商家界面
     */
    public void switchShop(String shopKey, String shopValue, int jumpTemp) {
        ((ShopsFragment) fragments.get(2)).getLocationShops(shopKey, shopValue, jumpTemp);
        if (tabAdapter != null) {
            tabAdapter.setShopIndex(1);
        }
        bnMainShops.setChecked(true);
    }

    @Override
    public void setListener() {

    }


    /**
     * 是否已按过一次返回键
     */
    private static Boolean isExit = false;

    @Override
    public void onBackPressed() {
        // When interception is on and a listener is set, the listener decides: exitBy2Click runs
        // only if onBackForward returns true.
        if (isInterception) {
            if (backListener != null) {
                if (backListener.onBackForward()) {
                    exitBy2Click();
                }
            } else {
                exitBy2Click();
            }
        } else {
            exitBy2Click();
        }
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // The first press sets isExit and shows a toast; a second press within 2000 ms finishes.
        // isExit is static, so the window is shared by every instance, and the timer thread resets
        // it.
        Timer tExit = null;
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出标记
        } else {
            finish();
            getApplication().onTerminate();
        }
    }
    // 安装已下载的更新包
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 10001 installs the package downloaded by VersionUpdate; nothing
                // happens if no newer version was found in this session.
                case VersionUpdate.RESULT_RETURN_INSTAL:
                    if (update != null) {
                        update.installApk(false);
                    }
                    break;
            }
        }
    }


    /**
     * EventBus 返回EvenTag 进入登陆页面
     * @param event
     */
    public void onEventMainThread(EvenTag event) {

        if (null == event) return;


        if ("tokenError".equals(event.getTag())) {

            // The value is compared as a string, so 1111 opens sign-in and 2222 opens re-sign-in;
            // each is skipped if that screen is already on top, so no duplicate is stacked.
            if (("" + event.getVal()).equals("1111")) {
                if (!(AppActivityManager.getInstance().getTopActivity() instanceof SignInActivity)) {
                    SignInActivity.launch(activity, true);
                }
            }else if (("" + event.getVal()).equals("2222")){
               if(!(AppActivityManager.getInstance().getTopActivity() instanceof ReSignInActivity)){
                    AppActivityManager.getInstance().goTo(activity, ReSignInActivity.class);
                }
            }
        } else if ("updateBidMessage".equals(event.getTag())) {
            messageList("2");
        } else if ("ExistApp".equals(event.getTag())) {
            AppActivityManager.getInstance().cleanActivity();
            getApplication().onTerminate();
        } else if ("tokenErrorEditPwdLogin".equals(event.getTag())) {
            SignInActivity.launch(activity, true);
        } else if ("jPushMessageClick".equals(event.getTag())){
            JpushMessege.Extras jpushMsgEvent = GsonUtils.fromJson("" + event.getVal(), JpushMessege.Extras.class);
            if (null != jpushMsgEvent) {
                JpushOrderMsg orderMsg=jpushMsgEvent.getOrderMsg();
                if(orderMsg!=null){
                    // Integer.parseInt throws NumberFormatException on a null or non-numeric skip
                    // type, and nothing here catches it.
                    MessageRouter.launch(activity,orderMsg.getBiddingNumber(),orderMsg.getOrderNum(),orderMsg.getBiddingId(),Integer.parseInt(orderMsg.getSkipType()),orderMsg.getServiceModule(),orderMsg.getBiddingId());
                }
            }
        }
    }

    @Override
    public void requestAppUpdate() {
        WeakHashMap<String, Object> map = new WeakHashMap();
        map.put("method", "ims.bid.client.checkUpdate");
        map.put("clientNumber", Config.ClientNUM);
        mvpPresenter.checkUpdate(map);
    }

    @Override
    public void requestAppUpdateResult(boolean success, String errorMsg, CheckUpdateResponse updateResponse) {

        if (null != updateResponse && updateResponse.isOk() && null != updateResponse.getData()) {
            String[] verSionUpInfo = null;
            if (null == updateResponse.getData().getVersion()) {
                return;
            }

            try {
                // Both version names must contain "V". Example: "V1.2.3" splits to "1.2.3".
                // Without a "V", index 1 throws, and the catch below silently skips the update.
                String newVersionNo = updateResponse.getData().getVersion().split("V")[1];
                String currentVersionNo = SystemUtils.getAppVersionName(activity).split("V")[1];

                // The dialog is shown only when the server version is strictly greater; an equal
                // version does nothing.
                if (CommonUtils.compareVersion(newVersionNo, currentVersionNo) > 0) {
                    update = new VersionUpdate(activity,updateResponse,this);

                    if (null != updateResponse.getData().getDescription()) {
                        verSionUpInfo = updateResponse.getData().getDescription().split("\n");
                    }
                    update.checkUpdateInfo(verSionUpInfo);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestMainTainCare() {
        WeakHashMap<String, Object> map = new WeakHashMap();
        map.put("method", "ims.bid.clock.maintainClockInfo");
        map.put("username", mSharedFileUtils.getUserName());
        mvpPresenter.getMainTainCareInfo(map);
    }

    @Override
    public void requestMainTainCareResult(boolean success, String errorMsg, MainCareMiles mainCareMiles) {
        if (success){
            if (null != mainCareMiles ) {
                // Zero means no value, so stored last time and mileage are overwritten only by
                // non-zero data.
                if (mainCareMiles.getData().getLastTime() != 0) {
                    mSharedFileUtils.setLastTime(TimeUtils.longToTime(mainCareMiles.getData().getLastTime(), 5));
                }
                if (mainCareMiles.getData().getLastMileage() != 0) {
                    mSharedFileUtils.setLastMiles(mainCareMiles.getData().getLastMileage());
                }
            }

            // The reminder appears at most once per day: on the first result of a new day (or with
            // no stored date), the date is saved and the dialog shown; later calls the same day
            // show it only while the first-show flag is still true.
            if (mSharedFileUtils.getMaintainDate() != null) {
                // Concatenating with "" never yields an empty string, so this branch never resets
                // the mileage.
                if (TextUtils.isEmpty(mainCareMiles.getData().getGapMileage() + "")) {
                    mainCareMiles.getData().setGapMileage(0);
                }
                // mainCareMiles is dereferenced here even when the null check above failed.
                if (mSharedFileUtils.getMaintainDate().equals(DateNow.TimeNow())) {
                    if (mSharedFileUtils.getFirstMaintianShow()) {
                        mSharedFileUtils.setFirstMaintianShow(false);
                        showMaintainDialog(mainCareMiles);
                    }
                } else {
                    mSharedFileUtils.setMaintainDate(DateNow.TimeNow());
                    mSharedFileUtils.setFirstMaintianShow(false);
                    showMaintainDialog(mainCareMiles);
                }

            } else {
                mSharedFileUtils.setMaintainDate(DateNow.TimeNow());
                mSharedFileUtils.setFirstMaintianShow(false);
                showMaintainDialog(mainCareMiles);
            }
        }
    }

    @Override
    public void getShopValue(String shopKey, String shopValue, int jumpTemp) {
        switchShop(shopKey, shopValue, jumpTemp);
    }

    /**
     * 请求最新一页消息，以其中的未读数更新消息入口；未登录时不请求
     */
    @Override
    public void messageList(String clearMessageType) {
        if (TextUtils.isEmpty(mSharedFileUtils.getUserName())) return;
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.user.messageList");
        params.put("username", mSharedFileUtils.getUserName());
        params.put("type", clearMessageType);
        params.put("page", "1");
        params.put("pageSize", "10");
        messagePresenter.messageList(params);
    }

    @Override
    public void readMessage(String id, GetClyUserMessageResponse.MessagesBean messagesBean) {
    }

    @Override
    public void messageListWithEmptyResult() {
        tvMainMessageCount.setVisibility(View.GONE);
    }

    @Override
    public void readMessageResultErrors() {
    }

    @Override
    public void readMessageResultSuccess(GetClyUserMessageResponse.MessagesBean messagesBean) {
    }

    @Override
    public void messageListResult(boolean result, String msg, List<GetClyUserMessageResponse.MessagesBean> carMessages) {
        if (!result) return;
        int unRead = 0;
        for (GetClyUserMessageResponse.MessagesBean message : carMessages) {
            if (!message.isReadMessage()) unRead++;
        }
        tvMainMessageCount.setText(String.valueOf(unRead));
        tvMainMessageCount.setVisibility(unRead > 0 ? View.VISIBLE : View.GONE);
    }




    /**
     * 弹出保养提醒对话框
     */
    private void showMaintainDialog(final MainCareMiles maincareMiles) {
        // A reading with no current mileage (zero) shows no reminder.
        if (null == maincareMiles || null == maincareMiles.getData() || maincareMiles.getData().getCurrentMileage() == 0) return;

        if (TextUtils.isEmpty(maincareMiles.getData().getLastTime() + ""))
            return;
        String messageContent = LogicUtils.getMainTainDialogMessage(activity, maincareMiles);
        if (!TextUtils.isEmpty(messageContent)) {
            PromptDialog.showDialogMaintain(activity, messageContent, activity.getResources().getString(R.string.dialog_yes), activity.getResources().getString(R.string.dialog_yes_maintain), activity.getResources().getString(R.string.dialog_message9_maintain), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.button_prompt_yes:
                            PromptDialog.dismissDialog();
                            Intent intent=new Intent();
                            intent.setClass(activity, MaintainRecordActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putInt("maintainrecord",0);
                            bundle.putInt("currentMiles",maincareMiles.getData().getCurrentMileage());
                            intent.putExtras(bundle);
                            // The record screen opens with mode 0 and the current mileage;
                            // request code 101 has no handler in onActivityResult.
                            startActivityForResult(intent,101);
                            break;
                        case R.id.button_prompt_no:
                            PromptDialog.dismissDialog();
                            break;
                    }
                }
            });
        }
    }
}
