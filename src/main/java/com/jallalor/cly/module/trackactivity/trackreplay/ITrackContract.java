/*
 * Declares the replay contract. The view draws routes, statistics, a car position for each GPS
 * point and a play or pause state, while the presenter drives the seek bar through getProgress,
 * setProgress and getMax and handles sharing.
 */
package com.jallalor.cly.module.trackactivity.trackreplay;

import android.app.Activity;

import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface ITrackContract {

    public interface IView extends IBaseView {
        /**轨迹bean*/
        public static final String EXT_TRACK = "track";
        public void showPolyline(List<Track> tracks);
        public void showStatistialInfo(JBTTrack trackInfo);
        public void showFullScreen();
        public void showStatistical();
        public void showProgress(GPSData gpsData);
        public int getProgress();
        public void setProgress(int progress);
        public int getMax();
        public void showStart();
        public void showPause();
        /**
         * True while replay is playing; the fragment uses it to choose between pausing and
         * starting.
         */
        public boolean isStart();
        public Activity getActivity();
    }

    public interface IPresenter extends IBasePresenter {

        public void startProgressSchedule();
        public void pauseProgressScheule();
        /**
         * 分享轨迹
         */
        public void share(JBTTrack track);
    }
}
