/*
 * Binds RepairOfferDetailFragment's annotated view fields and click methods. bind creates an
 * InnerUnbinder whose constructor looks up each view id in source through the Finder, stores it in
 * the target's field and, for the four clickable text views, installs a debounced listener that
 * calls the matching fragment method. The unbinder keeps the target and those four views so that
 * unbind can null every field, detach the listeners and reject a second call.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.SmartLayout;

/**
 * Butter Knife view binder for the fragment; bind does all its work by constructing the unbinder,
 * so binding and the later cleanup share one object.
 */
public class RepairOfferDetailFragment$$ViewBinder<T extends RepairOfferDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target until unbind; target being null marks bindings as cleared.
   */
  protected static class InnerUnbinder<T extends RepairOfferDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the same applies to the three
     * fields below.
     */
    private View tvFirstView;

    private View tvNavigationView;

    private View tvPhoneView;

    private View tvRightView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with an error naming the field when the id is not in source.
      target.expandListView = finder.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
      // Fetched as a plain View first because the same view gets both the cast field and a click
      // listener.
      view = finder.findRequiredView(source, R.id.tvFirst, "field 'tvFirst' and method 'tvFirstClick'");
      target.tvFirst = finder.castView(view, R.id.tvFirst, "field 'tvFirst'");
      tvFirstView = view;
      // Debouncing listener: a click that arrives before the previous one has been reset is
      // dropped, so a double tap runs the fragment method once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvFirstClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvNavigation, "field 'tvNavigation' and method 'onNavigationClick'");
      target.tvNavigation = finder.castView(view, R.id.tvNavigation, "field 'tvNavigation'");
      tvNavigationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNavigationClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'imgPhoneClick'");
      target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
      tvPhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgPhoneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'tvConfirmClick'");
      target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvConfirmClick();
        }
      });
      target.layoutSmartC = finder.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
      target.layoutController = finder.findRequiredViewAsType(source, R.id.layoutController, "field 'layoutController'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because target was set to null by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.expandListView = null;
      target.refreshLayout = null;
      target.tvFirst = null;
      target.tvNavigation = null;
      target.tvPhone = null;
      target.tvRight = null;
      target.layoutSmartC = null;
      target.layoutController = null;

      // Listeners are detached before the references are dropped, so the views no longer call into
      // the fragment.
      tvFirstView.setOnClickListener(null);
      tvFirstView = null;
      tvNavigationView.setOnClickListener(null);
      tvNavigationView = null;
      tvPhoneView.setOnClickListener(null);
      tvPhoneView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;

      // Cleared last; this is the flag that the check above reads.
      this.target = null;
    }
  }
}
