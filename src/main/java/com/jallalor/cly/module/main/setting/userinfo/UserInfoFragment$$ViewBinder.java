/*
 * Binds the user info screen's fields from a layout source and routes taps on its four editable
 * rows to the fragment's onViewClicked. bind does nothing itself but create an InnerUnbinder,
 * whose constructor does every lookup and listener setup. That unbinder keeps the fragment and the
 * four clickable rows until unbind nulls the fields and detaches the listeners. unbind may run
 * only once per binding.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in this constructor call, so the target's fields are filled by the time
    // bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserInfoFragment> implements Unbinder {
    protected T target;

    /**
     * These four fields hold the name, gender, phone and address rows, in that order, only so
     * unbind can remove their click listeners later.
     */
    private View view2131297170;

    private View view2131297169;

    private View view2131297171;

    private View view2131297168;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_Name, "field 'mTvName'", TextView.class);
      // The row is looked up once, then cast and stored, so the field and the view given a
      // listener are the same instance.
      view = finder.findRequiredView(source, R.id.layout_Name, "field 'mLayoutName' and method 'onViewClicked'");
      target.mLayoutName = (LinearLayout) finder.castView(view, R.id.layout_Name, "field 'mLayoutName'");
      view2131297170 = view;
      // All four rows share one handler, onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTvGender = finder.findRequiredViewAsType(source, R.id.tv_Gender, "field 'mTvGender'", TextView.class);
      view = finder.findRequiredView(source, R.id.layout_Gender, "field 'mLayoutGender' and method 'onViewClicked'");
      target.mLayoutGender = (LinearLayout) finder.castView(view, R.id.layout_Gender, "field 'mLayoutGender'");
      view2131297169 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
      view = finder.findRequiredView(source, R.id.layout_Phone, "field 'mLayoutPhone' and method 'onViewClicked'");
      target.mLayoutPhone = (LinearLayout) finder.castView(view, R.id.layout_Phone, "field 'mLayoutPhone'");
      view2131297171 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
      view = finder.findRequiredView(source, R.id.layout_Address, "field 'mLayoutAddress' and method 'onViewClicked'");
      target.mLayoutAddress = (LinearLayout) finder.castView(view, R.id.layout_Address, "field 'mLayoutAddress'");
      view2131297168 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The username text is bound without a listener because that row has no editor.
      target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here before touching nulled
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvName = null;
      target.mLayoutName = null;
      target.mTvGender = null;
      target.mLayoutGender = null;
      target.mTvPhone = null;
      target.mLayoutPhone = null;
      target.mTvAddress = null;
      target.mLayoutAddress = null;
      target.mTvUserName = null;

      // Listeners are removed before the references are dropped so the rows stop holding anonymous
      // listeners that capture the fragment.
      view2131297170.setOnClickListener(null);
      view2131297170 = null;
      view2131297169.setOnClickListener(null);
      view2131297169 = null;
      view2131297171.setOnClickListener(null);
      view2131297171 = null;
      view2131297168.setOnClickListener(null);
      view2131297168 = null;

      // Clearing the target arms the guard at the top of unbind.
      this.target = null;
    }
  }
}
