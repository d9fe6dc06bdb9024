/*
 * Binds the About screen's views into an AboutFragment. The InnerUnbinder constructor looks up six
 * required views in the source by id and stores them in the fragment's fields. Clicks on the three
 * row layouts all go to the fragment's single onViewClicked, which tells them apart by id. The
 * three clickable views are also kept in the unbinder so that unbind can detach their listeners.
 * unbind may run once after bind, and a second call throws.
 */
package com.jallalor.cly.module.main.setting.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder owns the bindings, and the target keeps its fields set until unbind is
    // called on it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the listener on the about-app row; the next two fields do the
     * same for the version and protocol rows.
     */
    private View view2131297431;

    private View view2131297429;

    private View view2131297430;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent from the source, and the quoted field and
      // method names go into the message; a layout without this row therefore cannot be bound.
      view = finder.findRequiredView(source, R.id.linear_set_aboutapp, "field 'mLayoutAboutApp' and method 'onViewClicked'");
      target.mLayoutAboutApp = finder.castView(view, R.id.linear_set_aboutapp, "field 'mLayoutAboutApp'");
      view2131297431 = view;
      // The debouncing listener drops a further click that arrives before its reset has run, so a
      // quick double tap triggers the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.linear_set_about_version, "field 'mLayoutUpdate' and method 'onViewClicked'");
      target.mLayoutUpdate = finder.castView(view, R.id.linear_set_about_version, "field 'mLayoutUpdate'");
      view2131297429 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.linear_set_about_xieyi, "field 'mLayoutProtocol' and method 'onViewClicked'");
      target.mLayoutProtocol = finder.castView(view, R.id.linear_set_about_xieyi, "field 'mLayoutProtocol'");
      view2131297430 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These three views only display state, so they are looked up and cast to their type without
      // a click listener or a stored view.
      target.mImageViewNew = finder.findRequiredViewAsType(source, R.id.imageView_app_new, "field 'mImageViewNew'", ImageView.class);
      target.mTextViewVersion = finder.findRequiredViewAsType(source, R.id.textView_about_newversion, "field 'mTextViewVersion'", TextView.class);
      target.mImageViewArrow = finder.findRequiredViewAsType(source, R.id.imageView_about_version, "field 'mImageViewArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is nulled at the end, so a second unbind fails here
      // instead of touching the views again.
      if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

      target.mLayoutAboutApp = null;
      target.mLayoutUpdate = null;
      target.mLayoutProtocol = null;
      target.mImageViewNew = null;
      target.mTextViewVersion = null;
      target.mImageViewArrow = null;

      view2131297431.setOnClickListener(null);
      view2131297431 = null;
      view2131297429.setOnClickListener(null);
      view2131297429 = null;
      view2131297430.setOnClickListener(null);
      view2131297430 = null;

      this.target = null;
    }
  }
}
