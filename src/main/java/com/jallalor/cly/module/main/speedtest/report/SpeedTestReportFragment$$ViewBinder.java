/*
 * Wires the report fragment's view fields to views in the inflated layout and clears them again.
 * bind returns an InnerUnbinder whose constructor looks up each view by id and assigns it straight
 * into the fragment's package-private fields. unbind later sets those same fields to null and can
 * run only once.
 */
package com.jallalor.cly.module.main.speedtest.report;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.SpeedTestView;

public class SpeedTestReportFragment$$ViewBinder<T extends com.jallalor.cly.module.main.speedtest.report.SpeedTestReportFragment>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.cly.module.main.speedtest.report.SpeedTestReportFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout missing one of these ids makes binding fail instead
      // of leaving a null field in the fragment.
      target.mTextViewRank = finder.findRequiredViewAsType(source, R.id.tvUsRanking, "field 'mTextViewRank'", TextView.class);
      target.mLayoutRank = finder.findRequiredViewAsType(source, R.id.relaUpRe, "field 'mLayoutRank'", RelativeLayout.class);
      target.mTextViewPlate = finder.findRequiredViewAsType(source, R.id.tvCarNumReport, "field 'mTextViewPlate'", TextView.class);
      target.mTextViewCarModel = finder.findRequiredViewAsType(source, R.id.tvCarTypeReport, "field 'mTextViewCarModel'", TextView.class);
      target.mTextViewParam = finder.findRequiredViewAsType(source, R.id.tvUsSpeedType, "field 'mTextViewParam'", TextView.class);
      target.mTextViewTime = finder.findRequiredViewAsType(source, R.id.tvUsTime, "field 'mTextViewTime'", TextView.class);
      target.mSpeedTestView = finder.findRequiredViewAsType(source, R.id.speedTestView, "field 'mSpeedTestView'", SpeedTestView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call is rejected with an exception, because the first call already nulled
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextViewRank = null;
      target.mLayoutRank = null;
      target.mTextViewPlate = null;
      target.mTextViewCarModel = null;
      target.mTextViewParam = null;
      target.mTextViewTime = null;
      target.mSpeedTestView = null;

      // Dropping the target reference marks this unbinder as spent and stops it from holding on to
      // the fragment.
      this.target = null;
    }
  }
}
