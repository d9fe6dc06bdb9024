/*
 * Binds the tvDesc view of a BiddingOrderDetailFragment and clears it again. bind looks the view
 * up by id, failing if it is absent or not a TextView, and returns an InnerUnbinder holding the
 * target. unbind nulls the field and its own target reference, so calling it a second time throws.
 */
package com.jallalor.bid.fragment.bidding;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class BiddingOrderDetailFragment$$ViewBinder<T extends BiddingOrderDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BiddingOrderDetailFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvDesc = null;

      this.target = null;
    }
  }
}
