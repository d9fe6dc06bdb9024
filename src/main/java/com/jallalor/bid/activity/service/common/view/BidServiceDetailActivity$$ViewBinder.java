/*
 * Wires a BidServiceDetailActivity to its layout. The constructor looks up the title text, the
 * right-hand text, the SmartLayout and the grid by id through the Finder and assigns them to the
 * activity's fields. It also attaches debounced click listeners that call rightClick and reback.
 * The two clicked views are kept in fields so unbind can detach their listeners; unbind then nulls
 * every bound field and the target, so a second call throws.
 */
package com.jallalor.bid.activity.service.common.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;

public class BidServiceDetailActivity$$ViewBinder<T extends BidServiceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BidServiceDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the listener that calls rightClick.
     */
    private View view2131299043;

    private View view2131297025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      View view;
      // tv_right is looked up once and serves both the mTvRight field and the rightClick listener;
      // the description names both for the error raised when the view is absent.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'rightClick'");
      target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      view2131299043 = view;
      // The debouncing listener suppresses rapid repeat taps, so one burst of clicks opens at most
      // one cancel dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.rightClick();
        }
      });
      target.layoutSmartC = finder.findRequiredViewAsType(source, R.id.layoutSmartC, "field 'layoutSmartC'", SmartLayout.class);
      target.gridview = finder.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'gridview'", IconGridView.class);
      // The back icon gets no field on the activity; only its click is bound.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeat call fails here before touching the
      // cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.layoutSmartC = null;
      target.gridview = null;

      view2131299043.setOnClickListener(null);
      view2131299043 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      this.target = null;
    }
  }
}
