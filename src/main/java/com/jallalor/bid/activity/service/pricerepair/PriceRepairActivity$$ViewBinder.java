/*
 * Binds PriceRepairActivity's views: bind returns an InnerUnbinder whose constructor looks up the
 * title and right-hand TextViews by ID and attaches a debounced click listener to the back button
 * that calls reback. unbind reverses this by clearing both fields, detaching the listener and
 * dropping the target.
 */
package com.jallalor.bid.activity.service.pricerepair;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class PriceRepairActivity$$ViewBinder<T extends PriceRepairActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PriceRepairActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the target's fields are cleared.
     */
    private View ivMaintainBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails when the ID is absent from the layout; the quoted field name
      // labels that failure.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvRight = null;

      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
