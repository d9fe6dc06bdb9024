/*
 * Binds SprayOrderInfoFragment's view fields and click handlers to views found under a source, and
 * undoes that binding later. bind creates an InnerUnbinder, and its constructor does every lookup
 * in one pass. Each required view is fetched by id and assigned to a field on the target. The four
 * clickable text views get listeners that forward to the fragment's navigationClick, phoneClick,
 * orderDeleteClick and tvRightClick. The returned Unbinder holds the target and those four views,
 * so unbind can null every field and detach each listener; unbind may run only once per bind.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoPaddingTextView;

/**
 * ButterKnife calls this entry point for the fragment. All binding happens in the InnerUnbinder
 * constructor, so the returned object is the only handle for undoing it.
 */
public class SprayOrderInfoFragment$$ViewBinder<T extends SprayOrderInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SprayOrderInfoFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear this view's click listener; the other three view fields below
     * serve the same purpose for their views.
     */
    private View view2131299019;

    private View view2131299031;

    private View view2131299024;

    private View view2131299043;

    /**
     * A missing id or a wrong view type makes the finder fail with the given description string,
     * so the layout must contain every id listed here.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTemp = finder.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'navigationClick'");
      target.mTvNavigation = (TextView) finder.castView(view, R.id.tv_navigation, "field 'mTvNavigation'");
      view2131299019 = view;
      // The listener captures the final target, so it keeps calling into the fragment until unbind
      // clears it; debouncing drops rapid repeated taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.navigationClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'phoneClick'");
      target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
      view2131299031 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.phoneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_order_delete, "field 'mTvOrderDelete' and method 'orderDeleteClick'");
      target.mTvOrderDelete = (TextView) finder.castView(view, R.id.tv_order_delete, "field 'mTvOrderDelete'");
      view2131299024 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.orderDeleteClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'tvRightClick'");
      target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      view2131299043 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRightClick();
        }
      });
      // The remaining views are display-only, so no reference is kept for them beyond the target's
      // own fields.
      target.mTvOrderState = finder.findRequiredViewAsType(source, R.id.tvOrderState, "field 'mTvOrderState'", NoPaddingTextView.class);
      target.mTvOrderNum = finder.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'mTvOrderNum'", NoPaddingTextView.class);
      target.mTvCreateTime = finder.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'mTvCreateTime'", NoPaddingTextView.class);
      target.mTvArriveTime = finder.findRequiredViewAsType(source, R.id.tvArriveTime, "field 'mTvArriveTime'", NoPaddingTextView.class);
      target.mTvPlate = finder.findRequiredViewAsType(source, R.id.tvPlate, "field 'mTvPlate'", NoPaddingTextView.class);
      target.mTvVehicle = finder.findRequiredViewAsType(source, R.id.tvVehicle, "field 'mTvVehicle'", NoPaddingTextView.class);
      target.mTvMileage = finder.findRequiredViewAsType(source, R.id.tvMileage, "field 'mTvMileage'", NoPaddingTextView.class);
      target.mLabelTitle = finder.findRequiredViewAsType(source, R.id.labelTitle, "field 'mLabelTitle'", NoPaddingTextView.class);
      target.mTvItemCount = finder.findRequiredViewAsType(source, R.id.tvItemCount, "field 'mTvItemCount'", NoPaddingTextView.class);
      target.mRecyclerItems = finder.findRequiredViewAsType(source, R.id.recyclerItems, "field 'mRecyclerItems'", RecyclerView.class);
      target.mTvPriceReal = finder.findRequiredViewAsType(source, R.id.tvPriceReal, "field 'mTvPriceReal'", TextView.class);
      target.mTvPriceOrg = finder.findRequiredViewAsType(source, R.id.tvPriceOrg, "field 'mTvPriceOrg'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one nulled target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTemp = null;
      target.mTvNavigation = null;
      target.mTvPhone = null;
      target.mTvOrderDelete = null;
      target.mTvRight = null;
      target.mTvOrderState = null;
      target.mTvOrderNum = null;
      target.mTvCreateTime = null;
      target.mTvArriveTime = null;
      target.mTvPlate = null;
      target.mTvVehicle = null;
      target.mTvMileage = null;
      target.mLabelTitle = null;
      target.mTvItemCount = null;
      target.mRecyclerItems = null;
      target.mTvPriceReal = null;
      target.mTvPriceOrg = null;

      // Detaching the listeners releases the anonymous classes that hold the target, so the
      // fragment is not kept reachable through its old views.
      view2131299019.setOnClickListener(null);
      view2131299019 = null;
      view2131299031.setOnClickListener(null);
      view2131299031 = null;
      view2131299024.setOnClickListener(null);
      view2131299024 = null;
      view2131299043.setOnClickListener(null);
      view2131299043 = null;

      // Marks this unbinder as spent; see the check at the top of unbind.
      this.target = null;
    }
  }
}
