/*
 * Wires the place-search fragment's layout views into its fields and routes clicks on the two
 * place rows to its onViewClicked. The constructor looks up each view by id and fails if a
 * required one is missing. Both click listeners go through a debouncing listener. unbind nulls
 * every bound field, detaches both listeners, and may run only once.
 */
package com.jallalor.cly.module.main.navi.placesearch.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class PlaceSearchFragment$$ViewBinder<T extends PlaceSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlaceSearchFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the listener from this exact view, because the fragment's own
     * field is cleared first.
     */
    private View mPlaceMeView;

    private View mPlaceMapView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListViewSug = finder.findRequiredViewAsType(source, R.id.listView_everyTwo, "field 'mListViewSug'", ListView.class);
      View view;
      // The description string names both the field and the click method, so a lookup failure
      // reports what it was binding.
      view = finder.findRequiredView(source, R.id.linear_place_me, "field 'mPlaceMe' and method 'onViewClicked'");
      target.mPlaceMe = finder.castView(view, R.id.linear_place_me, "field 'mPlaceMe'");
      mPlaceMeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.linear_place_map, "field 'mPlaceMap' and method 'onViewClicked'");
      target.mPlaceMap = finder.castView(view, R.id.linear_place_map, "field 'mPlaceMap'");
      mPlaceMapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.mListViewHistory = finder.findRequiredViewAsType(source, R.id.listView_every, "field 'mListViewHistory'", ListView.class);
      target.mLinearHistory = finder.findRequiredViewAsType(source, R.id.linear_common_history, "field 'mLinearHistory'", LinearLayout.class);
      target.mLayoutHistroy = finder.findRequiredViewAsType(source, R.id.layout_history, "field 'mLayoutHistroy'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null at its end, so any second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListViewSug = null;
      target.mPlaceMe = null;
      target.mPlaceMap = null;
      target.mListViewHistory = null;
      target.mLinearHistory = null;
      target.mLayoutHistroy = null;

      // Detaching the anonymous listeners drops their references to the fragment.
      mPlaceMeView.setOnClickListener(null);
      mPlaceMeView = null;
      mPlaceMapView.setOnClickListener(null);
      mPlaceMapView = null;

      this.target = null;
    }
  }
}
