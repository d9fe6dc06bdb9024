/*
 * Connects PayActivity's views and click handlers through ButterKnife. bind returns an
 * InnerUnbinder, whose constructor looks up the pay list and the price text and stores them in the
 * activity's fields. It also attaches debounced click listeners that call reback and
 * bnPayPriceClick. The unbinder keeps both clicked views so that unbind can detach their listeners
 * and drop every reference.
 */
package com.jallalor.bid.activity.service.maintain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.screlltitle.MyListView;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clicked views between bind and unbind; a null target means the
   * bindings were already cleared.
   */
  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    protected T target;

    private View view2131297282;

    private View view2131296404;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.payList = finder.findRequiredViewAsType(source, R.id.payList, "field 'payList'", MyListView.class);
      target.tvPricePay = finder.findRequiredViewAsType(source, R.id.tvPricePay, "field 'tvPricePay'", TextView.class);
      // findRequiredView throws when the id is absent from the layout, so a listener is never set
      // on a null view.
      view = finder.findRequiredView(source, R.id.linearMaintainBack, "method 'reback'");
      view2131297282 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.bnPayPrice, "method 'bnPayPriceClick'");
      view2131296404 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnPayPriceClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.payList = null;
      target.tvPricePay = null;

      // Listeners are detached before the view references are dropped; nulling the fields first
      // would lose the only handle to them.
      view2131297282.setOnClickListener(null);
      view2131297282 = null;
      view2131296404.setOnClickListener(null);
      view2131296404 = null;

      this.target = null;
    }
  }
}
