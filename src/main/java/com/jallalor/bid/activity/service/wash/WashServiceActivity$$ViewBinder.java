/*
 * Binds WashServiceActivity's views once its layout is set. bind hands the activity and the view
 * source to InnerUnbinder, whose constructor loads four required views into activity fields and
 * attaches click listeners to five more; those listeners forward to the activity's handler
 * methods. Each view that gets a listener is also kept in a private field so unbind can detach it
 * later. Any required id that cannot be found aborts binding with an exception. unbind may run
 * only once; it clears the activity fields, the listeners and its own target.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class WashServiceActivity$$ViewBinder<T extends WashServiceActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Does no work itself; the returned Unbinder is the only handle for undoing the field
        // assignments and listeners made in its constructor.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WashServiceActivity> implements Unbinder {
        /**
         * Set to null at the end of unbind, which makes a second unbind call fail fast.
         */
        protected T target;

        /**
         * Each of these five fields holds a view that received a click listener, so unbind can
         * remove it; the field-only views need no such record.
         */
        private View view2131297025;
        private View view2131299043;
        private View view2131298763;
        private View view2131297297;
        private View view2131296937;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A missing id, or a view of another class, raises an error whose message includes the
            // quoted description, naming the member that failed.
            target.mJbtRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mJbtRefreshLayout'", JbtRefreshLayout.class);
            target.layoutNetError = finder.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", RelativeLayout.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mListView'", ListView.class);
            target.mRealFilterView = finder.findRequiredViewAsType(source, R.id.real_filterView, "field 'mRealFilterView'", FilterView.class);
            // Only a click method is bound to this view, so no activity field is assigned and the
            // view is kept just in the private field.
            view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
            view2131297025 = view;
            // The debouncing listener drops a click that arrives before the previous one has been
            // handled, so a fast double tap on back calls reback once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.reback();
                }
            });
            view = finder.findRequiredView(source, R.id.tv_right, "method 'orderClick'");
            view2131299043 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.orderClick();
                }
            });
            view = finder.findRequiredView(source, R.id.tvReLoad, "method 'tvReLoadClick'");
            view2131298763 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvReLoadClick();
                }
            });
            view = finder.findRequiredView(source, R.id.linearNotifyHot, "method 'tvHotNotifyClick'");
            view2131297297 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvHotNotifyClick();
                }
            });
            view = finder.findRequiredView(source, R.id.imgNoticeDelete, "method 'tvCloseHotClick'");
            view2131296937 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvCloseHotClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is null only after a completed unbind, so this check rejects a second call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mJbtRefreshLayout = null;
            target.layoutNetError = null;
            target.mListView = null;
            target.mRealFilterView = null;

            // The anonymous listeners capture target, so removing them keeps the views from
            // holding the activity reachable.
            view2131297025.setOnClickListener(null);
            view2131297025 = null;
            view2131299043.setOnClickListener(null);
            view2131299043 = null;
            view2131298763.setOnClickListener(null);
            view2131298763 = null;
            view2131297297.setOnClickListener(null);
            view2131297297 = null;
            view2131296937.setOnClickListener(null);
            view2131296937 = null;

            // Clearing target last marks the bindings as released for the guard above.
            this.target = null;
        }
    }
}
