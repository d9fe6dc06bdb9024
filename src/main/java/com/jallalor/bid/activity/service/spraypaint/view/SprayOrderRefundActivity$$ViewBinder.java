/*
 * Butter Knife view binder for the refund activity. bind returns an InnerUnbinder whose
 * constructor finds each required view in the source, assigns it to the activity's package-private
 * fields and wires click listeners for the re-apply text and the back icon. The two clickable
 * views are kept in fields so unbind can detach their listeners before nulling every target field
 * and the target itself. Binding must happen after the layout is set, because each lookup is
 * required and fails when its id is absent.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SprayOrderRefundActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.spraypaint.view.SprayOrderRefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder owns these bindings, and a single call to unbind releases them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.spraypaint.view.SprayOrderRefundActivity> implements Unbinder {
    protected T target;

    private View view2131298762;

    private View view2131297025;

    /**
     * findRequiredViewAsType throws when a view is missing or of the wrong type, and the quoted
     * text names the field in that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvRefundProgress = finder.findRequiredViewAsType(source, R.id.tvRefundProgress, "field 'mTvRefundProgress'", TextView.class);
      target.mTvNotice = finder.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
      target.tvOrderStatus = finder.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
      target.tvReasonStatic = finder.findRequiredViewAsType(source, R.id.tvReasonStatic, "field 'tvReasonStatic'", TextView.class);
      target.mTvReason = finder.findRequiredViewAsType(source, R.id.tvReason, "field 'mTvReason'", TextView.class);
      // The re-apply view is both a field and a click target, so it is found once, cast for the
      // field and kept in view2131298762 for unbind.
      View view = finder.findRequiredView(source, R.id.tvReApply, "field 'mTvReApply' and method 'tvReApplyClick'");
      target.mTvReApply = finder.castView(view, R.id.tvReApply, "field 'mTvReApply'");
      view2131298762 = view;
      // DebouncingOnClickListener ignores a repeat click until the main thread has run again, so a
      // fast double tap calls tvReApplyClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.tvReApplyClick();
        }
      });
      // The back icon has no field, only the reBack handler, so only its view reference is kept.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      view2131297025 = view;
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
      // A second unbind fails here instead of working on views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvRefundProgress = null;
      target.mTvNotice = null;
      target.tvOrderStatus = null;
      target.mTvTime = null;
      target.tvReasonStatic = null;
      target.mTvReason = null;
      target.mTvReApply = null;

      // The listeners are detached before the references are dropped, so the views stop holding
      // the anonymous classes that capture the activity.
      view2131298762.setOnClickListener(null);
      view2131298762 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      this.target = null;
    }
  }
}
