/*
 * Binds the views of a VehicleInfoEditActivity to its fields and wires the tv_right click to
 * rightBound. bind creates an InnerUnbinder whose constructor does every lookup at once. unbind
 * later nulls each field and detaches that click listener, so the activity must not touch these
 * views after unbinding.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

  public class VehicleInfoEditActivity$$ViewBinder<T extends VehicleInfoEditActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
      return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends VehicleInfoEditActivity> implements Unbinder {
      protected T target;

      /**
       * Holds the tv_right view so that unbind can remove the click listener set on it.
       */
      private View view2131299043;

      protected InnerUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call fails with the quoted description if the id is absent
        // or the view has another type, so the layout and the field types must match.
        target.ivMaintainBack = finder.findRequiredViewAsType(source, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'rightBound'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view2131299043 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before rightBound runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.rightBound();
          }
        });
        target.tvVehicle = finder.findRequiredViewAsType(source, R.id.tvVehicle, "field 'tvVehicle'", TextView.class);
        target.etCarNum = finder.findRequiredViewAsType(source, R.id.etCarNum, "field 'etCarNum'", EditText.class);
        target.etMiles = finder.findRequiredViewAsType(source, R.id.etMiles, "field 'etMiles'", EditText.class);
        target.tvCarBuyTime = finder.findRequiredViewAsType(source, R.id.tvCarBuyTime, "field 'tvCarBuyTime'", TextView.class);
        target.bnVehicleInfoEdit = finder.findRequiredViewAsType(source, R.id.bnVehicleInfoEdit, "field 'bnVehicleInfoEdit'", Button.class);
      }

      @Override public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each unbinder can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMaintainBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.tvVehicle = null;
        target.etCarNum = null;
        target.etMiles = null;
        target.tvCarBuyTime = null;
        target.bnVehicleInfoEdit = null;

        view2131299043.setOnClickListener(null);
        view2131299043 = null;

        this.target = null;
      }
    }
  }
