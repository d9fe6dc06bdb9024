/*
 * Wires WashOrderInfoActivity's views and click handlers for a given source, and undoes that
 * wiring later. bind hands the work to InnerUnbinder. Its constructor looks up each view, stores
 * it on the target's fields and attaches debouncing click listeners that forward to switchTabs,
 * orderCancle or reback. The clickable views are also kept in private fields so unbind can detach
 * their listeners. unbind works once: after it clears target, a second call throws.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class WashOrderInfoActivity$$ViewBinder<T extends WashOrderInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A fresh InnerUnbinder per call gives each bind its own record of views to release.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WashOrderInfoActivity> implements Unbinder {
    protected T target;

    /**
     * unbind nulls the target's fields before it removes listeners, so private references like
     * this one are how it still reaches each clickable view.
     */
    private View view2131298576;

    private View view2131298577;

    private View view2131297304;

    private View view2131297025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the view is absent, and this text names the field and method in
      // that error. The same view then serves both the field and the switchTabs listener.
      view = finder.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
      target.mTvMainTainTitleDetail = finder.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'");
      view2131298576 = view;
      // The debouncing listener suppresses rapid repeat taps. It passes the clicked view on so
      // switchTabs can tell which title was tapped by its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.switchTabs(v);
        }
      });
      // Only looked up and stored on the target; it gets no listener.
      target.mViewOrderForm = finder.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
      view = finder.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
      target.mTvMainTainTitleShopsInfo = finder.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'");
      view2131298577 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.switchTabs(v);
        }
      });
      target.mViewShopsInfoMine = finder.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
      view = finder.findRequiredView(source, R.id.linearOrderRight, "field 'mLinearOrderRight' and method 'orderCancle'");
      target.mLinearOrderRight = finder.castView(view, R.id.linearOrderRight, "field 'mLinearOrderRight'");
      view2131297304 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.orderCancle();
        }
      });
      // findRequiredViewAsType also checks the class, so a layout with a different widget type at
      // this id fails here.
      target.mLinearMaintainTitle = finder.findRequiredViewAsType(source, R.id.linearMaintainTitle, "field 'mLinearMaintainTitle'", RelativeLayout.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
      // The back icon has no field on the target. It is looked up only to attach the reback
      // listener, so its only reference is view2131297025.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Single-use guard: target is cleared at the end of unbind, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvMainTainTitleDetail = null;
      target.mViewOrderForm = null;
      target.mTvMainTainTitleShopsInfo = null;
      target.mViewShopsInfoMine = null;
      target.mLinearOrderRight = null;
      target.mLinearMaintainTitle = null;
      target.mScrollView = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views stop
      // referencing the activity.
      view2131298576.setOnClickListener(null);
      view2131298576 = null;
      view2131298577.setOnClickListener(null);
      view2131298577 = null;
      view2131297304.setOnClickListener(null);
      view2131297304 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      this.target = null;
    }
  }
}
