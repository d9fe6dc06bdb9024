/*
 * Finds the battery fragment's views and assigns them to its fields: the start and end date
 * labels, the date-range row, the battery chart and the pull-to-refresh layout. It attaches a
 * debounced click listener to the date-range row that calls the no-argument onViewClicked. The
 * InnerUnbinder returned by bind holds the target and that row. Its unbind call clears all five
 * fields and removes the listener. A layout missing any of these ids fails during binding because
 * every lookup is required.
 */
package com.jallalor.cly.module.main.carcondition.battery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.BatteryView;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class BatteryFragment$$ViewBinder<T extends BatteryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BatteryFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's field so the listener can still be removed after the field is
     * cleared.
     */
    private View linearRecordBatteryDatechooseView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTextViewStartDate = finder.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
      target.mTextViewEndDate = finder.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
      // The description names both the field and the click method because this one lookup serves
      // both.
      view = finder.findRequiredView(source, R.id.linear_record_battery_datechoose, "field 'mLinearRecordBatteryDatechoose' and method 'onViewClicked'");
      target.mLinearRecordBatteryDatechoose = finder.castView(view, R.id.linear_record_battery_datechoose, "field 'mLinearRecordBatteryDatechoose'");
      linearRecordBatteryDatechooseView = view;
      // Debouncing drops rapid repeat clicks, so the range picker is not opened twice by a double
      // tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
      target.mBatteryView = finder.findRequiredViewAsType(source, R.id.surfaceView, "field 'mBatteryView'", BatteryView.class);
      target.mPrl = finder.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind; after the first call the target is null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextViewStartDate = null;
      target.mTextViewEndDate = null;
      target.mLinearRecordBatteryDatechoose = null;
      target.mBatteryView = null;
      target.mPrl = null;

      // Clearing the listener drops the anonymous class's reference to the fragment.
      linearRecordBatteryDatechooseView.setOnClickListener(null);
      linearRecordBatteryDatechooseView = null;

      this.target = null;
    }
  }
}
