/*
 * Sets up a ConvenientBanner of image URLs with placeholder and error drawables. Looping and
 * auto-turning are enabled only when there is more than one page.
 */
package com.jallalor.bid.widget.banner;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jallalor.bid.activity.R;

import java.util.ArrayList;

/**
 * 轮播图统一设置：图片地址列表 + 占位图，多于一张时自动轮播
 */
public class BannerCreator {
    /**
     * Auto-turn interval in milliseconds.
     */
    private static final long TURNING_TIME = 4000;

    /** 使用默认占位图 */
    public static void setDefault(ConvenientBanner<String> banner, ArrayList<String> urls, OnItemClickListener listener) {
        // The same drawable serves as both the placeholder and the error image.
        setBanner(banner, R.drawable.banner_maintain, R.drawable.banner_maintain, urls, listener);
    }

    public static void setBanner(ConvenientBanner<String> banner, int placeholder, int error,
                                 ArrayList<String> urls, OnItemClickListener listener) {
        if (banner == null) {
            return;
        }
        // Copying the list leaves the caller's list untouched by the placeholder entry added
        // below.
        ArrayList<String> data = new ArrayList<>();
        if (urls != null) {
            data.addAll(urls);
        }
        if (data.isEmpty()) {
            // 没有图片时显示一张占位图
            data.add("");
        }
        banner.setPages(new BannerHolderCreator(placeholder, error), data);
        // A single page, including the empty-list placeholder, neither loops nor turns.
        banner.setCanLoop(data.size() > 1);
        if (listener != null) {
            // A null listener leaves any earlier listener on the banner in place.
            banner.setOnItemClickListener(listener);
        }
        if (data.size() > 1) {
            banner.startTurning(TURNING_TIME);
        }
    }
}
