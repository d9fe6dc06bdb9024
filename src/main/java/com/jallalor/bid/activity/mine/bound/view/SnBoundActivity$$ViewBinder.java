/*
 * Connects SnBoundActivity's title, right-hand text, back icon and SnView fields to views looked
 * up by id in the source. Clicks on the right text and the back icon are routed to rightUnBound
 * and reBack. unbind reverses all of this: it clears the four fields, detaches both listeners and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.jallalor.bid.activity.mine.bound.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.SnView;

/**
 * Each bind call creates a fresh InnerUnbinder; the returned Unbinder is the only handle for
 * releasing those views later.
 */
public class SnBoundActivity$$ViewBinder<T extends SnBoundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SnBoundActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the listener from the exact view it was set on.
     */
    private View view2131299043;

    private View view2131297025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // findRequiredView throws if the id is absent from the source; the description string names
      // the field and method in that failure message.
      view2131299043 = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'rightUnBound'");
      target.mTvRight = (TextView) finder.castView(view2131299043, R.id.tv_right, "field 'mTvRight'");
      // DebouncingOnClickListener drops a click posted before the previous one has been handled,
      // so rapid taps call rightUnBound once.
      view2131299043.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.rightUnBound();
        }
      });
      view2131297025 = finder.findRequiredView(source, R.id.ivMaintainBack, "field 'ivMaintainBack' and method 'reBack'");
      target.ivMaintainBack = (ImageView) finder.castView(view2131297025, R.id.ivMaintainBack, "field 'ivMaintainBack'");
      view2131297025.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.reBack();
        }
      });
      target.mSnview = finder.findRequiredViewAsType(source, R.id.snview, "field 'mSnview'", SnView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run on this instance.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.ivMaintainBack = null;
      target.mSnview = null;

      view2131299043.setOnClickListener(null);
      view2131299043 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;

      this.target = null;
    }
  }
}
