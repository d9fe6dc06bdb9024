package com.jallalor.bid.view;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播 Fragment。
 * 循环模式下调用者传入的 views 为 [最后一张, 全部图片..., 第一张]，滑到两端时跳回对应的真实页。
 */
public class CycleViewPager extends Fragment {

    /** 轮播图点击回调 */
    public interface ImageCycleViewListener {
        void onImageClick(String url, int position, View imageView);
    }

    private static final int DEFAULT_TIME = 5000;

    private FrameLayout mRoot;
    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private final List<ImageView> mViews = new ArrayList<>();
    private final List<String> mUrls = new ArrayList<>();
    private final List<View> mIndicators = new ArrayList<>();
    private ImageCycleViewListener mListener;
    /** 是否循环 */
    private boolean isCycle = false;
    /** 是否自动轮播 */
    private boolean isWheel = false;
    /** 保养商家样式：指示点用小方块 */
    private boolean isMaintain = false;
    private int time = DEFAULT_TIME;
    private int indicatorGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private int currentPosition = 0;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mWheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (isWheel && mViewPager != null && mViews.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViews.size(), true);
                mHandler.postDelayed(this, time);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        mRoot = new FrameLayout(context);
        mViewPager = new ViewPager(context);
        mRoot.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, indicatorGravity);
        int margin = dp(context, 8);
        lp.setMargins(margin, margin, margin, margin);
        mRoot.addView(mIndicatorLayout, lp);
        if (!mViews.isEmpty()) {
            bindData();
        }
        return mRoot;
    }

    public void setCycle(boolean cycle) {
        this.isCycle = cycle;
    }

    public void setWheel(boolean wheel) {
        this.isWheel = wheel;
    }

    public void setMaintain(boolean maintain) {
        this.isMaintain = maintain;
    }

    /** 轮播间隔，毫秒 */
    public void setTime(int time) {
        this.time = time;
        restartWheel();
    }

    /** 指示点位置（Gravity） */
    public void setIndicatorCenter(int gravity) {
        this.indicatorGravity = gravity;
        if (mIndicatorLayout != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mIndicatorLayout.getLayoutParams();
            lp.gravity = gravity;
            mIndicatorLayout.setLayoutParams(lp);
        }
    }

    public void setData(List<ImageView> views, List<String> urls, ImageCycleViewListener listener) {
        mViews.clear();
        if (views != null) {
            mViews.addAll(views);
        }
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        mListener = listener;
        if (mViewPager != null) {
            bindData();
        }
    }

    private void bindData() {
        Context context = mViewPager.getContext();
        mIndicatorLayout.removeAllViews();
        mIndicators.clear();
        int realCount = mUrls.size();
        if (realCount > 1) {
            int size = dp(context, isMaintain ? 5 : 7);
            for (int i = 0; i < realCount; i++) {
                View dot = new View(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(size / 2, 0, size / 2, 0);
                mIndicatorLayout.addView(dot, lp);
                mIndicators.add(dot);
            }
        }
        for (int i = 0; i < mViews.size(); i++) {
            final int index = i;
            mViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int real = toRealPosition(index);
                        mListener.onImageClick(real < mUrls.size() ? mUrls.get(real) : null, real, v);
                    }
                }
            });
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = mViews.get(position);
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateIndicator(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && mViews.size() > 2) {
                    // 滑到补位页时跳回真实页
                    if (currentPosition == 0) {
                        mViewPager.setCurrentItem(mViews.size() - 2, false);
                    } else if (currentPosition == mViews.size() - 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        currentPosition = isCycle && mViews.size() > 2 ? 1 : 0;
        mViewPager.setCurrentItem(currentPosition, false);
        updateIndicator(toRealPosition(currentPosition));
        restartWheel();
    }

    /** 页位置换算为图片序号 */
    private int toRealPosition(int position) {
        if (!isCycle || mViews.size() <= 2) {
            return position;
        }
        int realCount = mViews.size() - 2;
        if (position == 0) {
            return realCount - 1;
        }
        if (position == mViews.size() - 1) {
            return 0;
        }
        return position - 1;
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicators.size(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(isMaintain ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
            d.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            mIndicators.get(i).setBackground(d);
        }
    }

    private void restartWheel() {
        mHandler.removeCallbacks(mWheelRunnable);
        if (isWheel && mViewPager != null && mViews.size() > 1) {
            mHandler.postDelayed(mWheelRunnable, time);
        }
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacks(mWheelRunnable);
        super.onDestroyView();
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
