/*
 * Connects VehicleArcFragment to its layout: it looks up five clickable rows and five text views
 * by id, stores them in the fragment's fields and routes every row click to onViewClicked through
 * a debouncing listener. Each row view is also kept in a field of its own, so unbind can detach
 * its listener and drop the reference. Unbind then clears all ten fragment fields and the target,
 * so it can run only once.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class VehicleArcFragment$$ViewBinder<T extends VehicleArcFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VehicleArcFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as the sign that the bindings are
     * still live.
     */
    protected T target;

    /**
     * Holds the SN row; the next four fields hold the plate, car model, engine and VIN rows,
     * matching the assignments in the constructor.
     */
    private View view2131297446;

    private View view2131297434;

    private View view2131297436;

    private View view2131297437;

    private View view2131297438;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails the binding when the row is absent, and castView then checks that
      // it is a LinearLayout before storing it.
      view = finder.findRequiredView(source, R.id.linear_set_sn_bound, "field 'mLayoutSn' and method 'onViewClicked'");
      target.mLayoutSn = (LinearLayout) finder.castView(view, R.id.linear_set_sn_bound, "field 'mLayoutSn'");
      view2131297446 = view;
      // The debouncing listener drops a click that comes in while an earlier one is still being
      // handled, so a double tap opens one editor, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.linear_set_device_vin, "field 'mLayoutVin' and method 'onViewClicked'");
      target.mLayoutVin = (LinearLayout) finder.castView(view, R.id.linear_set_device_vin, "field 'mLayoutVin'");
      view2131297438 = view;
      // Same pattern as the SN row: every row passes the clicked view itself, and onViewClicked
      // tells the rows apart by its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.linear_set_device_fadong, "field 'mLayoutEng' and method 'onViewClicked'");
      target.mLayoutEng = (LinearLayout) finder.castView(view, R.id.linear_set_device_fadong, "field 'mLayoutEng'");
      view2131297437 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.linear_set_carinfo_num, "field 'mLayoutPlat' and method 'onViewClicked'");
      target.mLayoutPlat = (LinearLayout) finder.castView(view, R.id.linear_set_carinfo_num, "field 'mLayoutPlat'");
      view2131297434 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.linear_set_device_cartype, "field 'mLayoutModel' and method 'onViewClicked'");
      target.mLayoutModel = (LinearLayout) finder.castView(view, R.id.linear_set_device_cartype, "field 'mLayoutModel'");
      view2131297436 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The text views are only looked up and type-checked; they get no listener, so they have no
      // view field of their own here.
      target.mTextViewSn = finder.findRequiredViewAsType(source, R.id.textView_register_device_sn, "field 'mTextViewSn'", TextView.class);
      target.mTextViewVin = finder.findRequiredViewAsType(source, R.id.textView_vin, "field 'mTextViewVin'", TextView.class);
      target.mTextViewEng = finder.findRequiredViewAsType(source, R.id.textview_eng, "field 'mTextViewEng'", TextView.class);
      target.mTextViewPlate = finder.findRequiredViewAsType(source, R.id.tv_plate, "field 'mTextViewPlate'", TextView.class);
      target.mTextViewModel = finder.findRequiredViewAsType(source, R.id.tv_model, "field 'mTextViewModel'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise call setOnClickListener on view
      // fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mLayoutSn = null;
      target.mLayoutVin = null;
      target.mLayoutEng = null;
      target.mLayoutPlat = null;
      target.mLayoutModel = null;
      target.mTextViewSn = null;
      target.mTextViewVin = null;
      target.mTextViewEng = null;
      target.mTextViewPlate = null;
      target.mTextViewModel = null;

      // Removing the listeners keeps the row views from holding the fragment reachable through the
      // click handlers.
      view2131297446.setOnClickListener(null);
      view2131297446 = null;
      view2131297434.setOnClickListener(null);
      view2131297434 = null;
      view2131297436.setOnClickListener(null);
      view2131297436 = null;
      view2131297438.setOnClickListener(null);
      view2131297438 = null;
      view2131297437.setOnClickListener(null);
      view2131297437 = null;

      this.target = null;
    }
  }
}
