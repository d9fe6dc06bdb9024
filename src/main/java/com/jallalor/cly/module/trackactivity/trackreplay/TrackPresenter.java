/*
 * Drives replay by ticking once a second and moving the view's seek bar forward by one, and shares
 * a track through ShareUtils. startProgressSchedule keeps at most one live subscription in
 * mSubscription, and pauseProgressScheule cancels it and restores the play icon. The tick stream
 * is composed with bindToLifecycle and RxUtils.transformer1 before subscribing.
 */
package com.jallalor.cly.module.trackactivity.trackreplay;

import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class TrackPresenter extends AbsPresenter<ITrackContract.IView, IModel> implements ITrackContract.IPresenter {

    Subscription mSubscription;

    public TrackPresenter(IModel model) {
        super(model);
    }

    @Override
    public void startProgressSchedule() {
        // Guards against a second subscription when play is pressed while already running.
        if (mSubscription == null || mSubscription.isUnsubscribed()) {
            //每秒前进一个点
            mSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .compose(this.bindToLifecycle())
                    .compose(RxUtils.transformer1())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // Switches the button to pause, which isStart reads as playing; the
                            // first tick fires at once, so progress moves immediately.
                            getIView().showPause();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            int progress = getIView().getProgress();
                            // With max 250 the bar reaches 250 on one tick, and the following tick
                            // stops playback and rewinds to 0.
                            if (progress < getIView().getMax()) {
                                progress++;
                                getIView().setProgress(progress);
                            } else {
                                pauseProgressScheule();
                                getIView().setProgress(0);
                            }
                        }
                    });
        }
    }

    @Override
    public void pauseProgressScheule() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        // The play icon is restored even when nothing was running.
        getIView().showStart();
    }

    @Override
    public void share(JBTTrack track) {
        if (track != null) {
            // Only the track's ids and the view's activity are handed to the share helper.
            ShareUtils.shareTracksNew(getIView().getActivity(), track.getIds());
        } else {
            getIView().showToast("分享失败！");
        }
    }
}
