/*
 * Shows one banner page: createView builds a stretched image view and UpdateUI loads the page's
 * image address into it through ImageLoader, using the placeholder and error images while loading
 * and on failure.
 */
package com.jallalor.bid.widget.banner;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;

public class BannerImageHolder implements Holder<String> {

    /**
     * Set by createView, so createView must run before UpdateUI. Each holder serves exactly one
     * view.
     */
    private AppCompatImageView mImageView = null;
    private int placeholder = R.drawable.banner_maintain;
    private int error = R.drawable.banner_maintain;
    public BannerImageHolder() {
    }

    public BannerImageHolder(int placeholder, int error) {
        this.placeholder = placeholder;
        this.error = error;
    }

    @Override
    public View createView(Context context) {
        mImageView = new AppCompatImageView(context);
        // FIT_XY stretches the image to fill the view and does not keep its aspect ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader.build().load(data).context(context).placeholder(placeholder).error(error).into(mImageView);
    }
}
