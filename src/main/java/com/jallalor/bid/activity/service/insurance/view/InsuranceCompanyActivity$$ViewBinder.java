/*
 * Wires InsuranceCompanyActivity's views from a layout source into its fields and routes clicks on
 * the back icon and the right-hand title text to reback and goChoooseCompany. The inner unbinder
 * does the binding in its constructor and keeps each clickable view so that unbind can later
 * detach its listener and clear the target's fields.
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

public class InsuranceCompanyActivity$$ViewBinder<T extends InsuranceCompanyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceCompanyActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the back icon's click listener; the target's ivMaintainBack
     * field is cleared separately.
     */
    private View view2131297025;

    private View view2131299043;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time
      // rather than as a null later on.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'ivMaintainBack' and method 'reback'");
      target.ivMaintainBack = finder.castView(view, R.id.ivMaintainBack, "field 'ivMaintainBack'");
      view2131297025 = view;
      // DebouncingOnClickListener filters out rapid repeated clicks before forwarding one to
      // reback.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'goChoooseCompany'");
      target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      view2131299043 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goChoooseCompany();
        }
      });
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'mRefreshLayout'", JbtRefreshLayout.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first call nulls target at its end, so a second call on the same unbinder throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivMaintainBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mRefreshLayout = null;
      target.mRecyclerView = null;

      // Listeners are removed before the view references are dropped, so the views no longer hold
      // listener objects that capture the target.
      view2131297025.setOnClickListener(null);
      view2131297025 = null;
      view2131299043.setOnClickListener(null);
      view2131299043 = null;

      this.target = null;
    }
  }
}
