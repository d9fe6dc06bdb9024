/*
 * Connects the fragment's refresh layout and record list fields to views found by id in the
 * inflated source, and clears both fields again when unbound.
 */
package com.jallalor.bid.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class BiddingRepairRercordFragment$$ViewBinder<T extends BiddingRepairRercordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each bind returns a new unbinder that holds its own target reference.
    return new BiddingRepairRercordFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BiddingRepairRercordFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is missing or the view has another type, so a
      // mismatched layout fails at bind time.
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRefreshLayout = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
