/*
 * Connects the activity's views to its fields and routes clicks on the order button to goOrder,
 * then undoes both. bind creates an InnerUnbinder whose constructor does every lookup against the
 * given source. The returned Unbinder must get unbind() once; a second call throws.
 */
package com.jallalor.bid.activity.service.maintain.view;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class MaintainServiceChooseProjectActivity$$ViewBinder<T extends MaintainServiceChooseProjectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MaintainServiceChooseProjectActivity> implements Unbinder {
    protected T target;

    /**
     * The order button is kept apart from the target's field so unbind can still detach its click
     * listener after that field is nulled.
     */
    private View tvOrderConfimCommitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required, so a layout missing any of these ids makes binding fail here.
      target.expandListView = finder.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
      target.layoutActionBar = finder.findRequiredViewAsType(source, R.id.layoutActionBar, "field 'layoutActionBar'", RelativeLayout.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
      // A single lookup serves both the field and the click listener, so both refer to the same
      // view object.
      view = finder.findRequiredView(source, R.id.tvOrderConfimCommit, "field 'tvOrderConfimCommit' and method 'goOrder'");
      target.tvOrderConfimCommit = finder.castView(view, R.id.tvOrderConfimCommit, "field 'tvOrderConfimCommit'");
      tvOrderConfimCommitView = view;
      // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, so one double tap
      // does not run goOrder twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goOrder();
        }
      });
      target.layoutSmartC = finder.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
      target.tvOriPriceOrder = finder.findRequiredViewAsType(source, R.id.tvOriPriceOrder, "field 'tvOriPriceOrder'", TextView.class);
      target.tvTotalPriceOrderConfirm = finder.findRequiredViewAsType(source, R.id.tvTotalPriceOrderConfirm, "field 'tvTotalPriceOrderConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second release fails loudly instead of
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.expandListView = null;
      target.layoutActionBar = null;
      target.refreshLayout = null;
      target.tvOrderConfimCommit = null;
      target.layoutSmartC = null;
      target.tvOriPriceOrder = null;
      target.tvTotalPriceOrderConfirm = null;

      // Removing the listener drops the anonymous class's hold on the target, which the listener
      // captured in the constructor.
      tvOrderConfimCommitView.setOnClickListener(null);
      tvOrderConfimCommitView = null;

      this.target = null;
    }
  }
}
