/*
 * Opens the custom share panel at the bottom of the given activity's window.
 */
package com.jallalor.bid.utils;

import android.app.Activity;
import android.view.Gravity;

import com.jallalor.bid.share.CustomShareBoard;

/**
 * 分享内容
 */

public class ShareContentInfo {


    /**
     * 调起分享
     *
     * @param activity activity
     */
    public static void postShare(Activity activity) {

        // A new board is built on every call. No reference is kept here.
        CustomShareBoard board = new CustomShareBoard(activity);
        // The decor view is used as the anchor so the board sits at the bottom edge of the whole
        // window, with zero offset.
        board.showAtLocation(
                 activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }


}
