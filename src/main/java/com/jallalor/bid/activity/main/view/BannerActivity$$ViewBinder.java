/*
 * Binds BannerActivity's image, loading layout and countdown text by id into the activity's
 * fields. Clicks on the image are wired to clickSkipDetail and clicks on the countdown text to
 * clickSkipBanner. The returned unbinder keeps the target and both clickable views, so unbind can
 * clear the fields and detach both listeners.
 */
package com.jallalor.bid.activity.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class BannerActivity$$ViewBinder<T extends BannerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BannerActivity> implements Unbinder {
    protected T target;

    private View ivHeadViewListView;

    private View tvTimeBannerView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from the layout, and the description string
      // names the field and method in that error.
      view = finder.findRequiredView(source, R.id.ivHeadViewList, "field 'ivHeadViewList' and method 'clickSkipDetail'");
      target.ivHeadViewList = finder.<ImageView>castView(view, R.id.ivHeadViewList, "field 'ivHeadViewList'");
      ivHeadViewListView = view;
      // A ButterKnife debouncing listener, so a burst of taps runs clickSkipDetail once instead of
      // opening the ad page twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickSkipDetail();
        }
      });
      target.layoutLoading = finder.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tvTimeBanner, "field 'tvTimeBanner' and method 'clickSkipBanner'");
      target.tvTimeBanner = finder.<TextView>castView(view, R.id.tvTimeBanner, "field 'tvTimeBanner'");
      tvTimeBannerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickSkipBanner();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding may be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHeadViewList = null;
      target.layoutLoading = null;
      target.tvTimeBanner = null;

      // Removing the listeners drops the anonymous classes, which hold the activity through
      // target.
      ivHeadViewListView.setOnClickListener(null);
      ivHeadViewListView = null;
      tvTimeBannerView.setOnClickListener(null);
      tvTimeBannerView = null;

      this.target = null;
    }
  }
}
