/*
 * Wires an OfferMessageActivity to its layout. The InnerUnbinder constructor looks up each
 * required view in the source and stores it in the target's fields. It also attaches debounced
 * click listeners that call layoutNoticeClick and reback. The two clickable views are kept in
 * private fields so that unbind can detach their listeners later. unbind nulls the target's view
 * fields, clears both listeners and then drops the target, so a second call throws
 * IllegalStateException.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class OfferMessageActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.insurance.view.OfferMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens at once in the constructor, and the returned Unbinder is the handle for
    // releasing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.insurance.view.OfferMessageActivity> implements Unbinder {
    protected T target;

    private View view2131297148;

    private View view2131297025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      // One lookup serves both the field and the click method, so the description names both for
      // the error reported when the view is missing.
      view = finder.findRequiredView(source, R.id.layoutNotice, "field 'layoutNotice' and method 'layoutNoticeClick'");
      target.layoutNotice = (FrameLayout) finder.castView(view, R.id.layoutNotice, "field 'layoutNotice'");
      view2131297148 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.layoutNoticeClick();
        }
      });
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.mLayoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'mLayoutSmart'", JbtRefreshLayout.class);
      // The back icon has no field on the target; only view2131297025 holds it, so its listener
      // can be removed in unbind.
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
      // target is nulled as the last step below, so this guard turns a repeated unbind into an
      // exception instead of a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.layoutNotice = null;
      target.mRecyclerView = null;
      target.mLayoutSmart = null;

      view2131297148.setOnClickListener(null);
      view2131297148 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;


      this.target = null;
    }
  }
}
