/*
 * Manages push message settings, keeping a local copy in DataDb while the server decides most of
 * the switches. getLocalMessageSetting always returns an object, falling back to a new default
 * one. getPushMessageSetting merges the server switches into that local object, saves it and
 * updates the view. Saving writes locally first and then sends the request without lifecycle
 * binding or a view. Clearing runs the server clear first; only after it succeeds does it clear
 * the local store, which then posts MessageClearEvent on the event bus.
 */
package com.jallalor.cly.module.main.message.messagesetting;

import com.jallalor.cly.bean.JBTMessageSetting;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.event.MessageClearEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.ClearMessageResult;
import com.jallalor.cly.sdk.bean.MessageSetting;
import com.jallalor.cly.sdk.bean.SetMessageSettingResult;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * 消息推送设置：本地设置存于 DataDb（键为 TAG），服务器设置 S6 读取、S5 保存，清空消息 S3 后再清本地消息库
 */
public class MessageSettingPresenter extends AbsPresenter<IMessageSettingContract.IView, IModel> implements IMessageSettingContract.IPresenter {

    public MessageSettingPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public JBTMessageSetting getLocalMessageSetting() {
        // Read with a default of null; a missing entry is replaced by a fresh JBTMessageSetting,
        // so callers never get null.
        JBTMessageSetting setting = getIModel().readValue(DataDb.getInstance(), TAG, JBTMessageSetting.class, null);
        if (setting == null) {
            setting = new JBTMessageSetting();
        }
        return setting;
    }

    @Override
    public void getPushMessageSetting() {
        getIModel().getPushMessageSetting().compose(this.<MessageSetting>bindToLifecycle()).compose(RxUtils.<MessageSetting>transformer1())
                .subscribe(new HttpSubscriber<MessageSetting>(getIView(), "", false) {
                    @Override
                    public void onNext(MessageSetting messageSetting) {
                        super.onNext(messageSetting);
                        if (messageSetting != null && messageSetting.isOk()) {
                            // 是否接收消息只存在本地，其余开关以服务器为准
                            JBTMessageSetting setting = getLocalMessageSetting();
                            copy(messageSetting, setting);
                            // The merged setting is saved even when no view is attached.
                            getIModel().saveValue(DataDb.getInstance(), TAG, setting);
                            if (getIView() != null) {
                                getIView().updateSetting(setting);
                            }
                        }
                    }
                });
    }

    @Override
    public void setPushMessageSetting(JBTMessageSetting setting) {
        // 先存本地，界面已暂停或关闭时请求照样发出
        getIModel().saveValue(DataDb.getInstance(), TAG, setting);
        // Unlike the reads, this request has no bindToLifecycle, so leaving the screen does not
        // cancel the save. The subscriber overrides nothing, so the result is handled only by
        // HttpSubscriber's defaults.
        getIModel().setPushMessageSetting(setting).compose(RxUtils.<SetMessageSettingResult>transformer1())
                .subscribe(new HttpSubscriber<SetMessageSettingResult>(null, null, false) {
                });
    }

    @Override
    public void clearLocalMessage() {
        // Not tied to the lifecycle, so the event is still posted after the screen has closed.
        getIModel().clearMessage().compose(RxUtils.<Boolean>transformer1())
                .subscribe(new HttpSubscriber<Boolean>(null, null, false) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        // Posted after every delivered result, whatever the Boolean value is.
                        getEventBus().post(new MessageClearEvent());
                    }
                });
    }

    @Override
    public void clearMessage() {
        getIModel().clearPushMessage().compose(this.<ClearMessageResult>bindToLifecycle()).compose(RxUtils.<ClearMessageResult>transformer1())
                .subscribe(new HttpSubscriber<ClearMessageResult>(getIView(), "") {
                    @Override
                    public void onNext(ClearMessageResult result) {
                        super.onNext(result);
                        if (result != null && result.isOk()) {
                            // The local store is cleared only after the server confirms, so a
                            // failed server clear leaves local messages in place.
                            clearLocalMessage();
                            if (getIView() != null) {
                                getIView().showToast("消息已清空");
                            }
                        }
                    }
                });
    }

    /**
     * Copies the server switches and the vibration level one by one. Any field not listed here,
     * such as the local receive flag, keeps its stored value, so a new server switch must be added
     * here to be kept.
     */
    private static void copy(MessageSetting from, JBTMessageSetting to) {
        to.setTRUBOSWITCH(from.getTRUBOSWITCH());
        to.setFIREUPSWITCH(from.getFIREUPSWITCH());
        to.setFIREDOWNSWICH(from.getFIREDOWNSWICH());
        to.setACCIDENTSWITCH(from.getACCIDENTSWITCH());
        to.setTRANSSWITCH(from.getTRANSSWITCH());
        to.setVIBRATIONSWITCH(from.getVIBRATIONSWITCH());
        to.setVIBRATIONLEVEL(from.getVIBRATIONLEVEL());
    }
}
