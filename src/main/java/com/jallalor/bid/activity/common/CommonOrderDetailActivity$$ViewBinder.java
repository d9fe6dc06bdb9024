/*
 * Wires CommonOrderDetailActivity's views. The InnerUnbinder constructor finds each required view,
 * assigns the six annotated fields and attaches debounced click listeners: the two tabs forward
 * the clicked view to switchTabs, and the back icon calls reback. unbind clears those fields,
 * detaches the three listeners and nulls target, so a second call throws.
 */
package com.jallalor.bid.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.NoScrollViewPager;

public class CommonOrderDetailActivity$$ViewBinder<T extends com.jallalor.bid.activity.common.CommonOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.common.CommonOrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * These three references let unbind detach the listeners; the back icon has no field in the
     * activity, so this is its only reference.
     */
    private View tvMainTainTitleDetailView;

    private View tvMainTainTitleShopsInfoView;

    private View ivMaintainBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail' and method 'switchTabs'");
      target.mTvMainTainTitleDetail = (TextView) finder.castView(view, R.id.tvMainTainTitleDetail, "field 'mTvMainTainTitleDetail'");
      tvMainTainTitleDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked view, whose id switchTabs uses to choose the page.
          target.switchTabs(p0);
        }
      });
      // Plain View fields need no cast, so findRequiredView is enough; typed fields use
      // findRequiredViewAsType, which casts to the given class.
      target.mViewOrderForm = finder.findRequiredView(source, R.id.viewOrderForm, "field 'mViewOrderForm'");
      view = finder.findRequiredView(source, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo' and method 'switchTabs'");
      target.mTvMainTainTitleShopsInfo = (TextView) finder.castView(view, R.id.tvMainTainTitleShopsInfo, "field 'mTvMainTainTitleShopsInfo'");
      tvMainTainTitleShopsInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.switchTabs(p0);
        }
      });
      target.mViewShopsInfoMine = finder.findRequiredView(source, R.id.viewShopsInfoMine, "field 'mViewShopsInfoMine'");
      target.mLinearOrderRight = finder.findRequiredViewAsType(source, R.id.linearOrderRight, "field 'mLinearOrderRight'", LinearLayout.class);
      // The id scrollView is looked up as a NoScrollViewPager, which the activity uses as the tab
      // pager.
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NoScrollViewPager.class);
      // Only the method is bound here, so the description names no field.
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
      // target is nulled at the end of unbind, so calling it twice fails here.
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
