/*
 * Binds the policy activity's layout views to its fields and wires four clickable views to its
 * handler methods, then undoes both on unbind. bind only creates an InnerUnbinder, whose
 * constructor does every lookup through the Finder against the given source. Required lookups fail
 * at once if a view is missing, so a layout change that drops one of these ids breaks binding.
 * Clickable views are kept by the unbinder so their listeners can be detached later, and unbind
 * may run only once.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;

// Generated code from Butter Knife. Do not modify!
public class ElectronicsPolicyActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.insurance.view.ElectronicsPolicyActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * The caller must keep the returned Unbinder; it is the only handle that can later clear the
   * bindings and listeners.
   */
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.insurance.view.ElectronicsPolicyActivity> implements butterknife.Unbinder {
    protected T target;

    /**
     * This and the three View fields below hold each view given a click listener, because the
     * target has no field for them and unbind must reach them to remove the listeners.
     */
    private View view2131297025;

    private View view2131298645;

    private View view2131298639;

    private View view2131298375;

    /**
     * target is stored before any lookup, so unbind's null check reflects whether binding has
     * happened and not yet been cleared.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted string only labels the field in the error thrown when the id is absent or the
      // view has the wrong type.
      target.layoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", SmartLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      // The divider is bound as a plain View, so no type check is made.
      target.mViewDivider = finder.findRequiredView(source, R.id.viewDivider, "field 'mViewDivider'");
      target.mTvNotice = finder.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
      target.mLayoutNotice = finder.findRequiredViewAsType(source, R.id.layoutNotice, "field 'mLayoutNotice'", FrameLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.layoutBottom = finder.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
      // The local view is reused for each clickable view; its value is copied to a field before
      // the next lookup overwrites it.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      // The debouncing listener drops clicks that come in quick succession, so one tap calls
      // reback only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.tvNoticeDelete, "method 'tvNoticeDeleteClick'");
      view2131298645 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.tvNoticeDeleteClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvNoConfirm, "method 'tvNoConfirmClick'");
      view2131298639 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.tvNoConfirmClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirmClick'");
      view2131298375 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.tvConfirmClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after clearing, throws rather than silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layoutSmart = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mViewDivider = null;
      target.mTvNotice = null;
      target.mLayoutNotice = null;
      target.mRecyclerView = null;
      target.layoutBottom = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views stop
      // referring to the activity.
      view2131297025.setOnClickListener(null);
      view2131297025 = null;
      view2131298645.setOnClickListener(null);
      view2131298645 = null;
      view2131298639.setOnClickListener(null);
      view2131298639 = null;
      view2131298375.setOnClickListener(null);
      view2131298375 = null;

      // Cleared last, so a repeated unbind fails the check above.
      this.target = null;
    }
  }
}
