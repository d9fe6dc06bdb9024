/*
 * Binds the order-list fragment's RecyclerView and refresh layout from its inflated content view.
 * bind returns an InnerUnbinder whose constructor does both required lookups at once. Its unbind
 * nulls both fields and then drops the target.
 */
package com.jallalor.bid.activity.service.common.view;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class BidQuoteOrderListFragment$$ViewBinder<T extends BidQuoteOrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BidQuoteOrderListFragment> implements
      Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'mRecyclerView'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws, because the target has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.refreshLayout = null;

      this.target = null;
    }
  }
}
