/*
 * Fills the user-info activity's toolbar field from the view with the toolbar id on bind and nulls
 * it on unbind. The returned InnerUnbinder holds the target only until that first unbind.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.ui.R;
import com.jallalor.ui.widget.CustomToolBar;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind finds target already cleared by the previous call and throws, so each
      // bind allows exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;

      this.target = null;
    }
  }
}
