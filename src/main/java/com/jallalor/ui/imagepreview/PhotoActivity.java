/*
 * Full-screen image viewer built entirely in code. startActivity packs the image list, start index
 * and indicator flag into an Intent, and onCreate reads them back. It then builds a black
 * FrameLayout holding a ViewPager and a bottom-centred counter, and the pager makes one
 * Glide-loaded ImageView per image. Both the opening page and every page change go through
 * updateIndicator, which writes a one-based "current/total" label. Tapping any image finishes the
 * activity.
 */
package com.jallalor.ui.imagepreview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 全屏看大图：左右滑动切换，点图片关闭，底部显示 “当前/总数”
 */
public class PhotoActivity extends Activity {
    /**
     * Extra keys shared by startActivity and onCreate, so the writer and the reader always use the
     * same names.
     */
    private static final String EXTRA_IMAGES = "imagePaths";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_SHOW_INDICATOR = "isShow";

    private ArrayList<ThumbViewInfo> images;
    private TextView indicatorView;

    /**
     * @param images        图片
     * @param position      先显示第几张
     * @param showIndicator 是否显示 “当前/总数”
     */
    public static void startActivity(Activity activity, ArrayList<ThumbViewInfo> images, int position,
                                     boolean showIndicator) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        // ThumbViewInfo is Parcelable, which is what lets the whole list travel as a single Intent
        // extra.
        intent.putParcelableArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_SHOW_INDICATOR, showIndicator);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        // A missing list becomes empty so getCount and updateIndicator never dereference null; the
        // pager then simply has no pages.
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // The counter is shown by default when the caller leaves the flag out.
        boolean showIndicator = getIntent().getBooleanExtra(EXTRA_SHOW_INDICATOR, true);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorView = new TextView(this);
        indicatorView.setTextColor(Color.WHITE);
        indicatorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 30dp converted to pixels for this screen's density, so the counter keeps the same
        // physical distance above the bottom edge.
        lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        root.addView(indicatorView, lp);
        // With no images the counter stays hidden even when it was requested, because the label
        // would read "1/0".
        indicatorView.setVisibility(showIndicator && images.size() > 0 ? View.VISIBLE : View.GONE);
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a reference
                // comparison is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Each image is loaded only when the pager creates its page, not all at once in
                // onCreate.
                Glide.with(PhotoActivity.this).load(images.get(position).getUrl()).into(imageView);
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view the pager is discarding, so pages that have scrolled far away
                // do not pile up in the container.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        // An out-of-range start index falls back to the first image: position 5 with 3 images
        // opens image 0.
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        // false jumps straight to the page instead of animating through the earlier ones.
        viewPager.setCurrentItem(position, false);
        // Sets the label for the opening page directly rather than relying on the page-change
        // listener to report it.
        updateIndicator(position);
    }

    private void updateIndicator(int position) {
        // position is zero-based and the label is one-based, so position 0 of 3 images shows
        // "1/3".
        indicatorView.setText((position + 1) + "/" + images.size());
    }
}
