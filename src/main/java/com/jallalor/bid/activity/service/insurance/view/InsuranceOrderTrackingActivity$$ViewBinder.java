/*
 * Binds the order tracking screen's views to the activity's fields, wires its back icon, and
 * undoes both when asked. bind creates an InnerUnbinder, and its constructor does every lookup
 * against source through the Finder. A required view that is missing from the layout makes that
 * lookup fail at bind time rather than later. The unbinder keeps the target and the clicked view
 * so that unbind can null the fields and detach the listener. unbind can run only once.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class InsuranceOrderTrackingActivity$$ViewBinder<T extends InsuranceOrderTrackingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InsuranceOrderTrackingActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InsuranceOrderTrackingActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the back icon's click listener.
     */
    private View view2131297025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.orderNumValue = finder.findRequiredViewAsType(source, R.id.order_num_value, "field 'orderNumValue'", TextView.class);
      target.layoutFinishCode = finder.findRequiredViewAsType(source, R.id.layoutFinishCode, "field 'layoutFinishCode'", LinearLayout.class);
      target.tvOrderFinishTrack = finder.findRequiredViewAsType(source, R.id.tvOrderFinishTrack, "field 'tvOrderFinishTrack'", TextView.class);
      target.tvOrderAppointTrack = finder.findRequiredViewAsType(source, R.id.tvOrderAppointTrack, "field 'tvOrderAppointTrack'", TextView.class);
      target.bnBiddingFlowPath = finder.findRequiredViewAsType(source, R.id.bnBiddingFlowPath, "field 'bnBiddingFlowPath'", Button.class);
      target.listviewOrder = finder.findRequiredViewAsType(source, R.id.listview_order, "field 'listviewOrder'", ListView.class);
      // Looked up as a plain View because only its click is bound, not a field.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      // The debouncing listener passes each click it accepts on to reback on the target.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvRight = null;
      target.orderNumValue = null;
      target.layoutFinishCode = null;
      target.tvOrderFinishTrack = null;
      target.tvOrderAppointTrack = null;
      target.bnBiddingFlowPath = null;
      target.listviewOrder = null;

      // Removing the listener drops the anonymous class's reference to the target activity.
      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      this.target = null;
    }
  }
}
