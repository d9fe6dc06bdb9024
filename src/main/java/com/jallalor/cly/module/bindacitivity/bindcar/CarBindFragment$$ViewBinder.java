/*
 * Connects CarBindFragment's mCarmodelView to the carmodelView view in the source and nulls it on
 * unbind.
 */
package com.jallalor.cly.module.bindacitivity.bindcar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.carmodelview.CarModelView;

public class CarBindFragment$$ViewBinder<T extends CarBindFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarBindFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The Finder throws if carmodelView is missing or is not a CarModelView.
      target.mCarmodelView = finder.findRequiredViewAsType(source, R.id.carmodelView, "field 'mCarmodelView'", CarModelView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first call clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCarmodelView = null;

      this.target = null;
    }
  }
}
