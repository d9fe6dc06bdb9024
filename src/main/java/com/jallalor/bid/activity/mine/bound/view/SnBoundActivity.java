/*
 * Screen for entering a device SN and PIN through SnView, then binding, rebinding or unbinding
 * that device for a vehicle. launch packs the action code, VIN, state and, for rebinding, the old
 * SN into intent extras, and onGetBundle reads them back. initUI uses the action code to set the
 * title, show or hide the unbind button, and choose which request SnView's next button sends.
 * Requests go through SnBoundPresenter, which calls back the SnBoundView methods here. Successful
 * results post EventBus tags so other screens refresh, then close this screen.
 */
package com.jallalor.bid.activity.mine.bound.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.bound.presenter.SnBoundPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.view.SnView;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.jpush.util.JPushUtils;

import de.greenrobot.event.EventBus;

import java.util.WeakHashMap;

/**
 * Sn设备绑定 Activity
 */

public class SnBoundActivity extends BaseMVPActivity<SnBoundPresenter> implements SnBoundView{

    /**
     * Extra keys are shared by both launch overloads and onGetBundle; renaming one side without
     * the other silently loses that value.
     */
    private static final String ACTION_CODE = "actionCode";
    /**
     * sn绑定
     */
    public static final int SN_BOUND = 0x0000000;
    /**
     * sn重绑
     */
    public static final int SN_REBOUND = 0x0000001;
    /**
     * sn一次绑定
     */
    public static final int SN_BOUND_ONE = 0x0000003;

