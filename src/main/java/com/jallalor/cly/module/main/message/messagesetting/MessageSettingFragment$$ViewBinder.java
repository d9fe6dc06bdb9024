/*
 * Binds MessageSettingFragment's seven switches, the vibration radio group and the clear-messages
 * row to their views, and sends clicks on that row to onClearMessageClick through a debouncing
 * listener. The row's view is kept so that unbind can detach the listener. Unbind then sets every
 * bound field to null, and it can run only once.
 */
package com.jallalor.cly.module.main.message.messagesetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.JBTSwitch;

public class MessageSettingFragment$$ViewBinder<T extends com.jallalor.cly.module.main.message.messagesetting.MessageSettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.cly.module.main.message.messagesetting.MessageSettingFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener, which would otherwise keep a reference to
     * the fragment after the fields are cleared.
     */
    private View layoutClearView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mSwitchNewMessage = finder.findRequiredViewAsType(source, R.id.switchNewMessage, "field 'mSwitchNewMessage'", JBTSwitch.class);
      target.mSwitchNightPush = finder.findRequiredViewAsType(source, R.id.switchNightPush, "field 'mSwitchNightPush'", JBTSwitch.class);
      target.mSwitchStart = finder.findRequiredViewAsType(source, R.id.switchStart, "field 'mSwitchStart'", JBTSwitch.class);
      target.mSwitchStop = finder.findRequiredViewAsType(source, R.id.switchStop, "field 'mSwitchStop'", JBTSwitch.class);
      target.mSwitchAccident = finder.findRequiredViewAsType(source, R.id.switchAccident, "field 'mSwitchAccident'", JBTSwitch.class);
      target.mSwitchTrans = finder.findRequiredViewAsType(source, R.id.switchTrans, "field 'mSwitchTrans'", JBTSwitch.class);
      target.mSwitchShock = finder.findRequiredViewAsType(source, R.id.switchShock, "field 'mSwitchShock'", JBTSwitch.class);
      target.mRadioGroupShock = finder.findRequiredViewAsType(source, R.id.radioGroupShock, "field 'mRadioGroupShock'", RadioGroup.class);
      // One lookup serves both the field and the click handler; the description string names both
      // so the error thrown for a missing view mentions each use.
      view = finder.findRequiredView(source, R.id.layout_clear, "field 'mLayoutClear' and method 'onClearMessageClick'");
      // castView checks that the found view is a LinearLayout before assigning it.
      target.mLayoutClear = (LinearLayout) finder.castView(view, R.id.layout_clear, "field 'mLayoutClear'");
      layoutClearView = view;
      // DebouncingOnClickListener drops clicks that come too close together, so a double tap opens
      // only one prompt dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClearMessageClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSwitchNewMessage = null;
      target.mSwitchNightPush = null;
      target.mSwitchStart = null;
      target.mSwitchStop = null;
      target.mSwitchAccident = null;
      target.mSwitchTrans = null;
      target.mSwitchShock = null;
      target.mRadioGroupShock = null;
      target.mLayoutClear = null;

      // Removing the listener ends the anonymous class's hold on target.
      layoutClearView.setOnClickListener(null);
      layoutClearView = null;

      this.target = null;
    }
  }
}
