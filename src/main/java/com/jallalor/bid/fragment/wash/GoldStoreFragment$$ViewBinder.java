/*
 * Connects a GoldStoreFragment to the views in its inflated layout. bind creates an InnerUnbinder.
 * Its constructor finds each required view by id in the source, casts it to the field's type,
 * stores it on the target, and attaches debounced click listeners that call reback,
 * navigationClick and phoneClick. unbind reverses all of this: it nulls every view field, detaches
 * the three listeners and drops the target, so a second call throws. Each lookup is given a
 * description string that names the field, and the method where there is one, that the view
 * serves.
 */
package com.jallalor.bid.fragment.wash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;

public class GoldStoreFragment$$ViewBinder<T extends GoldStoreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All view fields are filled inside the InnerUnbinder constructor, so the target is fully
    // bound as soon as bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoldStoreFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind. unbind uses a null here to detect a second call.
     */
    protected T target;

    /**
     * Keeps the back view so that unbind can remove the click listener it was given.
     */
    private View view2131296969;

    /**
     * Keeps the distance view so that its navigation listener can be removed in unbind.
     */
    private View view2131298988;

    /**
     * Keeps the phone view so that its call listener can be removed in unbind.
     */
    private View view2131299031;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails at once if the layout lacks the id or the view is not of the
      // named class. Every id listed here must therefore exist in the fragment's layout.
      target.layoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", SmartLayout.class);
      target.layoutBanner = finder.findRequiredViewAsType(source, R.id.layoutBanner, "field 'layoutBanner'", FrameLayout.class);
      target.layoutScope = finder.findRequiredViewAsType(source, R.id.layoutScope, "field 'layoutScope'", LinearLayout.class);
      target.layoutCarType = finder.findRequiredViewAsType(source, R.id.layoutCarType, "field 'layoutCarType'", LinearLayout.class);
      target.layoutGoldShopMessage = finder.findRequiredViewAsType(source, R.id.layoutGoldShopMessage, "field 'layoutGoldShopMessage'", LinearLayout.class);
      target.mIvBanner = finder.findRequiredViewAsType(source, R.id.ivBanner, "field 'mIvBanner'", ConvenientBanner.class);
      // This view both fills a field and triggers a method. It is found once, then cast for the
      // field and reused for the listener.
      view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'reback'");
      target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
      view2131296969 = view;
      // The debouncing listener filters rapid repeat taps, so a quick double tap does not call
      // reback twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.reback();
        }
      });
      target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
      target.tvShopAttris = finder.findRequiredViewAsType(source, R.id.tv_shop_attris, "field 'tvShopAttris'", TextView.class);
      target.mTvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
      target.tvCertifiedState = finder.findRequiredViewAsType(source, R.id.tvCertifiedState, "field 'tvCertifiedState'", TextView.class);
      target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
      target.mTvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
      target.mTvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
      // The distance text is also the tap target that opens navigation, so it is kept like the
      // back view.
      view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance' and method 'navigationClick'");
      target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
      view2131298988 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.navigationClick();
        }
      });
      target.mTvAdress = finder.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
      // The phone text doubles as the button that starts the call action in phoneClick.
      view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'phoneClick'");
      target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
      view2131299031 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.phoneClick();
        }
      });
      target.mGvIconShowGoldShops = finder.findRequiredViewAsType(source, R.id.gvIconShowGoldShops, "field 'mGvIconShowGoldShops'", IconGridView.class);
      target.mFlGSD = finder.findRequiredViewAsType(source, R.id.flGSD, "field 'mFlGSD'", FlowLayout.class);
      target.mTvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
      target.mTvRank = finder.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
      target.mTvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
      target.mTvService = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
      target.mTvCategory = finder.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
      target.mTvAuthen = finder.findRequiredViewAsType(source, R.id.tv_authen, "field 'mTvAuthen'", TextView.class);
      target.mTvShopsLight = finder.findRequiredViewAsType(source, R.id.tvShopsLight, "field 'mTvShopsLight'", TextView.class);
      target.layoutFeatureContent = finder.findRequiredViewAsType(source, R.id.layoutFeatureContent, "field 'layoutFeatureContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws instead of touching stale
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is nulled, so the fragment keeps no view references
      // after unbinding.
      target.layoutSmart = null;
      target.layoutBanner = null;
      target.layoutScope = null;
      target.layoutCarType = null;
      target.layoutGoldShopMessage = null;
      target.mIvBanner = null;
      target.ivBack = null;
      target.mTvTime = null;
      target.tvShopAttris = null;
      target.mTvStoreName = null;
      target.tvCertifiedState = null;
      target.ratingBar = null;
      target.mTvScore = null;
      target.mTvOrder = null;
      target.mTvDistance = null;
      target.mTvAdress = null;
      target.mTvPhone = null;
      target.mGvIconShowGoldShops = null;
      target.mFlGSD = null;
      target.mTvAge = null;
      target.mTvRank = null;
      target.mTvType = null;
      target.mTvService = null;
      target.mTvCategory = null;
      target.mTvAuthen = null;
      target.mTvShopsLight = null;
      target.layoutFeatureContent = null;

      // Listeners are removed before the saved views are dropped. Otherwise those views would keep
      // closures that reference the target.
      view2131296969.setOnClickListener(null);
      view2131296969 = null;
      view2131298988.setOnClickListener(null);
      view2131298988 = null;
      view2131299031.setOnClickListener(null);
      view2131299031 = null;

      // Clearing the target last is what makes a repeated unbind hit the guard above.
      this.target = null;
    }
  }
}
