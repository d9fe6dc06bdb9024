/*
 * Holds the settings for one image load, built fluently. A constructor picks the source, and
 * chained setters add the context, placeholder, error image and corner radius. into stores the
 * target view and passes the whole object to ImageLoader.build().loadOptions, and the loader reads
 * everything back through the getters.
 */
package com.jallalor.bid.helper.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * 一次图片加载的参数：来源（url / 资源 / 文件 / Uri）、占位图、错误图、圆角等，
 * into(view) 时交给 ImageLoader 当前的加载代理
 */
public class LoaderOptions {
    /**
     * Must be set before into when PicassoLoader does the load, since it throws on a null context.
     */
    private Context context;
    private String url;
    /**
     * 0 means no drawable resource; the placeholder and error ids follow the same rule.
     */
    private int drawableResId;
    private File file;
    private Uri uri;
    private int placeholderResId;
    private int errorResId;
    private View targetView;
    /**
     * No setter exists for the target size, so both stay 0 and PicassoLoader never resizes.
     */
    private int targetWidth;
    private int targetHeight;
    /** 圆角 dp */
    private float bitmapAngle;
    /** 旋转角度 */
    private float degrees;
    /**
     * Like degrees, skipLocalCache and config, this has no setter and keeps its initial value.
     */
    private boolean centerInside;
    private boolean skipLocalCache;
    /**
     * RGB_565 uses two bytes per pixel and has no alpha channel.
     */
    private Bitmap.Config config = Bitmap.Config.RGB_565;

    /**
     * Each constructor fills exactly one source and leaves the others null or 0.
     */
    public LoaderOptions(String url) {
        this.url = url;
    }

    public LoaderOptions(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public LoaderOptions(File file) {
        this.file = file;
    }

    public LoaderOptions(Uri uri) {
        this.uri = uri;
    }

    public LoaderOptions context(Context context) {
        this.context = context;
        return this;
    }

    public LoaderOptions placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public LoaderOptions error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public LoaderOptions angle(float bitmapAngle) {
        this.bitmapAngle = bitmapAngle;
        return this;
    }

    /**
     * 设置目标控件并开始加载
     */
    public void into(View targetView) {
        this.targetView = targetView;
        ImageLoader.build().loadOptions(this);
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public View getTargetView() {
        return targetView;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public float getBitmapAngle() {
        return bitmapAngle;
    }

    public float getDegrees() {
        return degrees;
    }

    public boolean isCenterInside() {
        return centerInside;
    }

    public boolean isSkipLocalCache() {
        return skipLocalCache;
    }

    public Bitmap.Config getConfig() {
        return config;
    }
}
