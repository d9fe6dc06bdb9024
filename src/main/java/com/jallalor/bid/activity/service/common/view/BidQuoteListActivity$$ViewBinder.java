/*
 * Binds the views of BidQuoteListActivity's layout to the activity's fields, wires its click
 * handlers, and later undoes both. bind only creates an InnerUnbinder, and that constructor does
 * every lookup. The returned Unbinder keeps the clickable views, so unbind can detach their
 * listeners after the activity's fields are cleared. Each lookup is required, so a layout without
 * one of these ids fails at bind time instead of leaving a null field.
 */
package com.jallalor.bid.activity.service.common.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.ui.widget.CountDownView;

/**
 * Entry point: the caller keeps the returned Unbinder and calls unbind on it to release the views.
 */
public class BidQuoteListActivity$$ViewBinder<T extends BidQuoteListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between binding and unbinding; a single instance
   * supports one unbind.
   */
  protected static class InnerUnbinder<T extends BidQuoteListActivity> implements Unbinder {
    protected T target;

    /**
     * These view fields exist only so unbind can remove listeners; the back icon has no activity
     * field, so ivMaintainBackView is the sole reference to it.
     */
    private View tvTabDefView;

    private View tvTabPriceView;

    private View tvTabDistanceView;

    private View tvTabTimeView;

    private View ivMaintainBackView;

    /**
     * The description string passed to each lookup names the field or method, and it is used in
     * the error when the id is missing or the view has the wrong type.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.layoutBidQuoteCount = finder.findRequiredViewAsType(source, R.id.layoutBidQuoteCount, "field 'layoutBidQuoteCount'", RelativeLayout.class);
      target.tvOfferCount = finder.findRequiredViewAsType(source, R.id.tvOfferCount, "field 'tvOfferCount'", TextView.class);
      target.mCountDownView = finder.findRequiredViewAsType(source, R.id.countDownView, "field 'mCountDownView'", CountDownView.class);
      // Views that are both a field and a click target are looked up once as a plain View, cast
      // for the field, stored for unbind, and then given a debouncing listener so rapid repeated
      // taps run the handler once.
      view = finder.findRequiredView(source, R.id.tvTabDef, "field 'tvTabDef' and method 'tvTabDefClick'");
      target.tvTabDef = (TextView) finder.castView(view, R.id.tvTabDef, "field 'tvTabDef'");
      tvTabDefView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvTabDefClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvTabPrice, "field 'tvTabPrice' and method 'tvPriceClick'");
      target.tvTabPrice = (TextView) finder.castView(view, R.id.tvTabPrice, "field 'tvTabPrice'");
      tvTabPriceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvPriceClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvTabDistance, "field 'tvTabDistance' and method 'tvDistanceClick'");
      target.tvTabDistance = (TextView) finder.castView(view, R.id.tvTabDistance, "field 'tvTabDistance'");
      tvTabDistanceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvDistanceClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvTabTime, "field 'tvTabTime' and method 'tvTabTimeClick'");
      target.tvTabTime = (TextView) finder.castView(view, R.id.tvTabTime, "field 'tvTabTime'");
      tvTabTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvTabTimeClick();
        }
      });
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
      // The back icon binds only a click method, so it is not cast or assigned to the activity.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reBack();
        }
      });
    }

    /**
     * Nulls the activity's view fields and detaches listeners; because target is cleared at the
     * end, a second call throws.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.layoutBidQuoteCount = null;
      target.tvOfferCount = null;
      target.mCountDownView = null;
      target.tvTabDef = null;
      target.tvTabPrice = null;
      target.tvTabDistance = null;
      target.tvTabTime = null;
      target.mRecyclerView = null;
      target.refreshLayout = null;

      // The anonymous listeners capture target, so clearing them stops the views from keeping the
      // activity reachable.
      tvTabDefView.setOnClickListener(null);
      tvTabDefView = null;
      tvTabPriceView.setOnClickListener(null);
      tvTabPriceView = null;
      tvTabDistanceView.setOnClickListener(null);
      tvTabDistanceView = null;
      tvTabTimeView.setOnClickListener(null);
      tvTabTimeView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      // Cleared last, so the null check above turns any later unbind into an
      // IllegalStateException.
      this.target = null;
    }
  }
}
