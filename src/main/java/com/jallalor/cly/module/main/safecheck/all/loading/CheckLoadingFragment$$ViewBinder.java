/*
 * Connects CheckLoadingFragment's spinner image field to the view with id spinnerChickImageView in
 * the given source, and clears the field again on unbind. The binding must happen before the
 * fragment reads the field, and findRequiredViewAsType fails if the view is absent.
 */
package com.jallalor.cly.module.main.safecheck.all.loading;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class CheckLoadingFragment$$ViewBinder<T extends CheckLoadingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckLoadingFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mImageViewSpinner = finder.findRequiredViewAsType(source, R.id.spinnerChickImageView, "field 'mImageViewSpinner'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first call drops the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImageViewSpinner = null;

      this.target = null;
    }
  }
}
