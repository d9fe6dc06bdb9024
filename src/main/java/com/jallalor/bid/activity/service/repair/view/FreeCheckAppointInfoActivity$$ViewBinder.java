/*
 * Connects FreeCheckAppointInfoActivity's view fields to views looked up from a source object, and
 * sends clicks on four of those views to the activity's handler methods. bind builds an
 * InnerUnbinder, and its constructor does all lookups, casts and listener setup against the
 * target. The unbinder keeps the four clickable views in its own fields so that unbind can later
 * detach their listeners. unbind then nulls every bound field and drops the target, so it can only
 * succeed once.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.ui.widget.CountDownView;

public class FreeCheckAppointInfoActivity$$ViewBinder<T extends FreeCheckAppointInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only handle for undoing these bindings, so the caller must keep
    // it to call unbind later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FreeCheckAppointInfoActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the three below hold the views that received click listeners, so unbind can
     * remove those listeners without looking the views up again.
     */
    private View view2131299043;

    private View view2131298851;

    private View view2131296937;

    private View view2131297025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a typed field and a click listener: the view is found
      // once, cast into the target field, then given the listener.
      View view;
      target.tvAppointTimeFreeCheckInfo = finder.findRequiredViewAsType(source, R.id.tvAppointTimeFreeCheckInfo, "field 'tvAppointTimeFreeCheckInfo'", TextView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'rightCancle'");
      target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      view2131299043 = view;
      // The anonymous listener captures the final target and forwards each debounced click to
      // rightCancle.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.rightCancle();
        }
      });
      target.ivDetection = finder.findRequiredViewAsType(source, R.id.ivDetection, "field 'ivDetection'", ImageView.class);
      target.linearMS = finder.findRequiredViewAsType(source, R.id.linearMS, "field 'linearMS'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tvStateFourBidService, "field 'tvStateFourBidService' and method 'appointCode'");
      target.tvStateFourBidService = (TextView) finder.castView(view, R.id.tvStateFourBidService, "field 'tvStateFourBidService'");
      view2131298851 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.appointCode();
        }
      });
      target.tvInfoAppoint = finder.findRequiredViewAsType(source, R.id.tvInfoAppoint, "field 'tvInfoAppoint'", TextView.class);
      view = finder.findRequiredView(source, R.id.imgNoticeDelete, "field 'imgNoticeDelete' and method 'removeRemind'");
      target.imgNoticeDelete = (ImageView) finder.castView(view, R.id.imgNoticeDelete, "field 'imgNoticeDelete'");
      view2131296937 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.removeRemind();
        }
      });
      target.layoutNotice = finder.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", FrameLayout.class);
      target.layoutSmartC = finder.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
      target.mCountDownView = finder.findRequiredViewAsType(source, R.id.countDownView, "field 'mCountDownView'", CountDownView.class);
      target.tvDayFreeCheck = finder.findRequiredViewAsType(source, R.id.tvDayFreeCheck, "field 'tvDayFreeCheck'", TextView.class);
      target.tvDayPoint = finder.findRequiredViewAsType(source, R.id.tvDayPoint, "field 'tvDayPoint'", TextView.class);
      // ivMaintainBack gets only a click listener that calls backLeft; no field on the target is
      // assigned for it.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'backLeft'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.backLeft();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAppointTimeFreeCheckInfo = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.ivDetection = null;
      target.linearMS = null;
      target.tvStateFourBidService = null;
      target.tvInfoAppoint = null;
      target.imgNoticeDelete = null;
      target.layoutNotice = null;
      target.layoutSmartC = null;
      target.mCountDownView = null;
      target.tvDayFreeCheck = null;
      target.tvDayPoint = null;

      // Detaching the listeners stops the views from holding the anonymous listeners, which in
      // turn reference the target activity.
      view2131299043.setOnClickListener(null);
      view2131299043 = null;
      view2131298851.setOnClickListener(null);
      view2131298851 = null;
      view2131296937.setOnClickListener(null);
      view2131296937 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      // Clearing the target last is what makes a later unbind call hit the already-cleared check.
      this.target = null;
    }
  }
}
