/*
 * Declares the view and presenter contract for the track screen; the view receives one parcelled
 * track under the tracks key.
 */
package com.jallalor.cly.module.trackactivity;

import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ITrackActivityContract {

    public interface IView extends IBaseView {
        /**轨迹集合key*/
        public static final String EXT_TRACKS = "tracks";
        void showTrackReplay(JBTTrack tracks);
    }

    public interface IPresenter extends IBasePresenter {

    }
}
