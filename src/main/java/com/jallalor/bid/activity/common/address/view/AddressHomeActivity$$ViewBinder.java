/*
 * Binds AddressHomeActivity's title label, right-hand label, address RecyclerView and refresh
 * layout by id, and wires the back and add buttons to reBack and btnAddressAddClick through
 * debouncing click listeners. bind only creates an InnerUnbinder, whose constructor does every
 * lookup at once. The unbinder keeps the two clickable views so that unbind can detach their
 * listeners and null each bound field. unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.jallalor.bid.activity.common.address.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class AddressHomeActivity$$ViewBinder<T extends AddressHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call yields a new unbinder. The description strings passed to the finder name the
    // field or method that needed the view.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddressHomeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the listener set on the back button.
     */
    private View ivMaintainBackView;

    private View btnAddressAddView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.rvAddress = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTain, "field 'rvAddress'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", JbtRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reBack();
        }
      });
      view = finder.findRequiredView(source, R.id.btnAddressAdd, "method 'btnAddressAddClick'");
      btnAddressAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnAddressAddClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.rvAddress = null;
      target.refreshLayout = null;

      // Listeners are removed before the references are dropped, so the anonymous listeners, which
      // capture target, no longer link these views to the activity.
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;
      btnAddressAddView.setOnClickListener(null);
      btnAddressAddView = null;

      this.target = null;
    }
  }
}
