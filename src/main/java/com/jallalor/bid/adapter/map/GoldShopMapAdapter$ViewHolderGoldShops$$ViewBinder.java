/*
 * Binds the twelve child views of a gold-shop map card onto a ViewHolderGoldShops and clears them
 * again. bind hands the target to an InnerUnbinder, whose constructor finds each view in source by
 * resource id and casts it to the field's type. unbind later nulls every field and drops the
 * target, so it can succeed only once per bind.
 */
package com.jallalor.bid.adapter.map;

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

public class GoldShopMapAdapter$ViewHolderGoldShops$$ViewBinder<T extends GoldShopMapAdapter.ViewHolderGoldShops> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new unbinder is made per call, so each bound holder keeps its own cleared state.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoldShopMapAdapter.ViewHolderGoldShops> implements Unbinder {
    /**
     * Non-null from construction until unbind runs; null means the bindings are already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from source or the view is not of the
      // given class, and the quoted field name appears in that failure message; a failure midway
      // leaves the earlier fields assigned.
      target.mIvIconMS = finder.findRequiredViewAsType(source, R.id.ivIconMS, "field 'mIvIconMS'", ImageView.class);
      target.mTvShopsItemMS = finder.findRequiredViewAsType(source, R.id.tvShopsItemMS, "field 'mTvShopsItemMS'", TextView.class);
      target.mRlIconLvS = finder.findRequiredViewAsType(source, R.id.rlIconLvS, "field 'mRlIconLvS'", RelativeLayout.class);
      target.mTvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
      target.mTvStoreAttris = finder.findRequiredViewAsType(source, R.id.tv_store_attris, "field 'mTvStoreAttris'", TextView.class);
      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
      target.mTvOrderCount = finder.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
      target.mTvAdress = finder.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
      target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
      target.mLayoutFlow = finder.findRequiredViewAsType(source, R.id.layoutFlow, "field 'mLayoutFlow'", FlowLayout.class);
      target.mLayoutDatas = finder.findRequiredViewAsType(source, R.id.layoutDatas, "field 'mLayoutDatas'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind reaches this check and throws rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvIconMS = null;
      target.mTvShopsItemMS = null;
      target.mRlIconLvS = null;
      target.mTvStoreName = null;
      target.mTvStoreAttris = null;
      target.mRatingBar = null;
      target.mTvScore = null;
      target.mTvOrderCount = null;
      target.mTvAdress = null;
      target.mTvDistance = null;
      target.mLayoutFlow = null;
      target.mLayoutDatas = null;

      // Clearing the target here is what makes a later unbind throw above.
      this.target = null;
    }
  }
}
