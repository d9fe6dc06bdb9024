/*
 * Connects SnBindFragment's mSnview to the snview view in the source and nulls it on unbind.
 */
package com.jallalor.cly.module.bindacitivity.bindsn;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.SnView;

public class SnBindFragment$$ViewBinder<T extends SnBindFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SnBindFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The Finder fails when snview is absent or is not a SnView.
      target.mSnview = finder.findRequiredViewAsType(source, R.id.snview, "field 'mSnview'", SnView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSnview = null;

      this.target = null;
    }
  }
}
