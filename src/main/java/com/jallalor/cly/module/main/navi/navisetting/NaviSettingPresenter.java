/*
 * Applies each navigation setting to the BDNaviUtils singleton first, then saves the same code
 * through the model into DataDb under the keys daynightmode, routeplan and voicemode.
 */
package com.jallalor.cly.module.main.navi.navisetting;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.core.mvp.base.AbsPresenter;

public class NaviSettingPresenter extends AbsPresenter<INaviSettingContract.IView, IModel> implements INaviSettingContract.IPresenter {
    public NaviSettingPresenter(IModel model) {
        super(model);
    }

    @Override
    public void setDayNightMode(int dayNightMode) {
        BDNaviUtils.getInstance().setDayNightMode(dayNightMode);
        // The value is stored exactly as passed, with no range check, so callers must send only
        // codes the rest of the app understands.
        getIModel().saveValue(DataDb.getInstance(), "daynightmode", dayNightMode);
    }

    @Override
    public void setRoutePlan(int index) {
        BDNaviUtils.getInstance().setRouteplan(index);
        getIModel().saveValue(DataDb.getInstance(), "routeplan", index);
    }

    @Override
    public void setVoice(int index) {
        BDNaviUtils.getInstance().setVoiceMode(index);
        getIModel().saveValue(DataDb.getInstance(), "voicemode", index);

    }
}
