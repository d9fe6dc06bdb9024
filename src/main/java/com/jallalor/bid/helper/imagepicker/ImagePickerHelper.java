/*
 * Wraps PictureSelector to open an image-only gallery and turns its result back into app-side
 * media objects. A caller sets camera, crop, selection limit, host and request code through
 * Builder, calls build, then starPicker. The picker answers through the host's onActivityResult
 * under that request code, where obtainMultipleResult reads the chosen media out of the result
 * Intent. The settings are fixed when the helper is built, so changing them means building a new
 * instance.
 */
package com.jallalor.bid.helper.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerHelper {

    private boolean showCamera;//是否显示相机
    private boolean crop;//是否裁剪
    private int selectLimit;//最大选择图片数量
    private Fragment fragment;//Fragment
    private Activity activity;//Activity
    private int requestCode;//打开图库的requestCode

    /**
     * Holds the same value as Activity.RESULT_OK.
     */
    public static final int RESULT_OK = -1;

    /**
     * Private, so instances come only from Builder.build, which passes each setting through
     * unchanged.
     */
    private ImagePickerHelper(boolean showCamera, boolean crop, int selectLimit, Activity activity, Fragment fragment, int requestCode) {
        this.showCamera = showCamera;
        this.crop = crop;
        this.selectLimit = selectLimit;
        this.fragment = fragment;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 启动选择器
     */
    public void starPicker() {
        // An Activity host takes precedence; the fragment branch runs only when activity is null,
        // and then fragment is passed to PictureSelector.create whether or not it is set.
        if (activity != null) {
            // One to selectLimit images can be chosen; a Builder that never called withSelectLimit
            // leaves selectLimit at 0. Output is PNG, and compression skips files under 200 KB.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .minSelectNum(1)
                    .maxSelectNum(selectLimit)
                    .isCamera(showCamera)
                    .enableCrop(crop)// 是否裁剪
                    .previewImage(true)// 是否可预览图片
                    .imageFormat(".png")
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .compress(true)// 是否压缩
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .minimumCompressSize(200)// 小于200kb的图片不压缩
                    .forResult(requestCode);
        } else {
            // Same option chain as the activity branch, so any option change must be made in both
            // places.
            PictureSelector.create(fragment)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .minSelectNum(1)
                    .maxSelectNum(selectLimit)
                    .isCamera(showCamera)
                    .enableCrop(crop)// 是否裁剪
                    .previewImage(true)// 是否可预览图片
                    .imageFormat(".png")
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .compress(true)// 是否压缩
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .minimumCompressSize(200)// 小于200kb的图片不压缩
                    .forResult(requestCode);
        }

    }

    /**
     * Fields keep Java defaults (false, 0, null) until their setter is called; setters return
     * this, so they chain in any order before build.
     */
    public static class Builder {
        private boolean showCamera;
        private boolean crop;
        private int selectLimit;
        private Fragment fragment;
        private Activity activity;
        private int requestCode;

        /**
         * @param showCamera 是否显示相机
         */
        public Builder withShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /**
         * @param crop 是否裁剪
         */
        public Builder withCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        /**
         * @param selectLimit 最大选择图片数量
         */
        public Builder withSelectLimit(int selectLimit) {
            this.selectLimit = selectLimit;
            return this;
        }

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        /**
         * @param requestCode 打开图库的requestCode
         */
        public Builder withRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * 构建 ImagePickerHelper
         */
        public ImagePickerHelper build() {
            // Copies the current values, so later setter calls on this Builder leave helpers
            // already built unchanged.
            return new ImagePickerHelper(showCamera, crop, selectLimit, activity, fragment, requestCode);
        }


    }

    /**
     * 获取多张图片
     * 当OnActivityResult 的requestCode 符合 requestCode 时调用 返回 List<ImagePickerLocalMedia>
     */
    public static List<ImagePickerLocalMedia> obtainMultipleResult(Intent data) {
        // The result is never null: a null Intent or a missing extra both yield an empty list.
        List<ImagePickerLocalMedia> dataList = new ArrayList<>();
        if (data != null) {
            // The cast itself only checks for a List; element types are checked when the loop
            // below reads each item.
            List<LocalMedia> medias = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
            if (medias == null) {
                dataList = new ArrayList<>();
            } else {
                for (LocalMedia media : medias) {
                    // Each LocalMedia is copied into the subclass by a Gson round trip, serialised
                    // to JSON and parsed back as ImagePickerLocalMedia, so only fields Gson
                    // serialises carry over.
                    String mediaJson = new Gson().toJson(media);
                    ImagePickerLocalMedia info = new Gson().fromJson(mediaJson, ImagePickerLocalMedia.class);
                    dataList.add(info);
                }
            }
        }
        return dataList;
    }

}
