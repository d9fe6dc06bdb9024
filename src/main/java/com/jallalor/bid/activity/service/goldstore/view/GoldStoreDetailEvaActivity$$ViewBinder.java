/*
 * Connects GoldStoreDetailEvaActivity to its layout. bind creates an InnerUnbinder whose
 * constructor finds each required view and stores it on the activity. It also sends clicks on the
 * two title tabs to switchTabs and clicks on the back icon to reback. The unbinder keeps its own
 * references to the three clickable views so unbind can clear the activity fields, detach those
 * listeners and drop the target; a second unbind call then throws.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class GoldStoreDetailEvaActivity$$ViewBinder<T extends GoldStoreDetailEvaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoldStoreDetailEvaActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove this view's click listener after the activity field has been
     * cleared.
     */
    private View tvMainTainTitleDetailView;

    private View tvMainTainTitleShopsInfoView;

    /**
     * The back icon has no field on the activity, so this is the only reference through which its
     * listener can be removed.
     */
    private View ivMaintainBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and the handler in the error raised when this id is
      // absent from the layout.
      view = finder.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
      target.mTvMainTainTitleDetail = finder.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'");
      tvMainTainTitleDetailView = view;
      // The debouncing listener ignores repeated clicks in quick succession, so one tap switches
      // the tab once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewOrderForm = finder.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
      view = finder.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
      target.mTvMainTainTitleShopsInfo = finder.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'");
      tvMainTainTitleShopsInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewShopsInfoMine = finder.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
      target.mLinearOrderRight = finder.findRequiredViewAsType(source, R.id.linearOrderRight, "field 'mLinearOrderRight'", LinearLayout.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
      // Only a click handler is bound here, so the view is kept solely in this unbinder.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      ivMaintainBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; failing here stops a second pass from
      // dereferencing the cleared view references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvMainTainTitleDetail = null;
      target.mViewOrderForm = null;
      target.mTvMainTainTitleShopsInfo = null;
      target.mViewShopsInfoMine = null;
      target.mLinearOrderRight = null;
      target.mScrollView = null;

      tvMainTainTitleDetailView.setOnClickListener(null);
      tvMainTainTitleDetailView = null;
      tvMainTainTitleShopsInfoView.setOnClickListener(null);
      tvMainTainTitleShopsInfoView = null;
      ivMaintainBackView.setOnClickListener(null);
      ivMaintainBackView = null;

      this.target = null;
    }
  }
}
