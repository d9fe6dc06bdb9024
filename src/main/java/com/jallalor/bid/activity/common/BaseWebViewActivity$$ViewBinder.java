/*
 * Wires BaseWebViewActivity's views. bind creates an InnerUnbinder whose constructor looks up each
 * required view in the source, stores it in the activity's fields and makes the back icon call
 * reback through a debounced click listener. unbind reverses this and may only be called once per
 * binding.
 */
package com.jallalor.bid.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class BaseWebViewActivity$$ViewBinder<T extends com.jallalor.bid.activity.common.BaseWebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.common.BaseWebViewActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately because unbind clears the activity field before it detaches the click
     * listener from this view.
     */
    private View ivMaintainBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is absent; the description string names the field and the
      // method in that error.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'mIvMaintainBack' and method 'reback'");
      target.mIvMaintainBack = (ImageView) finder.castView(view, R.id.ivMaintainBack, "field 'mIvMaintainBack'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvMaintainBack = null;
      target.mTvTitle = null;
      target.mTvRight = null;
      target.mWebView = null;

      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
