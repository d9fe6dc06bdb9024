/*
 * Attaches WashOrderListActivity's back icon, title texts, five status tabs and pager, and later
 * detaches them. The InnerUnbinder constructor finds each view in source and stores it on the
 * target. It gives the back icon and every tab a debouncing listener that calls reback or
 * switchTabsClick. Clickable views are also held privately so unbind can remove their listeners
 * after it has nulled the target's fields. A second unbind throws because target is already null.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class WashOrderListActivity$$ViewBinder<T extends WashOrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WashOrderListActivity> implements Unbinder {
    protected T target;

    /**
     * unbind clears the target fields first, so these private references are how it later reaches
     * each view to remove its listener.
     */
    private View view2131297025;

    private View view2131299029;

    private View view2131299068;

    private View view2131298971;

    private View view2131298975;

    private View view2131298993;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Missing views make findRequiredView fail, and this text names the field and method in the
      // error.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'reback'");
      target.mIvMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reback();
        }
      });
      // The title and right-hand text are type-checked against TextView and get no listener.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      // All five tabs forward the clicked view to the same switchTabsClick, which tells them apart
      // by id.
      view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'switchTabsClick'");
      target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
      view2131298971 = view;
      // Debouncing suppresses rapid repeat taps before they reach the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.switchTabsClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_payed, "field 'mTvPayed' and method 'switchTabsClick'");
      target.mTvPayed = finder.castView(view, R.id.tv_payed, "field 'mTvPayed'");
      view2131299029 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.switchTabsClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'mTvWaitPay' and method 'switchTabsClick'");
      target.mTvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'mTvWaitPay'");
      view2131299068 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.switchTabsClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'switchTabsClick'");
      target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
      view2131298975 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.switchTabsClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'switchTabsClick'");
      target.mTvFinish = finder.castView(view, R.id.tv_finish, "field 'mTvFinish'");
      view2131298993 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.switchTabsClick(v);
        }
      });
      // Bound last and type-checked as NoScrollViewPager. A different widget at this id fails
      // here.
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind is single-use: target is nulled at the end, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvMaintainBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvAll = null;
      target.mTvPayed = null;
      target.mTvWaitPay = null;
      target.mTvCancel = null;
      target.mTvFinish = null;
      target.mScrollView = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer reference the activity.
      view2131297025.setOnClickListener(null);
      view2131297025 = null;
      view2131298971.setOnClickListener(null);
      view2131298971 = null;
      view2131299029.setOnClickListener(null);
      view2131299029 = null;
      view2131299068.setOnClickListener(null);
      view2131299068 = null;
      view2131298975.setOnClickListener(null);
      view2131298975 = null;
      view2131298993.setOnClickListener(null);
      view2131298993 = null;

      this.target = null;
    }
  }
}
