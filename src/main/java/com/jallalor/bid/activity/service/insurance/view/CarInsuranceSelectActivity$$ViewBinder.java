/*
 * Wires CarInsuranceSelectActivity's views and clicks for ButterKnife. bind returns an
 * InnerUnbinder whose constructor looks up each view in source, stores four of them into the
 * activity's fields, and attaches click listeners for the next and back buttons. unbind reverses
 * this once, clearing the fields and the listeners.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class CarInsuranceSelectActivity$$ViewBinder<T extends CarInsuranceSelectActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarInsuranceSelectActivity> implements Unbinder {
    protected T target;

    private View ivMaintainBackView;

    private View tvNextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is missing from source or the view is not of the
      // given class, and the quoted text names the field in that error.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'tvNextClick'");
      target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
      // Kept so that unbind can detach its listener.
      tvNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvNextClick();
        }
      });
      // The back button has no field on the activity, only a click handler, so this binder holds
      // its view alone.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'rebackClick'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.rebackClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mRecyclerView = null;
      target.tvNext = null;

      // Removing the listeners drops the anonymous classes' reference to target, so the views no
      // longer keep the activity reachable.
      tvNextView.setOnClickListener(null);
      tvNextView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
