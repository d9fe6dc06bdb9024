/*
 * Binds the list header holder's car type label. The constructor finds the required view, stores
 * it in the holder's field, keeps it for unbind, and routes debounced clicks to tvCarTypeClick.
 * unbind clears the field and the listener and throws if it is called a second time.
 */
package com.jallalor.bid.activity.service.technician;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class TechnicianHomeListActivity$CarTypeViewHolder$$ViewBinder<T extends TechnicianHomeListActivity.CarTypeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TechnicianHomeListActivity.CarTypeViewHolder> implements Unbinder {
    protected T target;

    private View view2131298321;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tvCarType, "field 'mTvCarType' and method 'tvCarTypeClick'");
      target.mTvCarType = finder.castView(view, R.id.tvCarType, "field 'mTvCarType'");
      // This is kept only so unbind can remove the click listener.
      view2131298321 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCarTypeClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target shows the bindings were already cleared by an earlier call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvCarType = null;

      view2131298321.setOnClickListener(null);
      view2131298321 = null;

      this.target = null;
    }
  }
}
