/*
 * Connects SprayOrderListActivity's annotated fields to views in its layout, and sends clicks on
 * the back icon and on five tab labels to the activity's handlers. bind only creates an
 * InnerUnbinder. That constructor does every lookup and attaches every listener at once, and it
 * keeps each clickable view in its own field. unbind later clears the activity's view fields,
 * detaches those listeners and drops the target, so each binding can be unbound only once.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class SprayOrderListActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.spraypaint.view.SprayOrderListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside the InnerUnbinder constructor, so a required view that is absent or
    // of the wrong type makes bind throw before it returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.spraypaint.view.SprayOrderListActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null target is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each of these fields keeps a view that got a click listener, so unbind can still reach it
     * after the activity's own field has been cleared.
     */
    private View view2131297025;

    private View view2131299029;

    private View view2131298971;

    private View view2131299068;

    private View view2131298975;

    private View view2131298993;

    protected InnerUnbinder(final T target, final Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string is used only in the exception message when the id is missing or the
      // view cannot be cast.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'reback'");
      target.mIvMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'");
      view2131297025 = view;
      // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on back calls
      // reback once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      // The title and right-hand labels get no handlers, so this class keeps no view reference for
      // them.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      // All five tab labels share switchTabsClick and pass in the clicked view, whose id the
      // activity maps to a pager page.
      view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'switchTabsClick'");
      target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
      view2131298971 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_payed, "field 'mTvPayed' and method 'switchTabsClick'");
      target.mTvPayed = finder.castView(view, R.id.tv_payed, "field 'mTvPayed'");
      view2131299029 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'mTvWaitPay' and method 'switchTabsClick'");
      target.mTvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'mTvWaitPay'");
      view2131299068 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'switchTabsClick'");
      target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
      view2131298975 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'switchTabsClick'");
      target.mTvFinish = finder.castView(view, R.id.tv_finish, "field 'mTvFinish'");
      view2131298993 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabsClick(p0);
        }
      });
      // The pager is found by the id scrollView and must be a NoScrollViewPager, or the cast fails
      // here.
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops a second unbind, which would otherwise call setOnClickListener on the null view
      // fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments the activity's view fields are null, so any later use of them in
      // the activity throws NullPointerException.
      target.mIvMaintainBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvAll = null;
      target.mTvPayed = null;
      target.mTvWaitPay = null;
      target.mTvCancel = null;
      target.mTvFinish = null;
      target.mScrollView = null;

      // Removing each listener cuts the link from the view to an anonymous listener that still
      // holds the target.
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

      // Clearing target last marks the binding as released for the check at the top.
      this.target = null;
    }
  }
}
