/*
 * Binds CheckRecordActivity's views and its back button. The constructor finds the title and
 * right-side text views in source and stores them in the target, then attaches a debouncing click
 * listener to the back button that calls reback. unbind clears those fields, removes the listener
 * and drops the target. Calling unbind a second time throws IllegalStateException.
 */
package com.jallalor.bid.activity.service.repair;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class CheckRecordActivity$$ViewBinder<T extends CheckRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the back button's listener.
     */
    private View view2131297025;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType also casts the found view to TextView.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvRight = null;

      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      this.target = null;
    }
  }
}
