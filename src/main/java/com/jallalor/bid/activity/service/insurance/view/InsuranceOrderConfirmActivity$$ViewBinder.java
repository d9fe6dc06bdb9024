/*
 * Wires the order-confirm activity's views and click handlers. `bind` creates an InnerUnbinder,
 * whose constructor looks up each required view in source by resource id, casts it and stores it
 * straight into the activity's package-visible fields. It then attaches debounced click listeners
 * that call the activity's handler methods. The five clickable views are also kept in private
 * fields so that `unbind` can detach their listeners later. `unbind` reverses the work once: it
 * nulls the activity's fields, clears the listeners and drops the target, and a second call
 * throws.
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

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;

/**
 * Keeps no state of its own; every `bind` call builds a fresh InnerUnbinder that owns the
 * references for that binding.
 */
public class InsuranceOrderConfirmActivity$$ViewBinder<T extends InsuranceOrderConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceOrderConfirmActivity> implements Unbinder {
    /**
     * The only link back to the activity; `unbind` treats a null value here as proof that bindings
     * were already cleared.
     */
    protected T target;

    /**
     * Each clickable view is held here because four of the five have no field on the activity, and
     * `unbind` needs all of them to remove their listeners.
     */
    private View tvPayModeView;

    private View layoutBusinessItemSelectView;

    private View ivMaintainBackView;

    private View tvTipView;

    private View tvConfirmView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused as a scratch variable for each clickable lookup below.
      View view;
      // `findRequiredViewAsType` throws if the id is absent from source or the view has the wrong
      // type, and the description string goes into the message, so the layout must contain every
      // id bound here.
      target.layoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", SmartLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvNameKey = finder.findRequiredViewAsType(source, R.id.tvNameKey, "field 'mTvNameKey'", TextView.class);
      target.mTvNameVal = finder.findRequiredViewAsType(source, R.id.tvNameVal, "field 'mTvNameVal'", TextView.class);
      target.mTvLicenseKey = finder.findRequiredViewAsType(source, R.id.tvLicenseKey, "field 'mTvLicenseKey'", TextView.class);
      target.mTvLicenseVal = finder.findRequiredViewAsType(source, R.id.tvLicenseVal, "field 'mTvLicenseVal'", TextView.class);
      target.tvPriceInsuranceCompulsory = finder.findRequiredViewAsType(source, R.id.tvPriceInsuranceCompulsory, "field 'tvPriceInsuranceCompulsory'", TextView.class);
      target.tvPriceTaxVehicle = finder.findRequiredViewAsType(source, R.id.tvPriceTaxVehicle, "field 'tvPriceTaxVehicle'", TextView.class);
      target.tvPriceBusiness = finder.findRequiredViewAsType(source, R.id.tvPriceBusiness, "field 'tvPriceBusiness'", TextView.class);
      target.iconArrow = finder.findRequiredViewAsType(source, R.id.iconArrow, "field 'iconArrow'", ImageView.class);
      target.layoutBusinessItem = finder.findRequiredViewAsType(source, R.id.layoutBusinessItem, "field 'layoutBusinessItem'", RelativeLayout.class);
      target.viewDivider = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
      target.layoutInsuranceItemAndDesc = finder.findRequiredViewAsType(source, R.id.layoutInsuranceItemAndDesc, "field 'layoutInsuranceItemAndDesc'", LinearLayout.class);
      target.mLayoutInsuranceItems = finder.findRequiredViewAsType(source, R.id.layoutInsuranceItems, "field 'mLayoutInsuranceItems'", LinearLayout.class);
      target.mTvInsuranceType4Desc = finder.findRequiredViewAsType(source, R.id.tvInsuranceType4Desc, "field 'mTvInsuranceType4Desc'", TextView.class);
      target.mTvInsuranceCount = finder.findRequiredViewAsType(source, R.id.tvInsuranceCount, "field 'mTvInsuranceCount'", TextView.class);
      target.mTvOriginalPrice = finder.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'mTvOriginalPrice'", TextView.class);
      target.mTvPayPrice = finder.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'mTvPayPrice'", TextView.class);
      // tvPayMode is both a field and a click target, so one lookup serves both: `castView` fills
      // mTvPayMode and the same view gets the listener.
      view = finder.findRequiredView(source, R.id.tvPayMode, "field 'mTvPayMode' and method 'tvPayModeClick'");
      target.mTvPayMode = finder.castView(view, R.id.tvPayMode, "field 'mTvPayMode'");
      tvPayModeView = view;
      // DebouncingOnClickListener ignores a click that follows another before the main thread has
      // run again, so a fast double tap reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvPayModeClick();
        }
      });
      // layoutBusinessItemSelect has no activity field; it is reachable only through
      // layoutBusinessItemSelectView.
      view = finder.findRequiredView(source, R.id.layoutBusinessItemSelect, "method 'tvSelectPriceClick'");
      layoutBusinessItemSelectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvSelectPriceClick();
        }
      });
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'ivMaintainBackClick'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ivMaintainBackClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_tip, "method 'refreshPage'");
      tvTipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.refreshPage();
        }
      });
      view = finder.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirmClick'");
      tvConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvConfirmClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier `unbind`, which makes this method usable once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layoutSmart = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvNameKey = null;
      target.mTvNameVal = null;
      target.mTvLicenseKey = null;
      target.mTvLicenseVal = null;
      target.tvPriceInsuranceCompulsory = null;
      target.tvPriceTaxVehicle = null;
      target.tvPriceBusiness = null;
      target.iconArrow = null;
      target.layoutBusinessItem = null;
      target.viewDivider = null;
      target.layoutInsuranceItemAndDesc = null;
      target.mLayoutInsuranceItems = null;
      target.mTvInsuranceType4Desc = null;
      target.mTvInsuranceCount = null;
      target.mTvOriginalPrice = null;
      target.mTvPayPrice = null;
      target.mTvPayMode = null;

      // The anonymous listeners capture target, so removing them stops the views from keeping the
      // activity reachable.
      tvPayModeView.setOnClickListener(null);
      tvPayModeView = null;
      layoutBusinessItemSelectView.setOnClickListener(null);
      layoutBusinessItemSelectView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvTipView.setOnClickListener(null);
      tvTipView = null;
      tvConfirmView.setOnClickListener(null);
      tvConfirmView = null;

      this.target = null;
    }
  }
}
