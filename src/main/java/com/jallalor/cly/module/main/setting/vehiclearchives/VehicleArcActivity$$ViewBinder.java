/*
 * Binds the toolbar of VehicleArcActivity by id into its toolbar field and clears it again on
 * unbind.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class VehicleArcActivity$$ViewBinder<T extends VehicleArcActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VehicleArcActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType checks that the view is present and has the right type, so a layout
      // mismatch shows up at bind time.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;

      this.target = null;
    }
  }
}
