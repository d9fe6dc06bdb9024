/*
 * Attaches VeryCodeActivity's annotated views and click handlers with Butter Knife. The
 * constructor looks up each required view in the source and stores it in the matching field of the
 * target. Each click handler is wrapped in a DebouncingOnClickListener that calls one target
 * method. Views that get a listener are also kept in this binder, so unbind can detach them.
 * unbind clears everything once, and any later call throws.
 */
package com.jallalor.bid.activity.mine.setting.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.textview.TimeCountTextView;

/**
 * bind only builds an InnerUnbinder, which does all the lookups in its constructor; the caller
 * must keep the returned Unbinder to release the bindings later.
 */
public class VeryCodeActivity$$ViewBinder<T extends VeryCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus every view that received a click listener, since unbind needs those
   * views again to remove the listeners.
   */
  protected static class InnerUnbinder<T extends VeryCodeActivity> implements Unbinder {
    /**
     * Set to null by unbind, and that null doubles as the "already cleared" flag checked at the
     * start of unbind.
     */
    protected T target;

    /**
     * These nine view fields keep exactly the views given a click listener: the two find tabs, the
     * send button, the two SN images, the registration hint, the back icon, the QR image and the
     * confirm button. Views bound without a listener are not kept here.
     */
    private View view2131298449;

    private View view2131298450;

    private View view2131298814;

    private View view2131296903;

    private View view2131296902;

    private View view2131297420;

    private View view2131297025;

    private View view2131296941;

    private View view2131296445;

    /**
     * Butter Knife's required lookups throw when an id is missing from the source, so a layout
     * without any of these ids fails here rather than later with a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.layoutFind = finder.findRequiredViewAsType(source, R.id.layoutFind, "field 'layoutFind'", LinearLayout.class);
      // A view that is both a field and a click target is fetched once as a plain View, then cast
      // to the field's type. The description string names both the field and the method so that a
      // lookup error identifies either.
      view = finder.findRequiredView(source, R.id.tvFindByPhone, "field 'tvFindByPhone' and method 'tvFindByPhoneClick'");
      target.tvFindByPhone = finder.castView(view, R.id.tvFindByPhone, "field 'tvFindByPhone'");
      view2131298449 = view;
      // DebouncingOnClickListener drops further clicks until a runnable it posts to the view has
      // run, so a quick double tap calls tvFindByPhoneClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.tvFindByPhoneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvFindBySN, "field 'tvFindBySN' and method 'tvFindBySNClick'");
      target.tvFindBySN = finder.castView(view, R.id.tvFindBySN, "field 'tvFindBySN'");
      view2131298450 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.tvFindBySNClick();
        }
      });
      target.layoutByPhone = finder.findRequiredViewAsType(source, R.id.layoutByPhone, "field 'layoutByPhone'", LinearLayout.class);
      target.layoutBySN = finder.findRequiredViewAsType(source, R.id.layoutBySN, "field 'layoutBySN'", LinearLayout.class);
      target.edtPhone = finder.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
      view = finder.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'tvSendCodeClick'");
      // castView converts to the field's declared type, here TimeCountTextView, so a layout with a
      // different widget class under this id fails at bind time.
      target.tvSendCode = finder.castView(view, R.id.tvSendCode, "field 'tvSendCode'");
      view2131298814 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.tvSendCodeClick();
        }
      });
      target.edtVeryCode = finder.findRequiredViewAsType(source, R.id.edtVeryCode, "field 'edtVeryCode'", EditText.class);
      target.edtSN = finder.findRequiredViewAsType(source, R.id.edtSN, "field 'edtSN'", EditText.class);
      target.edtSNCode = finder.findRequiredViewAsType(source, R.id.edtSNCode, "field 'edtSNCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.imageView_sn_remind, "field 'imageViewSnRemind' and method 'snRemind'");
      target.imageViewSnRemind = finder.castView(view, R.id.imageView_sn_remind, "field 'imageViewSnRemind'");
      view2131296903 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.snRemind();
        }
      });
      // Both SN images route to the same snRemind method, so tapping either one opens the
      // registration hint.
      view = finder.findRequiredView(source, R.id.imageView_show_sn_place, "field 'imageViewShowSnPlace' and method 'snRemind'");
      target.imageViewShowSnPlace = finder.castView(view, R.id.imageView_show_sn_place, "field 'imageViewShowSnPlace'");
      view2131296902 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.snRemind();
        }
      });
      view = finder.findRequiredView(source, R.id.linear_register_sn, "field 'linearRegisterSn' and method 'hitRemind'");
      target.linearRegisterSn = finder.castView(view, R.id.linear_register_sn, "field 'linearRegisterSn'");
      view2131297420 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.hitRemind();
        }
      });
      // The back icon, the QR image and the confirm button have no field on the target, so the
      // local view field is their only reference.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.imgQrCoder, "method 'imgQrCoderClick'");
      view2131296941 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.imgQrCoderClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btnConfirm, "method 'btnConfirmClick'");
      view2131296445 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.btnConfirmClick();
        }
      });
    }

    /**
     * Releases the target's views and listeners; it may run only once per binder.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every field that the constructor assigned on the target, so the activity no longer
      // refers to the bound views.
      target.layoutFind = null;
      target.tvFindByPhone = null;
      target.tvFindBySN = null;
      target.layoutByPhone = null;
      target.layoutBySN = null;
      target.edtPhone = null;
      target.tvSendCode = null;
      target.edtVeryCode = null;
      target.edtSN = null;
      target.edtSNCode = null;
      target.imageViewSnRemind = null;
      target.imageViewShowSnPlace = null;
      target.linearRegisterSn = null;

      // Each anonymous listener captures the target, so clearing the listeners breaks the views'
      // path back to the activity.
      view2131298449.setOnClickListener(null);
      view2131298449 = null;
      view2131298450.setOnClickListener(null);
      view2131298450 = null;
      view2131298814.setOnClickListener(null);
      view2131298814 = null;
      view2131296903.setOnClickListener(null);
      view2131296903 = null;
      view2131296902.setOnClickListener(null);
      view2131296902 = null;
      view2131297420.setOnClickListener(null);
      view2131297420 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;
      view2131296941.setOnClickListener(null);
      view2131296941 = null;
      view2131296445.setOnClickListener(null);
      view2131296445 = null;

      // The target is cleared last, so a repeated unbind hits the guard above instead of
      // dereferencing null view fields.
      this.target = null;
    }
  }
}
