/*
 * Binds the views and click handlers of WashOrderCancelActivity to its annotated fields and
 * methods. Calling bind creates an InnerUnbinder, and its constructor does all the lookups at
 * once. Six views are stored in the target's fields, and the confirm and back views get click
 * listeners that call tvConfirmClick and reback. Calling unbind clears those fields and listeners,
 * and it can run only once.
 */
package com.jallalor.bid.activity.service.wash;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class WashOrderCancelActivity$$ViewBinder<T extends WashOrderCancelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The finder and source let the same code find views in an Activity or in a View.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WashOrderCancelActivity> implements Unbinder {
    protected T target;

    /**
     * This keeps the confirm view so unbind can remove its listener, even after the target's field
     * is cleared.
     */
    private View tvConfirmView;

    private View ivMaintainBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails at once if the id is missing from the layout or has the wrong
      // type; the quoted text names the field in that error.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvNotice = finder.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
      target.mEdtReason = finder.findRequiredViewAsType(source, R.id.edtReason, "field 'mEdtReason'", EditText.class);
      target.mTvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvCount'", TextView.class);
      // The confirm view is fetched once and used for both the mTvConfirm field and the click
      // handler.
      View view = finder.findRequiredView(source, R.id.tvConfirm, "field 'mTvConfirm' and method 'tvConfirmClick'");
      target.mTvConfirm = (TextView) finder.castView(view, R.id.tvConfirm, "field 'mTvConfirm'");
      tvConfirmView = view;
      // The debouncing listener drops a click that comes too soon after the last one, so quick
      // taps cannot send the cancel request twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvConfirmClick(p0);
        }
      });
      // The back button has no field and is bound only to reback.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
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
      // A null target means unbind was already called, so a second call throws instead of clearing
      // anything again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mTvNotice = null;
      target.mEdtReason = null;
      target.mTvCount = null;
      target.mTvConfirm = null;

      // Listeners are removed before the references are dropped, so the old views no longer point
      // back to the activity.
      tvConfirmView.setOnClickListener(null);
      tvConfirmView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
