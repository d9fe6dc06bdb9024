/*
 * Connects CheckRealSetActivity's views for ButterKnife. bind hands the target, finder and source
 * to InnerUnbinder, whose constructor looks up the title text, the confirm text and the radio
 * group into the activity's fields, and attaches debounced click listeners that call reSure and
 * reBack. The two clicked views are kept in fields so that unbind can detach their listeners.
 * unbind then clears the activity fields and its own target, so a second call throws.
 */
package com.jallalor.bid.activity.set.view;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class CheckRealSetActivity$$ViewBinder<T extends com.jallalor.bid.activity.set.view.CheckRealSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.set.view.CheckRealSetActivity> implements Unbinder {
    protected T target;

    private View view2131297025;

    private View view2131299043;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // A single lookup serves both the mTvRight field and the reSure listener, so castView reuses
      // the found view instead of searching again.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'reSure'");
      target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      // Kept only so that unbind can remove this listener later.
      view2131299043 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reSure();
        }
      });
      target.mRadioGroupShock = finder.findRequiredViewAsType(source, R.id.radioGroupShock, "field 'mRadioGroupShock'", RadioGroup.class);
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reBack();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran. Throwing here stops the view fields, which are
      // null by then, from being dereferenced.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.mRadioGroupShock = null;

      // Listeners are detached before the references are dropped, so the views stop holding
      // anonymous listeners that capture the target.
      view2131299043.setOnClickListener(null);
      view2131299043 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      this.target = null;
    }
  }
}
