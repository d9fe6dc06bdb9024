/*
 * Connects FreeDetectionHomeActivity's annotated fields and click handlers to views of its layout,
 * and releases them. bind returns an InnerUnbinder whose constructor finds each view by id in
 * source. It assigns the tab labels, their indicator views and the pager to the activity. It also
 * attaches debounced listeners for back, the two tabs and the map button. unbind reverses this and
 * throws if called twice.
 */
package com.jallalor.bid.activity.service.freedetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class FreeDetectionHomeActivity$$ViewBinder<T extends FreeDetectionHomeActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FreeDetectionHomeActivity> implements Unbinder {
        protected T target;

        /**
         * The four views with click listeners, kept so unbind can remove each listener.
         */
        private View ivMaintainBackView;
        private View tvStoreView;
        private View tvMyselfView;
        private View tvRightView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            View view;
            // For views that are both fields and click targets, the lookup message names both, so
            // a missing id reports which binding needs it.
            view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'reback'");
            target.mIvMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'");
            ivMaintainBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.reback();
                }
            });
            view = finder.findRequiredView(source, R.id.tvStore, "field 'mTvStore' and method 'tvStoreClick'");
            target.mTvStore = finder.castView(view, R.id.tvStore, "field 'mTvStore'");
            tvStoreView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.tvStoreClick();
                }
            });
            // The indicator views under each tab are stored as plain Views, with no cast and no
            // listener.
            target.mViewtvStore = finder.findRequiredView(source, R.id.viewtvStore, "field 'mViewtvStore'");
            view = finder.findRequiredView(source, R.id.tvMyself, "field 'mTvMyself' and method 'tvMyselfClick'");
            target.mTvMyself = finder.castView(view, R.id.tvMyself, "field 'mTvMyself'");
            tvMyselfView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.tvMyselfClick();
                }
            });
            target.mViewtvMyself = finder.findRequiredView(source, R.id.viewtvMyself, "field 'mViewtvMyself'");
            // The pager is found by id viwePager and cast to NoScrollViewPager; a view of another
            // type makes the lookup fail.
            target.mScrollView = finder.findRequiredViewAsType(source, R.id.viwePager, "field 'mScrollView'", NoScrollViewPager.class);
            // tv_right gets only a listener that runs mapClick; the activity keeps no field for
            // it.
            view = finder.findRequiredView(source, R.id.tv_right, "method 'mapClick'");
            tvRightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.mapClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Clearing target as the last step makes any later call land here and throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mIvMaintainBack = null;
            target.mTvStore = null;
            target.mViewtvStore = null;
            target.mTvMyself = null;
            target.mViewtvMyself = null;
            target.mScrollView = null;

            // Listeners are detached from the kept views, so the views stop calling into the
            // released activity.
            ivMaintainBackView.setOnClickListener(null);
            ivMaintainBackView = null;
            tvStoreView.setOnClickListener(null);
            tvStoreView = null;
            tvMyselfView.setOnClickListener(null);
            tvMyselfView = null;
            tvRightView.setOnClickListener(null);
            tvRightView = null;

            this.target = null;
        }
    }
}
