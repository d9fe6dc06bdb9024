/*
 * Binds the RecyclerView and JbtRefreshLayout fields of a MessageListClyFragment by view id, and
 * clears them on unbind. bind creates an InnerUnbinder, and its constructor does the lookups, so
 * the fields are set by the time bind returns.
 */
package com.jallalor.bid.activity.message.view;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class MessageListClyFragment$$ViewBinder<T extends MessageListClyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageListClyFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing from source or has the wrong type, and
      // names the quoted field in its error.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind drops target, so calling unbind a second time throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mRefreshLayout = null;

      this.target = null;
    }
  }
}
