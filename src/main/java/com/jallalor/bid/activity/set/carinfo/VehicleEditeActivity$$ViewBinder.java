/*
 * Butter Knife binding for VehicleEditeActivity: bind creates an InnerUnbinder whose constructor
 * looks up each required view by id in source and stores it in the matching activity field. For
 * six clickable views it also installs a DebouncingOnClickListener that forwards the click to an
 * activity method. The unbinder keeps references to those six views so that unbind can clear the
 * activity's fields, detach each listener and then drop its target. A second unbind call therefore
 * throws.
 */
package com.jallalor.bid.activity.set.carinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class VehicleEditeActivity$$ViewBinder<T extends VehicleEditeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity and the six clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends VehicleEditeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listeners. The back and save areas have no activity
     * field, so these are the only references to them here.
     */
    private View carVehicleView;
    private View tvCarNumView;
    private View linearCarNumView;
    private View linearCarTimeView;
    private View linearMaintainBackView;
    private View linearMaintainRightView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivMaintainBack = finder.findRequiredViewAsType(source, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
      target.mTvMainTainTitle = finder.findRequiredViewAsType(source, R.id.tvMainTainTitle, "field 'mTvMainTainTitle'", TextView.class);
      target.tvMaintainRight = finder.findRequiredViewAsType(source, R.id.tvMaintainRight, "field 'tvMaintainRight'", TextView.class);
      target.mTvCarVehicleMCE = finder.findRequiredViewAsType(source, R.id.tvCarVehicleMCE, "field 'mTvCarVehicleMCE'", TextView.class);
      target.mImageViewSetCarpeoplePhone = finder.findRequiredViewAsType(source, R.id.imageView_set_carpeople_phone, "field 'mImageViewSetCarpeoplePhone'", ImageView.class);
      // findRequiredView is used here instead of findRequiredViewAsType because the same view is
      // both cast into a field and given a click handler. The description string names both for
      // the error Butter Knife raises when the id is not found.
      view = finder.findRequiredView(source, R.id.linearCarVehicleMCE, "field 'mLinearCarVehicleMCE' and method 'carVehicleClick'");
      target.mLinearCarVehicleMCE = (LinearLayout) finder.castView(view, R.id.linearCarVehicleMCE, "field 'mLinearCarVehicleMCE'");
      carVehicleView = view;
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        // The debouncing listener ignores further clicks until its re-enable is posted to the main
        // thread, so a rapid double tap calls carVehicleClick once.
        @Override public void doClick(View p0) {
            target.carVehicleClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCarNumMCE, "field 'mTvCarNumMCE' and method 'tvCarNumMCEClick'");
      target.mTvCarNumMCE = (EditText) finder.castView(view, R.id.tvCarNumMCE, "field 'mTvCarNumMCE'");
      tvCarNumView = view;
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
            target.tvCarNumMCEClick();
        }
      });
      view = finder.findRequiredView(source, R.id.linearCarNumMCE, "field 'mLinearCarNumMCE' and method 'linearCarNumMCEClick'");
      target.mLinearCarNumMCE = (LinearLayout) finder.castView(view, R.id.linearCarNumMCE, "field 'mLinearCarNumMCE'");
      linearCarNumView = view;
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
            target.linearCarNumMCEClick();
        }
      });
      target.mEtCarMilesMCE = finder.findRequiredViewAsType(source, R.id.etCarMilesMCE, "field 'mEtCarMilesMCE'", EditText.class);
      target.mTvCarTimeMCE = finder.findRequiredViewAsType(source, R.id.tvCarTimeMCE, "field 'mTvCarTimeMCE'", TextView.class);
      view = finder.findRequiredView(source, R.id.linearCarTimeMCE, "field 'mLinearCarTimeMCE' and method 'timeClick'");
      target.mLinearCarTimeMCE = (LinearLayout) finder.castView(view, R.id.linearCarTimeMCE, "field 'mLinearCarTimeMCE'");
      linearCarTimeView = view;
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
            target.timeClick();
        }
      });
      // Back and save are bound only as click targets; their description names a method and no
      // field.
      view = finder.findRequiredView(source, R.id.linearMaintainBack, "method 'reback'");
      linearMaintainBackView = view;
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
            target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.linearMaintainRight, "method 'saveClick'");
      linearMaintainRightView = view;
      ((View) view).setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
            target.saveClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so this check turns a second unbind into an
      // IllegalStateException instead of a NullPointerException on the cleared view references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivMaintainBack = null;
      target.mTvMainTainTitle = null;
      target.tvMaintainRight = null;
      target.mTvCarVehicleMCE = null;
      target.mImageViewSetCarpeoplePhone = null;
      target.mLinearCarVehicleMCE = null;
      target.mTvCarNumMCE = null;
      target.mLinearCarNumMCE = null;
      target.mEtCarMilesMCE = null;
      target.mTvCarTimeMCE = null;
      target.mLinearCarTimeMCE = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // handlers that capture the activity.
      carVehicleView.setOnClickListener(null);
      carVehicleView = null;
      tvCarNumView.setOnClickListener(null);
      tvCarNumView = null;
      linearCarNumView.setOnClickListener(null);
      linearCarNumView = null;
      linearCarTimeView.setOnClickListener(null);
      linearCarTimeView = null;
      linearMaintainBackView.setOnClickListener(null);
      linearMaintainBackView = null;
      linearMaintainRightView.setOnClickListener(null);
      linearMaintainRightView = null;

      this.target = null;
    }
  }
}
