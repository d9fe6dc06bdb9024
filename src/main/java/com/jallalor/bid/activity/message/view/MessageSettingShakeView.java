/*
 * Empty view contract for the vibration and do-not-disturb settings screen.
 */
package com.jallalor.bid.activity.message.view;

import com.jallalor.core.base.view.BaseView;

public interface MessageSettingShakeView  extends BaseView {
}
