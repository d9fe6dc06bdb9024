/*
 * Connects MessageSettingActivity to its layout. bind creates an InnerUnbinder whose constructor
 * finds each required view in source through the Finder, stores it in the activity's
 * package-visible fields, and attaches click listeners that call the activity's handler methods.
 * The unbinder keeps the target and the four clicked views, so unbind can later null every bound
 * field and detach each listener. After that the instance is spent.
 */
package com.jallalor.bid.activity.message.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * Holds no state of its own, and each bind call returns a new InnerUnbinder.
 */
public class MessageSettingActivity$$ViewBinder<T extends MessageSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one target's bindings until unbind runs, and a non-null target marks them as still bound.
   */
  protected static class InnerUnbinder<T extends MessageSettingActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view instance it was set on.
     * rlClearMessageView, rlShakeNotifyView and ivMaintainBackView serve the same purpose.
     */
    private View rlNotDisturbView;

    private View rlClearMessageView;

    private View rlShakeNotifyView;

    private View ivMaintainBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is absent from source or the view is not of the
      // stated class. The quoted string names the field in that error.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mImgRight = finder.findRequiredViewAsType(source, R.id.imgRight, "field 'mImgRight'", ImageView.class);
      target.mCbFont = finder.findRequiredViewAsType(source, R.id.cbFont, "field 'mCbFont'", ToggleButton.class);
      // A view that has both a field and a click handler is found once as a plain View and then
      // cast for the field, so the stored field and the listener's view are the same instance.
      view = finder.findRequiredView(source, R.id.rlNotDisturb, "field 'rlNotDisturb' and method 'setNotDisturb'");
      target.rlNotDisturb = (RelativeLayout) finder.castView(view, R.id.rlNotDisturb, "field 'rlNotDisturb'");
      rlNotDisturbView = view;
      // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
      // fast double tap calls setNotDisturb once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setNotDisturb();
        }
      });
      target.mCbVoice = finder.findRequiredViewAsType(source, R.id.cbVoice, "field 'mCbVoice'", ToggleButton.class);
      target.tbIgnite = finder.findRequiredViewAsType(source, R.id.tbIgnite, "field 'tbIgnite'", ToggleButton.class);
      target.tbFlameOut = finder.findRequiredViewAsType(source, R.id.tbFlameOut, "field 'tbFlameOut'", ToggleButton.class);
      target.tbAccidentAlarm = finder.findRequiredViewAsType(source, R.id.tbAccidentAlarm, "field 'tbAccidentAlarm'", ToggleButton.class);
      target.tbUrgentSpeedAlarm = finder.findRequiredViewAsType(source, R.id.tbUrgentSpeedAlarm, "field 'tbUrgentSpeedAlarm'", ToggleButton.class);
      target.tbSystemNotify = finder.findRequiredViewAsType(source, R.id.tbSystemNotify, "field 'tbSystemNotify'", ToggleButton.class);
      target.tbFestivity = finder.findRequiredViewAsType(source, R.id.tbFestivity, "field 'tbFestivity'", ToggleButton.class);
      view = finder.findRequiredView(source, R.id.rlClearMessage, "field 'rlClearMessage' and method 'setClearMessage'");
      target.rlClearMessage = (RelativeLayout) finder.castView(view, R.id.rlClearMessage, "field 'rlClearMessage'");
      rlClearMessageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setClearMessage();
        }
      });
      view = finder.findRequiredView(source, R.id.rlShakeNotify, "field 'rlShakeNotify' and method 'setShakeNotify'");
      target.rlShakeNotify = (RelativeLayout) finder.castView(view, R.id.rlShakeNotify, "field 'rlShakeNotify'");
      rlShakeNotifyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setShakeNotify();
        }
      });
      target.linearTotalMess = finder.findRequiredViewAsType(source, R.id.linearTotalMess, "field 'linearTotalMess'", LinearLayout.class);
      // The back icon has no field in the activity, only the reBack handler, so nothing is cast or
      // stored on target here.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reBack();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mImgRight = null;
      target.mCbFont = null;
      target.rlNotDisturb = null;
      target.mCbVoice = null;
      target.tbIgnite = null;
      target.tbFlameOut = null;
      target.tbAccidentAlarm = null;
      target.tbUrgentSpeedAlarm = null;
      target.tbSystemNotify = null;
      target.tbFestivity = null;
      target.rlClearMessage = null;
      target.rlShakeNotify = null;
      target.linearTotalMess = null;

      // Detaching the anonymous listeners, each of which captures target, stops later clicks from
      // calling into the activity.
      rlNotDisturbView.setOnClickListener(null);
      rlNotDisturbView = null;
      rlClearMessageView.setOnClickListener(null);
      rlClearMessageView = null;
      rlShakeNotifyView.setOnClickListener(null);
      rlShakeNotifyView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
