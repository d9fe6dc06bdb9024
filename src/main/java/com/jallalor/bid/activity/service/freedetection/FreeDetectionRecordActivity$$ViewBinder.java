/*
 * Connects the views of FreeDetectionRecordActivity's layout to its fields and click handlers, and
 * later disconnects them. bind only creates an InnerUnbinder, and that class's constructor does
 * all the lookup work. For each id it takes a view from source, stores it in the matching
 * package-visible field of the target, and attaches a debouncing click listener that forwards to
 * the target's handler method. The unbinder keeps its own references to the seven clickable views
 * so that unbind can remove their listeners. It then nulls every target field and its own target
 * reference, so each binder can be unbound only once.
 */
package com.jallalor.bid.activity.service.freedetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.view.FlowLayout;

/**
 * The type is generic over FreeDetectionRecordActivity and its subclasses, so the same binder
 * works for a subclass that inherits these fields. bind hands everything to InnerUnbinder and
 * returns it as the handle the caller later uses to unbind.
 */
public class FreeDetectionRecordActivity$$ViewBinder<T extends FreeDetectionRecordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind. The seven View fields below are exactly the views that were
   * given click listeners. Two of them, back and company, have no field on the activity, so these
   * references are the only way unbind can reach them.
   */
  protected static class InnerUnbinder<T extends FreeDetectionRecordActivity> implements Unbinder {
    protected T target;

    private View mTvRightView;

    private View mNavigationView;

    private View mPhoneView;

    private View mReAppointView;

    private View mAppointCodeView;

    private View mBackView;

    private View mCompanyView;

    /**
     * Every findRequiredView call throws IllegalStateException, quoting the description string, if
     * the id is missing from source. The layout must therefore contain every id used here. If
     * lookup fails part way through, the fields assigned before the failure stay set on the
     * target.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType also checks that the view has the given class, and fails with the
      // same description if it does not.
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // A view that has both a field and a handler is looked up once as a plain View. It is then
      // cast for the field, and the same instance is kept in the unbinder so its listener can be
      // removed later.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'canclClick'");
      target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      mTvRightView = view;
      // DebouncingOnClickListener ignores further clicks on any debounced view until it re-enables
      // itself on the next main-thread post. A quick double tap therefore reaches canclClick only
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.canclClick();
        }
      });
      target.layoutNotice = finder.findRequiredViewAsType(source, R.id.layoutNotice, "field 'layoutNotice'", LinearLayout.class);
      // mViewLine is bound as a plain View, so no type check applies to it. The same is true of
      // mViewLineMS further down.
      target.mViewLine = finder.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
      target.mTvAppointTime = finder.findRequiredViewAsType(source, R.id.tvAppointTime, "field 'mTvAppointTime'", TextView.class);
      target.mTvEndTime = finder.findRequiredViewAsType(source, R.id.tvEndTime, "field 'mTvEndTime'", TextView.class);
      target.mIvIconMS = finder.findRequiredViewAsType(source, R.id.ivIconMS, "field 'mIvIconMS'", ImageView.class);
      target.mTvShopsItemMS = finder.findRequiredViewAsType(source, R.id.tvShopsItemMS, "field 'mTvShopsItemMS'", TextView.class);
      target.mRlIconLvS = finder.findRequiredViewAsType(source, R.id.rlIconLvS, "field 'mRlIconLvS'", RelativeLayout.class);
      target.mRatingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
      target.mTvGradeItemMS = finder.findRequiredViewAsType(source, R.id.tvGradeItemMS, "field 'mTvGradeItemMS'", TextView.class);
      target.mTvRateValueItemMS = finder.findRequiredViewAsType(source, R.id.tvRateValueItemMS, "field 'mTvRateValueItemMS'", TextView.class);
      target.mRlRateItemSS = finder.findRequiredViewAsType(source, R.id.rlRateItemSS, "field 'mRlRateItemSS'", LinearLayout.class);
      target.mTvAddressItemMS = finder.findRequiredViewAsType(source, R.id.tvAddressItemMS, "field 'mTvAddressItemMS'", TextView.class);
      target.mTvDistanceItemMS = finder.findRequiredViewAsType(source, R.id.tvDistanceItemMS, "field 'mTvDistanceItemMS'", TextView.class);
      target.mRlAdressItemMS = finder.findRequiredViewAsType(source, R.id.rlAdressItemMS, "field 'mRlAdressItemMS'", LinearLayout.class);
      target.mTvNameItemMS = finder.findRequiredViewAsType(source, R.id.tvNameItemMS, "field 'mTvNameItemMS'", TextView.class);
      target.mTvAgeItemMS = finder.findRequiredViewAsType(source, R.id.tvAgeItemMS, "field 'mTvAgeItemMS'", TextView.class);
      target.mTvCategoryItemMS = finder.findRequiredViewAsType(source, R.id.tvCategoryItemMS, "field 'mTvCategoryItemMS'", TextView.class);
      target.mTvAgeExplainItemMS = finder.findRequiredViewAsType(source, R.id.tvAgeExplainItemMS, "field 'mTvAgeExplainItemMS'", TextView.class);
      target.mLinearAgeMS = finder.findRequiredViewAsType(source, R.id.linearAgeMS, "field 'mLinearAgeMS'", LinearLayout.class);
      target.mLinearNameShopsMS = finder.findRequiredViewAsType(source, R.id.linearNameShopsMS, "field 'mLinearNameShopsMS'", RelativeLayout.class);
      target.mFlMS = finder.findRequiredViewAsType(source, R.id.flMS, "field 'mFlMS'", FlowLayout.class);
      target.mViewLineMS = finder.findRequiredView(source, R.id.viewLineMS, "field 'mViewLineMS'");
      view = finder.findRequiredView(source, R.id.bnItemDistaanceFreeCheckInfo, "field 'mBnItemDistaanceFreeCheckInfo' and method 'navicationClick'");
      target.mBnItemDistaanceFreeCheckInfo = (TextView) finder.castView(view, R.id.bnItemDistaanceFreeCheckInfo, "field 'mBnItemDistaanceFreeCheckInfo'");
      mNavigationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.navicationClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnItemPhoneFreeCheckInfo, "field 'mBnItemPhoneFreeCheckInfo' and method 'phoneClick'");
      target.mBnItemPhoneFreeCheckInfo = (TextView) finder.castView(view, R.id.bnItemPhoneFreeCheckInfo, "field 'mBnItemPhoneFreeCheckInfo'");
      mPhoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.phoneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnReAppoint, "field 'bnReAppoint' and method 'reAppointClick'");
      target.bnReAppoint = (TextView) finder.castView(view, R.id.bnReAppoint, "field 'bnReAppoint'");
      mReAppointView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reAppointClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnItemAppointCodeFreeCheckInfo, "field 'mBnItemAppointCodeFreeCheckInfo' and method 'checkCodeClick'");
      target.mBnItemAppointCodeFreeCheckInfo = (TextView) finder.castView(view, R.id.bnItemAppointCodeFreeCheckInfo, "field 'mBnItemAppointCodeFreeCheckInfo'");
      mAppointCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.checkCodeClick();
        }
      });
      target.mLayoutNormal = finder.findRequiredViewAsType(source, R.id.layoutNormal, "field 'mLayoutNormal'", LinearLayout.class);
      target.mLayoutEmpty = finder.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'mLayoutEmpty'", RelativeLayout.class);
      target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", JbtRefreshLayout.class);
      // The back button gets only a handler, so the description names no field. Its view is kept
      // solely in the unbinder, and the company layout below is handled the same way.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      mBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.reback();
        }
      });
      view = finder.findRequiredView(source, R.id.layoutCompany, "method 'layoutCompanyClick'");
      mCompanyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.layoutCompanyClick();
        }
      });
    }

    /**
     * Each unbinder can be used only once. A second call finds target already null and throws.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every field the constructor assigned, so the activity no longer holds views after
      // unbinding.
      target.mTvTitle = null;
      target.mTvRight = null;
      target.layoutNotice = null;
      target.mViewLine = null;
      target.mTvAppointTime = null;
      target.mTvEndTime = null;
      target.mIvIconMS = null;
      target.mTvShopsItemMS = null;
      target.mRlIconLvS = null;
      target.mRatingBar = null;
      target.mTvGradeItemMS = null;
      target.mTvRateValueItemMS = null;
      target.mRlRateItemSS = null;
      target.mTvAddressItemMS = null;
      target.mTvDistanceItemMS = null;
      target.mRlAdressItemMS = null;
      target.mTvNameItemMS = null;
      target.mTvAgeItemMS = null;
      target.mTvCategoryItemMS = null;
      target.mTvAgeExplainItemMS = null;
      target.mLinearAgeMS = null;
      target.mLinearNameShopsMS = null;
      target.mFlMS = null;
      target.mViewLineMS = null;
      target.mBnItemDistaanceFreeCheckInfo = null;
      target.mBnItemPhoneFreeCheckInfo = null;
      target.bnReAppoint = null;
      target.mBnItemAppointCodeFreeCheckInfo = null;
      target.mLayoutNormal = null;
      target.mLayoutEmpty = null;
      target.tvEmpty = null;
      target.mRefreshLayout = null;

      // Each anonymous listener captured the constructor's target parameter. Removing the
      // listeners before dropping these references stops the views from keeping the activity
      // reachable.
      mTvRightView.setOnClickListener(null);
      mTvRightView = null;
      mNavigationView.setOnClickListener(null);
      mNavigationView = null;
      mPhoneView.setOnClickListener(null);
      mPhoneView = null;
      mReAppointView.setOnClickListener(null);
      mReAppointView = null;
      mAppointCodeView.setOnClickListener(null);
      mAppointCodeView = null;
      mBackView.setOnClickListener(null);
      mBackView = null;
      mCompanyView.setOnClickListener(null);
      mCompanyView = null;

      // This is cleared last, and it is the flag that the null check at the top tests.
      this.target = null;
    }
  }
}
