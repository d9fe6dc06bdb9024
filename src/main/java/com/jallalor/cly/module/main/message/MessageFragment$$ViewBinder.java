/*
 * Connects MessageFragment's pull-to-refresh container and list view to R.id.prl and R.id.listView
 * in the given source, and sets both fields to null on unbind so the fragment holds no views after
 * they are released.
 */
package com.jallalor.cly.module.main.message;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class MessageFragment$$ViewBinder<T extends com.jallalor.cly.module.main.message.MessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.cly.module.main.message.MessageFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required, so a missing id or a wrong view type throws instead of leaving
      // the field null.
      target.mPullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.prl, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, since target is set to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPullToRefreshLayout = null;
      target.mListView = null;

      this.target = null;
    }
  }
}
