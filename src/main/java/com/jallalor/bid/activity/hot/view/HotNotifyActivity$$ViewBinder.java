/*
 * Binds HotNotifyActivity's views for ButterKnife: bind creates an InnerUnbinder. Its constructor
 * looks up each required view in the source, assigns it to the activity's fields and attaches
 * click handlers, and its unbind reverses all of that. The unbinder keeps the target and the two
 * clickable views so their listeners can be detached later.
 */
package com.jallalor.bid.activity.hot.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class HotNotifyActivity$$ViewBinder<T extends HotNotifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HotNotifyActivity> implements Unbinder {
    protected T target;

    private View closeHotNotifyView;

    private View phoneHotNotifyView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.imgHotNotifyClose, "field 'imgHotNotifyClose' and method 'closeHotNotify'");
      target.imgHotNotifyClose = finder.castView(view, R.id.imgHotNotifyClose, "field 'imgHotNotifyClose'");
      // The clickable view is kept apart from the target field so unbind can still remove its
      // listener after the field is nulled.
      closeHotNotifyView = view;
      // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not run
      // closeHotNotify twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeHotNotify();
        }
      });
      view = finder.findRequiredView(source, R.id.linearPhoneHotNotify, "field 'linearPhoneHotNotify' and method 'phoneHotNotify'");
      target.linearPhoneHotNotify = finder.castView(view, R.id.linearPhoneHotNotify, "field 'linearPhoneHotNotify'");
      phoneHotNotifyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.phoneHotNotify();
        }
      });
      // These two views take no clicks, so they are only looked up, type-checked and assigned.
      target.imgHotIcon = finder.findRequiredViewAsType(source, R.id.imgHotIcon, "field 'imgHotIcon'", ImageView.class);
      target.tvPhoneHotNotify = finder.findRequiredViewAsType(source, R.id.tvPhoneHotNotify, "field 'tvPhoneHotNotify'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgHotNotifyClose = null;
      target.linearPhoneHotNotify = null;
      target.imgHotIcon = null;
      target.tvPhoneHotNotify = null;

      closeHotNotifyView.setOnClickListener(null);
      closeHotNotifyView = null;
      phoneHotNotifyView.setOnClickListener(null);
      phoneHotNotifyView = null;

      this.target = null;
    }
  }
}
