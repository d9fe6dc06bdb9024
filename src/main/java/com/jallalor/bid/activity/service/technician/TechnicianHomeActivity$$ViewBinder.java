/*
 * Binds an activity's views and click handlers to its fields and methods. bind returns an
 * InnerUnbinder whose constructor looks up each required view in the source through the Finder,
 * casts it to the field's type and stores it on the target. It also attaches debouncing click
 * listeners that forward taps to the target's handler methods. The unbinder keeps the three
 * clickable views so that unbind can detach their listeners. unbind then nulls every bound field
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.jallalor.bid.activity.service.technician;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;

public class TechnicianHomeActivity$$ViewBinder<T extends TechnicianHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every call creates a new InnerUnbinder, and all lookups run in its constructor, so a missing
    // or mistyped view fails right here rather than later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TechnicianHomeActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null value is what the guard at the start of unbind treats as already
     * unbound.
     */
    protected T target;

    /**
     * Held only so unbind can remove this view's click listener; the target's own field is cleared
     * separately.
     */
    private View tvPhoneView;

    private View tvGoToGoldStoreView;

    /**
     * ivBack has no field on the target, so this reference is the only way unbind can reach it.
     */
    private View ivBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted description names the field in the error raised when the id is absent from the
      // source or the view has another type.
      target.mIvBanner = finder.findRequiredViewAsType(source, R.id.ivBanner, "field 'mIvBanner'", ConvenientBanner.class);
      target.mTvShopAttris = finder.findRequiredViewAsType(source, R.id.tv_shop_attris, "field 'mTvShopAttris'", TextView.class);
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
      target.mTvCertifiedState = finder.findRequiredViewAsType(source, R.id.tvCertifiedState, "field 'mTvCertifiedState'", TextView.class);
      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
      target.mTvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
      target.mFlGSD = finder.findRequiredViewAsType(source, R.id.flGSD, "field 'mFlGSD'", FlowLayout.class);
      target.mTvAdress = finder.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
      // Views that have both a field and a click method are found once and then cast, so the same
      // View object gets the field, the listener and the entry kept for unbind.
      view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone' and method 'tvPhoneClick'");
      target.mTvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'mTvPhone'");
      tvPhoneView = view;
      // The listener filters rapid repeated taps before calling the target's handler; the
      // anonymous class captures target, which ties the view to the activity until unbind removes
      // it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.tvPhoneClick();
        }
      });
      target.mTvSign = finder.findRequiredViewAsType(source, R.id.tvSign, "field 'mTvSign'", TextView.class);
      view = finder.findRequiredView(source, R.id.tvGoToGoldStore, "field 'tvGoToGoldStore' and method 'tvGoToGoldStoreClick'");
      target.tvGoToGoldStore = (TextView) finder.castView(view, R.id.tvGoToGoldStore, "field 'tvGoToGoldStore'");
      tvGoToGoldStoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.tvGoToGoldStoreClick();
        }
      });
      target.mGvIconShowGoldShops = finder.findRequiredViewAsType(source, R.id.gvIconShowGoldShops, "field 'mGvIconShowGoldShops'", IconGridView.class);
      target.mLayoutCarType = finder.findRequiredViewAsType(source, R.id.layoutCarType, "field 'mLayoutCarType'", LinearLayout.class);
      target.mTvSpeciality = finder.findRequiredViewAsType(source, R.id.tvSpeciality, "field 'mTvSpeciality'", TextView.class);
      target.mLayoutGoldShopMessage = finder.findRequiredViewAsType(source, R.id.layoutGoldShopMessage, "field 'mLayoutGoldShopMessage'", LinearLayout.class);
      target.mLayoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'mLayoutSmart'", SmartLayout.class);
      // Only a click method is bound for ivBack, so there is no cast and no field assignment.
      view = finder.findRequiredView(source, R.id.ivBack, "method 'reback'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Makes unbind single-use: once target is null, any later call throws instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvBanner = null;
      target.mTvShopAttris = null;
      target.mTvUserName = null;
      target.mTvCertifiedState = null;
      target.mRatingBar = null;
      target.mTvScore = null;
      target.mTvOrder = null;
      target.mFlGSD = null;
      target.mTvAdress = null;
      target.mTvPhone = null;
      target.mTvSign = null;
      target.tvGoToGoldStore = null;
      target.mGvIconShowGoldShops = null;
      target.mLayoutCarType = null;
      target.mTvSpeciality = null;
      target.mLayoutGoldShopMessage = null;
      target.mLayoutSmart = null;

      // Removing the listeners breaks the link from each view to the captured target, and the view
      // references are then dropped.
      tvPhoneView.setOnClickListener(null);
      tvPhoneView = null;
      tvGoToGoldStoreView.setOnClickListener(null);
      tvGoToGoldStoreView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      // Cleared last, after all field and listener cleanup, so that the guard above trips on any
      // repeat call.
      this.target = null;
    }
  }
}
