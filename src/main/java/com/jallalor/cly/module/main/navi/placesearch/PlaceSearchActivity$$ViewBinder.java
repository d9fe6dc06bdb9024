/*
 * Binds the toolbar and the fragment container of the place search activity, and clears both on
 * unbind.
 */
package com.jallalor.cly.module.main.navi.placesearch;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class PlaceSearchActivity$$ViewBinder<T extends PlaceSearchActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlaceSearchActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The toolbar id comes from the ui module's R, while fl_main is read from the app's R by its
      // full name, because both classes are called R.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
      target.flMain = finder.findRequiredViewAsType(source, com.jallalor.bid.activity.R.id.fl_main, "field 'flMain'", FrameLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.flMain = null;

      this.target = null;
    }
  }
}
