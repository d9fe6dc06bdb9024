/*
 * Binds InsuranceInfoActivity's header, tab labels, tab underline views, pager and next button
 * from a layout source, and forwards clicks: the back icon to reback, either tab label to
 * switchTabs with the clicked view, and the next button to tvNextClick. Binding happens in the
 * inner unbinder's constructor. The four clickable views are kept in fields so unbind can take
 * their listeners off. The next button gets only a click handler and no field on the target.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class InsuranceInfoActivity$$ViewBinder<T extends InsuranceInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceInfoActivity> implements Unbinder {
    protected T target;

    private View view2131297025;

    private View view2131298576;

    private View view2131298577;

    private View view2131298636;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'reback'");
      target.mIvMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      // Both tab labels share switchTabs(View); passing p0 lets the activity tell them apart by
      // view id.
      view = finder.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
      target.mTvMainTainTitleDetail = finder.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'");
      view2131298576 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      // mViewOrderForm and mViewShopsInfoMine are bound as plain View, so any view type under
      // these ids is accepted.
      target.mViewOrderForm = finder.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
      view = finder.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
      target.mTvMainTainTitleShopsInfo = finder.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'");
      view2131298577 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewShopsInfoMine = finder.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
      // findRequiredViewAsType checks that the scrollView id holds a NoScrollViewPager and fails
      // at bind time otherwise.
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
      // The next button's view is kept only in view2131298636 because the activity has no field
      // for it, so unbind detaches its listener without clearing anything on the target.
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
      // Throws on a repeated call, because target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears every field the constructor set, so the activity keeps no view references after
      // unbinding.
      target.mIvMaintainBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvMainTainTitleDetail = null;
      target.mViewOrderForm = null;
      target.mTvMainTainTitleShopsInfo = null;
      target.mViewShopsInfoMine = null;
      target.mScrollView = null;

      view2131297025.setOnClickListener(null);
      view2131297025 = null;
      view2131298576.setOnClickListener(null);
      view2131298576 = null;
      view2131298577.setOnClickListener(null);
      view2131298577 = null;
      view2131298636.setOnClickListener(null);
      view2131298636 = null;

      this.target = null;
    }
  }
}
