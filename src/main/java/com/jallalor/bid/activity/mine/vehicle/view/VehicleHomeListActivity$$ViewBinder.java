/*
 * Binds the activity's view fields to views found by resource id, and clears them again. bind
 * passes the finder, target and source to InnerUnbinder. Its constructor looks up each of the six
 * required views, casts it to the field's type and assigns it. unbind later nulls the same six
 * fields and drops its target reference, so a second unbind throws IllegalStateException. The
 * field names and types must match the @BindView fields declared on the activity.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class VehicleHomeListActivity$$ViewBinder<T extends com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails, quoting the field description, when the id is absent
            // or the view has another type. A layout lacking any of these ids therefore fails at
            // bind time, not on first use of the field.
            target.recyclerViewVehicleHomeList = finder.findRequiredViewAsType(source, R.id.recyclerViewVehicleHomeList, "field 'recyclerViewVehicleHomeList'", RecyclerView.class);
            target.bnAddVehicleHomeList = finder.findRequiredViewAsType(source, R.id.bnAddVehicleHomeList, "field 'bnAddVehicleHomeList'", Button.class);
            target.ivMaintainBack = finder.findRequiredViewAsType(source, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
            target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
            target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JbtRefreshLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.recyclerViewVehicleHomeList = null;
            target.bnAddVehicleHomeList = null;
            target.ivMaintainBack = null;
            target.mTvTitle = null;
            target.mTvRight = null;
            target.refreshLayout = null;

            // Clearing target is what makes a repeated unbind reach the guard above.
            this.target = null;
        }
    }
}
