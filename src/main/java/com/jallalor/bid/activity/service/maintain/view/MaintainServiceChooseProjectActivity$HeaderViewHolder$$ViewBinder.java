/*
 * Looks up the fourteen header views of MaintainServiceChooseProjectActivity.HeaderViewHolder by
 * id within a given source and stores them in the holder's fields, then nulls those fields on
 * unbind. Every lookup is required, so a header layout lacking any of these ids makes binding fail
 * at construction. No click listeners are attached here, so unbind only has fields to clear. The
 * holder's constructor triggers this by binding itself against the inflated header view.
 */
package com.jallalor.bid.activity.service.maintain.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;

public class MaintainServiceChooseProjectActivity$HeaderViewHolder$$ViewBinder<T extends MaintainServiceChooseProjectActivity.HeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MaintainServiceChooseProjectActivity.HeaderViewHolder> implements Unbinder {
    protected T target;

    /**
     * The ids are searched within source, the header view, not within the activity's content view.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.tvShopAttris = finder.findRequiredViewAsType(source, R.id.tv_shop_attris, "field 'tvShopAttris'", TextView.class);
      target.mTvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
      target.tvCertifiedState = finder.findRequiredViewAsType(source, R.id.tvCertifiedState, "field 'tvCertifiedState'", TextView.class);
      target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
      target.mTvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
      target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
      target.mTvAdress = finder.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
      target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
      target.ivNextShopDetail = finder.findRequiredViewAsType(source, R.id.ivNextShopDetail, "field 'ivNextShopDetail'", ImageView.class);
      target.mFlGSD = finder.findRequiredViewAsType(source, R.id.flGSD, "field 'mFlGSD'", FlowLayout.class);
      // The field is declared as ConvenientBanner<String>, but the type check can only use the raw
      // class.
      target.mIvBanner = finder.findRequiredViewAsType(source, R.id.ivBanner, "field 'mIvBanner'", ConvenientBanner.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; throwing stops a second release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTime = null;
      target.tvShopAttris = null;
      target.mTvStoreName = null;
      target.tvCertifiedState = null;
      target.ratingBar = null;
      target.mTvScore = null;
      target.mTvOrder = null;
      target.mTvDistance = null;
      target.mTvAdress = null;
      target.mTvPhone = null;
      target.ivNextShopDetail = null;
      target.mFlGSD = null;
      target.mIvBanner = null;
      target.ivBack = null;

      // Nulling target is what makes any later unbind call throw.
      this.target = null;
    }
  }
}
