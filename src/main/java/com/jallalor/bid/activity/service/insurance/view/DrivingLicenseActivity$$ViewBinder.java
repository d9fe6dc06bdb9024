/*
 * Wires the activity's layout to its fields and click handlers. bind hands off to an
 * InnerUnbinder, whose constructor looks up each view by id and stores it in the matching field of
 * the activity. For clickable views it also installs a debounced listener that calls the
 * activity's handler. The same object later undoes all of this in unbind by nulling the fields,
 * detaching the listeners and clearing its own target, so it must be created before the views are
 * used and unbound at most once.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * Generic over DrivingLicenseActivity and its subclasses. bind does no work of its own beyond
 * constructing the unbinder, which performs every lookup eagerly.
 */
public class DrivingLicenseActivity$$ViewBinder<T extends DrivingLicenseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DrivingLicenseActivity> implements Unbinder {
    /**
     * Held until unbind, which uses a null value here to detect that the bindings were already
     * cleared.
     */
    protected T target;

    /**
     * Views with listeners are kept here even when the activity also has a field for them. unbind
     * must still reach these views to remove their listeners after it has nulled the activity's
     * fields.
     */
    private View imgCardOneView;

    private View tvCardOneView;

    private View imgCardTwoView;

    private View tvCardTwoView;

    private View tvCarNumView;

    private View tvRegisterDateView;

    private View ivMaintainBackView;

    private View tvNoticeDeleteView;

    private View tvConfirmView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails with an exception when the id is missing from the inflated
      // layout or has the wrong type. A layout change that drops one of these ids therefore breaks
      // binding at creation rather than later.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mViewDivider = finder.findRequiredViewAsType(source, R.id.viewDivider, "field 'mViewDivider'", Space.class);
      target.mLayoutNotice = finder.findRequiredViewAsType(source, R.id.layoutNotice, "field 'mLayoutNotice'", FrameLayout.class);
      // A view that needs both a field and a click handler is fetched once as a plain View and
      // then cast separately. The description string names both, so a failure message points at
      // the field and at the method.
      view = finder.findRequiredView(source, R.id.imgCardOne, "field 'mImgCardOne' and method 'imgCardOneClick'");
      target.mImgCardOne = (ImageView) finder.castView(view, R.id.imgCardOne, "field 'mImgCardOne'");
      imgCardOneView = view;
      // The debouncing listener drops a click that arrives before an earlier debounced click has
      // been processed. Rapid double taps therefore start only one capture or picker.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgCardOneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCardOne, "field 'mTvCardOne' and method 'tvCardOneClick'");
      target.mTvCardOne = (TextView) finder.castView(view, R.id.tvCardOne, "field 'mTvCardOne'");
      tvCardOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardOneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imgCardTwo, "field 'mImgCardTwo' and method 'imgCardTwoClick'");
      target.mImgCardTwo = (ImageView) finder.castView(view, R.id.imgCardTwo, "field 'mImgCardTwo'");
      imgCardTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgCardTwoClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCardTwo, "field 'mTvCardTwo' and method 'tvCardTwoClick'");
      target.mTvCardTwo = (TextView) finder.castView(view, R.id.tvCardTwo, "field 'mTvCardTwo'");
      tvCardTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardTwoClick();
        }
      });
      target.mLayoutCarTwo = finder.findRequiredViewAsType(source, R.id.layoutCarTwo, "field 'mLayoutCarTwo'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tvCarNum, "field 'mTvCarNum' and method 'tvCarNumClick'");
      // The car-number view is cast to EditText despite its name, so the layout must declare an
      // EditText under this id or the cast fails.
      target.mTvCarNum = (EditText) finder.castView(view, R.id.tvCarNum, "field 'mTvCarNum'");
      tvCarNumView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCarNumClick();
        }
      });
      target.mEdtUserName = finder.findRequiredViewAsType(source, R.id.edtUserName, "field 'mEdtUserName'", EditText.class);
      view = finder.findRequiredView(source, R.id.tvRegisterDate, "field 'mTvRegisterDate' and method 'tvRegisterDateClick'");
      target.mTvRegisterDate = (TextView) finder.castView(view, R.id.tvRegisterDate, "field 'mTvRegisterDate'");
      tvRegisterDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRegisterDateClick();
        }
      });
      target.linearReneval = finder.findRequiredViewAsType(source, R.id.linearReneval, "field 'linearReneval'", LinearLayout.class);
      target.tvVinDL = finder.findRequiredViewAsType(source, R.id.tvVinDL, "field 'tvVinDL'", EditText.class);
      target.linearNewCar = finder.findRequiredViewAsType(source, R.id.linearNewCar, "field 'linearNewCar'", LinearLayout.class);
      // The back, dismiss-notice and confirm views get only a click handler, with no field on the
      // activity.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.tvNoticeDelete, "method 'tvNoticeDeleteClick'");
      tvNoticeDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvNoticeDeleteClick();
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
      // A second unbind call throws instead of passing silently, because the first call nulls
      // target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields lets the views be released with it; any code that touches
      // them after unbind sees null.
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mViewDivider = null;
      target.mLayoutNotice = null;
      target.mImgCardOne = null;
      target.mTvCardOne = null;
      target.mImgCardTwo = null;
      target.mTvCardTwo = null;
      target.mLayoutCarTwo = null;
      target.mTvCarNum = null;
      target.mEdtUserName = null;
      target.mTvRegisterDate = null;
      target.linearReneval = null;
      target.tvVinDL = null;
      target.linearNewCar = null;

      // Listeners are removed before the references are dropped, so a late click cannot call a
      // handler on an unbound activity.
      imgCardOneView.setOnClickListener(null);
      imgCardOneView = null;
      tvCardOneView.setOnClickListener(null);
      tvCardOneView = null;
      imgCardTwoView.setOnClickListener(null);
      imgCardTwoView = null;
      tvCardTwoView.setOnClickListener(null);
      tvCardTwoView = null;
      tvCarNumView.setOnClickListener(null);
      tvCarNumView = null;
      tvRegisterDateView.setOnClickListener(null);
      tvRegisterDateView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvNoticeDeleteView.setOnClickListener(null);
      tvNoticeDeleteView = null;
      tvConfirmView.setOnClickListener(null);
      tvConfirmView = null;

      this.target = null;
    }
  }
}
