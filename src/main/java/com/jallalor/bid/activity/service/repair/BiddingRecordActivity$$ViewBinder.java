/*
 * Wires three click handlers on BiddingRecordActivity's layout and binds no fields. Each handler
 * receives the clicked view. The InnerUnbinder keeps the three views so unbind can remove their
 * listeners. It throws if called a second time.
 */
package com.jallalor.bid.activity.service.repair;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class BiddingRecordActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.repair.BiddingRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.repair.BiddingRecordActivity> implements Unbinder {
    protected T target;

    private View backView;

    private View tvRightView;

    private View tvCreateOrderView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is missing from the source; the quoted text names the
      // method in that error.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      backView = view;
      // Debouncing drops a rapid repeat tap, so a double tap starts only one screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback(p0);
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
      view = finder.findRequiredView(source, R.id.tvCreateOrder, "method 'tvCreateOrderClick'");
      tvCreateOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCreateOrderClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means these bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      // No activity fields are cleared here, because this binder assigns none; its only job is to
      // detach the three listeners.
      backView.setOnClickListener(null);
      backView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      tvCreateOrderView.setOnClickListener(null);
      tvCreateOrderView = null;

      this.target = null;
    }
  }
}
