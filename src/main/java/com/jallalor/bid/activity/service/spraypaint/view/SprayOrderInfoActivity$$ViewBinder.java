/*
 * Binds the order-detail activity's layout views to its fields and sends clicks on four of them to
 * its methods, then undoes both on request. bind hands everything to InnerUnbinder, whose
 * constructor looks up each view by id in source through the Finder, fills the target's fields and
 * installs click listeners. The four clickable views are also kept in InnerUnbinder's own fields
 * so that unbind can detach their listeners. unbind works once: a second call finds target null
 * and throws.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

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

public class SprayOrderInfoActivity$$ViewBinder<T extends SprayOrderInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups and listener setup run in the InnerUnbinder constructor, so binding is complete
    // when this returns, and the returned object is what later clears it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SprayOrderInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the listener from this exact view; the other three view fields
     * serve the same purpose.
     */
    private View view2131298576;

    private View view2131298577;

    private View view2131297304;

    private View view2131297025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string goes into the Finder's error when the id is absent from source,
      // naming both the field and the method that depend on it.
      view = finder.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
      target.mTvMainTainTitleDetail = finder.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'");
      view2131298576 = view;
      // DebouncingOnClickListener hands the click to doClick while suppressing rapid repeat
      // clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on so the activity can tell the two tab titles apart by id.
          target.switchTabs(p0);
        }
      });
      // The field is a plain View, so no cast is needed; mViewShopsInfoMine below is bound the
      // same way.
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
      view = finder.findRequiredView(source, R.id.linearOrderRight, "field 'mLinearOrderRight' and method 'orderCancle'");
      target.mLinearOrderRight = finder.castView(view, R.id.linearOrderRight, "field 'mLinearOrderRight'");
      view2131297304 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is dropped because orderCancle takes no arguments.
          target.orderCancle();
        }
      });
      target.mLinearMaintainTitle = finder.findRequiredViewAsType(source, R.id.linearMaintainTitle, "field 'mLinearMaintainTitle'", RelativeLayout.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
      // This view gets no field on the target; it is looked up just to attach the back handler.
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
      // Guards against a second unbind, by which time target and the view fields have already been
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvMainTainTitleDetail = null;
      target.mViewOrderForm = null;
      target.mTvMainTainTitleShopsInfo = null;
      target.mViewShopsInfoMine = null;
      target.mLinearOrderRight = null;
      target.mLinearMaintainTitle = null;
      target.mScrollView = null;

      // Listeners are detached before the views are dropped, so the views stop holding closures
      // that capture target.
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
