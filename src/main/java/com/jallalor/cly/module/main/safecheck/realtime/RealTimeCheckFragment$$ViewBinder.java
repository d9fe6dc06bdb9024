/*
 * Binds and releases the fragment's scroll view: binding looks up the required view by id as a
 * ScrollView and stores it in mScrollView, and unbinding clears that field and the held target.
 */
package com.jallalor.cly.module.main.safecheck.realtime;

import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.msc.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class RealTimeCheckFragment$$ViewBinder<T extends RealTimeCheckFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RealTimeCheckFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mScrollView = null;

      this.target = null;
    }
  }
}
