/*
 * Lets the user edit message-push settings and uploads them only on exit, and only if something
 * changed. mMessageSettingBean is the working copy: it is loaded from local storage, replaced by
 * the server copy when getMessageSettings answers, and edited by the toggle listener and by
 * results from MessageSettingShakeActivity. mMessageSettingBeanCurrent is a baseline that
 * updateCurrentMessage refills at those two load points. Exit runs checkVoidCbChange, which may
 * ask for voice permissions. isSaveChange then decides between uploading through the presenter and
 * finishing, and the presenter reports back through the three Result methods.
 */
package com.jallalor.bid.activity.message.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.message.presenter.MessageSettingPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.Jpush;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.message.ClyUserMessageSettingsResponse;
import com.jallalor.cly.sdk.bean.message.MessageSettingBean;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.msc.MscManager;
import com.jallalor.msc.MscServiceManager;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import de.greenrobot.event.EventBus;

import java.util.WeakHashMap;

/**
 * ---消息设置
 */


public class MessageSettingActivity extends BaseMVPActivity<MessageSettingPresenter> implements MessageSettingView {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.cbFont)
    ToggleButton mCbFont;
    @BindView(R.id.cbVoice)
    ToggleButton mCbVoice;
    @BindView(R.id.rlNotDisturb)
    RelativeLayout rlNotDisturb;
    @BindView(R.id.tbIgnite)
    ToggleButton tbIgnite;
    @BindView(R.id.tbFlameOut)
    ToggleButton tbFlameOut;
    @BindView(R.id.tbAccidentAlarm)
    ToggleButton tbAccidentAlarm;
    @BindView(R.id.tbUrgentSpeedAlarm)
    ToggleButton tbUrgentSpeedAlarm;
    @BindView(R.id.tbSystemNotify)
    ToggleButton tbSystemNotify;
    @BindView(R.id.tbFestivity)
    ToggleButton tbFestivity;
    @BindView(R.id.rlClearMessage)
    RelativeLayout rlClearMessage;
    @BindView(R.id.rlShakeNotify)
    RelativeLayout rlShakeNotify;
    @BindView(R.id.linearTotalMess)
    LinearLayout linearTotalMess;


    //当前编辑中的设置
    private MessageSettingBean mMessageSettingBean;

    //原始设置，用于与修改对比
    private MessageSettingBean mMessageSettingBeanCurrent;

    public static void launch(Activity activity) {
        AppActivityManager.getInstance().goTo(activity, MessageSettingActivity.class);
    }

    @Override
    protected MessageSettingPresenter createPresenter() {
        return new MessageSettingPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message_setting);
        // Binding must follow setContentView so the views exist. Listeners are attached before
        // initData, so the checked states that refreshUi sets pass through mWordsCbChangeListener.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
        getJpushMessageRecordTest();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("消息设置");
        mTvRight.setVisibility(View.GONE);
        mImgRight.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mCbFont.setOnCheckedChangeListener(mWordsCbChangeListener);
        mCbVoice.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbIgnite.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbFlameOut.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbAccidentAlarm.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbUrgentSpeedAlarm.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbSystemNotify.setOnCheckedChangeListener(mWordsCbChangeListener);
        tbFestivity.setOnCheckedChangeListener(mWordsCbChangeListener);
    }

    @Override
    protected void initData() {
        //本地存在的文件值
        mMessageSettingBean = SharedFileUtils.getMessageInfo();
        //用于对比的原始值
        mMessageSettingBeanCurrent = new MessageSettingBean();

        // The baseline starts as a copy of the stored values, so an untouched screen compares
        // equal and exit just finishes. If nothing is stored, both calls return early and the
        // baseline stays a default MessageSettingBean.
        updateCurrentMessage(mMessageSettingBean);
        refreshUi(mMessageSettingBean);
        // The server request runs after the local values are shown, so the screen fills at once
        // and is refreshed again in getMessageSettingsResult.
        getMessageSettings();
    }

    @Override
    public void pullMessageSettings() {
        // Sends the whole working copy, not only the changed fields. sectionTime is left out when
        // empty, and the toggle fields carry the 1 or 0 that the listener wrote.
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.user.pullMessageSettings");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("receiveState", mMessageSettingBean.getReceiveState());
        map.put("disturbMode", mMessageSettingBean.getDisturbMode());
        if (!TextUtils.isEmpty(mMessageSettingBean.getSectionTime())) {
            map.put("sectionTime", mMessageSettingBean.getSectionTime());
        }
        map.put("systemMsg", mMessageSettingBean.getSystemMsg());
        map.put("eventNotice", mMessageSettingBean.getEventNotice());
        map.put("audioState", mMessageSettingBean.getAudioState());
        map.put("fireUp", mMessageSettingBean.getFireUp());
        map.put("fireDown", mMessageSettingBean.getFireDown());
        map.put("accidentWarnning", mMessageSettingBean.getAccidentWarnning());
        map.put("decelerationWarnning", mMessageSettingBean.getDecelerationWarnning());
        map.put("shake", mMessageSettingBean.getShake());
        map.put("shackSensitivity", mMessageSettingBean.getShackSensitivity());
        mvpPresenter.pullMessageSettings(map);
    }

    @Override
    public void getMessageSettings() {
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.user.messageSettings");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        mvpPresenter.getMessageSetting(map);
    }

    @Override
    public void clearMessage() {
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.user.clearMessage");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        mvpPresenter.clearMessage(map);
    }

    @Override
    public void pullMessageSettingsResult(boolean isSuccess, String errmsg) {
        // Local storage is updated only after the server accepts the upload, so a failed upload
        // leaves the stored settings unchanged. The screen finishes on both outcomes, and on
        // failure the toast is the user's only feedback.
        if (isSuccess) {
            SharedFileUtils.setMessageInfo(mMessageSettingBean);
            showToast("修改成功");
        } else {
            showToast(errmsg);
        }
        finish();
    }


    @Override
    public void getMessageSettingsResult(boolean isSuccess, String errmsg, ClyUserMessageSettingsResponse response) {
        hideLoading();
        if (isSuccess) {
            if (response != null) {
                //保存起来，用于与修改对比
                if (response.getMessageSettings() != null) {
                    // The baseline is refreshed before the working copy is replaced, so the server
                    // values count as unchanged. Any edits made before the reply arrived are
                    // dropped.
                    updateCurrentMessage(response.getMessageSettings());
                    mMessageSettingBean = response.getMessageSettings();
                    //保存本地，用于刷新
                    SharedFileUtils.setMessageInfo(mMessageSettingBean);
                }
                // mMessageSettingBean already refers to the server bean here, so the listener
                // writes caused by setChecked land in that bean with equal values. A null settings
                // object makes refreshUi return without touching the views.
                refreshUi(response.getMessageSettings());
            }
        } else {
            showToast(errmsg);
        }
    }

    @Override
    public void clearMessageResult(boolean isSuccess, String errmsg) {
        hideLoading();
        if (isSuccess) {
            // On success an event is posted on the default EventBus for subscribers elsewhere. The
            // toast shows errmsg on both outcomes.
            EvenTag eventTag = EvenTag.build("clearMessageUpdate", null);
            EventBus.getDefault().post(eventTag);
        }
        showToast(errmsg);
    }


    /**
     * 刷新UI
     */
    private void refreshUi(MessageSettingBean bean) {
        // Each setChecked that changes a toggle fires mWordsCbChangeListener, which writes the
        // same 1 or 0 back into mMessageSettingBean. For cbFont it also resumes or stops Jpush. A
        // toggle that is already in the target state fires nothing.
        if (bean == null) {
            return;
        }
        if (bean.getReceiveStateChecked()) {
            linearTotalMess.setVisibility(View.VISIBLE);
        } else {
            linearTotalMess.setVisibility(View.GONE);
        }

        mCbFont.setChecked(bean.getReceiveStateChecked());
        mCbVoice.setChecked(bean.getAudioStateChecked());
        tbIgnite.setChecked(bean.getFireUpChecked());
        tbFlameOut.setChecked(bean.getFireDownChecked());
        tbAccidentAlarm.setChecked(bean.getAccidentWarnningChecked());
        tbUrgentSpeedAlarm.setChecked(bean.getDecelerationWarnningChecked());
        tbSystemNotify.setChecked(bean.getSystemMsgChecked());
        tbFestivity.setChecked(bean.getEventNoticeChecked());
    }


    private CompoundButton.OnCheckedChangeListener mWordsCbChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each case stores the checked state as 1 or 0 in the matching field of the working
            // copy. For example, turning tbIgnite on sets fireUp to 1. Nothing is uploaded here.
            int id = buttonView.getId();
            switch (id) {
                case R.id.cbFont:
                    //接受消息
                    if (isChecked) {
                        // Only the master cbFont toggle acts beyond the bean: it resumes or stops
                        // Jpush immediately, before anything is saved, and shows or hides the
                        // detail list.
                        Jpush.resumeJpush(activity);
                        linearTotalMess.setVisibility(View.VISIBLE);
                    } else {
                        Jpush.onStopJpush(activity);
                        linearTotalMess.setVisibility(View.GONE);
                    }
                    mMessageSettingBean.setReceiveState(isChecked ? 1 : 0);
                    break;
                case R.id.cbVoice:
                    //语音播报
                    mMessageSettingBean.setAudioState(isChecked ? 1 : 0);
                    break;
                case R.id.tbIgnite:
                    //点火推送
                    mMessageSettingBean.setFireUp(isChecked ? 1 : 0);
                    break;
                case R.id.tbFlameOut:
                    //熄火推送
                    mMessageSettingBean.setFireDown(isChecked ? 1 : 0);
                    break;
                case R.id.tbAccidentAlarm:
                    //碰撞预警推送
                    mMessageSettingBean.setAccidentWarnning(isChecked ? 1 : 0);
                    break;
                case R.id.tbUrgentSpeedAlarm:
                    //急减速预警推送
                    mMessageSettingBean.setDecelerationWarnning(isChecked ? 1 : 0);
                    break;
                case R.id.tbSystemNotify:
                    //系统推送
                    mMessageSettingBean.setSystemMsg(isChecked ? 1 : 0);
                    break;
                case R.id.tbFestivity:
                    //活动推送
                    mMessageSettingBean.setEventNotice(isChecked ? 1 : 0);
                    break;
            }
        }
    };

    /**
     * 检查语音播报权限，然后判断是否要保存设置
     */
    private void checkVoidCbChange() {
        //判断权限
        if (mCbVoice.isChecked()) {
            // The permission result arrives in a callback, so saveMessageR is called from inside
            // both callbacks. Exit therefore goes ahead whether or not the permissions are
            // granted.
            showLoading("");
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO};
            JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, @NonNull String[] grantedPermissions) {
                    if (MscManager.init == 0) {
                        MscManager.Builder.INSTANCE.initialTts();
                    }
                    //开启服务（语音播报 语音识别
                    MscServiceManager.startService(MessageSettingActivity.this.activity);
                    hideLoading();
                    saveMessageR();
                }

                @Override
                public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                    showToast("授权失败，无法开启改语言播报功能");
                    // Unchecking fires the listener, which sets audioState to 0 before
                    // saveMessageR compares it, so a denial saves voice as off. If the baseline
                    // was also 0, that field counts as unchanged.
                    mCbVoice.setChecked(false);
                    hideLoading();
                    saveMessageR();
                }
            });
        } else {
            //关闭服务（语音播报 语音识别 关闭
            MscServiceManager.stopService(activity);
            saveMessageR();
        }
    }

    /**
     * 判断用户是否对设置进行了修改
     */
    private boolean isSaveChange() {
        // Returns true at the first differing field, in the order below. It covers receive state,
        // do-not-disturb mode and time, fireUp, fireDown, accidentWarnning, decelerationWarnning,
        // shake and its sensitivity, system and event notices, and voice. Example: the baseline
        // fireUp is 0, and the user turns tbIgnite on, so the working copy holds 1 and the fireUp
        // check returns true. If either bean is null, it reports no change and exit just finishes.
        if (mMessageSettingBean == null || mMessageSettingBeanCurrent == null) {
            return false;
        }

        //接收设置
        if (mMessageSettingBean.getReceiveState() != mMessageSettingBeanCurrent.getReceiveState()) {
            return true;
        }

        //免打扰模式
        if (mMessageSettingBean.getDisturbMode() != mMessageSettingBeanCurrent.getDisturbMode()) {
            return true;
        }

        //免打扰时间段
        if (!mMessageSettingBean.getSectionTime().equals(mMessageSettingBeanCurrent.getSectionTime())) {
            return true;
        }
        //点火推送
        if (mMessageSettingBean.getFireUp() != mMessageSettingBeanCurrent.getFireUp()) {
            return true;
        }

        //熄火推送
        if (mMessageSettingBean.getFireDown() != mMessageSettingBeanCurrent.getFireDown()) {
            return true;
        }

        //碰撞预警推送
        if (mMessageSettingBean.getAccidentWarnning() != mMessageSettingBeanCurrent.getAccidentWarnning()) {
            return true;
        }

        //急减速预警推送
        if (mMessageSettingBean.getDecelerationWarnning() != mMessageSettingBeanCurrent.getDecelerationWarnning()) {
            return true;
        }

        //是否开启摇一摇
        if (mMessageSettingBean.getShake() != mMessageSettingBeanCurrent.getShake()) {
            return true;
        }

        //摇一摇灵敏
        if (mMessageSettingBean.getShackSensitivity() != mMessageSettingBeanCurrent.getShackSensitivity()) {
            return true;
        }

        //系统通知
        if (mMessageSettingBean.getSystemMsg() != mMessageSettingBeanCurrent.getSystemMsg()) {
            return true;
        }

        //活动通知
        if (mMessageSettingBean.getEventNotice() != mMessageSettingBeanCurrent.getEventNotice()) {
            return true;
        }

        //语音播报
        if (mMessageSettingBean.getAudioState() != mMessageSettingBeanCurrent.getAudioState()) {
            return true;
        }

        return false;
    }


    private void saveMessageR() {
        // A change triggers an upload, and pullMessageSettingsResult finishes the screen. With no
        // change the screen finishes at once without a request.
        if (isSaveChange()) {
            saveMessage();
        } else {
            finish();
        }
    }

    //保存目前消息类型
    private void saveMessage() {
        pullMessageSettings();
    }

    //测试用Jpush 本地存储的消息
    public void getJpushMessageRecordTest() {
        // Prints the record returned by queryJpushMessageRecord as JSON, or a fixed line when
        // there is none. The settings are not affected.
        JpushOrderMsg jpushOrderMsgEntity = DatabaseHelper.queryJpushMessageRecord();
        if (jpushOrderMsgEntity != null) {
            System.out.println(GsonUtils.toJsonStr(jpushOrderMsgEntity));
        } else {
            System.out.println("has empty record!!!");
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same exit path as the back icon, so the screen closes only
        // through saveMessageR or the upload result.
        reBack();
    }


    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        checkVoidCbChange();
    }

    @OnClick(R.id.rlNotDisturb)
    public void setNotDisturb() {
        // Passes the disturb flag and current section time. 101 is also the requestCode case that
        // onActivityResult reads for this result.
        MessageSettingShakeActivity.launch(activity
                , 101
                , mMessageSettingBean.getDisturbModeChecked()
                , mMessageSettingBean.getSectionTime()
                , 101);
    }

    @OnClick(R.id.rlClearMessage)
    public void setClearMessage() {
        // clearMessage runs only from the right-hand confirm button. No callback is set for the
        // left button.
        CommDialogHelper.builder().withNoticeWords("确定要清空全部消息吗")
                .withLeftWords("取消")
                .withRightWords("确定")
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        clearMessage();
                    }
                })
                .build()
                .showDialog(activity);
    }

    @OnClick(R.id.rlShakeNotify)
    public void setShakeNotify() {
        // Same pattern with 102: the shake flag and its sensitivity go out, and the 102 case in
        // onActivityResult reads them back.
        MessageSettingShakeActivity.launch(activity
                , 102
                , mMessageSettingBean.getShakeChecked()
                , mMessageSettingBean.getShackSensitivity()
                , 102);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101://免打扰模式设置
                if (data != null) {
                    // Results only edit the working copy and are uploaded on exit. A true
                    // openNotDisturb becomes 1, while false or absent becomes 0. sectionTime is
                    // replaced by the time extra whatever it holds.
                    int disturbModeChecked = data.getBooleanExtra("openNotDisturb", false) ? 1 : 0;
                    String sectionTime = data.getStringExtra("time");
                    mMessageSettingBean.setDisturbMode(disturbModeChecked);
                    mMessageSettingBean.setSectionTime(sectionTime);
                }
                break;
            case 102://摇一摇通知设置
                if (data != null) {
                    int shake = data.getBooleanExtra("openNotDisturb", false) ? 1 : 0;
                    // The shake result reuses the openNotDisturb key for its on/off flag, and a
                    // missing sensitivity defaults to 1.
                    int shackSensitivity = data.getIntExtra("shackSensitivity", 1);
                    mMessageSettingBean.setShake(shake);
                    mMessageSettingBean.setShackSensitivity(shackSensitivity);
                }
                break;
        }
    }

    /**
     * Copies values field by field into the existing baseline instead of keeping a reference, so
     * later edits to mMessageSettingBean leave the baseline alone. A null bean leaves the baseline
     * unchanged.
     */
    private void updateCurrentMessage(MessageSettingBean bean) {
        if (bean == null) {
            return;
        }
        mMessageSettingBeanCurrent.setReceiveState(bean.getReceiveState());
        mMessageSettingBeanCurrent.setDisturbMode(bean.getDisturbMode());
        mMessageSettingBeanCurrent.setSectionTime(bean.getSectionTime());
        mMessageSettingBeanCurrent.setFireUp(bean.getFireUp());
        mMessageSettingBeanCurrent.setFireDown(bean.getFireDown());
        mMessageSettingBeanCurrent.setAccidentWarnning(bean.getAccidentWarnning());
        mMessageSettingBeanCurrent.setDecelerationWarnning(bean.getDecelerationWarnning());
        mMessageSettingBeanCurrent.setSpreadMag(bean.getSpreadMag());
        mMessageSettingBeanCurrent.setShake(bean.getShake());
        mMessageSettingBeanCurrent.setShackSensitivity(bean.getShackSensitivity());
        mMessageSettingBeanCurrent.setSystemMsg(bean.getSystemMsg());
        mMessageSettingBeanCurrent.setEventNotice(bean.getEventNotice());
        mMessageSettingBeanCurrent.setAudioState(bean.getAudioState());
    }
}
