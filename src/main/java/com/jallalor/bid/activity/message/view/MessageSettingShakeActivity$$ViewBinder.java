/*
 * Butter Knife view binding for MessageSettingShakeActivity. bind creates an InnerUnbinder, whose
 * constructor looks up each required view in the activity's layout and stores it in the matching
 * package-visible activity field. It also attaches debounced click handlers that forward to
 * reShakeNotify and reBack. unbind later nulls those fields and detaches the handlers, and it may
 * run only once per bind.
 */
package com.jallalor.bid.activity.message.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class MessageSettingShakeActivity$$ViewBinder<T extends MessageSettingShakeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views, because unbind must reach those views to remove
   * their listeners after the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends MessageSettingShakeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.rlShakeNotify so the listener can still be detached once that field
     * is nulled.
     */
    private View rlShakeNotifyView;

    private View ivMaintainBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.tvTimeNotDisturb = finder.findRequiredViewAsType(source, R.id.tvTimeNotDisturb, "field 'tvTimeNotDisturb'", TextView.class);
      target.tbNotDiturb = finder.findRequiredViewAsType(source, R.id.tbNotDiturb, "field 'tbNotDiturb'", ToggleButton.class);
      target.tbShakeNotify = finder.findRequiredViewAsType(source, R.id.tbShakeNotify, "field 'tbShakeNotify'", ToggleButton.class);
      // This one view feeds both a field and a click method, so it is fetched untyped first and
      // then cast separately for the field.
      view = finder.findRequiredView(source, R.id.rlShakeNotify, "field 'rlShakeNotify' and method 'reShakeNotify'");
      target.rlShakeNotify = (RelativeLayout) finder.castView(view, R.id.rlShakeNotify, "field 'rlShakeNotify'");
      rlShakeNotifyView = view;
      // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap opens the
      // time picker only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reShakeNotify();
        }
      });
      target.linearNotDisturb = finder.findRequiredViewAsType(source, R.id.linearNotDisturb, "field 'linearNotDisturb'", LinearLayout.class);
      target.linearShakeNotify = finder.findRequiredViewAsType(source, R.id.linearShakeNotify, "field 'linearShakeNotify'", LinearLayout.class);
      target.mRadioGroupShock = finder.findRequiredViewAsType(source, R.id.radioGroupShock, "field 'mRadioGroupShock'", RadioGroup.class);
      // ivMaintainBack is bound only for its click method, so no target field receives it.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reBack();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching cleared views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.tvTimeNotDisturb = null;
      target.tbNotDiturb = null;
      target.tbShakeNotify = null;
      target.rlShakeNotify = null;
      target.linearNotDisturb = null;
      target.linearShakeNotify = null;
      target.mRadioGroupShock = null;

      // Listeners are removed before the references are dropped so the views no longer hold the
      // inner classes that capture the activity.
      rlShakeNotifyView.setOnClickListener(null);
      rlShakeNotifyView = null;

      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
