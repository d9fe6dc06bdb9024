/*
 * Generated ButterKnife binder for MaintainOrderTabFragment. bind creates an InnerUnbinder, whose
 * constructor looks up the refresh layout and the recycler view by id, casts them to their types
 * and stores them on the target. unbind later clears both fields and drops the target.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class MaintainOrderTabFragment$$ViewBinder<T extends MaintainOrderTabFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MaintainOrderTabFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType requires the view to be present and of the given type; the quoted
      // field name only labels the failure.
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.refreshLayout = null;
      target.mRecyclerView = null;

      this.target = null;
    }
  }
}