    private static final String SN_CLY = "snCly";
    private static final String ACTION_CODE_VIN = "vin";
    private static final String ACTION_CODE_STATE = "state";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.snview)
    SnView mSnview;

    /** 使用状态 */
    private String state;
    /** VIN码 */
    private String vin;
    /** 绑定类型（一次性绑定、正常绑定、重新绑定） */
    private int actionCode;
    /** SN序列号 */
    private String snCly;

    @Override
    protected SnBoundPresenter createPresenter() {
        return new SnBoundPresenter(this, lifecycleSubject);
    }

    /**
     * 跳转
     */
    public static void launch(Activity act, int actionCode,String vin,String state) {
        // Leaves SN_CLY unset, so snCly arrives as null; the bind modes never read it.
        Intent intent = new Intent(act, SnBoundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION_CODE, actionCode);
        bundle.putString(ACTION_CODE_VIN, vin);
        bundle.putString(ACTION_CODE_STATE, state);
        intent.putExtras(bundle);
        act.startActivity(intent);
    }

    /**
     * 跳转（带原SN，用于重新绑定）
     */
    public static void launch(Activity act, int actionCode,String snCly,String vin,String state) {
        // The rebind and unbind requests read snCly, which this overload supplies: it becomes
        // OLDSN when rebinding and SN when unbinding.
        Intent intent = new Intent(act, SnBoundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ACTION_CODE, actionCode);
        bundle.putString(SN_CLY, snCly);
        bundle.putString(ACTION_CODE_VIN, vin);
        bundle.putString(ACTION_CODE_STATE, state);
        intent.putExtras(bundle);
        act.startActivity(intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Both launch overloads always attach a bundle, so getExtras() is non-null when the screen
        // is started through them. A missing action code defaults to SN_BOUND.
        actionCode = getIntent().getExtras().getInt(ACTION_CODE, SN_BOUND);
        snCly = getIntent().getExtras().getString(SN_CLY);
        vin = getIntent().getExtras().getString(ACTION_CODE_VIN);
        state = getIntent().getExtras().getString(ACTION_CODE_STATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_sn_bound);
        // Must run after setContentView so the ids resolve, and before initUI, which dereferences
        // the bound fields.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initUI() {

        // Any other action code keeps the layout's default title and right-button visibility, and
        // onNext then sends nothing.
        switch (actionCode){
            case SN_BOUND: mTvTitle.setText("绑定SN"); mTvRight.setVisibility(View.GONE);break;
            case SN_BOUND_ONE: mTvTitle.setText("绑定SN"); mTvRight.setVisibility(View.GONE);break;
            case SN_REBOUND: mTvTitle.setText("重新绑定"); mTvRight.setVisibility(View.VISIBLE); mTvRight.setText("解绑");break;
            default:break;
        }

        mSnview.setNextButtonText("立即绑定");
        mSnview.setCallback(new SnView.Callback() {
            @Override
            public void onNext(String sn, String pin) {

                // SnView supplies the typed SN and PIN; VIN and state come from the launch extras.
                if(actionCode==SN_BOUND||actionCode==SN_BOUND_ONE){
                    snBoundRequest(sn,pin,vin,state);
                }else if (actionCode==SN_REBOUND){
                    snBoundResetRequest(sn,pin,vin,state);
                }
            }
        });
    }

    @OnClick({R.id.ivMaintainBack})
    public void reBack() {
        onBackPressed();
    }

    /**
     * 绑定Sn设备请求、一次绑定
     * @param sn
     * @param pin
     * @param vin
     */
    @Override
    public void snBoundRequest(String sn, String pin, String vin, String state) {
        // The loader shown here is hidden only in snBoundResultSuccess or snBoundResultErrors.
        showLoading("");
        WeakHashMap<String,Object> param = new WeakHashMap<>();
        param.put("USER",SharedFileUtils.getInstance(activity).getUserName());
        // Only the SERVICE value and the SN/PIN key names differ from the rebind request.
        // boundValue 0 below makes the presenter report through the plain-bind callbacks.
        param.put("SERVICE","68");
        param.put("SN",sn);
        param.put("PIN",pin);
        param.put("VIN",vin);
        param.put("STATE",state);
        mvpPresenter.boundClyDevice(param,0);
    }

    /**
     * 重新绑定Sn设备请求
     * @param sn
     * @param pin
     * @param vin
     */
    @Override
    public void snBoundResetRequest(String sn,String pin,String vin,String state) {
        showLoading("");
        WeakHashMap<String,Object> param = new WeakHashMap<>();
        param.put("USER",SharedFileUtils.getInstance(activity).getUserName());
        param.put("SERVICE","65");
        // OLDSN is the snCly extra, which is null if the screen was launched through the overload
        // without it.
        param.put("OLDSN",snCly);
        param.put("NEWSN",sn);
        param.put("NEWPIN",pin);
        param.put("VIN",vin);
        param.put("STATE",state);
        // boundValue 1 routes the outcome to snBoundResetResultSuccess or
        // snBoundResetResultErrors.
        mvpPresenter.boundClyDevice(param,1);
    }

    /**
     * 绑定Sn设备成功返回
     * @param baseBean
     */
    @Override
    public void snBoundResultSuccess(BaseBean baseBean) {
        hideLoading();
        showToast("绑定设备成功");
        // Only one-time binding updates local state. It stores the SN currently in SnView in
        // ClySDK and registers push tag and alias from the SDK user and that SN. It then writes
        // the SN and snState 1 into the saved vehicle record and sets the SDK car model from that
        // record.
        if (actionCode == SN_BOUND_ONE){
            ClySDK.getInstance().setSn(mSnview.getSn());
            final String clyId = ClySDK.getInstance().getUser();
            String sn = ClySDK.getInstance().getSn();
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), clyId, sn);
            VehicleListBean vehicleListBean = SharedFileUtils.getVehicleMessage();
            vehicleListBean.setSn(mSnview.getSn());
            ClySDK.getInstance().setCarModel(vehicleListBean.getVehicleName(),vehicleListBean.getVehicleNum());
            vehicleListBean.setSnState(1);
            SharedFileUtils.setVehicleMessage(vehicleListBean);
        }
        // These three tags let listening screens refresh before this one closes; the rebind
        // success posts the same three.
        EventBus.getDefault().post(EvenTag.build("editFinish",""));
        EventBus.getDefault().post(EvenTag.build("vehicleHomeListRefresh",""));
        EventBus.getDefault().post(EvenTag.build("deviceUpdate",""));
        onBackPressed();
    }

    /**
     * 绑定Sn设备失败返回
     * @param msg
     */
    @Override
    public void snBoundResultErrors(String msg) {
        hideLoading();
        // stateToObj is called through CODE_1000 but searches all codes, so the toast shows the
        // mapped message, or the raw state code when it is unmapped.
        showToast(CLYResponseCode.CODE_1000.stateToObj(msg));
    }

    /**
     * 重新绑定Sn设备成功返回
     * @param baseBean
     */
    @Override
    public void snBoundResetResultSuccess(BaseBean baseBean) {
        hideLoading();
        showToast("重新绑定设备成功");

        EventBus.getDefault().post(EvenTag.build("editFinish",""));
        EventBus.getDefault().post(EvenTag.build("vehicleHomeListRefresh",""));
        EventBus.getDefault().post(EvenTag.build("deviceUpdate",""));
        onBackPressed();
    }

    /**
     * 解绑设备按钮
     */
    @OnClick(R.id.tv_right)
    public void rightUnBound() {
        // Unbinding starts only after the dialog's right button is pressed, and uses the snCly and
        // vin launch extras.
        CommDialogHelper.builder()
                .withTitleWords("")
                .withNoticeWords("确定要解绑设备吗？")
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        unBoundSnRequest(snCly,vin);
                    }
                })
                .build()
                .showDialog(activity);
    }

    @Override
    public void snBoundResetResultErrors(String msg) {
        hideLoading();
        showToast(CLYResponseCode.CODE_1000.stateToObj(msg));
    }


    /**
     * 解绑设备请求
     * @param sn
     * @param vin
     */
    @Override
    public void unBoundSnRequest(String sn,String vin) {
        showLoading("正在解绑设备...");
        // The initial capacity 2 is only a sizing hint; the map grows to hold its four entries.
        WeakHashMap<String, Object> params = new WeakHashMap<>(2);
        params.put("SERVICE", "113");
        params.put("USER", SharedFileUtils.getInstance(activity).getUserName());
        params.put("SN", sn);
        params.put("VIN",vin);
        mvpPresenter.unBoundClyDevice(params);
    }

    /**
     * 解绑设备返回
     * @param baseBean
     */
    @Override
    public void unBoundSnResultSuccess(BaseBean baseBean) {
        hideLoading();
        // Unbind success posts a different tag from the bind paths, shows no toast, and closes
        // with finish() instead of onBackPressed().
        EventBus.getDefault().post(EvenTag.build("unboundReFresh", ""));
        finish();
    }

    /**
     * 解绑设备返回信息
     * @param msg
     */
    @Override
    public void unBoundSnResultErrors(String msg) {
        hideLoading();
        showToast(CLYResponseCode.CODE_1000.stateToObj(msg));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, whatever its request code, is passed on to SnView; the null check
        // skips this when the field is not bound.
        if (mSnview != null) {
            mSnview.onActivityResult(requestCode, resultCode, data);
        }
    }

}
