/*
 * Gives the launch extras for shared helper screens: the image preview, the card camera and the
 * pay result entry. None of them touch server state; the camera's output path comes from the
 * Robolectric application.
 */
package com.jallalor.test.screens;

import android.content.Intent;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.sdk.FileUtil;
import com.jallalor.bid.activity.wxapi.WXPayEntryActivity;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Consumer;

/** The extras that the callers of the support part's screens pass, for EveryScreenOpensTest. */
final class SupportScreens {
    private SupportScreens() {
    }

    static void fill(Map<String, Consumer<Intent>> extras) {
        // EvaluateLookActivity / BiddingInfoDetailActivity: PhotoActivity.startActivity(activity, list, position, true)
        extras.put(PhotoActivity.class.getName(), i -> {
            // Two images go under imagePaths, and the position 1 passed below lies inside this
            // two-item list.
            ArrayList<ThumbViewInfo> images = new ArrayList<>();
            images.add(new ThumbViewInfo("http://ims.vendor.example:8090/upload/eva1.jpg"));
            images.add(new ThumbViewInfo("http://ims.vendor.example:8090/upload/eva2.jpg"));
            i.putParcelableArrayListExtra("imagePaths", images);
            i.putExtra("position", 1);
            i.putExtra("isShow", true);
        });
        // ORCSdkManager: the output file and the content type of the card to shoot
        extras.put(CameraActivity.class.getName(), i -> {
            // The output path is resolved when the callback runs, against the running test
            // application.
            i.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                    FileUtil.getSaveFile(RuntimeEnvironment.getApplication()).getAbsolutePath());
            i.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        });
        // WeChat (its stand-in, after a pay request) hands back the answer: unpaid
        extras.put(WXPayEntryActivity.class.getName(), i -> {
            // The result is given as the SDK's user-cancel error-code constant, together with a
            // prepay id.
            i.putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
            i.putExtra("_wxapi_payresp_prepayid", "wx_prepay_1");
        });
    }
}
