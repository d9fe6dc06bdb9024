/*
 * Connects OrderConfirmCarsAdapter.ViewHolder to its row: bind creates an InnerUnbinder whose
 * constructor finds three TextViews by id in source and assigns them to the holder, and unbind
 * sets them back to null.
 */
package com.jallalor.bid.adapter.wash;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class OrderConfirmCarsAdapter$ViewHolder$$ViewBinder<T extends OrderConfirmCarsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderConfirmCarsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the error raised when the view is missing or of another
      // type.
      target.mCbCar = finder.findRequiredViewAsType(source, R.id.cb_car, "field 'mCbCar'", TextView.class);
      target.mTvVipPrice = finder.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
      target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, since the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCbCar = null;
      target.mTvVipPrice = null;
      target.mTvPrice = null;

      this.target = null;
    }
  }
}
