/*
 * Fills a CarconditionActivity's toolbar with the required CustomToolBar whose id is toolbar, and
 * clears that field again on unbind. The id comes from the ui module's R, not the app's. A second
 * unbind throws.
 */
package com.jallalor.cly.module.main.carcondition;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class CarconditionActivity$$ViewBinder<T extends CarconditionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarconditionActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran. The second call fails loudly so the double release
      // is not silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      
      target.toolbar = null;

      this.target = null;
    }
  }
}
