/*
 * Connects RepairOrderConfirmActivity's annotated fields and click methods to the views of its
 * layout through ButterKnife. bind creates an InnerUnbinder, whose constructor looks up each
 * required view, writes it into the activity and installs debounced click listeners for the commit
 * and back buttons. unbind later nulls those fields and detaches both listeners, so it belongs
 * after a successful bind and runs once.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class RepairOrderConfirmActivity$$ViewBinder<T extends RepairOrderConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RepairOrderConfirmActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the back button's listener, because the activity has no field
     * holding this view.
     */
    private View ivMaintainBackView;

    private View orderConfimView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.expandListView = finder.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
      // One lookup serves both the field and the click listener, so the description names both
      // uses, and the same view object is cast, stored for unbind and wired to orderConfim.
      view = finder.findRequiredView(source, R.id.tvOrderConfimCommit, "field 'tvOrderConfimCommit' and method 'orderConfim'");
      target.tvOrderConfimCommit = finder.castView(view, R.id.tvOrderConfimCommit, "field 'tvOrderConfimCommit'");
      orderConfimView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.orderConfim();
        }
      });
      target.layoutSmartC = finder.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'ivMaintainBackClick'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ivMaintainBackClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.expandListView = null;
      target.refreshLayout = null;
      target.tvOrderConfimCommit = null;
      target.layoutSmartC = null;

      orderConfimView.setOnClickListener(null);
      orderConfimView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
