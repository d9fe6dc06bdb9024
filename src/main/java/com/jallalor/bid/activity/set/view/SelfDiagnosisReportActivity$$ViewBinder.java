/*
 * Connects SelfDiagnosisReportActivity's title-bar views for ButterKnife. bind hands off to
 * InnerUnbinder, whose constructor fills the activity's ivRight, ivBack, tvMainTitle and
 * linearTitle fields. It then attaches debounced click listeners on the back and right containers
 * that call reBack and shareReport. Those two containers are kept only in this object, so unbind
 * can detach their listeners. unbind then nulls the activity fields and its own target, and a
 * repeated call throws.
 */
package com.jallalor.bid.activity.set.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SelfDiagnosisReportActivity$$ViewBinder<T extends com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity> implements Unbinder {
    protected T target;

    private View view2131297213;

    private View view2131297327;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivRight = finder.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
      target.tvMainTitle = finder.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
      target.linearTitle = finder.findRequiredViewAsType(source, R.id.linearTitle, "field 'linearTitle'", LinearLayout.class);
      // linearBack is bound only for its click, so no activity field receives it and this object
      // holds the only reference used by unbind.
      view = finder.findRequiredView(source, R.id.linearBack, "method 'reBack'");
      view2131297213 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reBack();
        }
      });
      // The share click sits on the container rather than on ivRight, so the whole right area
      // responds.
      view = finder.findRequiredView(source, R.id.linearRight, "method 'shareReport'");
      view2131297327 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.shareReport();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, and the view fields below would be
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivRight = null;
      target.ivBack = null;
      target.tvMainTitle = null;
      target.linearTitle = null;

      // Listeners are detached before the references are dropped, because each anonymous listener
      // captures the target activity.
      view2131297213.setOnClickListener(null);
      view2131297213 = null;
      view2131297327.setOnClickListener(null);
      view2131297327 = null;

      this.target = null;
    }
  }
}
