/*
 * Binds the six view fields of SelfCheckViewHolder from a layout and clears them again. bind wraps
 * the work in an InnerUnbinder, whose constructor looks up each id with findRequiredViewAsType.
 * That lookup fails if the view is absent or of another class, and the quoted field name appears
 * in the failure message. unbind nulls the same six fields and drops the target.
 */
package com.jallalor.bid.adapter.map;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SelfCheckMapAdapter$SelfCheckViewHolder$$ViewBinder<T extends SelfCheckMapAdapter.SelfCheckViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelfCheckMapAdapter.SelfCheckViewHolder> implements
      Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
      target.tvAdress = finder.findRequiredViewAsType(source, R.id.tvAdress, "field 'tvAdress'", TextView.class);
      target.tvDistance = finder.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
      target.btnConllection = finder.findRequiredViewAsType(source, R.id.btnConllection, "field 'btnConllection'", TextView.class);
      target.btnNavigation = finder.findRequiredViewAsType(source, R.id.btnNavigation, "field 'btnNavigation'", TextView.class);
      target.imgLogo = finder.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second unbind throws instead of being
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvCompanyName = null;
      target.tvAdress = null;
      target.tvDistance = null;
      target.btnConllection = null;
      target.btnNavigation = null;
      target.imgLogo = null;

      this.target = null;
    }
  }
}
