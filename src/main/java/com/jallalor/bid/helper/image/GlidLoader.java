/*
 * Turns a LoaderOptions into a Glide request. It picks one image source, then builds
 * RequestOptions for target size, placeholder, error image, rounded corners, rotation and caching.
 * The request is started only when the target is an ImageView. The two inner BitmapTransformation
 * classes do the rounding and the rotation. Each writes its class name and parameter into the disk
 * cache key, so results with different settings are cached apart.
 */
package com.jallalor.bid.helper.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

public class GlidLoader implements ILoaderProxy {

    @SuppressLint("CheckResult")
    @Override
    public void loadImage(LoaderOptions options) {
        //加载上下文
        Context context = options.getContext();
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }

        //加载路径
        RequestBuilder<Drawable> requestCreator = null;

        // Sources are tried in order url, file, uri, resource id; the first set one wins and the
        // others are ignored.
        if (options.getUrl() != null) {
            requestCreator = Glide.with(context)
                    .load(options.getUrl());
        } else if (options.getFile() != null) {
            requestCreator = Glide.with(context)
                    .load(options.getFile());
        } else if (options.getUri() != null) {
            requestCreator = Glide.with(context)
                    .load(options.getUri());
        } else if (options.getDrawableResId() != 0) {
            requestCreator = Glide.with(context)
                    .load(options.getDrawableResId());
        }

        // Reached when the url, file and uri are all null and the resource id is 0, so there is
        // nothing to load.
        if (requestCreator == null) {
            throw new NullPointerException("requestCreator must not be null");
        }

        RequestOptions requestOptions = new RequestOptions();

        //设置自定义宽高
        if (options.getTargetHeight() > 0 && options.getTargetWidth() > 0) {
            requestOptions.override(options.getTargetWidth(), options.getTargetHeight());
        }
        //设置填充
        if (options.isCenterInside()) {
            requestOptions.dontTransform();
        } else if (options.isCenterInside()) {
            requestOptions.centerCrop();
        }

        options.getConfig();
        //设置加载中...
        if (options.getPlaceholderResId() != 0) {
            requestOptions.placeholder(options.getPlaceholderResId());
        }
        //设置加载异常
        if (options.getErrorResId() != 0) {
            requestOptions.error(options.getErrorResId());
        }
        //圆角
        if (options.getBitmapAngle() != 0f) {
            requestOptions.transform(new GlideRoundTransform(context, (int) options.getBitmapAngle()));
        }
        //设置旋转角度
        if (options.getDegrees() != 0f) {
            requestOptions.transform(new RotateTransformation(options.getContext(), options.getDegrees()));
        }
        //跳过内存缓存
        requestOptions.skipMemoryCache(options.isSkipLocalCache());

        //设置文件缓存
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

        requestCreator
                .apply(requestOptions);
        // For any target that is not an ImageView, the request is built but never started, so
        // nothing loads.
        if (options.getTargetView() instanceof ImageView) {
            requestCreator.into((ImageView) options.getTargetView());
        }

    }

    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void clearDiskCache() {

    }

    /**
     * 圆角
     */
    class GlideRoundTransform extends BitmapTransformation {

        /**
         * Corner radius in real pixels, worked out once in the constructor.
         */
        private float radius = 0f;

        /**
         * The px argument is scaled by the system display density; for example, 8 at a density of
         * 2.0 gives a radius of 16 pixels.
         */
        public GlideRoundTransform(Context context, int px) {
            this.radius = Resources.getSystem().getDisplayMetrics().density * px;
        }

        /**
         * outWidth and outHeight are ignored, so the result always has the source's size.
         */
        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, toTransform);
        }

        /**
         * The class name and radius are written into the key, so transforms with different radii
         * are told apart in the cache.
         */
        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((getClass().getName() + radius).getBytes(CHARSET));
        }

        /**
         * Fills a rounded rectangle that covers the whole bitmap, using a shader made from the
         * source. Pixels outside the rounded corners are left undrawn in the pooled bitmap. The
         * rectangle matches the source size, so the CLAMP tile mode never has to extend the image.
         */
        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            // A null source gives a null result, without asking the pool for a bitmap.
            if (source == null) return null;
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }
    }

    /**
     * Rotates the loaded bitmap by a fixed number of degrees. The context argument is not kept.
     */
    class RotateTransformation extends BitmapTransformation {
        private float rotateRotationAngle = 0f;

        public RotateTransformation(Context context, float rotateRotationAngle) {
            this.rotateRotationAngle = rotateRotationAngle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // createBitmap sizes the output to the bounds of the rotated image, so 90 degrees
            // turns a 100x50 bitmap into 50x100. The true flag turns on filtering for angles that
            // are not right angles.
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateRotationAngle);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((getClass().getName() + rotateRotationAngle).getBytes(CHARSET));
        }
    }

}
