/*
 * Connects the fragment's three annotated view fields to their views in the layout and routes
 * debounced clicks on the choose button to the fragment's setBnChooseFaultRreport method. The
 * returned Unbinder reverses all of this.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class CLYFaultReportFragment$$ViewBinder<T extends CLYFaultReportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the InnerUnbinder constructor, so the returned object is the only
    // handle that can later release the views and the click listener.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CLYFaultReportFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the choose button so that unbind can still detach its listener after the fragment's
     * own field has been cleared.
     */
    private View view2131296343;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.bnChooseFaultRreport, "field 'bnChooseFaultRreport' and method 'setBnChooseFaultRreport'");
      target.bnChooseFaultRreport = finder.castView(view, R.id.bnChooseFaultRreport, "field 'bnChooseFaultRreport'");
      view2131296343 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.setBnChooseFaultRreport();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here, because the first one nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.bnChooseFaultRreport = null;

      // Removing the listener stops later clicks from calling back into a fragment whose views are
      // gone.
      view2131296343.setOnClickListener(null);
      view2131296343 = null;

      this.target = null;
    }
  }
}
