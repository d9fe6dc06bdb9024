/*
 * Binds the views of BiddingOrderDetailActivity to its annotated fields and wires the click
 * handlers. Both tab titles call switchTabs(View), and the back icon calls reback(). InnerUnbinder
 * remembers each view that got a listener so unbind() can detach the listeners and null every
 * bound field.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class BiddingOrderDetailActivity$$ViewBinder<T extends BiddingOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Bindings are made at once in the unbinder's constructor. The returned object is the only way
    // to undo them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BiddingOrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * These hold the three views given click listeners, so unbind() can remove exactly those
     * listeners.
     */
    private View view2131298576;

    private View view2131298577;

    private View view2131297025;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is missing from source. The description string names the
      // field and method for that error message.
      view = finder.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
      target.mTvMainTainTitleDetail = finder.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'");
      view2131298576 = view;
      // DebouncingOnClickListener drops a second click that arrives before the first one's
      // dispatch finishes. This stops a double tap from switching tabs twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewOrderForm = finder.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
      view = finder.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
      target.mTvMainTainTitleShopsInfo = finder.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'");
      view2131298577 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewShopsInfoMine = finder.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
      // findRequiredViewAsType also checks the view's class and fails with the field name if it
      // does not match.
      target.mLinearMaintainTitle = finder.findRequiredViewAsType(source, R.id.linearMaintainTitle, "field 'mLinearMaintainTitle'", RelativeLayout.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mScrollView'", NoScrollViewPager.class);
      // The back icon only has a click handler and no field, so the view is kept here just to
      // clear its listener later.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind() throws, because the target is nulled at the end of the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvMainTainTitleDetail = null;
      target.mViewOrderForm = null;
      target.mTvMainTainTitleShopsInfo = null;
      target.mViewShopsInfoMine = null;
      target.mLinearMaintainTitle = null;
      target.mScrollView = null;

      view2131298576.setOnClickListener(null);
      view2131298576 = null;
      view2131298577.setOnClickListener(null);
      view2131298577 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      // Clearing target marks the bindings as released and makes any later unbind() fail fast.
      this.target = null;
    }
  }
}
