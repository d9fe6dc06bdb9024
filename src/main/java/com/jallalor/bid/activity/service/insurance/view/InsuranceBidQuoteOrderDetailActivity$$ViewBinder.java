/*
 * Looks up every view the order detail screen needs by id in the given source, stores each one in
 * the matching field of the activity, and attaches debounced click listeners that forward taps to
 * the activity's handler methods. The returned unbinder keeps the clicked views so that unbind can
 * clear the fields, detach those listeners and drop its own references. After unbind the
 * activity's view fields are null, and a second unbind throws. Binding has to happen after the
 * layout is set, because each lookup is required and fails when its id is absent.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;

/**
 * All the work happens in the unbinder's constructor, so binding the views and building the
 * unbinder are a single step.
 */
public class InsuranceBidQuoteOrderDetailActivity$$ViewBinder<T extends InsuranceBidQuoteOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The source is where the views are searched for; the target is the activity whose fields get
    // filled.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and each view that received a click listener. A null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends InsuranceBidQuoteOrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the listener; the same view is also stored in the
     * activity's field.
     */
    private View tvPhoneView;

    private View tvDistanceView;

    private View tvBusinessInsuranceView;

    private View tvLeftControllerView;

    private View tvMiddleControllerView;

    private View tvRightControllerView;

    /**
     * The back image has no activity field, so this reference is the only handle unbind has on its
     * listener.
     */
    private View ivMaintainBackView;

    /**
     * The target is final so the anonymous listeners below can call back into it. Each required
     * lookup throws when its id is missing from the source, and the quoted text names the field or
     * method in that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for every view that needs both a field and a listener, because the found view is
      // cast for the field and also kept for unbinding.
      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mImgTime = finder.findRequiredViewAsType(source, R.id.imgTime, "field 'mImgTime'", ImageView.class);
      target.mTvOrderState = finder.findRequiredViewAsType(source, R.id.tvOrderState, "field 'mTvOrderState'", TextView.class);
      target.mTvValidateTime = finder.findRequiredViewAsType(source, R.id.tvValidateTime, "field 'mTvValidateTime'", TextView.class);
      target.mTvBusinessName = finder.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'mTvBusinessName'", TextView.class);
      target.mTvSignLabel = finder.findRequiredViewAsType(source, R.id.tvSignLabel, "field 'mTvSignLabel'", TextView.class);
      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
      target.mTvOrderCount = finder.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'mTvOrderCount'", TextView.class);
      // Found as a plain view first and cast afterwards, since the uncast view is also kept for
      // its click listener.
      view = finder.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone' and method 'tvPhoneClick'");
      target.mTvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'mTvPhone'");
      tvPhoneView = view;
      // The debounced listener lets a burst of rapid taps reach the handler once instead of
      // calling it repeatedly.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvPhoneClick();
        }
      });
      target.mLayoutOrder = finder.findRequiredViewAsType(source, R.id.layoutOrder, "field 'mLayoutOrder'", LinearLayout.class);
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
      // The distance text opens the navigation popup through the same handler that the left
      // controller button also uses.
      view = finder.findRequiredView(source, R.id.tvDistance, "field 'mTvDistance' and method 'tvDistanceClick'");
      target.mTvDistance = (TextView) finder.castView(view, R.id.tvDistance, "field 'mTvDistance'");
      tvDistanceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvDistanceClick();
        }
      });
      target.mTvInsuranceMessageTittle = finder.findRequiredViewAsType(source, R.id.tvInsuranceMessageTittle, "field 'mTvInsuranceMessageTittle'", TextView.class);
      target.mTvLicenseNameKey = finder.findRequiredViewAsType(source, R.id.tvLicenseNameKey, "field 'mTvLicenseNameKey'", TextView.class);
      target.mTvLicenseNameVal = finder.findRequiredViewAsType(source, R.id.tvLicenseNameVal, "field 'mTvLicenseNameVal'", TextView.class);
      target.mTvLicenseNumberKey = finder.findRequiredViewAsType(source, R.id.tvLicenseNumberKey, "field 'mTvLicenseNumberKey'", TextView.class);
      target.mTvLicenseNumberVal = finder.findRequiredViewAsType(source, R.id.tvLicenseNumberVal, "field 'mTvLicenseNumberVal'", TextView.class);
      target.tvInsuranceItemsCount = finder.findRequiredViewAsType(source, R.id.tvInsuranceItemsCount, "field 'tvInsuranceItemsCount'", TextView.class);
      target.mTvStrongInsurance = finder.findRequiredViewAsType(source, R.id.tvStrongInsurance, "field 'mTvStrongInsurance'", TextView.class);
      target.mTvCarInsurance = finder.findRequiredViewAsType(source, R.id.tvCarInsurance, "field 'mTvCarInsurance'", TextView.class);
      view = finder.findRequiredView(source, R.id.tvBusinessInsurance, "field 'mTvBusinessInsurance' and method 'tvBusinessInsuranceClick'");
      target.mTvBusinessInsurance = (TextView) finder.castView(view, R.id.tvBusinessInsurance, "field 'mTvBusinessInsurance'");
      tvBusinessInsuranceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvBusinessInsuranceClick();
        }
      });
      target.mLayoutBusinessListTitle = finder.findRequiredViewAsType(source, R.id.layoutBusinessListTitle, "field 'mLayoutBusinessListTitle'", RelativeLayout.class);
      target.mLayoutBusinessList = finder.findRequiredViewAsType(source, R.id.layoutBusinessList, "field 'mLayoutBusinessList'", LinearLayout.class);
      target.mTvDeductiblesDesc = finder.findRequiredViewAsType(source, R.id.tvDeductiblesDesc, "field 'mTvDeductiblesDesc'", TextView.class);
      target.mLayoutBusinessListContent = finder.findRequiredViewAsType(source, R.id.layoutBusinessListContent, "field 'mLayoutBusinessListContent'", LinearLayout.class);
      // Bound as a plain View, so no cast is needed.
      target.viewDividerOrderMessage = finder.findRequiredView(source, R.id.viewDividerOrderMessage, "field 'viewDividerOrderMessage'");
      target.mTvOrderNumber = finder.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'mTvOrderNumber'", TextView.class);
      target.mTvOrderTime = finder.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'mTvOrderTime'", TextView.class);
      target.mTvOrderPayType = finder.findRequiredViewAsType(source, R.id.tvOrderPayType, "field 'mTvOrderPayType'", TextView.class);
      target.mTvOrderInvoiceWay = finder.findRequiredViewAsType(source, R.id.tvOrderInvoiceWay, "field 'mTvOrderInvoiceWay'", TextView.class);
      target.mTvInsuranceTotalPriceVal = finder.findRequiredViewAsType(source, R.id.tvInsuranceTotalPriceVal, "field 'mTvInsuranceTotalPriceVal'", TextView.class);
      target.mTvInsuranceServicePriceKey = finder.findRequiredViewAsType(source, R.id.tvInsuranceServicePriceKey, "field 'mTvInsuranceServicePriceKey'", TextView.class);
      target.mTvInsuranceServicePricePercent = finder.findRequiredViewAsType(source, R.id.tvInsuranceServicePricePercent, "field 'mTvInsuranceServicePricePercent'", TextView.class);
      target.mTvInsuranceServicePriceVal = finder.findRequiredViewAsType(source, R.id.tvInsuranceServicePriceVal, "field 'mTvInsuranceServicePriceVal'", TextView.class);
      target.mTvInsuranceCashBackKey = finder.findRequiredViewAsType(source, R.id.tvInsuranceCashBackKey, "field 'mTvInsuranceCashBackKey'", TextView.class);
      target.mTvInsuranceCashBackKeyVal = finder.findRequiredViewAsType(source, R.id.tvInsuranceCashBackKeyVal, "field 'mTvInsuranceCashBackKeyVal'", TextView.class);
      target.mTvOriginalPrice = finder.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'mTvOriginalPrice'", TextView.class);
      target.mTvPayPriceKey = finder.findRequiredViewAsType(source, R.id.tvPayPriceKey, "field 'mTvPayPriceKey'", TextView.class);
      target.mTvPayPrice = finder.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'mTvPayPrice'", TextView.class);
      // This view is bound to two handlers, so its single listener calls both in turn: first the
      // navigation popup handler, then the label-based left button handler.
      view = finder.findRequiredView(source, R.id.tvLeftController, "field 'mTvLeftController', method 'tvDistanceClick', and method 'tvLeftControllerClick'");
      target.mTvLeftController = (TextView) finder.castView(view, R.id.tvLeftController, "field 'mTvLeftController'");
      tvLeftControllerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvDistanceClick();
          target.tvLeftControllerClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvMiddleController, "field 'mTvMiddleController' and method 'tvMiddleControllerClick'");
      target.mTvMiddleController = (TextView) finder.castView(view, R.id.tvMiddleController, "field 'mTvMiddleController'");
      tvMiddleControllerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvMiddleControllerClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvRightController, "field 'mTvRightController' and method 'tvRightControllerClick'");
      target.mTvRightController = (TextView) finder.castView(view, R.id.tvRightController, "field 'mTvRightController'");
      tvRightControllerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRightControllerClick();
        }
      });
      target.mLayoutController = finder.findRequiredViewAsType(source, R.id.layoutController, "field 'mLayoutController'", LinearLayout.class);
      target.mLayoutRefresh = finder.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'mLayoutRefresh'", SmartLayout.class);
      // The back image is only clicked and never stored on the activity, so the description names
      // just the method.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reBack();
        }
      });
    }

    /**
     * Must run at most once per binding. The target is read once, so the check and all the
     * clearing use the same reference.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields releases the views held by the activity; any code that reads them after
      // this point sees null.
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mImgTime = null;
      target.mTvOrderState = null;
      target.mTvValidateTime = null;
      target.mTvBusinessName = null;
      target.mTvSignLabel = null;
      target.mRatingBar = null;
      target.mTvScore = null;
      target.mTvOrderCount = null;
      target.mTvPhone = null;
      target.mLayoutOrder = null;
      target.mTvAddress = null;
      target.mTvDistance = null;
      target.mTvInsuranceMessageTittle = null;
      target.mTvLicenseNameKey = null;
      target.mTvLicenseNameVal = null;
      target.mTvLicenseNumberKey = null;
      target.mTvLicenseNumberVal = null;
      target.tvInsuranceItemsCount = null;
      target.mTvStrongInsurance = null;
      target.mTvCarInsurance = null;
      target.mTvBusinessInsurance = null;
      target.mLayoutBusinessListTitle = null;
      target.mLayoutBusinessList = null;
      target.mTvDeductiblesDesc = null;
      target.mLayoutBusinessListContent = null;
      target.viewDividerOrderMessage = null;
      target.mTvOrderNumber = null;
      target.mTvOrderTime = null;
      target.mTvOrderPayType = null;
      target.mTvOrderInvoiceWay = null;
      target.mTvInsuranceTotalPriceVal = null;
      target.mTvInsuranceServicePriceKey = null;
      target.mTvInsuranceServicePricePercent = null;
      target.mTvInsuranceServicePriceVal = null;
      target.mTvInsuranceCashBackKey = null;
      target.mTvInsuranceCashBackKeyVal = null;
      target.mTvOriginalPrice = null;
      target.mTvPayPriceKey = null;
      target.mTvPayPrice = null;
      target.mTvLeftController = null;
      target.mTvMiddleController = null;
      target.mTvRightController = null;
      target.mLayoutController = null;
      target.mLayoutRefresh = null;

      // Detaching the listeners first ends the callbacks into the activity; only then are the
      // references dropped.
      tvPhoneView.setOnClickListener(null);
      tvPhoneView = null;
      tvDistanceView.setOnClickListener(null);
      tvDistanceView = null;
      tvBusinessInsuranceView.setOnClickListener(null);
      tvBusinessInsuranceView = null;
      tvLeftControllerView.setOnClickListener(null);
      tvLeftControllerView = null;
      tvMiddleControllerView.setOnClickListener(null);
      tvMiddleControllerView = null;
      tvRightControllerView.setOnClickListener(null);
      tvRightControllerView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      // Clearing the target last is what makes a repeated unbind fail at the check above.
      this.target = null;
    }
  }
}
