/*
 * Binds InsuranceBasicInfoActivity's annotated view fields and click handlers through ButterKnife,
 * and undoes that binding later. bind creates an InnerUnbinder whose constructor finds each view
 * in source through the Finder, assigns the fields on the target, and attaches debounced click
 * listeners that call the activity's switchTabs, reback and tvNextClick. The unbinder keeps the
 * clickable views so that unbind can detach their listeners and null the target's fields.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class InsuranceBasicInfoActivity$$ViewBinder<T extends InsuranceBasicInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookup and wiring happen in the InnerUnbinder constructor, so the returned object is the
    // only handle for undoing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceBasicInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Views that were given click listeners are held here only so that unbind can remove those
     * listeners.
     */
    private View view2131297025;

    private View view2131298780;

    private View view2131298635;

    private View view2131298636;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      // A required lookup throws if source has no view with this id, so a layout missing a bound
      // id fails at bind time instead of leaving a null field.
      view = finder.findRequiredView(source, R.id.tvRenewalIB, "field 'tvRenewalIB' and method 'switchTabs'");
      target.tvRenewalIB = (TextView) finder.castView(view, R.id.tvRenewalIB, "field 'tvRenewalIB'");
      view2131298780 = view;
      // After a click, the debouncing listener ignores further clicks until the main thread
      // re-enables it, which guards against double taps. Both tab labels share switchTabs, which
      // tells them apart by the view it is passed.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewRenewalIB = finder.findRequiredView(source, R.id.viewRenewalIB, "field 'mViewRenewalIB'");
      view = finder.findRequiredView(source, R.id.tvNewCarIB, "field 'tvNewCarIB' and method 'switchTabs'");
      target.tvNewCarIB = (TextView) finder.castView(view, R.id.tvNewCarIB, "field 'tvNewCarIB'");
      view2131298635 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewNewCarIB = finder.findRequiredView(source, R.id.viewNewCarIB, "field 'mViewNewCarIB'");
      target.mViewPagerIB = finder.findRequiredViewAsType(source, R.id.viewPagerIB, "field 'mViewPagerIB'", NoScrollViewPager.class);
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.tvNext, "method 'tvNextClick'");
      view2131298636 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvNextClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because target is cleared at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.tvRenewalIB = null;
      target.mViewRenewalIB = null;
      target.tvNewCarIB = null;
      target.mViewNewCarIB = null;
      target.mViewPagerIB = null;

      // Listeners are removed before the references are dropped, so these views stop calling back
      // into the activity.
      view2131298780.setOnClickListener(null);
      view2131298780 = null;
      view2131298635.setOnClickListener(null);
      view2131298635 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;
      view2131298636.setOnClickListener(null);
      view2131298636 = null;

      this.target = null;
    }
  }
}
