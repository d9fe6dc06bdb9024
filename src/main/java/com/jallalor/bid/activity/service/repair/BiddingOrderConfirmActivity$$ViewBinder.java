/*
 * Puts the order-confirm screen's title, right-hand label and project list into its fields, and
 * sends taps on the back icon and pay button to reback and tvPayClick. unbind undoes all of it.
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

public class BiddingOrderConfirmActivity$$ViewBinder<T extends BiddingOrderConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views so that unbind can detach their listeners. A
   * non-null target means the bindings are live.
   */
  protected static class InnerUnbinder<T extends BiddingOrderConfirmActivity> implements Unbinder {
    protected T target;

    private View ivMaintainBackView;

    private View tvPayView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mProjectList = finder.findRequiredViewAsType(source, R.id.projectList, "field 'mProjectList'", RecyclerView.class);
      // Each required lookup throws at bind time if the layout lacks that id, and the quoted
      // description appears in the message.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.tvPay, "method 'tvPayClick'");
      tvPayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.tvPayClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of passing quietly, because target is set to null at the
      // end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mProjectList = null;

      // The listeners are removed before the view references are dropped, so the views no longer
      // point back at the activity through their click handlers.
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvPayView.setOnClickListener(null);
      tvPayView = null;

      this.target = null;
    }
  }
}
