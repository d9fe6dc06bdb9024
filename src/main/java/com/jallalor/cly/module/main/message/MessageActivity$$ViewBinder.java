/*
 * Binds MessageActivity's toolbar field to the R.id.toolbar view found in the source, and sets the
 * field back to null when unbound.
 */
package com.jallalor.cly.module.main.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class MessageActivity$$ViewBinder<T extends com.jallalor.cly.module.main.message.MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.cly.module.main.message.MessageActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the view is missing or is not a CustomToolBar, so the
      // activity's layout must contain R.id.toolbar of that type.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works once; a second call throws because target is set to null at the end of the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;

      this.target = null;
    }
  }
}
