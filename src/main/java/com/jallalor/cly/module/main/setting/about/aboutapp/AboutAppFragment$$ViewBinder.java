/*
 * Binds the app-info screen into an AboutAppFragment. The InnerUnbinder constructor finds four
 * required TextViews by id, assigns them to the fragment's fields and routes clicks on the
 * website, purchase and service texts to onViewClicked. unbind clears those fields and the three
 * listeners, and it may run only once.
 */
package com.jallalor.cly.module.main.setting.about.aboutapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class AboutAppFragment$$ViewBinder<T extends AboutAppFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutAppFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the clickable website view only so unbind can remove its listener; the next two fields
     * do this for the purchase and service views.
     */
    private View view2131298044;

    private View view2131298042;

    private View view2131298045;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws when the id is missing, with the quoted field and method names in the message, so
      // binding stops before any later view is assigned.
      view = finder.findRequiredView(source, R.id.textView_about_officalwebreal, "field 'mTextViewJbt' and method 'onViewClicked'");
      target.mTextViewJbt = finder.castView(view, R.id.textView_about_officalwebreal, "field 'mTextViewJbt'");
      view2131298044 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_about_buy, "field 'mTextViewBuy' and method 'onViewClicked'");
      target.mTextViewBuy = finder.castView(view, R.id.textView_about_buy, "field 'mTextViewBuy'");
      view2131298042 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.textView_about_service, "field 'mTextViewService' and method 'onViewClicked'");
      target.mTextViewService = finder.castView(view, R.id.textView_about_service, "field 'mTextViewService'");
      view2131298045 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The version text is display-only, so it gets no listener and no stored view.
      target.mTextViewVersion = finder.findRequiredViewAsType(source, R.id.textView_about_version, "field 'mTextViewVersion'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks the bindings as already cleared, so a repeated unbind throws instead
      // of touching the views again.
      if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

      target.mTextViewJbt = null;
      target.mTextViewBuy = null;
      target.mTextViewService = null;
      target.mTextViewVersion = null;

      view2131298044.setOnClickListener(null);
      view2131298044 = null;
      view2131298042.setOnClickListener(null);
      view2131298042 = null;
      view2131298045.setOnClickListener(null);
      view2131298045 = null;

      this.target = null;
    }
  }
}
