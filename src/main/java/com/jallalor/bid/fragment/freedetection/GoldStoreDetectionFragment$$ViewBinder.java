/*
 * Binds the fragment's three layout views by id. bind creates an InnerUnbinder, whose constructor
 * looks up the refresh layout, the list and the sticky filter bar in the source and assigns them
 * to the target's fields; ButterKnife's required lookup fails if a view is missing. unbind later
 * nulls those fields and drops the target.
 */
package com.jallalor.bid.fragment.freedetection;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class GoldStoreDetectionFragment$$ViewBinder<T extends GoldStoreDetectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoldStoreDetectionFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mJbtRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mJbtRefreshLayout'", JbtRefreshLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mListView'", ListView.class);
      target.realFilterView = finder.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is set to null at the end of unbind, so this guard makes a second unbind call
      // throw instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mJbtRefreshLayout = null;
      target.mListView = null;
      target.realFilterView = null;

      this.target = null;
    }
  }
}
