/*
 * Wires a MaintainOrderHomeFragment to its inflated views. bind passes the target, finder and
 * source to an InnerUnbinder, whose constructor looks up five tab TextViews and a
 * NoScrollViewPager, stores them in the fragment's fields, and routes every tab click to
 * switchTabsClick. That same object keeps each clickable view so that unbind can detach those
 * listeners and clear the fragment's fields. After unbind the target reference is null, and a
 * second call fails.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class MaintainOrderHomeFragment$$ViewBinder<T extends com.jallalor.bid.fragment.mine.orderform.MaintainOrderHomeFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All lookup and listener work happens in the InnerUnbinder constructor, so a missing
        // required view fails here, before any unbinder is returned.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.jallalor.bid.fragment.mine.orderform.MaintainOrderHomeFragment> implements Unbinder {
        protected T target;

        /**
         * There is one field per tab view that got a click listener, and unbind uses these to set
         * each listener back to null.
         */
        private View view2131298971;

        private View view2131299029;

        private View view2131299068;

        private View view2131298975;

        private View view2131298993;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView throws if source has no view with this id, and the message string
            // names the field and method for that error.
            view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'switchTabsClick'");
            target.mTvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'mTvAll'");
            view2131298971 = view;
            // Butter Knife's debouncing listener ignores clicks that arrive before its posted
            // re-enable runs on the main thread. It passes the clicked view on, so switchTabsClick
            // can tell the tabs apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.switchTabsClick(clicked);
                }
            });
            // The remaining four tabs repeat the same three steps with their own ids and fields,
            // and all share the one click handler.
            view = finder.findRequiredView(source, R.id.tv_payed, "field 'mTvPayed' and method 'switchTabsClick'");
            target.mTvPayed = (TextView) finder.castView(view, R.id.tv_payed, "field 'mTvPayed'");
            view2131299029 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.switchTabsClick(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'mTvWaitPay' and method 'switchTabsClick'");
            target.mTvWaitPay = (TextView) finder.castView(view, R.id.tv_wait_pay, "field 'mTvWaitPay'");
            view2131299068 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.switchTabsClick(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'switchTabsClick'");
            target.mTvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
            view2131298975 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.switchTabsClick(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'switchTabsClick'");
            target.mTvFinish = (TextView) finder.castView(view, R.id.tv_finish, "field 'mTvFinish'");
            view2131298993 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.switchTabsClick(clicked);
                }
            });
            // The pager is resolved through com.jallalor.ui.R, unlike the tabs, and is cast to
            // NoScrollViewPager with a type check.
            target.mScrollView = finder.findRequiredViewAsType(source, com.jallalor.ui.R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag: it is null only after an earlier unbind, so a
            // repeated call throws instead of touching cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing these fields drops the fragment's references to the inflated views.
            // Fragment code that reads them after this point sees null.
            target.mTvAll = null;
            target.mTvPayed = null;
            target.mTvWaitPay = null;
            target.mTvCancel = null;
            target.mTvFinish = null;
            target.mScrollView = null;

            // Each listener is removed before the stored view reference is dropped, since the
            // listener's inner class holds the target.
            view2131298971.setOnClickListener(null);
            view2131298971 = null;
            view2131299029.setOnClickListener(null);
            view2131299029 = null;
            view2131299068.setOnClickListener(null);
            view2131299068 = null;
            view2131298975.setOnClickListener(null);
            view2131298975 = null;
            view2131298993.setOnClickListener(null);
            view2131298993 = null;

            this.target = null;
        }
    }
}
