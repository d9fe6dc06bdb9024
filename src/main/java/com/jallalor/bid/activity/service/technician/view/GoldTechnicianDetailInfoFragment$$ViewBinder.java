/*
 * Connects the fragment's views. bind creates an InnerUnbinder, whose constructor fills mTvRight
 * and mTvTitle and wires a debounced click on ivMaintainBack to reBack. unbind reverses these
 * steps and can run only once.
 */
package com.jallalor.bid.activity.service.technician.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class GoldTechnicianDetailInfoFragment$$ViewBinder<T extends GoldTechnicianDetailInfoFragment>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoldTechnicianDetailInfoFragment> implements Unbinder {
    protected T target;

    private View ivMaintainBackView;

    /**
     * Each lookup is required, so a missing id or a wrong view type fails here instead of leaving
     * a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.reBack();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvRight = null;
      target.mTvTitle = null;

      // The listener is removed so the view stops calling reBack on the released fragment.
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
