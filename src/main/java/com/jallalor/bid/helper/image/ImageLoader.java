/*
 * Shared entry point for image loading. build() returns one instance, which is created on first
 * use. The load overloads wrap a source in a new LoaderOptions, and loadOptions hands the filled
 * options to the current ILoaderProxy. That proxy starts as a GlidLoader and can be replaced, and
 * cache clearing goes to the same proxy.
 */
package com.jallalor.bid.helper.image;

import android.net.Uri;

import java.io.File;

/**
 * IMageLoader
 */
public class ImageLoader {
    public static final int PROXY_GLIDE = 0;
    public static final int PROXY_PISSO = 1;
    private ILoaderProxy iLoaderProxy;

    private ImageLoader() {
        iLoaderProxy = new GlidLoader();
    }

    public static ImageLoader build() {
        return Builder.mImageLoader;
    }

    /**
     * Holder idiom: the JVM creates the instance only when build() first reads mImageLoader, and
     * class initialization makes that creation happen once across threads.
     */
    private static class Builder {
        private static ImageLoader mImageLoader = new ImageLoader();
    }

    /**
     * A null argument is ignored, so the current proxy stays in place.
     */
    public void setImageLoader(ILoaderProxy iLoaderProxy) {
        if (iLoaderProxy != null) {
            this.iLoaderProxy = iLoaderProxy;
        }
    }

    /**
     * 选择代理类型
     *
     * @param proxyType <p><b>PROXY_GLIDE:</b> glide代理</p>
     *                  <p><b>PROXY_PISSO:</b> picasso代理</p>
     */
    public void setImageLoader(int proxyType) {
        // Any value other than PROXY_GLIDE or PROXY_PISSO leaves the current proxy unchanged. Each
        // valid call creates a new proxy object.
        switch (proxyType) {
            case PROXY_GLIDE:
                iLoaderProxy = new GlidLoader();
                break;
            case PROXY_PISSO:
                iLoaderProxy = new PicassoLoader();
                break;
        }
    }

    public LoaderOptions load(String url) {
        return new LoaderOptions(url);
    }

    public LoaderOptions load(int resId) {
        return new LoaderOptions(resId);
    }

    public LoaderOptions load(File file) {
        return new LoaderOptions(file);
    }

    public LoaderOptions load(Uri uri) {
        return new LoaderOptions(uri);
    }

    public void loadOptions(LoaderOptions option) {
        iLoaderProxy.loadImage(option);
    }

    public void clearMemoryCache() {
        iLoaderProxy.clearMemoryCache();
    }

    public void clearDiskCache() {
        iLoaderProxy.clearDiskCache();
    }
}
