/*
 * Wires the bind-account screen's views to its activity. bind hands the work to InnerUnbinder,
 * whose constructor finds each required view in source, casts it onto the activity's
 * package-private field and attaches click listeners that forward to the activity's handler
 * methods. The private view references exist only so unbind can detach those listeners later. Call
 * bind once per view hierarchy and unbind once; a second unbind throws.
 */
package com.jallalor.bid.activity.sign.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.textview.TimeCountTextView;

public class SignInBindOldAccountActivity$$ViewBinder<T extends SignInBindOldAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen eagerly in the constructor, so the returned Unbinder must be kept to
    // release the bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SignInBindOldAccountActivity> implements Unbinder {
    protected T target;

    /**
     * One slot per view that gets a listener. etUsername and imgAccountDown each get their own
     * slot even though both call imgAccountDownClick.
     */
    private View imgExistView;
    private View imgAccountDownClickView;
    private View bnGetCodeLoginView;
    private View imgAccountDownView;
    private View tvForgetPwdView;
    private View bnBoundLoginView;
    private View bnPricacyLoginView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if the id is missing from source, and the description string goes
      // into that failure message. A layout lacking any of these ids stops the whole bind. The
      // same View is both cast onto the field and given the listener.
      view = finder.findRequiredView(source, R.id.imgExist, "field 'imgExist' and method 'imgExistClick'");
      target.imgExist = finder.castView(view, R.id.imgExist, "field 'imgExist'");
      imgExistView = view;
      // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
      // handled, so a quick double tap calls imgExistClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgExistClick();
        }
      });
      // Views without a click handler are only looked up, type-checked and assigned; unbind just
      // nulls the field.
      target.tvKeyLogin = finder.findRequiredViewAsType(source, R.id.tvKeyLogin, "field 'tvKeyLogin'", TextView.class);
      // A click on the username box goes to the same handler as the arrow image below and opens or
      // closes the account list.
      view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername' and method 'imgAccountDownClick'");
      target.etUsername = finder.castView(view, R.id.etUsername, "field 'etUsername'");
      imgAccountDownClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgAccountDownClick();
        }
      });
      target.etPwdLogin = finder.findRequiredViewAsType(source, R.id.etPwdLogin, "field 'etPwdLogin'", EditText.class);
      target.tvSignWay = finder.findRequiredViewAsType(source, R.id.tvSignWay, "field 'tvSignWay'", TextView.class);
      view = finder.findRequiredView(source, R.id.bnGetCodeLogin, "field 'bnGetCodeLogin' and method 'bnGetCodeLoginClick'");
      target.bnGetCodeLogin = finder.castView(view, R.id.bnGetCodeLogin, "field 'bnGetCodeLogin'");
      bnGetCodeLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnGetCodeLoginClick();
        }
      });
      target.layoutOldAccount = finder.findRequiredViewAsType(source, R.id.layoutOldAccount, "field 'layoutOldAccount'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.imgAccountDown, "field 'imgAccountDown' and method 'imgAccountDownClick'");
      target.imgAccountDown = finder.castView(view, R.id.imgAccountDown, "field 'imgAccountDown'");
      imgAccountDownView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgAccountDownClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'tvForgetPwdClick'");
      target.tvForgetPwd = finder.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'");
      tvForgetPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvForgetPwdClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnBoundLogin, "field 'bnBoundLogin' and method 'bnBoundLoginClick'");
      target.bnBoundLogin = finder.castView(view, R.id.bnBoundLogin, "field 'bnBoundLogin'");
      bnBoundLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnBoundLoginClick();
        }
      });
      // The activity has no field for bnPricacyLogin, so only the listener is attached, and the
      // local reference is its only record.
      view = finder.findRequiredView(source, R.id.bnPricacyLogin, "method 'bnPricacyLoginClick'");
      bnPricacyLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnPricacyLoginClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind this.target is null, so a repeated call throws instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgExist = null;
      target.tvKeyLogin = null;
      target.etUsername = null;
      target.etPwdLogin = null;
      target.tvSignWay = null;
      target.bnGetCodeLogin = null;
      target.layoutOldAccount = null;
      target.imgAccountDown = null;
      target.tvForgetPwd = null;
      target.bnBoundLogin = null;

      // Each listener is detached before its reference is dropped, because the anonymous listeners
      // capture target and would keep the activity reachable from the views.
      imgExistView.setOnClickListener(null);
      imgExistView = null;
      imgAccountDownClickView.setOnClickListener(null);
      imgAccountDownClickView = null;
      bnGetCodeLoginView.setOnClickListener(null);
      bnGetCodeLoginView = null;
      imgAccountDownView.setOnClickListener(null);
      imgAccountDownView = null;
      tvForgetPwdView.setOnClickListener(null);
      tvForgetPwdView = null;
      bnBoundLoginView.setOnClickListener(null);
      bnBoundLoginView = null;
      bnPricacyLoginView.setOnClickListener(null);
      bnPricacyLoginView = null;

      this.target = null;
    }
  }
}
