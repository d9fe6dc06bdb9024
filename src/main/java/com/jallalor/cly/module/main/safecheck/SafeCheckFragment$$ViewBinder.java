/*
 * Binds SafeCheckFragment's three tab rows, their icons and their labels to views by id, failing
 * when a required view is missing. It also routes clicks on each row to the fragment's
 * onViewClicked. The unbinder keeps the target and the three clickable views until unbind, which
 * clears every field, detaches the listeners, and may run only once.
 */
package com.jallalor.cly.module.main.safecheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SafeCheckFragment$$ViewBinder<T extends com.jallalor.cly.module.main.safecheck.SafeCheckFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.cly.module.main.safecheck.SafeCheckFragment> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners after the
     * fragment's fields are already null.
     */
    private View viewLayoutReal;

    private View viewLayoutAll;

    private View viewLayoutCustom;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mImageViewRealCheck = finder.findRequiredViewAsType(source, R.id.imageView_check_today, "field 'mImageViewRealCheck'", ImageView.class);
      target.mImageViewAllCheck = finder.findRequiredViewAsType(source, R.id.imageView_check_total, "field 'mImageViewAllCheck'", ImageView.class);
      target.mImageViewCustomCheck = finder.findRequiredViewAsType(source, R.id.imageView_check_custom, "field 'mImageViewCustomCheck'", ImageView.class);
      target.mTextViewReal = finder.findRequiredViewAsType(source, R.id.tv_check_today, "field 'mTextViewReal'", TextView.class);
      target.mTextViewAll = finder.findRequiredViewAsType(source, R.id.tv_check_total, "field 'mTextViewAll'", TextView.class);
      target.mTextViewCustom = finder.findRequiredViewAsType(source, R.id.tv_check_custom, "field 'mTextViewCustom'", TextView.class);
      // The description text names both the field and the click method, so a missing view reports
      // both uses in its error.
      view = finder.findRequiredView(source, R.id.linear_check_today, "field 'mLayoutReal' and method 'onViewClicked'");
      // castView turns the found view into a LinearLayout and reports the field name if the view
      // is of another type.
      target.mLayoutReal = (LinearLayout) finder.castView(view, R.id.linear_check_today, "field 'mLayoutReal'");
      viewLayoutReal = view;
      // ButterKnife's debouncing listener drops further clicks that arrive before the current one
      // has been handled, so quick repeated taps do not switch tabs twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three rows share one handler, which picks the panel by the clicked view's id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.linear_check_total, "field 'mLayoutAll' and method 'onViewClicked'");
      target.mLayoutAll = (LinearLayout) finder.castView(view, R.id.linear_check_total, "field 'mLayoutAll'");
      viewLayoutAll = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.linear_check_custom, "field 'mLayoutCustom' and method 'onViewClicked'");
      target.mLayoutCustom = (LinearLayout) finder.castView(view, R.id.linear_check_custom, "field 'mLayoutCustom'");
      viewLayoutCustom = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImageViewRealCheck = null;
      target.mImageViewAllCheck = null;
      target.mImageViewCustomCheck = null;
      target.mTextViewReal = null;
      target.mTextViewAll = null;
      target.mTextViewCustom = null;
      target.mLayoutReal = null;
      target.mLayoutAll = null;
      target.mLayoutCustom = null;

      // Removing the listeners drops their captured reference to the fragment, so the views no
      // longer hold it.
      viewLayoutReal.setOnClickListener(null);
      viewLayoutReal = null;
      viewLayoutAll.setOnClickListener(null);
      viewLayoutAll = null;
      viewLayoutCustom.setOnClickListener(null);
      viewLayoutCustom = null;

      this.target = null;
    }
  }
}
