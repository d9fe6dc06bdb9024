/*
 * Binds the pay screen's views and click handlers onto a CommonPayActivity, and later releases
 * them. bind builds an InnerUnbinder whose constructor looks up each required view by id in source
 * and stores it in the target's fields. It also attaches debounced click listeners that call
 * payPrice and reback on the target. The unbinder keeps its own references to the two clickable
 * views, so unbind can detach their listeners after the target fields are nulled.
 */
package com.jallalor.bid.activity.common.pay.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.screlltitle.MyListView;

public class CommonPayActivity$$ViewBinder<T extends CommonPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder, and the lookups run at once, so source must already hold
    // the layout.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommonPayActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.bnPayPrice so the listener can still be removed after that field is
     * set to null.
     */
    private View bnPayPriceView;

    private View ivMaintainBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.layoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", SmartLayout.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.payList = finder.findRequiredViewAsType(source, R.id.payList, "field 'payList'", MyListView.class);
      view = finder.findRequiredView(source, R.id.bnPayPrice, "field 'bnPayPrice' and method 'payPrice'");
      target.bnPayPrice = finder.castView(view, R.id.bnPayPrice, "field 'bnPayPrice'");
      bnPayPriceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.payPrice();
        }
      });
      // ivMaintainBack has no field on the target; only its click is bound, so ivMaintainBackView
      // is the only reference kept.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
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
      // A second unbind throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layoutSmart = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.payList = null;
      target.bnPayPrice = null;

      bnPayPriceView.setOnClickListener(null);
      bnPayPriceView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
