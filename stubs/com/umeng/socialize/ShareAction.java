// Stand-in for the Umeng share SDK's ShareAction (com.umeng.socialize). Nothing can be shared from
// here (no share board, no platform apps): share() reports the share as cancelled to the callback,
// and open() reports the board as closed without sharing (cancelled, for the first platform it
// would list); both on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    private final Activity mActivity;
    private UMWeb mWeb;
    private String mText;
    private SHARE_MEDIA mPlatform;
    private List<SHARE_MEDIA> mDisplayList = Collections.emptyList();
    private UMShareListener mCallback;
    private ShareBoardlistener mBoardListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = Arrays.asList(platforms);
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    /**
     * The listener is kept but never called here; the SDK's share board calls it when a platform
     * is tapped.
     */
    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    /**
     * Neither onStart nor onResult is ever called in this stub; the SDK calls onStart as a share
     * begins.
     */
    public void share() {
        reportCancel(mPlatform);
    }

    public void open() {
        reportCancel(mDisplayList.isEmpty() ? null : mDisplayList.get(0));
    }

    private void reportCancel(final SHARE_MEDIA platform) {
        final UMShareListener callback = mCallback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel(platform);
            }
        });
    }
}
