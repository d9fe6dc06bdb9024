// Stand-in for the Baidu Map SDK's marker Animation (com.baidu.mapapi.animation). Nothing is drawn;
// Marker.startAnimation reports the animation's start and end to its listener.
package com.baidu.mapapi.animation;

public abstract class Animation {

    public enum RepeatMode {
        RESTART,
        REVERSE
    }

    private long mDuration;
    private RepeatMode mRepeatMode = RepeatMode.RESTART;
    private int mRepeatCount;
    private AnimationListener mListener;

    /**
     * Duration, repeat mode and repeat count are only stored here; Marker.startAnimation ignores
     * them, while the SDK plays the animation for its duration and repeats it.
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setRepeatMode(RepeatMode repeatMode) {
        mRepeatMode = repeatMode;
    }

    public RepeatMode getRepeatMode() {
        return mRepeatMode;
    }

    public void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    public int getRepeatCount() {
        return mRepeatCount;
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    public AnimationListener getAnimationListener() {
        return mListener;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
