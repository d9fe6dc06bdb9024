/*
 * Wires the views of an OrderInfoFragment layout into that fragment's fields and connects four of
 * them to its click methods, then undoes all of it on request. bind only creates an InnerUnbinder,
 * whose constructor does every lookup and listener hookup. The same object then serves as the
 * Unbinder that nulls the fields and detaches the listeners. The target must declare each field
 * and method named here, and unbind may run only once.
 */
package com.jallalor.bid.fragment.wash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * Typed on T so that any subclass of OrderInfoFragment can be bound with the same lookups.
 */
public class OrderInfoFragment$$ViewBinder<T extends OrderInfoFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups run in the constructor, so the returned Unbinder is already fully bound;
        // source is the root the finder searches, passed through untouched.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrderInfoFragment> implements Unbinder {
        /**
         * Non-null while bound; unbind sets it to null and treats null as its already-cleared
         * check.
         */
        protected T target;

        /**
         * The clickable views are kept here, apart from the target fields, so unbind can still
         * remove their listeners after the target fields are nulled.
         */
        private View view2131299043;
        private View view2131299019;
        private View view2131299031;
        private View view2131299024;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // A missing view, or one that is not a TextView, makes the finder fail here; the
            // quoted text names the field in that error.
            target.mTvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
            target.mTvCreateTime = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
            target.mTvArrivalTime = finder.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'mTvArrivalTime'", TextView.class);
            target.tvOrderVipPrice = finder.findRequiredViewAsType(source, R.id.tv_order_vip_price, "field 'tvOrderVipPrice'", TextView.class);
            target.tvOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
            target.tvWashType = finder.findRequiredViewAsType(source, R.id.tv_wash_type, "field 'tvWashType'", TextView.class);
            target.mTvServicePrice = finder.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
            target.mTvServiceVipPrice = finder.findRequiredViewAsType(source, R.id.tv_service_vip_price, "field 'mTvServiceVipPrice'", TextView.class);
            target.mTvTemp = finder.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
            // Looked up as a plain View first because it feeds both a field and a click method,
            // then cast for the field; the description names both for the error message.
            view2131299019 = finder.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'navigationClick'");
            target.mTvNavigation = finder.castView(view2131299019, R.id.tv_navigation, "field 'mTvNavigation'");
            // DebouncingOnClickListener ignores a click that arrives right after another debounced
            // click was handled, so a double tap does not run the handler twice.
            view2131299019.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The listener captures the final constructor parameter target, not the field,
                    // so it keeps calling that fragment until unbind removes the listener.
                    target.navigationClick();
                }
            });
            view2131299031 = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'phoneClick'");
            target.mTvPhone = finder.castView(view2131299031, R.id.tv_phone, "field 'mTvPhone'");
            view2131299031.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.phoneClick();
                }
            });
            view2131299024 = finder.findRequiredView(source, R.id.tv_order_delete, "field 'mTvOrderDelete' and method 'orderDeleteClick'");
            target.mTvOrderDelete = finder.castView(view2131299024, R.id.tv_order_delete, "field 'mTvOrderDelete'");
            view2131299024.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.orderDeleteClick();
                }
            });
            view2131299043 = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'tvRightClick'");
            target.mTvRight = finder.castView(view2131299043, R.id.tv_right, "field 'mTvRight'");
            view2131299043.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvRightClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call throws instead of nulling again, because the first call ended by
            // setting target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTvOrder = null;
            target.mTvCreateTime = null;
            target.mTvArrivalTime = null;
            target.tvOrderVipPrice = null;
            target.tvOrderPrice = null;
            target.tvWashType = null;
            target.mTvServicePrice = null;
            target.mTvServiceVipPrice = null;
            target.mTvTemp = null;
            target.mTvNavigation = null;
            target.mTvPhone = null;
            target.mTvOrderDelete = null;
            target.mTvRight = null;

            // Each listener is cleared before its view reference is dropped, so the views stop
            // holding listeners that capture the fragment.
            view2131299019.setOnClickListener(null);
            view2131299019 = null;
            view2131299031.setOnClickListener(null);
            view2131299031 = null;
            view2131299024.setOnClickListener(null);
            view2131299024 = null;
            view2131299043.setOnClickListener(null);
            view2131299043 = null;

            // Marks this binder as cleared for the check at the top of unbind.
            this.target = null;
        }
    }
}
