/*
 * Finds the average-speed fragment's views in the inflated layout and assigns them to its fields.
 * It also gives the date row a debounced click listener that calls onViewClicked. The
 * InnerUnbinder returned by bind keeps the target and the date row view. Its unbind call then
 * clears every bound field and removes the listener. Each lookup is a required one, so a layout
 * missing one of these ids fails at bind time instead of leaving a field null.
 */
package com.jallalor.cly.module.main.carcondition.avgspeed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.AverageSpeedView;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class AvgSpeedFragment$$ViewBinder<T extends AvgSpeedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AvgSpeedFragment> implements Unbinder {
    protected T target;

    /**
     * Held separately so unbind can still reach the row and remove its listener after the target's
     * field has been set to null.
     */
    private View linearRecordSpeedView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTextViewDate = finder.findRequiredViewAsType(source, R.id.textView_routemanager_record_date, "field 'mTextViewDate'", TextView.class);
      // One lookup serves both the field and the click handler, which is why the description names
      // both.
      view = finder.findRequiredView(source, R.id.linear_record_speed, "field 'mLayoutDate' and method 'onViewClicked'");
      target.mLayoutDate = finder.castView(view, R.id.linear_record_speed, "field 'mLayoutDate'");
      linearRecordSpeedView = view;
      // The debouncing listener drops rapid repeat clicks, so a double tap opens the date picker
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.mAvgSpeedView = finder.findRequiredViewAsType(source, R.id.avgSpeedView, "field 'mAvgSpeedView'", AverageSpeedView.class);
      target.mPrl = finder.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails loudly instead of touching
      // views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextViewDate = null;
      target.mLayoutDate = null;
      target.mAvgSpeedView = null;
      target.mPrl = null;

      // Removing the listener drops the anonymous class's reference to the target, so the fragment
      // is not held through the view.
      linearRecordSpeedView.setOnClickListener(null);
      linearRecordSpeedView = null;

      this.target = null;
    }
  }
}
