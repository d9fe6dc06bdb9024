/*
 * Fills a PrivacyFragment's webView with the required WebView whose id is webView, and clears that
 * field again on unbind. The returned InnerUnbinder holds the fragment until unbind. A second
 * unbind throws.
 */
package com.jallalor.cly.module.login.privacy;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class PrivacyFragment$$ViewBinder<T extends PrivacyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PrivacyFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran. The second call fails loudly so the double release
      // is not silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      
      target.webView = null;

      this.target = null;
    }
  }
}
