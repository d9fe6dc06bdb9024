/*
 * Binds the bidding record screen's views and click handlers. bind creates an InnerUnbinder whose
 * constructor looks up each required view in source, assigns the two tab labels and the view pager
 * to the target's fields, and attaches debouncing click listeners that forward to the target's
 * handler methods. Each view that gets a listener is also kept in a private field, so unbind can
 * detach every listener and clear the references. unbind works once per binding and throws if
 * called again.
 */
package com.jallalor.bid.activity.service.repair;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class BiddingRecordNewActivity$$ViewBinder<T extends BiddingRecordNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BiddingRecordNewActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these fields holds a clicked view only so unbind can remove its listener afterwards.
     */
    private View view2131298781;

    private View view2131298491;

    private View view2131297025;

    private View view2131298390;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description text names both the field and the handler, so a missing view reports what
      // depended on it.
      view = finder.findRequiredView(source, R.id.tvRepairBid, "field 'tvRepairBid' and method 'tvRepairBidClick'");
      target.tvRepairBid = finder.castView(view, R.id.tvRepairBid, "field 'tvRepairBid'");
      view2131298781 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRepairBidClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvInsuranceBid, "field 'tvInsuranceBid' and method 'tvInsuranceBidClick'");
      target.tvInsuranceBid = finder.castView(view, R.id.tvInsuranceBid, "field 'tvInsuranceBid'");
      view2131298491 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvInsuranceBidClick();
        }
      });
      // The pager gets no click listener, so no view field is kept for it.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCreateOrder, "method 'tvCreateOrderClick'");
      view2131298390 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Unlike the other handlers, tvCreateOrderClick receives the clicked view.
          target.tvCreateOrderClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvRepairBid = null;
      target.tvInsuranceBid = null;
      target.viewPager = null;

      view2131298781.setOnClickListener(null);
      view2131298781 = null;
      view2131298491.setOnClickListener(null);
      view2131298491 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;
      view2131298390.setOnClickListener(null);
      view2131298390 = null;

      // Dropping the target last is what makes a repeated unbind fail at the null check above.
      this.target = null;
    }
  }
}
