/*
 * Wires the cancel-reason screen's views and click handlers onto a SprayOrderCancelActivity, and
 * undoes that wiring later. bind hands everything to an InnerUnbinder. Its constructor finds each
 * required view in source through the Finder, assigns it to a field of the target, and attaches
 * debouncing click listeners that forward to tvConfirmClick and reback. unbind detaches those
 * listeners and clears the fields; it works once, since it nulls target and throws on any later
 * call.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SprayOrderCancelActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.spraypaint.view.SprayOrderCancelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.spraypaint.view.SprayOrderCancelActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back button view. The target has no field for it, so unbind can reach it only
     * through this reference.
     */
    private View view2131297025;

    /**
     * Holds the confirm view a second time, separately from target.mTvConfirm, so unbind can still
     * remove its listener after clearing the target's field.
     */
    private View view2131298375;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvNotice = finder.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
      target.mEdtReason = finder.findRequiredViewAsType(source, R.id.edtReason, "field 'mEdtReason'", EditText.class);
      target.mTvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", TextView.class);
      // The confirm view is both a field and a click target, so it is looked up once as a plain
      // View, cast for the field, and reused for the listener.
      view = finder.findRequiredView(source, R.id.tvConfirm, "field 'mTvConfirm' and method 'tvConfirmClick'");
      target.mTvConfirm = (TextView) finder.castView(view, R.id.tvConfirm, "field 'mTvConfirm'");
      view2131298375 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvConfirmClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvNotice = null;
      target.mEdtReason = null;
      target.mTvCount = null;
      target.mTvConfirm = null;

      // Removing the listeners stops clicks from calling into the activity once its bindings are
      // gone.
      view2131298375.setOnClickListener(null);
      view2131298375 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      this.target = null;
    }
  }
}
