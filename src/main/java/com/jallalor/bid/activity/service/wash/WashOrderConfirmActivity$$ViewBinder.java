/*
 * Connects WashOrderConfirmActivity's fields and click handlers to the views in its layout, and
 * later detaches them. bind only creates an InnerUnbinder, whose constructor looks up each view
 * through the Finder, stores it in the activity's field and attaches listeners to three views.
 * unbind then clears those fields and listeners. A second unbind call throws, because the first
 * call has already cleared the target.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.screlltitle.MyListView;

// Generated code from Butter Knife. Do not modify!
public class WashOrderConfirmActivity$$ViewBinder<T extends WashOrderConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three clickable views so that unbind can reach them after binding.
   */
  protected static class InnerUnbinder<T extends WashOrderConfirmActivity> implements Unbinder {
    protected T target;

    /**
     * The tv_right view, kept only so unbind can remove its click listener.
     */
    private View view2131299043;

    private View view2131299027;

    /**
     * The ivMaintainBack view, which has no field on the activity, so this reference is the only
     * way to detach its listener.
     */
    private View view2131297025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id or a view of the wrong class makes this throw, and the quoted text names the
      // field in the error.
      target.layoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", SmartLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // One lookup serves both the tvRight field and the orderPageClick handler, so the view is
      // found once and then cast.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'orderPageClick'");
      target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
      view2131299043 = view;
      // doClick runs only when the debouncing base class lets the click through, so rapid repeated
      // taps do not each trigger a call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.orderPageClick();
        }
      });
      target.listviewCars = finder.findRequiredViewAsType(source, R.id.listview_cars, "field 'listviewCars'", MyListView.class);
      target.mTvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
      target.mTvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
      target.mTvTotalPrice = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_order_submit, "field 'mTvOrderSubmit' and method 'orderSubmitClick'");
      target.mTvOrderSubmit = (TextView) finder.castView(view, R.id.tv_order_submit, "field 'mTvOrderSubmit'");
      view2131299027 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.orderSubmitClick();
        }
      });
      target.tvNumberCar = finder.findRequiredViewAsType(source, R.id.tvNumberCar, "field 'tvNumberCar'", TextView.class);
      target.tvPriceCar = finder.findRequiredViewAsType(source, R.id.tvPriceCar, "field 'tvPriceCar'", TextView.class);
      // Bound only for its click method, so the view is looked up without a cast.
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
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layoutSmart = null;
      target.mTvTitle = null;
      target.tvRight = null;
      target.listviewCars = null;
      target.mTvDiscount = null;
      target.mTvTotal = null;
      target.mTvTotalPrice = null;
      target.mTvOrderSubmit = null;
      target.tvNumberCar = null;
      target.tvPriceCar = null;

      // Removing the listeners drops the anonymous classes, which hold the activity through the
      // captured target.
      view2131299043.setOnClickListener(null);
      view2131299043 = null;
      view2131299027.setOnClickListener(null);
      view2131299027 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      // Clearing the target last arms the guard above against another unbind.
      this.target = null;
    }
  }
}
