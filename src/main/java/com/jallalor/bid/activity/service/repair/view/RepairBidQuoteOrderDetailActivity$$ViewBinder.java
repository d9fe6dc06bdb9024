/*
 * Binds the order-detail activity's views and click handlers through ButterKnife's Finder, and
 * undoes every binding in unbind. bind only creates an InnerUnbinder, and its constructor does all
 * lookups, writing straight into the activity's non-private fields. Each clickable view is also
 * kept in a field of the unbinder so that unbind can detach its listener. Both the middle and the
 * left controller buttons call the same activity method, tvLeftControllerClick. unbind may run
 * only once per binding.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

public class RepairBidQuoteOrderDetailActivity$$ViewBinder<T extends RepairBidQuoteOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder's constructor does the whole binding, so the activity's fields are filled as
    // soon as this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RepairBidQuoteOrderDetailActivity> implements Unbinder {
    /**
     * Cleared to null by unbind; a null target marks the binding as already released.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener it set on this view.
     */
    private View view2131298803;

    private View view2131298607;

    private View view2131298560;

    private View view2131297025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the layout lacks the id or the view has another type; the
      // quoted text names the field in that error.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.expandListView = finder.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
      view2131298803 = finder.findRequiredView(source, R.id.tvRightController, "field 'mTvRightController' and method 'tvRightControllerClick'");
      target.mTvRightController = (TextView) finder.castView(view2131298803, R.id.tvRightController, "field 'mTvRightController'");
      // DebouncingOnClickListener ignores further clicks that arrive too soon after one it has
      // just handled, so a quick double tap runs the handler once.
      view2131298803.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRightControllerClick();
        }
      });
      // The middle button is wired to tvLeftControllerClick, the same method as the left button;
      // that method looks at the middle button's text to decide what to do.
      view2131298607 = finder.findRequiredView(source, R.id.tvMiddleController, "field 'mTvMiddleController' and method 'tvLeftControllerClick'");
      target.mTvMiddleController = (TextView) finder.castView(view2131298607, R.id.tvMiddleController, "field 'mTvMiddleController'");
      view2131298607.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvLeftControllerClick();
        }
      });
      view2131298560 = finder.findRequiredView(source, R.id.tvLeftController, "field 'mTvLeftController' and method 'tvLeftControllerClick'");
      target.mTvLeftController = (TextView) finder.castView(view2131298560, R.id.tvLeftController, "field 'mTvLeftController'");
      view2131298560.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvLeftControllerClick();
        }
      });
      target.mLayoutController = finder.findRequiredViewAsType(source, R.id.layoutController, "field 'mLayoutController'", LinearLayout.class);
      target.layoutSmartC = finder.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
      // The back icon only needs a click handler, so no activity field is assigned for it.
      view2131297025 = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'ivMaintainBackClick'");
      view2131297025.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ivMaintainBackClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.expandListView = null;
      target.refreshLayout = null;
      target.mTvRightController = null;
      target.mTvMiddleController = null;
      target.mTvLeftController = null;
      target.mLayoutController = null;
      target.layoutSmartC = null;

      // Listeners are removed before the references are dropped, so the anonymous listeners, which
      // capture target, no longer reach the activity.
      view2131298803.setOnClickListener(null);
      view2131298803 = null;
      view2131298607.setOnClickListener(null);
      view2131298607 = null;
      view2131298560.setOnClickListener(null);
      view2131298560 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      this.target = null;
    }
  }
}
