/*
 * Binds the eleven view fields of a TechnicianHomeListAdapter.ViewHolder to views found by id, and
 * clears them again. bind returns an InnerUnbinder whose constructor does every lookup at once
 * through the Finder against source, so the holder's fields are filled as soon as bind returns. A
 * later unbind on that same object nulls each field and drops its reference to the holder.
 */
package com.jallalor.bid.adapter.technician;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;

public class TechnicianHomeListAdapter$ViewHolder$$ViewBinder<T extends TechnicianHomeListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TechnicianHomeListAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a view missing from source, or not of the given class, fails
      // here, and the quoted text names the field in that failure.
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

    @Override public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws, since the first call cleared target at the end.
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

      // Dropping the holder reference lets the holder be collected even while this unbinder is
      // still referenced.
      this.target = null;
    }
  }
}
