/*
 * Fills the six view fields of JbtDetectionAdapter.ViewHolder from a row's view tree and clears
 * them again. bind's InnerUnbinder performs every lookup in its constructor and fails if any
 * required id is missing or of another type. unbind nulls the same fields and the holder
 * reference, so a second unbind throws IllegalStateException.
 */
package com.jallalor.bid.adapter.detection;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class JbtDetectionAdapter$ViewHolder$$ViewBinder<T extends JbtDetectionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends JbtDetectionAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The target is kept so that unbind can clear exactly the fields set below.
      this.target = target;

      // Each lookup casts the view to the field's declared type, and the quoted text names that
      // field in the failure message.
      target.mImgLogo = finder.findRequiredViewAsType(source, R.id.imgLogo, "field 'mImgLogo'", ImageView.class);
      target.mTvCompanyName = finder.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'mTvCompanyName'", TextView.class);
      target.mTvAdress = finder.findRequiredViewAsType(source, R.id.tvAdress, "field 'mTvAdress'", TextView.class);
      target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tvDistance, "field 'mTvDistance'", TextView.class);
      target.mBtnConllection = finder.findRequiredViewAsType(source, R.id.btnConllection, "field 'mBtnConllection'", TextView.class);
      target.mBtnNavigation = finder.findRequiredViewAsType(source, R.id.btnNavigation, "field 'mBtnNavigation'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImgLogo = null;
      target.mTvCompanyName = null;
      target.mTvAdress = null;
      target.mTvDistance = null;
      target.mBtnConllection = null;
      target.mBtnNavigation = null;

      this.target = null;
    }
  }
}
