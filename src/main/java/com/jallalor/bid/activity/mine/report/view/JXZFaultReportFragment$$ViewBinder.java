/*
 * Binds the fault report fragment's views. bind creates an InnerUnbinder, whose constructor finds
 * the recycler view, the refresh layout and the choose button in the source and stores them in the
 * target's fields. It also routes button clicks through a DebouncingOnClickListener to
 * chooseFaultClick. unbind reverses all of this: it nulls the fields, detaches the click listener
 * and drops the target, so it can succeed only once per bind.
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

public class JXZFaultReportFragment$$ViewBinder<T extends com.jallalor.bid.activity.mine.report.view.JXZFaultReportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.mine.report.view.JXZFaultReportFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the raw button view so unbind can still detach the click listener after the target's
     * field has been cleared.
     */
    private View bnChooseFaultRreportView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'refreshLayout'", JbtRefreshLayout.class);
      // Looked up once as a plain View because the same view serves both the field cast below and
      // the click listener.
      view = finder.findRequiredView(source, R.id.bnChooseFaultRreport, "field 'bnChooseFaultRreport' and method 'chooseFaultClick'");
      target.bnChooseFaultRreport = (Button) finder.castView(view, R.id.bnChooseFaultRreport, "field 'bnChooseFaultRreport'");
      bnChooseFaultRreportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseFaultClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulls the target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.bnChooseFaultRreport = null;

      bnChooseFaultRreportView.setOnClickListener(null);
      bnChooseFaultRreportView = null;

      this.target = null;
    }
  }
}
