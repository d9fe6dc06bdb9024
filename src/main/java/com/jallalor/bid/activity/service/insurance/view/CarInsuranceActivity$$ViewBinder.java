/*
 * Binds CarInsuranceActivity's views and click handlers by resource id, and undoes that binding.
 * bind creates an InnerUnbinder whose constructor looks up each required view in source and
 * assigns it to the activity's field. It also wires the back image to reback and the right title
 * text to goAnnounce through debouncing click listeners. unbind clears those fields and listeners
 * and then releases the target.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class CarInsuranceActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.insurance.view.CarInsuranceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.insurance.view.CarInsuranceActivity> implements Unbinder {
    protected T target;

    /**
     * Only the two clickable views are kept, so that unbind can remove their listeners; the other
     * bound views have no listener to clear.
     */
    private View view2131297025;

    private View view2131299043;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is not found in source, and its failure message is built
      // from the description string, which names both the field and the click method bound to this
      // view.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'ivMaintainBack' and method 'reback'");
      target.ivMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'ivMaintainBack'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'goAnnounce'");
      target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      view2131299043 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goAnnounce();
        }
      });
      // Lookups that also check the type fail when the view with that id is not a RecyclerView or
      // JbtRefreshLayout.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'mRecyclerView'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of the first unbind, so a second call throws here instead
      // of clearing anything.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivMaintainBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mRecyclerView = null;
      target.refreshLayout = null;

      // Removing the listeners drops the only references these views hold back to target through
      // the click callbacks.
      view2131297025.setOnClickListener(null);
      view2131297025 = null;
      view2131299043.setOnClickListener(null);
      view2131299043 = null;

      this.target = null;
    }
  }
}
