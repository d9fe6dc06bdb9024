/*
 * Binds the technician list screen's views to the activity's fields and click methods. bind hands
 * the target and a view source to InnerUnbinder. Its constructor looks up each required view,
 * stores it in the matching activity field, and attaches click listeners that call the activity's
 * handlers. The three clickable views are kept in private fields so unbind can later detach their
 * listeners. unbind must follow bind, and it may run only once.
 */
package com.jallalor.bid.activity.service.technician;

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

public class TechnicianHomeListActivity$$ViewBinder<T extends TechnicianHomeListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TechnicianHomeListActivity> implements Unbinder {
    protected T target;

    /**
     * These view fields exist only so unbind can remove listeners. The back button has no activity
     * field of its own, so this is the only reference to it.
     */
    private View view2131297025;

    private View view2131298810;

    private View view2131299043;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string goes into the error raised when the layout lacks this id, so a
      // missing view fails at bind time rather than later at first use.
      view = finder.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'tvSearchClick'");
      target.mTvSearch = finder.castView(view, R.id.tvSearch, "field 'mTvSearch'");
      view2131298810 = view;
      // A debouncing listener ignores a click that arrives before the previous debounced click is
      // released on the main thread, so a fast double tap calls tvSearchClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvSearchClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'mapClick'");
      target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      view2131299043 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.mapClick();
        }
      });
      target.mLvTechnician = finder.findRequiredViewAsType(source, R.id.lvShopList, "field 'mLvTechnician'", ListView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
      target.mRealFilterView = finder.findRequiredViewAsType(source, R.id.real_filterView, "field 'mRealFilterView'", FilterView.class);
      // The back button is looked up only for its click handler; no activity field receives it.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching views
      // that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvSearch = null;
      target.mTvRight = null;
      target.mLvTechnician = null;
      target.mRefreshLayout = null;
      target.mRealFilterView = null;

      // Clearing the listeners drops the views' references to the anonymous classes, which capture
      // the activity.
      view2131298810.setOnClickListener(null);
      view2131298810 = null;
      view2131299043.setOnClickListener(null);
      view2131299043 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      this.target = null;
    }
  }
}
