/*
 * Connects InsuranceBidDetailActivity's view fields and click handlers to a layout. bind passes
 * the finder, the activity and the view source to InnerUnbinder. Its constructor fills every bound
 * field and attaches four click listeners, and unbind later reverses all of it. The field and
 * method names quoted in the lookup descriptions must match the activity's members, because the
 * constructor assigns those fields directly and the listeners call those handlers.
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
 * ButterKnife.bind uses this for the activity type; it holds no state itself, so each bind call
 * returns an independent unbinder.
 */
public class InsuranceBidDetailActivity$$ViewBinder<T extends InsuranceBidDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bindings for one target: target stays set until unbind, and the four View fields keep
   * the clickable views so their listeners can be detached later.
   */
  protected static class InnerUnbinder<T extends InsuranceBidDetailActivity> implements Unbinder {
    protected T target;

    private View tvRightView;

    private View imgLicenseFontView;

    private View imgLicenseReverseView;

    private View ivMaintainBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that gets a click listener: findRequiredView returns a plain View,
      // castView assigns it to the typed field, and the same reference is stored for unbind. A
      // missing id makes ButterKnife throw with the quoted description, so the layout must contain
      // every one of these ids.
      View view;
      target.layoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", SmartLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'tvRight'");
      target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      tvRightView = view;
      // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
      // handled, so a quick double tap does not call tvRight twice and open two dialogs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRight();
        }
      });
      target.mTvInsuranceTypVal = finder.findRequiredViewAsType(source, R.id.tvInsuranceTypVal, "field 'mTvInsuranceTypVal'", TextView.class);
      target.mTvCityKeyVal = finder.findRequiredViewAsType(source, R.id.tvCityKeyVal, "field 'mTvCityKeyVal'", TextView.class);
      target.mTvInsuranceCompanyVal = finder.findRequiredViewAsType(source, R.id.tvInsuranceCompanyVal, "field 'mTvInsuranceCompanyVal'", TextView.class);
      target.layoutInsuranceItems = finder.findRequiredViewAsType(source, R.id.layoutInsuranceItems, "field 'layoutInsuranceItems'", LinearLayout.class);
      target.layoutLicenseReNew = finder.findRequiredViewAsType(source, R.id.layoutLicenseReNew, "field 'layoutLicenseReNew'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.imgLicenseFont, "field 'mImgLicenseFont' and method 'imgLicenseFontClick'");
      target.mImgLicenseFont = finder.castView(view, R.id.imgLicenseFont, "field 'mImgLicenseFont'");
      imgLicenseFontView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgLicenseFontClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imgLicenseReverse, "field 'mImgLicenseReverse' and method 'imgLicenseReverseClick'");
      target.mImgLicenseReverse = finder.castView(view, R.id.imgLicenseReverse, "field 'mImgLicenseReverse'");
      imgLicenseReverseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgLicenseReverseClick();
        }
      });
      target.mTvCarNoKeyVal = finder.findRequiredViewAsType(source, R.id.tvCarNoKeyVal, "field 'mTvCarNoKeyVal'", TextView.class);
      target.mTvCarOwnerNameVal = finder.findRequiredViewAsType(source, R.id.tvCarOwnerNameVal, "field 'mTvCarOwnerNameVal'", TextView.class);
      target.mTvCarBranchTypeVal = finder.findRequiredViewAsType(source, R.id.tvCarBranchTypeVal, "field 'mTvCarBranchTypeVal'", TextView.class);
      target.mTvCarRegisterVal = finder.findRequiredViewAsType(source, R.id.tvCarRegisterVal, "field 'mTvCarRegisterVal'", TextView.class);
      target.layoutInsuranceTypeNew = finder.findRequiredViewAsType(source, R.id.layoutInsuranceTypeNew, "field 'layoutInsuranceTypeNew'", RelativeLayout.class);
      target.mTvCarGetTimeKeyVal = finder.findRequiredViewAsType(source, R.id.tvCarGetTimeKeyVal, "field 'mTvCarGetTimeKeyVal'", TextView.class);
      target.mTvCarPriceVal = finder.findRequiredViewAsType(source, R.id.tvCarPriceVal, "field 'mTvCarPriceVal'", TextView.class);
      target.mTvCarVinVal = finder.findRequiredViewAsType(source, R.id.tvCarVinVal, "field 'mTvCarVinVal'", TextView.class);
      target.mTvBidOrderNoVal = finder.findRequiredViewAsType(source, R.id.tvBidOrderNoVal, "field 'mTvBidOrderNoVal'", TextView.class);
      target.mTvBidOrderTimeVal = finder.findRequiredViewAsType(source, R.id.tvBidOrderTimeVal, "field 'mTvBidOrderTimeVal'", TextView.class);
      target.mTvBidTypeVal = finder.findRequiredViewAsType(source, R.id.tvBidTypeVal, "field 'mTvBidTypeVal'", TextView.class);
      // Only a click handler is bound here, with no activity field, so ivMaintainBackView is the
      // sole reference to this view.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because target is cleared at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every view field drops the activity's references to the layout; the activity must
      // not read these fields after unbinding.
      target.layoutSmart = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvInsuranceTypVal = null;
      target.mTvCityKeyVal = null;
      target.mTvInsuranceCompanyVal = null;
      target.layoutInsuranceItems = null;
      target.layoutLicenseReNew = null;
      target.mImgLicenseFont = null;
      target.mImgLicenseReverse = null;
      target.mTvCarNoKeyVal = null;
      target.mTvCarOwnerNameVal = null;
      target.mTvCarBranchTypeVal = null;
      target.mTvCarRegisterVal = null;
      target.layoutInsuranceTypeNew = null;
      target.mTvCarGetTimeKeyVal = null;
      target.mTvCarPriceVal = null;
      target.mTvCarVinVal = null;
      target.mTvBidOrderNoVal = null;
      target.mTvBidOrderTimeVal = null;
      target.mTvBidTypeVal = null;

      // Listeners are removed before the references are dropped, so the views stop holding
      // anonymous listeners that capture target.
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      imgLicenseFontView.setOnClickListener(null);
      imgLicenseFontView = null;
      imgLicenseReverseView.setOnClickListener(null);
      imgLicenseReverseView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      // Cleared last so the check at the top rejects any later call.
      this.target = null;
    }
  }
}
