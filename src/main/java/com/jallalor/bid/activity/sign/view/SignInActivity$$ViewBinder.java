/*
 * Wires SignInActivity's views and click handlers for ButterKnife. bind creates an InnerUnbinder
 * whose constructor finds each view in source through the Finder and stores typed references into
 * the activity's package-visible fields. It also attaches debouncing click listeners that call the
 * activity's handler methods. The unbinder keeps its own reference to every view that got a
 * listener so unbind can detach them later. Binding must finish before the activity reads those
 * fields; unbind may run only once, and afterwards those activity fields are null.
 */
package com.jallalor.bid.activity.sign.view;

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

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the constructor; the returned object is only needed later to undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SignInActivity> implements Unbinder {
    /**
     * Kept until unbind, where it also serves as the already-cleared marker: unbind nulls it and
     * rejects any later call.
     */
    protected T target;

    /**
     * These View fields hold the clicked views so unbind can remove their listeners. The activity
     * has no field for imgExist, imgDevelop, bnVisitorLogin or layoutAgreement, so these are the
     * only references to those views.
     */
    private View imgDeleteView;

    private View bnGetCodeLoginView;

    private View tvForgetPwdView;

    private View tvSignWayView;

    private View bnBoundLoginView;

    private View imgExistView;

    private View imgDevelopView;

    private View bnVisitorLoginView;

    private View layoutAgreementView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The findRequired variants fail if the id is absent from the layout; the quoted description
      // names the field in that failure message.
      target.tvKeyLogin = finder.findRequiredViewAsType(source, R.id.tvKeyLogin, "field 'tvKeyLogin'", TextView.class);
      target.etUsername = finder.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
      target.logView1 = finder.findRequiredView(source, R.id.log_view1, "field 'logView1'");
      View view;
      // A view that is both a field and a click target is looked up once as a plain View, then
      // cast for the field and kept untyped for the listener.
      view = finder.findRequiredView(source, R.id.imgDelete, "field 'mImgDelete' and method 'imgDeleteClick'");
      target.mImgDelete = (ImageView) finder.castView(view, R.id.imgDelete, "field 'mImgDelete'");
      imgDeleteView = view;
      // DebouncingOnClickListener suppresses a click that arrives before the previous one has been
      // processed, so rapid repeated taps call the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgDeleteClick();
        }
      });
      target.etPwdLogin = finder.findRequiredViewAsType(source, R.id.etPwdLogin, "field 'etPwdLogin'", EditText.class);
      view = finder.findRequiredView(source, R.id.bnGetCodeLogin, "field 'bnGetCodeLogin' and method 'bnGetCodeLoginClick'");
      target.bnGetCodeLogin = (TimeCountTextView) finder.castView(view, R.id.bnGetCodeLogin, "field 'bnGetCodeLogin'");
      bnGetCodeLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnGetCodeLoginClick();
        }
      });
      target.lineVerPwdLogin = finder.findRequiredView(source, R.id.line_ver_pwd_login, "field 'lineVerPwdLogin'");
      view = finder.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'tvForgetPwdClick'");
      target.tvForgetPwd = (TextView) finder.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'");
      tvForgetPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvForgetPwdClick();
        }
      });
      // The tvSignWay listener calls bnSwithSignWay, whose name differs from the field, as the
      // description string records.
      view = finder.findRequiredView(source, R.id.tvSignWay, "field 'tvSignWay' and method 'bnSwithSignWay'");
      target.tvSignWay = (TextView) finder.castView(view, R.id.tvSignWay, "field 'tvSignWay'");
      tvSignWayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnSwithSignWay();
        }
      });
      view = finder.findRequiredView(source, R.id.bnBoundLogin, "field 'bnBoundLogin' and method 'bnBoundLoginClick'");
      target.bnBoundLogin = (TextView) finder.castView(view, R.id.bnBoundLogin, "field 'bnBoundLogin'");
      bnBoundLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnBoundLoginClick();
        }
      });
      // Method-only binding: no activity field is set, only the listener, and the view is
      // remembered so the listener can be cleared.
      view = finder.findRequiredView(source, R.id.imgExist, "method 'imgExistClick'");
      imgExistView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgExistClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imgDevelop, "method 'imgDevelopClick'");
      imgDevelopView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgDevelopClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnVisitorLogin, "method 'bnVisitorLoginClick'");
      bnVisitorLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnVisitorLoginClick();
        }
      });
      // A tap anywhere inside layoutAgreement runs bnPricacyLoginClick.
      view = finder.findRequiredView(source, R.id.layoutAgreement, "method 'bnPricacyLoginClick'");
      layoutAgreementView = view;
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
      // Guards against a second unbind; without it, the view fields below, already null, would
      // throw NullPointerException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this the activity's bound fields read null, so no code may touch them once unbind
      // has run.
      target.tvKeyLogin = null;
      target.etUsername = null;
      target.logView1 = null;
      target.mImgDelete = null;
      target.etPwdLogin = null;
      target.bnGetCodeLogin = null;
      target.lineVerPwdLogin = null;
      target.tvForgetPwd = null;
      target.tvSignWay = null;
      target.bnBoundLogin = null;

      // Each listener is removed before its reference is dropped, because the anonymous listeners
      // capture target and would otherwise keep the activity reachable from the view.
      imgDeleteView.setOnClickListener(null);
      imgDeleteView = null;
      bnGetCodeLoginView.setOnClickListener(null);
      bnGetCodeLoginView = null;
      tvForgetPwdView.setOnClickListener(null);
      tvForgetPwdView = null;
      tvSignWayView.setOnClickListener(null);
      tvSignWayView = null;
      bnBoundLoginView.setOnClickListener(null);
      bnBoundLoginView = null;
      imgExistView.setOnClickListener(null);
      imgExistView = null;
      imgDevelopView.setOnClickListener(null);
      imgDevelopView = null;
      bnVisitorLoginView.setOnClickListener(null);
      bnVisitorLoginView = null;
      layoutAgreementView.setOnClickListener(null);
      layoutAgreementView = null;

      // Cleared last so the guard above trips on any later call.
      this.target = null;
    }
  }
}
