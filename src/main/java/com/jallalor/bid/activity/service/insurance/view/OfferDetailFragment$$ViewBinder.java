/*
 * Binds the views of OfferDetailFragment's layout into its fields, wires their click handlers, and
 * later undoes both. bind creates an InnerUnbinder. Its constructor looks up each view by id in
 * source through the Finder and stores it in the matching target field. For five clickable views
 * it also attaches a listener that calls the target's handler method. The unbinder keeps its own
 * references to those five views so that unbind can detach their listeners after the target's
 * fields are cleared. While it is non-null, the held target reference marks the bindings as live.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class OfferDetailFragment$$ViewBinder<T extends OfferDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the InnerUnbinder constructor, so the returned object is both the
    // result of binding and the handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OfferDetailFragment> implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null, so a second unbind fails on its
     * null check.
     */
    protected T target;

    /**
     * Held apart from target.tvBusinessInsurance because unbind nulls the target field before it
     * detaches this view's listener; the four view fields below work the same way.
     */
    private View tvBusinessInsuranceView;

    private View tvFirstView;

    private View tvNavigationView;

    private View tvPhoneView;

    private View tvRightView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequired lookup fails if the id is absent from source, and the quoted text names
      // the field in that failure; the AsType variants also cast to the given widget class.
      target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", RelativeLayout.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.tvTotalPriceVal = finder.findRequiredViewAsType(source, R.id.tvTotalPriceVal, "field 'tvTotalPriceVal'", TextView.class);
      target.tvNeedPrice = finder.findRequiredViewAsType(source, R.id.tvTotalNeedPriceVal, "field 'tvNeedPrice'", TextView.class);
      target.tvInsuranceVal = finder.findRequiredViewAsType(source, R.id.tvInsuranceVal, "field 'tvInsuranceVal'", TextView.class);
      target.tvPlateNum = finder.findRequiredViewAsType(source, R.id.tvPlateNumberVal, "field 'tvPlateNum'", TextView.class);
      target.tvPlateNumberKey = finder.findRequiredViewAsType(source, R.id.tvPlateNumberKey, "field 'tvPlateNumberKey'", TextView.class);
      target.tvCarModel = finder.findRequiredViewAsType(source, R.id.tvCarModelVal, "field 'tvCarModel'", TextView.class);
      target.tvItemsCount = finder.findRequiredViewAsType(source, R.id.tvItemsCount, "field 'tvItemsCount'", TextView.class);
      target.tvStrongInsurance = finder.findRequiredViewAsType(source, R.id.tvStrongInsurance, "field 'tvStrongInsurance'", TextView.class);
      target.tvCarInsurance = finder.findRequiredViewAsType(source, R.id.tvCarInsurance, "field 'tvCarInsurance'", TextView.class);
      // Fetched untyped first so one View serves as the field value, the stored reference and the
      // click source; castView then converts it to the field's declared type.
      view = finder.findRequiredView(source, R.id.tvBusinessInsurance, "field 'tvBusinessInsurance' and method 'tvBusinessInsuranceClick'");
      target.tvBusinessInsurance = finder.castView(view, R.id.tvBusinessInsurance, "field 'tvBusinessInsurance'");
      tvBusinessInsuranceView = view;
      // DebouncingOnClickListener drops rapid repeat clicks before doClick, so a double tap calls
      // tvBusinessInsuranceClick once; the other four buttons use the same pattern.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvBusinessInsuranceClick();
        }
      });
      target.layoutBusinessListTitle = finder.findRequiredViewAsType(source, R.id.layoutBusinessListTitle, "field 'layoutBusinessListTitle'", RelativeLayout.class);
      target.layoutBusinessListContent = finder.findRequiredViewAsType(source, R.id.layoutBusinessListContent, "field 'layoutBusinessListContent'", LinearLayout.class);
      target.layoutBusinessList = finder.findRequiredViewAsType(source, R.id.layoutBusinessList, "field 'layoutBusinessList'", LinearLayout.class);
      // viewDividerDesc is declared as a plain View, so no cast type is given.
      target.viewDividerDesc = finder.findRequiredView(source, R.id.viewDividerDesc, "field 'viewDividerDesc'");
      target.tvDescription = finder.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
      target.layoutController = finder.findRequiredViewAsType(source, R.id.layoutController, "field 'layoutController'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tvFirst, "field 'tvFirst' and method 'tvFirstClick'");
      target.tvFirst = finder.castView(view, R.id.tvFirst, "field 'tvFirst'");
      tvFirstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvFirstClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvNavigation, "field 'tvNavigation' and method 'onNavigationClick'");
      target.tvNavigation = finder.castView(view, R.id.tvNavigation, "field 'tvNavigation'");
      tvNavigationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNavigationClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'imgPhoneClick'");
      target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
      tvPhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgPhoneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'tvConfirmClick'");
      target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
      tvRightView = view;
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
      // The first unbind nulls this.target at its end, so this check makes any later call fail
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layoutEmpty = null;
      target.tvTip = null;
      target.tvTotalPriceVal = null;
      target.tvNeedPrice = null;
      target.tvInsuranceVal = null;
      target.tvPlateNum = null;
      target.tvPlateNumberKey = null;
      target.tvCarModel = null;
      target.tvItemsCount = null;
      target.tvStrongInsurance = null;
      target.tvCarInsurance = null;
      target.tvBusinessInsurance = null;
      target.layoutBusinessListTitle = null;
      target.layoutBusinessListContent = null;
      target.layoutBusinessList = null;
      target.viewDividerDesc = null;
      target.tvDescription = null;
      target.layoutController = null;
      target.tvFirst = null;
      target.tvNavigation = null;
      target.tvPhone = null;
      target.tvRight = null;

      // Detaching the listeners releases the anonymous listeners, each of which holds the fragment
      // through target.
      tvBusinessInsuranceView.setOnClickListener(null);
      tvBusinessInsuranceView = null;
      tvFirstView.setOnClickListener(null);
      tvFirstView = null;
      tvNavigationView.setOnClickListener(null);
      tvNavigationView = null;
      tvPhoneView.setOnClickListener(null);
      tvPhoneView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;

      // Cleared last, so the null check only trips once every field and listener has been
      // released.
      this.target = null;
    }
  }
}
