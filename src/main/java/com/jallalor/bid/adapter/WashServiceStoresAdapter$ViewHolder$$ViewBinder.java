/*
 * Fills the view fields of WashServiceStoresAdapter.ViewHolder from a row view and can clear them
 * again. bind creates an InnerUnbinder whose constructor looks up each view by id and assigns it
 * to the matching field. unbind sets all of those fields back to null and then drops its own
 * reference to the holder, so it can run only once per bind.
 */
package com.jallalor.bid.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;

/**
 * Holds no state of its own, so one instance can bind any number of holders.
 */
public class WashServiceStoresAdapter$ViewHolder$$ViewBinder<T extends WashServiceStoresAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the constructor, so the holder is fully filled by the time bind
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the holder it filled so that unbind knows which fields to clear.
   */
  protected static class InnerUnbinder<T extends WashServiceStoresAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is not found under source or the view is not of
      // the given class, and the quoted field text goes into that error message. One lookup per
      // field, in the same order as the clearing below.
      target.rlIconLvS = finder.findRequiredViewAsType(source, R.id.rlIconLvS, "field 'rlIconLvS'", RelativeLayout.class);
      target.layoutDatas = finder.findRequiredViewAsType(source, R.id.layoutDatas, "field 'layoutDatas'", LinearLayout.class);
      target.layoutController = finder.findRequiredViewAsType(source, R.id.layoutController, "field 'layoutController'", RelativeLayout.class);
      target.mIvIconMS = finder.findRequiredViewAsType(source, R.id.ivIconMS, "field 'mIvIconMS'", ImageView.class);
      target.mTvShopsItemMS = finder.findRequiredViewAsType(source, R.id.tvShopsItemMS, "field 'mTvShopsItemMS'", TextView.class);
      target.mTvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
      target.mTvStoreAttris = finder.findRequiredViewAsType(source, R.id.tv_store_attris, "field 'mTvStoreAttris'", TextView.class);
      target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
      target.mTvOrderCount = finder.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
      target.mTvAdress = finder.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
      target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
      target.layoutFlow = finder.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
      target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
      target.mTvVipPrice = finder.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
      target.mTvWorkStatus = finder.findRequiredViewAsType(source, R.id.tv_work_status, "field 'mTvWorkStatus'", TextView.class);
      target.mBtnBuy = finder.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
      target.tvHotName = finder.findRequiredViewAsType(source, R.id.tvHotName, "field 'tvHotName'", TextView.class);
      target.linearNotifyR = finder.findRequiredViewAsType(source, R.id.linearNotifyR, "field 'linearNotifyR'", LinearLayout.class);
      target.linearFeatureMaintain = finder.findRequiredViewAsType(source, R.id.linearFeatureMaintain, "field 'linearFeatureMaintain'", LinearLayout.class);
      target.tvFeatureMaintain = finder.findRequiredViewAsType(source, R.id.tvFeatureMaintain, "field 'tvFeatureMaintain'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlIconLvS = null;
      target.layoutDatas = null;
      target.layoutController = null;
      target.mIvIconMS = null;
      target.mTvShopsItemMS = null;
      target.mTvStoreName = null;
      target.mTvStoreAttris = null;
      target.ratingBar = null;
      target.mTvScore = null;
      target.mTvOrderCount = null;
      target.mTvAdress = null;
      target.mTvDistance = null;
      target.layoutFlow = null;
      target.mTvPrice = null;
      target.mTvVipPrice = null;
      target.mTvWorkStatus = null;
      target.mBtnBuy = null;
      target.tvHotName = null;
      target.linearNotifyR = null;
      target.linearFeatureMaintain = null;
      target.tvFeatureMaintain = null;

      // Dropping the reference is what makes the check above fail on a repeat call.
      this.target = null;
    }
  }
}
