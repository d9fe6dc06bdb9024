/*
 * Fills the activity's toolbar field from the view with the toolbar id when bind runs, and clears
 * it again on unbind. The returned InnerUnbinder keeps the target only until the first unbind.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class SecurityCenterActivity$$ViewBinder<T extends SecurityCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SecurityCenterActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null, so a second unbind for the same bind throws instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;

      this.target = null;
    }
  }
}
