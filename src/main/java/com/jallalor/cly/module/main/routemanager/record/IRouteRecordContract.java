/*
 * Defines the view and presenter contract for the route record screen. The presenter loads,
 * deletes, shares and replays drive logs for a date range. The view renders the returned
 * DrivelLogs, drops deleted entries, opens the date picker and starts track replay.
 */
package com.jallalor.cly.module.main.routemanager.record;

import android.app.Activity;

import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface IRouteRecordContract {
    interface IView extends IBaseView {

        Activity getActivity();

        void showDatePicker();

        void updateView(DrivelLogs drivelLogs);

        void removeRecord(List<DrivelLog> drivelLog);

        void gotoTracksReplay(JBTTrack track);
    }

    interface IPresenter extends IBasePresenter {

        void initData(String date);

        /**
         * Dates are passed as the same strings the view shows in its start and end fields.
         */
        void getRouteRecord(String startDate,String endDate);

        void share(List<DrivelLog> driveLogs);

        void deleteRouteRecord(List<DrivelLog> driveLogs);

        void onEditModeChange(boolean isEditMode);

        void getTracks(List<DrivelLog> driveLogs);

        void getCache();
    }
}
