/*
 * Attaches two debounced click listeners to a PlaceSelectActivity's views: the ivMaintainBack view
 * goes to reBack and the tv_right view goes to tvRightClick. It returns an unbinder that holds
 * both views so it can detach them later.
 */
package com.jallalor.bid.activity;

import android.view.View;

import com.jallalor.bid.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PlaceSelectActivity$$ViewBinder<T extends PlaceSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  /**
   * Keeps the target and both bound views. unbind may run only once, because a second call finds
   * target null and throws.
   */
  protected static class InnerUnbinder<T extends PlaceSelectActivity> implements Unbinder {
    protected T target;

    private View ivMaintainBackView;

    private View tvRightView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is missing from source; the quoted text names the
      // method that needed the view.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reBack(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "method 'tvRightClick'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRightClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Listeners are cleared before the references are dropped, so the views no longer call back
      // into the target.
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;

      target = null;
    }
  }
}
