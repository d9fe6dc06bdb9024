/*
 * Binds the views and click handlers of BidServiceListActivity from a Finder source. bind returns
 * an InnerUnbinder, and all the work happens in its constructor: it looks up each required view,
 * fills the activity's fields, and attaches debouncing click listeners that call orderRight,
 * creatBidService and backLeft. unbind reverses this once. It clears the fields and listeners and
 * then drops the target, so a second call throws.
 */
package com.jallalor.bid.activity.service.common.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.DragButton;

public class BidServiceListActivity$$ViewBinder<T extends BidServiceListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle that can later release these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BidServiceListActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the tv_right view so that unbind can remove its click listener. The same instance is
     * also cast into mTvRight.
     */
    private View view2131299043;

    private View view2131298391;

    /**
     * The ivMaintainBack view is kept only for its listener, because no activity field is bound to
     * it.
     */
    private View view2131297025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // The view is looked up once as a plain View and then cast. This way the same instance fills
      // the field and receives the listener.
      view2131299043 = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'orderRight'");
      target.mTvRight = (TextView) finder.castView(view2131299043, R.id.tv_right, "field 'mTvRight'");
      ((View) view2131299043).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.orderRight();
        }
      });
      view2131298391 = finder.findRequiredView(source, R.id.tvCreateOrderBidService, "field 'tvCreateOrderBidService' and method 'creatBidService'");
      target.tvCreateOrderBidService = (DragButton) finder.castView(view2131298391, R.id.tvCreateOrderBidService, "field 'tvCreateOrderBidService'");
      ((View) view2131298391).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.creatBidService();
        }
      });
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
      // Only findRequiredView is used here because this view needs a click handler and no typed
      // field.
      view2131297025 = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'backLeft'");
      ((View) view2131297025).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.backLeft();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a repeated call fails here before it touches
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.tvCreateOrderBidService = null;
      target.mRecyclerView = null;
      target.refreshLayout = null;

      ((View) view2131299043).setOnClickListener(null);
      // The listener is removed before the reference is dropped, so the view no longer calls back
      // into the activity.
      view2131299043 = null;
      ((View) view2131298391).setOnClickListener(null);
      view2131298391 = null;
      ((View) view2131297025).setOnClickListener(null);
      view2131297025 = null;

      this.target = null;
    }
  }
}
