package com.jallalor.bid.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;

/**
 * 轮播图用的 ImageView 工厂
 */
public class ViewFactory {

    /**
     * 新建一个铺满的 ImageView 并加载网络图片
     *
     * @param context     创建 View 用的上下文
     * @param loadContext 加载图片用的上下文
     * @param url         图片地址
     */
    public static ImageView getImageView(Context context, Context loadContext, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Context ctx = loadContext != null ? loadContext : context;
        Glide.with(ctx).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo))
                .into(imageView);
        return imageView;
    }
}
