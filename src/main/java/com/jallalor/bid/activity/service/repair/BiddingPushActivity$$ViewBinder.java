/*
 * Binds BiddingPushActivity's views into its fields and wires four clicks to its handler methods,
 * looking each view up in the given source through ButterKnife's Finder. bind only creates an
 * InnerUnbinder, whose constructor does every lookup and listener setup. The unbinder keeps the
 * four clicked views so unbind can detach their listeners and null the activity's bound fields.
 * unbind works once: a second call finds target already null and throws.
 */
package com.jallalor.bid.activity.service.repair;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class BiddingPushActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.repair.BiddingPushActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.repair.BiddingPushActivity> implements Unbinder {
    protected T target;

    private View tvBiddingTypeView;

    private View backView;

    private View imgNoticeDeleteView;

    private View tvConfirmView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws when the id is missing from the source or the view is not of
      // the given class; the quoted text names the field in that error.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.layoutNotice = finder.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", FrameLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
      target.viewDivider = finder.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
      // tvBiddingType is both a bound field and a click target, so one lookup serves both and the
      // description names both uses.
      view = finder.findRequiredView(source, R.id.tvBiddingType, "field 'tvBiddingType' and method 'tvBiddingTypeClick'");
      target.tvBiddingType = finder.castView(view, R.id.tvBiddingType, "field 'tvBiddingType'");
      tvBiddingTypeView = view;
      // DebouncingOnClickListener drops a rapid repeat click, so a double tap opens the type popup
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvBiddingTypeClick();
        }
      });
      // The back button has no field on the activity; only its view is kept here so the listener
      // can be removed later.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.imgNoticeDelete, "method 'imgNoticeDeleteClick'");
      imgNoticeDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgNoticeDeleteClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvConfirm, "method 'tvConfirmClick'");
      tvConfirmView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvConfirmClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; the bindings are not cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvRight = null;
      target.layoutNotice = null;
      target.viewPager = null;
      target.viewDivider = null;
      target.tvBiddingType = null;

      // Clearing each listener before dropping the view means the views no longer reach the
      // activity through these anonymous listeners.
      tvBiddingTypeView.setOnClickListener(null);
      tvBiddingTypeView = null;
      backView.setOnClickListener(null);
      backView = null;
      imgNoticeDeleteView.setOnClickListener(null);
      imgNoticeDeleteView = null;
      tvConfirmView.setOnClickListener(null);
      tvConfirmView = null;

      this.target = null;
    }
  }
}
