/*
 * Fills every view field of GoldStoreDetectionAdapter.ViewHolder from a row's view tree, and later
 * clears those fields again. bind returns an InnerUnbinder whose constructor performs all 17
 * lookups at once. unbind then nulls the same 17 fields and drops the holder reference, so the
 * calls must run in bind-then-unbind order, and unbind succeeds only once.
 */
package com.jallalor.bid.adapter.detection;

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
 * T may be the ViewHolder or a subclass of it. The assignments target fields declared on
 * ViewHolder itself, which are package-private and so reachable from this class in the same
 * package.
 */
public class GoldStoreDetectionAdapter$ViewHolder$$ViewBinder<T extends GoldStoreDetectionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoldStoreDetectionAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * The target is kept so that unbind can later clear the same fields set below.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup finds one id under source and casts it to the given type. The quoted text
      // names the field in the error Butter Knife raises when a required view is absent or of
      // another type, so a single missing view makes construction fail.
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
      target.mTvNavigation = finder.findRequiredViewAsType(source, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
      target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
      target.mBtnBuy = finder.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
      target.mLayoutController = finder.findRequiredViewAsType(source, R.id.layoutController, "field 'mLayoutController'", RelativeLayout.class);
      target.rlGoldDetection = finder.findRequiredViewAsType(source, R.id.rlGoldDetection, "field 'rlGoldDetection'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already run, so a second unbind throws rather
      // than silently doing nothing.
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
      target.mTvNavigation = null;
      target.mTvPhone = null;
      target.mBtnBuy = null;
      target.mLayoutController = null;
      target.rlGoldDetection = null;

      // Dropping the reference lets go of the holder and arms the double-unbind check above.
      this.target = null;
    }
  }
}
