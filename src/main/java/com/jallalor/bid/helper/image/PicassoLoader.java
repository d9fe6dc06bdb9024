/*
 * Turns LoaderOptions into a Picasso request. loadImage picks one source by a fixed priority and
 * applies size, pixel config, placeholder, error image, rounded corners, rotation and cache
 * policy. It then starts the load only for ImageView targets. A single Picasso instance and its
 * memory cache are built on first use and shared with clearMemoryCache.
 */
package com.jallalor.bid.helper.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jallalor.bid.view.picasso.RoundTransform;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Picasso 加载代理
 */
public class PicassoLoader implements ILoaderProxy {
    private LruCache mMemoryCache;
    private Picasso mPicasso;

    /**
     * Built once from the first caller's application context; later calls reuse it whatever
     * context they pass.
     */
    private Picasso getPicasso(Context context) {
        if (mPicasso == null) {
            mMemoryCache = new LruCache(context.getApplicationContext());
            mPicasso = new Picasso.Builder(context.getApplicationContext()).memoryCache(mMemoryCache).build();
        }
        return mPicasso;
    }

    @Override
    public void loadImage(LoaderOptions options) {
        Context context = options.getContext();
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        Picasso picasso = getPicasso(context);
        RequestCreator requestCreator;
        // A non-empty url wins, then file, uri and a non-zero drawable id; an empty url "" with
        // nothing else falls to the null load below.
        if (!TextUtils.isEmpty(options.getUrl())) {
            requestCreator = picasso.load(options.getUrl());
        } else if (options.getFile() != null) {
            requestCreator = picasso.load(options.getFile());
        } else if (options.getUri() != null) {
            requestCreator = picasso.load(options.getUri());
        } else if (options.getDrawableResId() != 0) {
            requestCreator = picasso.load(options.getDrawableResId());
        } else if (options.getUrl() != null) {
            // 空地址：显示占位/错误图
            requestCreator = picasso.load((String) null);
        } else {
            // Reached only when the url is null and no other source is set.
            throw new NullPointerException("requestCreator must not be null");
        }
        // Both sides must be positive; after resize, either centerInside or centerCrop fits the
        // image to the box.
        if (options.getTargetHeight() > 0 && options.getTargetWidth() > 0) {
            requestCreator.resize(options.getTargetWidth(), options.getTargetHeight());
            if (options.isCenterInside()) {
                requestCreator.centerInside();
            } else {
                requestCreator.centerCrop();
            }
        }
        requestCreator.config(options.getConfig());
        if (options.getPlaceholderResId() != 0) {
            requestCreator.placeholder(options.getPlaceholderResId());
        }
        if (options.getErrorResId() != 0) {
            requestCreator.error(options.getErrorResId());
        }
        if (options.getBitmapAngle() != 0f) {
            float density = context.getResources().getDisplayMetrics().density;
            // The radius is converted from dp to pixels and truncated: 4 dp at density 2.5 gives
            // 10 px, and 3 dp at density 1.5 gives 4 px.
            requestCreator.transform(new RoundTransform((int) (options.getBitmapAngle() * density)));
        }
        if (options.getDegrees() != 0f) {
            requestCreator.rotate(options.getDegrees());
        }
        if (options.isSkipLocalCache()) {
            // Skips both reading from and writing to the memory cache.
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }
        // Any other target view gets no into call, so the request is built but never run.
        if (options.getTargetView() instanceof ImageView) {
            requestCreator.into((ImageView) options.getTargetView());
        }
    }

    @Override
    public void clearMemoryCache() {
        // There is nothing to clear before the first load, because the cache is created together
        // with Picasso.
        if (mMemoryCache != null) {
            mMemoryCache.clear();
        }
    }

    @Override
    public void clearDiskCache() {
        // Picasso 2.5 的磁盘缓存由 HTTP 客户端管理，这里没有可清除的内容
    }
}
