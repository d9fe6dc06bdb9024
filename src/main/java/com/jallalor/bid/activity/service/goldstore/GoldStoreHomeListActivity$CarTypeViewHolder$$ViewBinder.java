/*
 * Binds the tvCarType view inside CarTypeViewHolder's header layout to its mTvCarType field and
 * routes debounced clicks on it to tvCarTypeClick. unbind clears the field and the listener, and
 * may run only once; a second call throws IllegalStateException.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class GoldStoreHomeListActivity$CarTypeViewHolder$$ViewBinder<T extends com.jallalor.bid.activity.service.goldstore.GoldStoreHomeListActivity.CarTypeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.goldstore.GoldStoreHomeListActivity.CarTypeViewHolder> implements Unbinder {
    protected T target;

    /**
     * Keeps the bound view so unbind can detach its listener before dropping the reference.
     */
    private View view2131298321;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the mTvCarType field and the tvCarTypeClick listener, as the
      // description string says.
      view = finder.findRequiredView(source, R.id.tvCarType, "field 'mTvCarType' and method 'tvCarTypeClick'");
      target.mTvCarType = finder.castView(view, R.id.tvCarType, "field 'mTvCarType'");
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvCarType = null;

      view2131298321.setOnClickListener(null);
      view2131298321 = null;

      this.target = null;
    }
  }
}
