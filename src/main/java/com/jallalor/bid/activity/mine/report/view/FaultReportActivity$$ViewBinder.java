/*
 * Binds the fault report screen's views to their fields: the title bar, the two tab labels with
 * their underline views, and the tab strip layout. Taps on tvCLY go to clyPress and taps on tvJXZ
 * go to jxzPress. The back image is bound only as a field, because FaultReportActivity sets its
 * click handler itself. unbind nulls every field, removes both tab listeners and can run only
 * once.
 */
package com.jallalor.bid.activity.mine.report.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class FaultReportActivity$$ViewBinder<T extends FaultReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FaultReportActivity> implements Unbinder {
    protected T target;

    /**
     * One view is kept for each tab label with a listener, so that unbind can remove those
     * listeners after the target's fields are cleared.
     */
    private View tvCLYView;

    private View tvJXZView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      // No listener here; initUI sets the activity itself as this view's click handler.
      target.ivMaintainBack = finder.findRequiredViewAsType(source, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
      // The description names both the field and the method, so a missing view is reported with
      // what needed it.
      view = finder.findRequiredView(source, R.id.tvCLY, "field 'tvCLY' and method 'clyPress'");
      target.tvCLY = finder.castView(view, R.id.tvCLY, "field 'tvCLY'");
      tvCLYView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clyPress();
        }
      });
      view = finder.findRequiredView(source, R.id.tvJXZ, "field 'tvJXZ' and method 'jxzPress'");
      target.tvJXZ = finder.castView(view, R.id.tvJXZ, "field 'tvJXZ'");
      tvJXZView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jxzPress();
        }
      });
      // The underline views are plain Views, so no cast is needed.
      target.viewCLY = finder.findRequiredView(source, R.id.viewCLY, "field 'viewCLY'");
      target.viewJXZ = finder.findRequiredView(source, R.id.viewJXZ, "field 'viewJXZ'");
      target.linearTabRecord = finder.findRequiredViewAsType(source, R.id.linearTabRecord, "field 'linearTabRecord'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already released; a second unbind throws instead of
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.ivMaintainBack = null;
      target.tvCLY = null;
      target.tvJXZ = null;
      target.viewCLY = null;
      target.viewJXZ = null;
      target.linearTabRecord = null;

      tvCLYView.setOnClickListener(null);
      tvCLYView = null;
      tvJXZView.setOnClickListener(null);
      tvJXZView = null;

      this.target = null;
    }
  }
}
