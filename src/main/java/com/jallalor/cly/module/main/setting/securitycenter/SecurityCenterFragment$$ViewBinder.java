/*
 * Looks up the fragment's two old-password rows, three password fields and submit button in the
 * given source and stores them into the fragment's fields. Submit clicks go to onViewClicked
 * through a debouncing listener. Unbind reverses this: it nulls the fields, detaches the listener
 * and drops the target, and a second unbind throws.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SecurityCenterFragment$$ViewBinder<T extends SecurityCenterFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SecurityCenterFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the button itself so unbind can still reach it to remove the click listener after
     * mButtonSubmit on the fragment has been set to null.
     */
    private View view2131296485;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.layoutOldPwd = finder.findRequiredViewAsType(source, R.id.layoutOldPwd, "field 'layoutOldPwd'", LinearLayout.class);
      target.layoutOldPwdLine = finder.findRequiredViewAsType(source, R.id.layoutOldPwdLine, "field 'layoutOldPwdLine'", LinearLayout.class);
      target.mEditTextOldPwd = finder.findRequiredViewAsType(source, R.id.et_set_safe_uoldpassword, "field 'mEditTextOldPwd'", EditText.class);
      target.mEditTextNewPwd = finder.findRequiredViewAsType(source, R.id.et_set_safe_newpassword, "field 'mEditTextNewPwd'", EditText.class);
      target.mEditTextPwdSure = finder.findRequiredViewAsType(source, R.id.et_set_safe_sure, "field 'mEditTextPwdSure'", EditText.class);
      // The untyped view is fetched first and cast separately because the same view is also needed
      // below to attach the listener; the description names both the field and the method for the
      // error message.
      view = finder.findRequiredView(source, R.id.button_safeset_sure, "field 'mButtonSubmit' and method 'onViewClicked'");
      target.mButtonSubmit = (Button) finder.castView(view, R.id.button_safeset_sure, "field 'mButtonSubmit'");
      view2131296485 = view;
      // The debouncing listener ignores clicks that follow too closely on one another, so a rapid
      // double tap should not send two change requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layoutOldPwd = null;
      target.layoutOldPwdLine = null;
      target.mEditTextOldPwd = null;
      target.mEditTextNewPwd = null;
      target.mEditTextPwdSure = null;
      target.mButtonSubmit = null;

      // The listener captures target, so it is removed here to stop onViewClicked from running
      // against fields that were just cleared.
      view2131296485.setOnClickListener(null);
      view2131296485 = null;

      this.target = null;
    }
  }
}
