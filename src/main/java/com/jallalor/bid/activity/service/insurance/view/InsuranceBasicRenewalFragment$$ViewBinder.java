/*
 * Binds InsuranceBasicRenewalFragment's view fields and click handlers to the views found in a
 * given source, and undoes that binding later. bind creates an InnerUnbinder, whose constructor
 * looks up each view through the Finder, assigns the typed fields on the target and attaches
 * debounced click listeners that call the fragment's click methods. The same InnerUnbinder
 * remembers the clickable views so that unbind can detach their listeners and null every field it
 * set. unbind may be called only once per bind.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * Each bind request gets its own InnerUnbinder, so every bind call produces a separate unbinder
 * holding that call's views and listeners.
 */
public class InsuranceBasicRenewalFragment$$ViewBinder<T extends InsuranceBasicRenewalFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Looks up every view in the constructor and keeps the click-bound ones, so unbind can detach
   * exactly the listeners it attached.
   */
  protected static class InnerUnbinder<T extends InsuranceBasicRenewalFragment> implements Unbinder {
    protected T target;

    /**
     * Eleven click views are kept: seven that also fill a fragment field, plus the four row
     * containers (city, vehicle, company and car-number rows) that only carry a click handler.
     */
    private View carNumClickView;

    private View insuranceDescClickView;

    private View imgCardOneClickView;

    private View tvCardOneClickView;

    private View imgCardTwoClickView;

    private View tvCardTwoClickView;

    private View registerDateClickView;

    private View cityClickView;

    private View vehicleClickView;

    private View companyClickView;

    private View carNumRowClickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Lookups are required: if an id is absent from source, the Finder fails with the quoted
      // description, so a layout lacking any of these ids fails at bind time rather than later.
      target.tvCityValueRBI = finder.findRequiredViewAsType(source, R.id.tvCityValueRBI, "field 'tvCityValueRBI'", TextView.class);
      // One lookup serves both the field and the listener; castView only casts the found view to
      // the field's declared type, which is EditText for tvCarNum.
      view = finder.findRequiredView(source, R.id.tvCarNum, "field 'tvCarNum' and method 'goToChooseCarNum'");
      target.tvCarNum = finder.castView(view, R.id.tvCarNum, "field 'tvCarNum'");
      carNumClickView = view;
      // DebouncingOnClickListener drops further clicks until the main thread has handled the first
      // one, so a quick double tap triggers the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToChooseCarNum();
        }
      });
      target.tvVehicleValueRBI = finder.findRequiredViewAsType(source, R.id.tvVehicleValueRBI, "field 'tvVehicleValueRBI'", TextView.class);
      target.edtUserName = finder.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
      target.edtPlateValueRBI = finder.findRequiredViewAsType(source, R.id.edtPlateValueRBI, "field 'edtPlateValueRBI'", EditText.class);
      target.tvCompanyValueRBI = finder.findRequiredViewAsType(source, R.id.tvCompanyValueRBI, "field 'tvCompanyValueRBI'", TextView.class);
      view = finder.findRequiredView(source, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc' and method 'tvInsuranceDescClick'");
      target.tvInsuranceDesc = finder.castView(view, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc'");
      insuranceDescClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvInsuranceDescClick();
        }
      });
      // The image and its text label both call tvCardOneClick, so either one starts the same
      // capture; the second card's image and label are paired the same way below.
      view = finder.findRequiredView(source, R.id.imgCardOne, "field 'imgCardOne' and method 'tvCardOneClick'");
      target.imgCardOne = finder.castView(view, R.id.imgCardOne, "field 'imgCardOne'");
      imgCardOneClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardOneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCardOne, "field 'tvCardOne' and method 'tvCardOneClick'");
      target.tvCardOne = finder.castView(view, R.id.tvCardOne, "field 'tvCardOne'");
      tvCardOneClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardOneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imgCardTwo, "field 'imgCardTwo' and method 'tvCardTwoClick'");
      target.imgCardTwo = finder.castView(view, R.id.imgCardTwo, "field 'imgCardTwo'");
      imgCardTwoClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardTwoClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCardTwo, "field 'tvCardTwo' and method 'tvCardTwoClick'");
      target.tvCardTwo = finder.castView(view, R.id.tvCardTwo, "field 'tvCardTwo'");
      tvCardTwoClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardTwoClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvRegisterDate, "field 'tvRegisterDate' and method 'tvRegisterDateClick'");
      target.tvRegisterDate = finder.castView(view, R.id.tvRegisterDate, "field 'tvRegisterDate'");
      registerDateClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRegisterDateClick();
        }
      });
      // Row containers get only a listener and no fragment field, so unbind has nothing to null
      // for them except the listener and the kept reference.
      view = finder.findRequiredView(source, R.id.rlCityRBI, "method 'goToCityChoose'");
      cityClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToCityChoose();
        }
      });
      view = finder.findRequiredView(source, R.id.rlVehicleRBI, "method 'goToChooseVehicle'");
      vehicleClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToChooseVehicle();
        }
      });
      view = finder.findRequiredView(source, R.id.rlCompanyRBI, "method 'goToCompany'");
      companyClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToCompany();
        }
      });
      // The whole car-number row and the tvCarNum field itself both route to goToChooseCarNum.
      view = finder.findRequiredView(source, R.id.rlCarNumRBI, "method 'goToChooseCarNum'");
      carNumRowClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToChooseCarNum();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so a second call throws here instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Nulling the fields lets the fragment's old views be released; any fragment code that reads
      // them after unbind sees null.
      target.tvCityValueRBI = null;
      target.tvCarNum = null;
      target.tvVehicleValueRBI = null;
      target.edtUserName = null;
      target.edtPlateValueRBI = null;
      target.tvCompanyValueRBI = null;
      target.tvInsuranceDesc = null;
      target.imgCardOne = null;
      target.tvCardOne = null;
      target.imgCardTwo = null;
      target.tvCardTwo = null;
      target.tvRegisterDate = null;

      // Each listener is removed before its reference is dropped, because the anonymous listeners
      // capture target and would otherwise keep the fragment reachable from the view.
      carNumClickView.setOnClickListener(null);
      carNumClickView = null;
      insuranceDescClickView.setOnClickListener(null);
      insuranceDescClickView = null;
      imgCardOneClickView.setOnClickListener(null);
      imgCardOneClickView = null;
      tvCardOneClickView.setOnClickListener(null);
      tvCardOneClickView = null;
      imgCardTwoClickView.setOnClickListener(null);
      imgCardTwoClickView = null;
      tvCardTwoClickView.setOnClickListener(null);
      tvCardTwoClickView = null;
      registerDateClickView.setOnClickListener(null);
      registerDateClickView = null;
      cityClickView.setOnClickListener(null);
      cityClickView = null;
      vehicleClickView.setOnClickListener(null);
      vehicleClickView = null;
      companyClickView.setOnClickListener(null);
      companyClickView = null;
      carNumRowClickView.setOnClickListener(null);
      carNumRowClickView = null;

      // Set last, so the guard at the top trips only after all fields and listeners have been
      // cleared.
      this.target = null;
    }
  }
}
