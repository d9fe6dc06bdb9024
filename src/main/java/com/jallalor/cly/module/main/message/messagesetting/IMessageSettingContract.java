/*
 * Pairs a settings view that displays or applies a JBTMessageSetting with a presenter. The
 * presenter returns a setting directly from getLocalMessageSetting, offers getPushMessageSetting,
 * which returns nothing, saves a setting and clears messages.
 */
package com.jallalor.cly.module.main.message.messagesetting;

import com.jallalor.cly.bean.JBTMessageSetting;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface IMessageSettingContract {

    interface IView extends IBaseView{
        void showSetting(JBTMessageSetting setting);
        void updateSetting(JBTMessageSetting setting);

    }
    interface IPresenter extends IBasePresenter{
        void getPushMessageSetting();
        JBTMessageSetting getLocalMessageSetting();
        void setPushMessageSetting(JBTMessageSetting setting);

        void clearLocalMessage();
        void clearMessage();

    }

}
