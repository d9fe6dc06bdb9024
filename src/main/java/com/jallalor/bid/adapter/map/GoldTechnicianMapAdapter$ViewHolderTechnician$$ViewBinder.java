/*
 * Binds the eleven child views of a technician map card onto a ViewHolderTechnician and clears
 * them again. bind creates an InnerUnbinder, whose constructor finds each view in source by
 * resource id and casts it to the field's type. unbind nulls every field and then the target, so a
 * second call throws.
 */
package com.jallalor.bid.adapter.map;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;

public class GoldTechnicianMapAdapter$ViewHolderTechnician$$ViewBinder<T extends GoldTechnicianMapAdapter.ViewHolderTechnician> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call gets its own unbinder, tied to that one target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoldTechnicianMapAdapter.ViewHolderTechnician> implements Unbinder {
    /**
     * Stays non-null until unbind; null marks the bindings as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is missing from source or the view has another class, and the
      // quoted field name goes into the failure message.
      target.mImgUser = finder.findRequiredViewAsType(source, R.id.imgUser, "field 'mImgUser'", ImageView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
      target.mTvAge = finder.findRequiredViewAsType(source, R.id.tvAge, "field 'mTvAge'", TextView.class);
      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
      target.mTvOrderCount = finder.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'mTvOrderCount'", TextView.class);
      target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
      target.mTvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
      target.mLayoutFlow = finder.findRequiredViewAsType(source, R.id.layoutFlow, "field 'mLayoutFlow'", FlowLayout.class);
      target.mLayoutDatas = finder.findRequiredViewAsType(source, R.id.layoutDatas, "field 'mLayoutDatas'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a repeated unbind instead of ignoring it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImgUser = null;
      target.mTvUserName = null;
      target.mTvTitle = null;
      target.mTvAge = null;
      target.mRatingBar = null;
      target.mTvScore = null;
      target.mTvOrderCount = null;
      target.mTvDesc = null;
      target.mTvDistance = null;
      target.mLayoutFlow = null;
      target.mLayoutDatas = null;

      // Dropping the target makes any later unbind fail at the check above.
      this.target = null;
    }
  }
}
