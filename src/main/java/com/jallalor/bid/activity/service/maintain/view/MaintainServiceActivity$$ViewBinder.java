/*
 * Connects a MaintainServiceActivity to its layout. bind creates an InnerUnbinder whose
 * constructor looks up seven views by id, stores them in the activity's fields, and attaches click
 * listeners that call reBack and gotoOrderForm. The unbinder keeps the target and the two
 * clickable views, so unbind can null every bound field, detach both listeners and drop the
 * target. Calling unbind a second time throws.
 */
package com.jallalor.bid.activity.service.maintain.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class MaintainServiceActivity$$ViewBinder<T extends MaintainServiceActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // All binding happens inside the InnerUnbinder constructor, so the returned object is the
        // only handle for undoing it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MaintainServiceActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the click listener set on the linearMaintainBack
         * container.
         */
        private View view2131297282;

        /**
         * Kept only so unbind can remove the click listener set on the linearMaintainRight
         * container.
         */
        private View view2131297285;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each quoted text names the field in the error raised when the view is missing or has
            // another type. The list field is looked up under the pullRefreshMainTainService id,
            // which differs from the field's name.
            target.smoothListView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'smoothListView'", ListView.class);
            target.ivMaintainBack = finder.findRequiredViewAsType(source, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
            target.tvMainTainTitle = finder.findRequiredViewAsType(source, R.id.tvMainTainTitle, "field 'tvMainTainTitle'", TextView.class);
            target.tvMaintainRight = finder.findRequiredViewAsType(source, R.id.tvMaintainRight, "field 'tvMaintainRight'", TextView.class);
            target.layoutNetError = finder.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", RelativeLayout.class);
            target.realFilterView = finder.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
            target.prlRefresh = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'prlRefresh'", JbtRefreshLayout.class);
            view = finder.findRequiredView(source, R.id.linearMaintainBack, "method 'reBack'");
            view2131297282 = view;
            // DebouncingOnClickListener ignores a click that arrives while the previous one is
            // still being handled, so a fast double tap calls reBack once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.reBack();
                }
            });
            view = finder.findRequiredView(source, R.id.linearMaintainRight, "method 'gotoOrderForm'");
            view2131297285 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.gotoOrderForm();
                }
            });
        }

        @Override public void unbind() {
            T target = this.target;
            // target is the bound flag: it is null only after an earlier unbind, so a repeat call
            // fails here before touching cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.smoothListView = null;
            target.ivMaintainBack = null;
            target.tvMainTainTitle = null;
            target.tvMaintainRight = null;
            target.layoutNetError = null;
            target.realFilterView = null;
            target.prlRefresh = null;

            // Listeners are removed before the references are dropped, so the views no longer hold
            // callbacks into the activity.
            view2131297282.setOnClickListener(null);
            view2131297282 = null;
            view2131297285.setOnClickListener(null);
            view2131297285 = null;

            this.target = null;
        }
    }
}
