/*
 * Binds the activity's title, right-hand label, list and refresh layout fields from the given
 * source, and makes a tap on the back view call the activity's reback method. The returned
 * unbinder holds the target and the back view until unbind clears the fields, detaches the
 * listener and drops both references.
 */
package com.jallalor.bid.activity.service.repair;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class RepairBiddingShopsPartRecordActivity$$ViewBinder<T extends RepairBiddingShopsPartRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the InnerUnbinder constructor, so the caller must keep the returned
    // Unbinder to clear the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RepairBiddingShopsPartRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from this view.
     */
    private View ivMaintainBack;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is missing or has the wrong type; the quoted
      // description names the field in that error.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'mRecyclerView'", RecyclerView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBack = view;
      // A debouncing listener drops a click that arrives while a previous click is still pending,
      // so a quick double tap calls reback once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of this method, so a second unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mRecyclerView = null;
      target.mRefreshLayout = null;

      // Removing the listener drops the anonymous listener's captured reference to the target.
      ivMaintainBack.setOnClickListener(null);
      ivMaintainBack = null;

      this.target = null;
    }
  }
}
