/*
 * Connects BindActivity's toolbar and fl_main container fields to views found in the bound source,
 * and clears them again on unbind, through the ButterKnife Finder and Unbinder types.
 */
package com.jallalor.cly.module.bindacitivity;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class BindActivity$$ViewBinder<T extends com.jallalor.cly.module.bindacitivity.BindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.cly.module.bindacitivity.BindActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The toolbar id comes from the ui module's R and the container id from the activity
      // module's R. findRequiredViewAsType fails if a view is absent or of another type.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
      target.flMain = finder.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.fl_main, "field 'flMain'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first call, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.flMain = null;

      this.target = null;
    }
  }
}
