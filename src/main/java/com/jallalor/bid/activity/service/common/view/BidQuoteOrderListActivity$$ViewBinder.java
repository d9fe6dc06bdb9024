/*
 * Binds the order-list activity's title text, right-hand text, tab strip and view pager from the
 * layout, and routes taps on the back icon to the activity's reBack method. bind only creates an
 * InnerUnbinder, whose constructor does every lookup at once and fails if a required view is
 * missing. unbind undoes that work by nulling the activity's four fields, detaching the click
 * listener and dropping the target. The unbinder keeps both the target and the back view so unbind
 * can reach them later.
 */
package com.jallalor.bid.activity.service.common.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.widget.PagerTabStrip;

public class BidQuoteOrderListActivity$$ViewBinder<T extends BidQuoteOrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BidQuoteOrderListActivity> implements
      Unbinder {
    protected T target;

    private View ivMaintainBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mPagerTabStrip = finder.findRequiredViewAsType(source, R.id.pagerTabStrip, "field 'mPagerTabStrip'", PagerTabStrip.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);

      View view;
      // The back view is stored in a field only so unbind can remove this listener afterwards; the
      // debouncing listener lets repeated quick taps call reBack just once.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.reBack();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mPagerTabStrip = null;
      target.mViewPager = null;

      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
