/*
 * Binds the activity's views and click handlers for ButterKnife and later releases them. bind
 * creates an InnerUnbinder whose constructor finds each view in source, stores it in the target's
 * fields and attaches click listeners to three views that call the matching target methods. unbind
 * nulls those fields, detaches the listeners and drops its own references, and it may run only
 * once.
 */
package com.jallalor.bid.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;

public class GoldMapActivity$$ViewBinder<T extends GoldMapActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the three views that got listeners, so unbind can detach exactly those
   * listeners.
   */
  protected static class InnerUnbinder<T extends GoldMapActivity> implements Unbinder {
    protected T target;

    private View tvSearchView;

    private View ibLocationGoldMapView;

    private View ivMaintainBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with this description when the id is missing, so binding stops here
      // instead of leaving a null field.
      view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'tvSearchClick'");
      target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
      tvSearchView = view;
      // The debouncing listener drops a click that arrives right after one it already handled, so
      // a double tap runs tvSearchClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tvSearchClick();
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.mapViewGoldMap = finder.findRequiredViewAsType(source, R.id.mapViewGoldMap, "field 'mapViewGoldMap'", MapView.class);
      target.vpGoldMap = finder.findRequiredViewAsType(source, R.id.vpGoldMap, "field 'vpGoldMap'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.ibLocationGoldMap, "field 'ibLocationGoldMap' and method 'ibLocationGoldMapClick'");
      target.ibLocationGoldMap = finder.castView(view, R.id.ibLocationGoldMap, "field 'ibLocationGoldMap'");
      ibLocationGoldMapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ibLocationGoldMapClick();
        }
      });
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'ivBackGoldMap' and method 'ivMaintainBackClick'");
      target.ivBackGoldMap = finder.castView(view, R.id.ivMaintainBack, "field 'ivBackGoldMap'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.ivMaintainBackClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, and a repeat call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvSearch = null;
      target.tvTitle = null;
      target.mapViewGoldMap = null;
      target.vpGoldMap = null;
      target.ibLocationGoldMap = null;
      target.ivBackGoldMap = null;

      // Listeners are cleared before the view references are dropped, so the views no longer hold
      // listeners that capture target.
      tvSearchView.setOnClickListener(null);
      tvSearchView = null;
      ibLocationGoldMapView.setOnClickListener(null);
      ibLocationGoldMapView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
