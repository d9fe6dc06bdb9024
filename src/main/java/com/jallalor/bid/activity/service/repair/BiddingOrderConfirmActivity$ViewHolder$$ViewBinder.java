/*
 * Fills the nine TextViews of the order-confirm list header (prices, description and count) into a
 * ViewHolder from the container view it is given, and clears them again on unbind. No click
 * handlers are attached, so the unbinder keeps only the target and needs no extra view fields.
 */
package com.jallalor.bid.activity.service.repair;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class BiddingOrderConfirmActivity$ViewHolder$$ViewBinder<T extends BiddingOrderConfirmActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BiddingOrderConfirmActivity.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * source is the header container passed to ButterKnife.bind. Every id must exist in it, or the
     * lookup throws with the field name in the message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvMaterialTotalDiscountPrice = finder.findRequiredViewAsType(source, R.id.tvMaterialTotalDiscountPrice, "field 'mTvMaterialTotalDiscountPrice'", TextView.class);
      target.mTvMaterialTotalPrice = finder.findRequiredViewAsType(source, R.id.tvMaterialTotalPrice, "field 'mTvMaterialTotalPrice'", TextView.class);
      target.mTvWorkingTotalDiscountPrice = finder.findRequiredViewAsType(source, R.id.tvWorkingTotalDiscountPrice, "field 'mTvWorkingTotalDiscountPrice'", TextView.class);
      target.mTvWorkingTotalPrice = finder.findRequiredViewAsType(source, R.id.tvWorkingTotalPrice, "field 'mTvWorkingTotalPrice'", TextView.class);
      target.mTvTotalDiscountPrice = finder.findRequiredViewAsType(source, R.id.tvTotalDiscountPrice, "field 'mTvTotalDiscountPrice'", TextView.class);
      target.mTvDiscountPrice = finder.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'mTvDiscountPrice'", TextView.class);
      target.mTvProjectDesc = finder.findRequiredViewAsType(source, R.id.tvProjectDesc, "field 'mTvProjectDesc'", TextView.class);
      target.mTvProjectContent = finder.findRequiredViewAsType(source, R.id.tvProjectContent, "field 'mTvProjectContent'", TextView.class);
      target.mTvProjectCount = finder.findRequiredViewAsType(source, R.id.tvProjectCount, "field 'mTvProjectCount'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against unbinding twice. After the first call target is null, so a repeat throws
      // instead of clearing fields on nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is nulled here. A field added to one list must also be
      // added to the other, or that header view stays referenced after unbind.
      target.mTvMaterialTotalDiscountPrice = null;
      target.mTvMaterialTotalPrice = null;
      target.mTvWorkingTotalDiscountPrice = null;
      target.mTvWorkingTotalPrice = null;
      target.mTvTotalDiscountPrice = null;
      target.mTvDiscountPrice = null;
      target.mTvProjectDesc = null;
      target.mTvProjectContent = null;
      target.mTvProjectCount = null;

      this.target = null;
    }
  }
}
