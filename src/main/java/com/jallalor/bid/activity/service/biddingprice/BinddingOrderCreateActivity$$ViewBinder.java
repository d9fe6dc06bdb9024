/*
 * Binds the views and click handlers of BinddingOrderCreateActivity to a layout, and releases them
 * again. bind returns an InnerUnbinder. Its constructor looks up each view by id in source, stores
 * it in the matching field of target, and attaches debouncing click listeners that call four of
 * the activity's handler methods. The four clickable views are also kept in InnerUnbinder's own
 * fields, so unbind can detach their listeners after it nulls the target fields. unbind may be
 * called once per binding; a second call throws.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.IconGridView;

/**
 * Implements ViewBinder for the activity type T. It keeps no state of its own, so all state for
 * one binding lives in the InnerUnbinder it returns.
 */
public class BinddingOrderCreateActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.biddingprice.BinddingOrderCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a new unbinder, so the views it holds come only from that call's source.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns a single binding. target stays set until unbind clears it, and that null is how a
   * repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.biddingprice.BinddingOrderCreateActivity> implements Unbinder {
    protected T target;

    /**
     * These four view fields exist only so unbind can remove the click listeners; the matching
     * target fields are nulled separately.
     */
    private View view2131296937;

    private View view2131298231;

    private View view2131297025;

    private View view2131296349;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookups throw if the id is missing or the view has another type, so the
      // fields are not left null; the quoted description names the field in that error.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
      target.layoutNotice = finder.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", FrameLayout.class);
      // Looked up once as a plain View, so the same object is cast into the field and also
      // receives the click listener.
      view = finder.findRequiredView(source, R.id.imgNoticeDelete, "field 'imgNoticeDelete' and method 'imgNoticeDeleteClick'");
      target.imgNoticeDelete = (ImageView) finder.castView(view, R.id.imgNoticeDelete, "field 'imgNoticeDelete'");
      view2131296937 = view;
      // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not call
      // the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgNoticeDeleteClick();
        }
      });
      target.mTvCarNo = finder.findRequiredViewAsType(source, R.id.tvCarNu, "field 'mTvCarNo'", TextView.class);
      target.mTvCarType = finder.findRequiredViewAsType(source, R.id.tvCarType, "field 'mTvCarType'", TextView.class);
      target.mEtPhoneSR = finder.findRequiredViewAsType(source, R.id.etPhoneSR, "field 'mEtPhoneSR'", EditText.class);
      target.tbPhoneSR = finder.findRequiredViewAsType(source, R.id.tbPhoneSR, "field 'tbPhoneSR'", ToggleButton.class);
      target.tvPhoneSR = finder.findRequiredViewAsType(source, R.id.tvPhoneSR, "field 'tvPhoneSR'", TextView.class);
      target.tvIndoor = finder.findRequiredViewAsType(source, R.id.tvIndoor, "field 'tvIndoor'", TextView.class);
      target.mTbPlaceGoHomeSR = finder.findRequiredViewAsType(source, R.id.tbPlaceGoHomeSR, "field 'mTbPlaceGoHomeSR'", ToggleButton.class);
      view = finder.findRequiredView(source, R.id.tvAdress, "field 'mTvAdress' and method 'tvAdressClick'");
      target.mTvAdress = (TextView) finder.castView(view, R.id.tvAdress, "field 'mTvAdress'");
      view2131298231 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvAdressClick();
        }
      });
      target.mEtPrice = finder.findRequiredViewAsType(source, R.id.etPrice, "field 'mEtPrice'", EditText.class);
      target.mEdtDesc = finder.findRequiredViewAsType(source, R.id.edtDesc, "field 'mEdtDesc'", EditText.class);
      target.tvDescWordsCount = finder.findRequiredViewAsType(source, R.id.tvDescWordsCount, "field 'tvDescWordsCount'", TextView.class);
      target.gridview = finder.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'gridview'", IconGridView.class);
      // ivMaintainBack has a handler but no target field, so this unbinder keeps the only
      // reference to it.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      // The submit button is wired only to bnCommitSRClick, which starts validation and upload in
      // the activity.
      view = finder.findRequiredView(source, R.id.bnCommitSR, "method 'bnCommitSRClick'");
      view2131296349 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnCommitSRClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of this method, so any second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this the activity no longer holds these views; any of its code that reads these
      // fields later gets null.
      target.mTvTitle = null;
      target.mTvRight = null;
      target.layoutNotice = null;
      target.imgNoticeDelete = null;
      target.mTvCarNo = null;
      target.mTvCarType = null;
      target.mEtPhoneSR = null;
      target.tbPhoneSR = null;
      target.tvPhoneSR = null;
      target.tvIndoor = null;
      target.mTbPlaceGoHomeSR = null;
      target.mTvAdress = null;
      target.mEtPrice = null;
      target.mEdtDesc = null;
      target.tvDescWordsCount = null;
      target.gridview = null;

      // The anonymous listeners capture target, so they are cleared before the views are dropped,
      // leaving nothing in the views that reaches the activity.
      view2131296937.setOnClickListener(null);
      view2131296937 = null;
      view2131298231.setOnClickListener(null);
      view2131298231 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;
      view2131296349.setOnClickListener(null);
      view2131296349 = null;

      this.target = null;
    }
  }
}
