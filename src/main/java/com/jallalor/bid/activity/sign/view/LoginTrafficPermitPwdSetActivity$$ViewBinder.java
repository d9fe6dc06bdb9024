/*
 * Binds the password-setting screen's views and click handlers to the activity. bind creates an
 * InnerUnbinder, and its constructor looks up each view from source, fills the target's fields and
 * attaches debouncing click listeners that call the activity's handler methods. The unbinder keeps
 * the clicked views so that unbind can later detach their listeners and clear the target's fields.
 * unbind works only once, because it nulls target and a second call throws.
 */
package com.jallalor.bid.activity.sign.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class LoginTrafficPermitPwdSetActivity$$ViewBinder<T extends com.jallalor.bid.activity.sign.view.LoginTrafficPermitPwdSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
      return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.sign.view.LoginTrafficPermitPwdSetActivity> implements Unbinder {
    protected T target;

    private View view2131299043;

    private View view2131296453;

    private View view2131297025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etNameTrafficPermitSet = finder.findRequiredViewAsType(source, R.id.etNameTrafficPermitSet, "field 'etNameTrafficPermitSet'", EditText.class);
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // The tv_right view is looked up once and serves both as the mTvRight field and as the skip
      // click target, so the cast and the listener share one view reference.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'skipSetPwdClick'");
      target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      view2131299043 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.skipSetPwdClick();
        }
      });
      // ivMaintainBack and btnSetPwd only get listeners and have no field on the target, so they
      // are kept here solely so that unbind can reach them.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reBack();
        }
      });
      view = finder.findRequiredView(source, R.id.btnSetPwd, "method 'setPwdClick'");
      view2131296453 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.setPwdClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call fails loudly instead of
      // dereferencing the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etNameTrafficPermitSet = null;
      target.mTvTitle = null;
      target.mTvRight = null;

      // Listeners are removed before the references are dropped, because each anonymous listener
      // captures target and would otherwise keep it reachable from the view.
      view2131299043.setOnClickListener(null);
      view2131299043 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;
      view2131296453.setOnClickListener(null);
      view2131296453 = null;

      this.target = null;
    }
  }
}
