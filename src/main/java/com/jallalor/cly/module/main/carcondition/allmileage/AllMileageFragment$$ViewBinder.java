/*
 * Connects an AllMileageFragment's layout views to its fields and sends clicks on four of them to
 * its onViewClicked method, then undoes all of it on request. bind creates an InnerUnbinder whose
 * constructor does every lookup and listener registration at once, and the fragment later calls
 * unbind on that object to clear them. Each lookup is a required one, so a layout without any of
 * the seven ids fails during bind rather than leaving a null field.
 */
package com.jallalor.cly.module.main.carcondition.allmileage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class AllMileageFragment$$ViewBinder<T extends AllMileageFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the four clickable views so that unbind can detach exactly what the
   * constructor attached; a second unbind throws.
   */
  protected static class InnerUnbinder<T extends AllMileageFragment> implements Unbinder {
    protected T target;

    /**
     * Stored only so unbind can remove the day image's click listener; the next three view fields
     * do the same for month, year and the date row.
     */
    private View view2131296844;

    private View view2131296845;

    private View view2131296847;

    private View view2131297360;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.imageView_record_allmiles_day, "field 'mImageViewDay' and method 'onViewClicked'");
      target.mImageViewDay = finder.castView(view, R.id.imageView_record_allmiles_day, "field 'mImageViewDay'");
      view2131296844 = view;
      // Clicks are debounced, and all four views forward to the same method, which tells them
      // apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.imageView_record_allmiles_month, "field 'mImageViewMonth' and method 'onViewClicked'");
      target.mImageViewMonth = finder.castView(view, R.id.imageView_record_allmiles_month, "field 'mImageViewMonth'");
      view2131296845 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.imageView_record_allmiles_year, "field 'mImageViewYear' and method 'onViewClicked'");
      target.mImageViewYear = finder.castView(view, R.id.imageView_record_allmiles_year, "field 'mImageViewYear'");
      view2131296847 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The date text, chart container and refresh layout get no listener, so none of them is kept
      // in a field here.
      target.mTextViewDate = finder.findRequiredViewAsType(source, R.id.textView_routemanager_record_date, "field 'mTextViewDate'", TextView.class);
      view = finder.findRequiredView(source, R.id.linear_allmiles_date, "field 'mLayoutDate' and method 'onViewClicked'");
      target.mLayoutDate = finder.castView(view, R.id.linear_allmiles_date, "field 'mLayoutDate'");
      view2131297360 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.mLayoutChart = finder.findRequiredViewAsType(source, R.id.chart_show, "field 'mLayoutChart'", LinearLayout.class);
      target.mPrl = finder.findRequiredViewAsType(source, R.id.prl, "field 'mPrl'", PullToRefreshLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImageViewDay = null;
      target.mImageViewMonth = null;
      target.mImageViewYear = null;
      target.mTextViewDate = null;
      target.mLayoutDate = null;
      target.mLayoutChart = null;
      target.mPrl = null;

      // Removing the listeners matters because each anonymous listener captures target and would
      // otherwise keep the fragment reachable from its view.
      view2131296844.setOnClickListener(null);
      view2131296844 = null;
      view2131296845.setOnClickListener(null);
      view2131296845 = null;
      view2131296847.setOnClickListener(null);
      view2131296847 = null;
      view2131297360.setOnClickListener(null);
      view2131297360 = null;

      this.target = null;
    }
  }
}
