/*
 * Lets the user edit message push preferences with switches and a three-level vibration choice.
 * The edits are held in mSetting and saved through the presenter each time the fragment pauses. On
 * view creation it applies the presenter's local copy and then calls getPushMessageSetting.
 * updateSetting copies a setting into mSetting, starts or stops Jpush to match the receive flag,
 * and redraws the controls through showSetting. showSetting detaches the listeners while it sets
 * values, so only user changes reach onCheckedChanged.
 */
package com.jallalor.cly.module.main.message.messagesetting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.Jpush;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.bean.JBTMessageSetting;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.JBTSwitch;

public class MessageSettingFragment extends SpinnerFragment<IMessageSettingContract.IPresenter> implements IMessageSettingContract.IView, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.switchNewMessage)
    JBTSwitch mSwitchNewMessage;
    @BindView(R.id.switchNightPush)
    JBTSwitch mSwitchNightPush;
    @BindView(R.id.switchStart)
    JBTSwitch mSwitchStart;
    @BindView(R.id.switchStop)
    JBTSwitch mSwitchStop;
    @BindView(R.id.switchAccident)
    JBTSwitch mSwitchAccident;
    @BindView(R.id.switchTrans)
    JBTSwitch mSwitchTrans;
    @BindView(R.id.switchShock)
    JBTSwitch mSwitchShock;
    @BindView(R.id.radioGroupShock)
    RadioGroup mRadioGroupShock;
    @BindView(R.id.layout_clear)
    LinearLayout mLayoutClear;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_messagesetting, null, false);
    }

    @Override
    public CharSequence getTitle() {
        return "消息设置";
    }


    @Override
    public IMessageSettingContract.IPresenter providerPresenter() {
        return new MessageSettingPresenter(OkttpModel.getInstance());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applying the local copy first fills mSetting and attaches the listeners before
        // getPushMessageSetting is issued.
        updateSetting(getIPresenter().getLocalMessageSetting());
        getIPresenter().getPushMessageSetting();
    }

    /**
     * Attaches this fragment to all seven switches and mOnRadioCheckChangeListener to the radio
     * group; showSetting calls it after setting the values.
     */
    private void registListener(){
        mSwitchNewMessage.setOnCheckedChangeListener(this);
        mSwitchNightPush.setOnCheckedChangeListener(this);
        mSwitchStart.setOnCheckedChangeListener(this);
        mSwitchStop.setOnCheckedChangeListener(this);
        mSwitchAccident.setOnCheckedChangeListener(this);
        mSwitchTrans.setOnCheckedChangeListener(this);
        mSwitchShock.setOnCheckedChangeListener(this);
        mRadioGroupShock.setOnCheckedChangeListener(mOnRadioCheckChangeListener);
    }


    /**
     * Clears every listener; onDestroyView calls it as well.
     */
    private void unRegistListener(){
        mSwitchNewMessage.setOnCheckedChangeListener(null);
        mSwitchNightPush.setOnCheckedChangeListener(null);
        mSwitchStart.setOnCheckedChangeListener(null);
        mSwitchStop.setOnCheckedChangeListener(null);
        mSwitchAccident.setOnCheckedChangeListener(null);
        mSwitchTrans.setOnCheckedChangeListener(null);
        mSwitchShock.setOnCheckedChangeListener(null);
        mRadioGroupShock.setOnCheckedChangeListener(null);
    }


    @Override
    public void showSetting(JBTMessageSetting setting) {
        // With the listeners detached, the setChecked and check calls below do not write back into
        // mSetting or toggle Jpush.
        unRegistListener();
        mSwitchNewMessage.setChecked(setting.isRecvMessage());
        mSwitchNightPush.setChecked(setting.isNotPushNight());
        mSwitchStart.setChecked(setting.isPushStart());
        mSwitchStop.setChecked(setting.isPushStop());
        mSwitchAccident.setChecked(setting.isPushAccident());
        mSwitchTrans.setChecked(setting.isPushTrans());
        mSwitchShock.setChecked(setting.isPushVibration());
        // Levels 0, 1 and 2 select radioMl, radioMm and radioMh; any other value leaves the
        // group's current selection unchanged.
        switch (setting.getVibrationLevel()){
            case 0:
                mRadioGroupShock.check(R.id.radioMl);
                break;
            case 1:
                mRadioGroupShock.check(R.id.radioMm);
                break;
            case 2:
                mRadioGroupShock.check(R.id.radioMh);
                break;
        }
        registListener();
    }

    @Override
    public void updateSetting(JBTMessageSetting setting) {
        // Fields are copied one by one so mSetting stays the same object that onCheckedChanged
        // edits and onPause saves.
        mSetting.setRecvMessage(setting.isRecvMessage());
        mSetting.setNotPushNight(setting.isNotPushNight());
        mSetting.setPushStart(setting.isPushStart());
        mSetting.setPushStop(setting.isPushStop());
        mSetting.setPushAccident(setting.isPushAccident());
        mSetting.setPushVibration(setting.isPushVibration());
        mSetting.setPushTrans(setting.isPushTrans());
        mSetting.setVibrationLevel(setting.getVibrationLevel());
        // Jpush follows the receive flag here too, because showSetting below silences the switch
        // listener that would otherwise do it.
        if(setting.isRecvMessage()){
            Jpush.resumeJpush(getContext());
        }else {
            Jpush.onStopJpush(getContext());
        }
        showSetting(setting);
    }

    /**
     * Working copy of the settings. It starts as a new JBTMessageSetting, and updateSetting
     * overwrites it field by field.
     */
    private JBTMessageSetting mSetting = new JBTMessageSetting();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch id maps to one field of mSetting. Only switchNewMessage has a side effect as
        // well, resuming or stopping Jpush at once.
        switch (buttonView.getId()){
            case R.id.switchAccident:
                mSetting.setPushAccident(isChecked);
                break;
            case R.id.switchNewMessage:
                mSetting.setRecvMessage(isChecked);
                if(isChecked){
                    Jpush.resumeJpush(getContext());
                }else {
                    Jpush.onStopJpush(getContext());
                }
                break;
            case R.id.switchNightPush:
                mSetting.setNotPushNight(isChecked);
                break;
            case R.id.switchShock:
                mSetting.setPushVibration(isChecked);
                break;
            case R.id.switchStart:
                mSetting.setPushStart(isChecked);
                break;
            case R.id.switchStop:
                mSetting.setPushStop(isChecked);
                break;
            case R.id.switchTrans:
                mSetting.setPushTrans(isChecked);
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the whole working copy on every pause, including all edits made since the last
        // save.
        getIPresenter().setPushMessageSetting(mSetting);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegistListener();
    }


    @OnClick(R.id.layout_clear)
    void onClearMessageClick(){
        // The presenter's clearMessage runs only on the positive button; the negative button just
        // dismisses the dialog.
        DialogUtils.showClearMessagePromptDialog(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        getIPresenter().clearMessage();
                }
            }
        });
    }


    /**
     * Maps the checked radio id back to levels 2, 1 and 0, the reverse of the switch in
     * showSetting; choosing radioMm, for example, stores level 1.
     */
    private RadioGroup.OnCheckedChangeListener mOnRadioCheckChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            switch (i){
                case R.id.radioMh:
                    mSetting.setVibrationLevel(2);
                    break;
                case R.id.radioMl:
                    mSetting.setVibrationLevel(0);
                    break;
                case R.id.radioMm:
                    mSetting.setVibrationLevel(1);
                    break;

            }
        }
    };
}
