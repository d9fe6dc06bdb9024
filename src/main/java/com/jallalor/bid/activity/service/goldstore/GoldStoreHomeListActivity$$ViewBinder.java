/*
 * Wires GoldStoreHomeListActivity's views to its fields and click methods, and undoes that wiring
 * on unbind. bind returns an InnerUnbinder whose constructor looks up each required view by id
 * through the Finder, assigns four fields on the target, and attaches debounced click listeners
 * that call mapClick, reback and tvSearchClick. The three clickable views are kept in fields so
 * unbind can detach their listeners later. unbind clears everything and may run only once, since a
 * second call throws.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class GoldStoreHomeListActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.goldstore.GoldStoreHomeListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.goldstore.GoldStoreHomeListActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null here is what marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Keeps the tv_right view so unbind can remove its click listener; the next two fields do the
     * same for ivMaintainBack and tvSearch.
     */
    private View view2131299043;

    private View view2131297025;

    private View view2131298810;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent, and the description string names the field and
      // method in that error; the same view serves both mTvRight and the mapClick listener.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'mapClick'");
      target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      view2131299043 = view;
      // DebouncingOnClickListener drops clicks arriving in quick succession, so a fast double tap
      // calls mapClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.mapClick();
        }
      });
      target.mLvShopList = finder.findRequiredViewAsType(source, R.id.lvShopList, "field 'mLvShopList'", ListView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
      target.mRealFilterView = finder.findRequiredViewAsType(source, R.id.real_filterView, "field 'mRealFilterView'", FilterView.class);
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.tvSearch, "method 'tvSearchClick'");
      view2131298810 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvSearchClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise call setOnClickListener on the
      // already nulled views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvRight = null;
      target.mLvShopList = null;
      target.mRefreshLayout = null;
      target.mRealFilterView = null;

      view2131299043.setOnClickListener(null);
      view2131299043 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;
      view2131298810.setOnClickListener(null);
      view2131298810 = null;

      this.target = null;
    }
  }
}
