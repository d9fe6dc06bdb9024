/*
 * Connects a new-car insurance fragment to its layout views and removes those links again. The
 * public binder only creates an InnerUnbinder. That unbinder's constructor looks up every required
 * view, stores each one in the fragment's matching field, and attaches click listeners that call
 * the fragment's handler methods. unbind() must run once, after binding: it clears the fragment's
 * view fields, detaches the listeners it kept, and then drops its own reference to the fragment.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.RMBEditTextView;

public class InsuranceBasicNewCarFragment$$ViewBinder<T extends InsuranceBasicNewCarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Every lookup happens in the returned unbinder's constructor, so the fragment's fields are
    // filled by the time this method returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceBasicNewCarFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these five fields keeps one view that gets a click listener in the constructor, so
     * that unbind can detach that listener later; views that are only assigned to a field are not
     * kept here.
     */
    private View view2131298459;

    private View view2131298943;

    private View view2131298372;

    private View view2131298498;

    private View view2131297807;

    /**
     * Required views are resolved against the given source through the Finder; the description
     * strings name the field and method so that a lookup failure can say what was expected.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvCityValueRBI = finder.findRequiredViewAsType(source, R.id.tvCityValueRBI, "field 'tvCityValueRBI'", TextView.class);
      // A view that is both a field and a click target is found once as a plain View and then
      // cast, so the same instance goes to the fragment field and to the kept listener field.
      view = finder.findRequiredView(source, R.id.tvGetCarTime, "field 'tvGetCarTime' and method 'tvGetCarTimeClck'");
      target.tvGetCarTime = finder.castView(view, R.id.tvGetCarTime, "field 'tvGetCarTime'");
      view2131298459 = view;
      // A debouncing listener drops rapid repeat clicks, so one tap opens the date picker only
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvGetCarTimeClck();
        }
      });
      view = finder.findRequiredView(source, R.id.tvVehicleValueRBI, "field 'tvVehicleValueRBI' and method 'goToChooseVehicle'");
      target.tvVehicleValueRBI = finder.castView(view, R.id.tvVehicleValueRBI, "field 'tvVehicleValueRBI'");
      view2131298943 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToChooseVehicle();
        }
      });
      target.edtCarPrice = finder.findRequiredViewAsType(source, R.id.edtCarPrice, "field 'edtCarPrice'", RMBEditTextView.class);
      target.edtPlateValueRBI = finder.findRequiredViewAsType(source, R.id.edtPlateValueRBI, "field 'edtPlateValueRBI'", EditText.class);
      view = finder.findRequiredView(source, R.id.tvCompanyValueRBI, "field 'tvCompanyValueRBI' and method 'tvCompanyValueRBIClick'");
      target.tvCompanyValueRBI = finder.castView(view, R.id.tvCompanyValueRBI, "field 'tvCompanyValueRBI'");
      view2131298372 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCompanyValueRBIClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc' and method 'tvInsuranceDescClick'");
      target.tvInsuranceDesc = finder.castView(view, R.id.tvInsuranceDesc, "field 'tvInsuranceDesc'");
      view2131298498 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvInsuranceDescClick();
        }
      });
      target.tvCarFrameNo = finder.findRequiredViewAsType(source, R.id.tvCarFrameNo, "field 'tvCarFrameNo'", TextView.class);
      // This row only triggers the city chooser and has no fragment field, so it is stored only in
      // the listener field for unbinding.
      view = finder.findRequiredView(source, R.id.rlCityRBI, "method 'goToCityChoose'");
      view2131297807 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToCityChoose();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target null, because the last step of a successful unbind clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvCityValueRBI = null;
      target.tvGetCarTime = null;
      target.tvVehicleValueRBI = null;
      target.edtCarPrice = null;
      target.edtPlateValueRBI = null;
      target.tvCompanyValueRBI = null;
      target.tvInsuranceDesc = null;
      target.tvCarFrameNo = null;



      // Detaching each listener stops it from holding the fragment through its anonymous class
      // after the view outlives the binding.
      view2131298459.setOnClickListener(null);
      view2131298459 = null;
      view2131298943.setOnClickListener(null);
      view2131298943 = null;
      view2131298372.setOnClickListener(null);
      view2131298372 = null;
      view2131298498.setOnClickListener(null);
      view2131298498 = null;
      view2131297807.setOnClickListener(null);
      view2131297807 = null;

      // Clearing the reference last makes the guard above reject any later call.
      this.target = null;
    }
  }
}
