/*
 * Binds the check-record detail screen's title bar views to their fields through ButterKnife's
 * Finder and routes taps on the back image to reBack. The returned unbinder keeps the target and
 * the back view, so that unbind can null the fields and detach the listener. unbind works once
 * only: afterwards the target is null and a second call throws.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class CheckRecordDetailActivity$$ViewBinder<T extends CheckRecordDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckRecordDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can take the listener off the same view after the target's field has
     * been cleared.
     */
    private View ivMaintainBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'ivMaintainBack' and method 'reBack'");
      target.ivMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'ivMaintainBack'");
      ivMaintainBackView = view;
      // ButterKnife's debouncing listener calls doClick for the first tap and ignores a burst of
      // taps that follow it at once, so reBack is not triggered twice.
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
      // A null target means unbind has already run; this guard makes a repeated call fail loudly
      // instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.ivMaintainBack = null;

      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
