/*
 * Binds the views of RemainOilFragment to its fields and wires the date-picker layout's click to
 * onViewClicked. The constructor does all lookups and listener setup at once. unbind then clears
 * every bound field and the listener, and may be called only once per binder instance.
 */
package com.jallalor.cly.module.main.carcondition.remainoil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.OilRemainView;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class RemainOilFragment$$ViewBinder<T extends RemainOilFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RemainOilFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the clickable date-picker view so unbind can detach its listener after the target's
     * field has been nulled.
     */
    private View view2131297416;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTextViewStartDate = finder.findRequiredViewAsType(source, R.id.textview_starttime, "field 'mTextViewStartDate'", TextView.class);
      target.mTextViewEndDate = finder.findRequiredViewAsType(source, R.id.textView_endtime, "field 'mTextViewEndDate'", TextView.class);
      // This view is looked up untyped because it serves two bindings, the field and the click
      // method; the field is then cast to LinearLayout.
      View view = finder.findRequiredView(source, R.id.linear_record_remainfuel_datechoose, "field 'mLayoutDatePicker' and method 'onViewClicked'");
      target.mLayoutDatePicker = (LinearLayout) finder.castView(view, R.id.linear_record_remainfuel_datechoose, "field 'mLayoutDatePicker'");
      view2131297416 = view;
      // A debouncing listener filters rapid repeated taps, so one tap opens one date picker.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
      target.mOilRemainView = finder.findRequiredViewAsType(source, R.id.oilRemainView, "field 'mOilRemainView'", OilRemainView.class);
      target.mPrl = finder.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call fails here instead of
      // dereferencing cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextViewStartDate = null;
      target.mTextViewEndDate = null;
      target.mLayoutDatePicker = null;
      target.mOilRemainView = null;
      target.mPrl = null;

      // The listener is removed before the reference is dropped, so the view no longer calls back
      // into a fragment whose fields are null.
      view2131297416.setOnClickListener(null);
      view2131297416 = null;

      this.target = null;
    }
  }
}
