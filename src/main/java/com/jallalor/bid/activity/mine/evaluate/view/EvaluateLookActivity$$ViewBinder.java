/*
 * Binds the views and click handler that EvaluateLookActivity declares with ButterKnife
 * annotations. bind creates an InnerUnbinder, whose constructor looks up each required view by id
 * through the Finder and stores it in the activity's field. It also attaches a debounced click
 * listener that calls reBack. unbind reverses all of this and can run only once.
 */
package com.jallalor.bid.activity.mine.evaluate.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;

public class EvaluateLookActivity$$ViewBinder<T extends EvaluateLookActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends EvaluateLookActivity>
            implements Unbinder {
        protected T target;

        /**
         * Keeps the back-button view so unbind can remove its listener later.
         */
        private View view2131297025;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title,
                    "field 'mTvTitle'", TextView.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right,
                    "field 'mTvRight'", TextView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source,
                    R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
            target.layoutSmartC = finder.findRequiredViewAsType(source,
                    R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
            view = finder.findRequiredView(source, R.id.ivMaintainBack,
                    "method 'reBack'");
            view2131297025 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.reBack();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already cleared and throws instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.mTvTitle = null;
            target.mTvRight = null;
            target.mRecyclerView = null;
            target.layoutSmartC = null;

            // The listener is detached from the back button before the reference is dropped, so
            // the view no longer holds a callback into the activity.
            view2131297025.setOnClickListener(null);
            view2131297025 = null;

            this.target = null;
        }
    }
}
