/*
 * Wires OrderTrackingActivity's annotated fields and click handlers to the views of its layout,
 * and undoes that wiring. bind hands the work to InnerUnbinder, whose constructor looks up each
 * view by id in source and stores it in the activity's field. It also attaches debounced click
 * listeners that call the activity's handler methods. The returned Unbinder's unbind clears those
 * fields and listeners and may be called only once.
 */
package com.jallalor.bid.activity.service.common.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class OrderTrackingActivity$$ViewBinder<T extends OrderTrackingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The Unbinder returned here is what the caller must keep to release the views later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrderTrackingActivity> implements Unbinder {
        protected T target;

        /**
         * Views that got click listeners are kept here so unbind can detach those listeners after
         * the activity's fields are cleared.
         */
        private View bnBiddingFlowPathView;
        private View ivMaintainBackView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
            target.orderNumValue = finder.findRequiredViewAsType(source, R.id.order_num_value, "field 'orderNumValue'", TextView.class);
            target.layoutFinishCode = finder.findRequiredViewAsType(source, R.id.layoutFinishCode, "field 'layoutFinishCode'", LinearLayout.class);
            target.tvOrderFinishTrack = finder.findRequiredViewAsType(source, R.id.tvOrderFinishTrack, "field 'tvOrderFinishTrack'", TextView.class);
            target.tvOrderAppointTrack = finder.findRequiredViewAsType(source, R.id.tvOrderAppointTrack, "field 'tvOrderAppointTrack'", TextView.class);
            View view;
            // The button is both a field and a click target, so it is looked up once as a plain
            // View, then cast for the field and reused for the listener.
            view = finder.findRequiredView(source, R.id.bnBiddingFlowPath, "field 'bnBiddingFlowPath' and method 'bnBiddingFlowPathClick'");
            target.bnBiddingFlowPath = finder.castView(view, R.id.bnBiddingFlowPath, "field 'bnBiddingFlowPath'");
            bnBiddingFlowPathView = view;
            // Debounced, so rapid repeat taps arriving before the first one is handled are dropped
            // instead of running bnBiddingFlowPathClick again.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.bnBiddingFlowPathClick();
                }
            });
            target.listviewOrder = finder.findRequiredViewAsType(source, R.id.listview_order, "field 'listviewOrder'", ListView.class);
            // The back icon gets only a click listener and no field, so just its View is kept for
            // unbinding.
            view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'ivMaintainBackClick'");
            ivMaintainBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.ivMaintainBackClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, since the last step below
            // clears it.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTitle = null;
            target.tvRight = null;
            target.orderNumValue = null;
            target.layoutFinishCode = null;
            target.tvOrderFinishTrack = null;
            target.tvOrderAppointTrack = null;
            target.bnBiddingFlowPath = null;
            target.listviewOrder = null;

            bnBiddingFlowPathView.setOnClickListener(null);
            bnBiddingFlowPathView = null;
            ivMaintainBackView.setOnClickListener(null);
            ivMaintainBackView = null;

            this.target = null;
        }
    }
}
