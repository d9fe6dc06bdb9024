/*
 * Binds the spray shop screen's layout views into the activity's fields and wires two click
 * handlers, then undoes all of it on unbind. bind creates an InnerUnbinder, and its constructor
 * finds each required view by id in the source, casts it to the field's type and stores it on the
 * target. For the two clickable views it also keeps its own reference, so unbind can remove their
 * listeners. unbind clears every target field, detaches both listeners and drops the target, so a
 * second call throws.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.widget.drop.FilterView;

public class SprayShopActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.spraypaint.view.SprayShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups run at once in the InnerUnbinder constructor, so a missing or wrongly typed
    // required view fails at bind time rather than when the field is first used.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.spraypaint.view.SprayShopActivity> implements Unbinder {
    protected T target;

    /**
     * These two view fields are kept apart from the target's fields so unbind can still reach each
     * view to remove its listener after the target field has been nulled.
     */
    private View linearNotifyHotView;

    private View imgNoticeDeleteView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted field description is only used in the error raised when the id is absent or has
      // another type; this field is filled from the pullRefreshMainTainService id.
      target.smoothListView = finder.findRequiredViewAsType(source, R.id.pullRefreshMainTainService, "field 'smoothListView'", ListView.class);
      target.layoutNetError = finder.findRequiredViewAsType(source, R.id.layoutNetError, "field 'layoutNetError'", RelativeLayout.class);
      target.realFilterView = finder.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", FilterView.class);
      target.prlRefresh = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'prlRefresh'", JbtRefreshLayout.class);
      target.tvMainTainTitle = finder.findRequiredViewAsType(source, R.id.tvMainTainTitle, "field 'tvMainTainTitle'", TextView.class);
      target.ivMaintainBack = finder.findRequiredViewAsType(source, R.id.ivMaintainBack, "field 'ivMaintainBack'", ImageView.class);
      // findRequiredView followed by castView is used here because the same untyped view is also
      // needed for setOnClickListener; the description names both the field and the handler
      // method.
      view = finder.findRequiredView(source, R.id.linearNotifyHot, "field 'linearNotifyHot' and method 'tvHotNotifyClick'");
      target.linearNotifyHot = (LinearLayout) finder.castView(view, R.id.linearNotifyHot, "field 'linearNotifyHot'");
      linearNotifyHotView = view;
      // The debouncing listener suppresses rapid repeat clicks, so a fast double tap calls
      // tvHotNotifyClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvHotNotifyClick();
        }
      });
      target.layoutHotNotice = finder.findRequiredViewAsType(source, R.id.layoutHotNotice, "field 'layoutHotNotice'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.imgNoticeDelete, "field 'imgNoticeDelete' and method 'tvCloseHotClick'");
      target.imgNoticeDelete = (ImageView) finder.castView(view, R.id.imgNoticeDelete, "field 'imgNoticeDelete'");
      imgNoticeDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCloseHotClick();
        }
      });
      target.tvHotValue = finder.findRequiredViewAsType(source, R.id.tvHotValue, "field 'tvHotValue'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run; this rejects the second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.smoothListView = null;
      target.layoutNetError = null;
      target.realFilterView = null;
      target.prlRefresh = null;
      target.tvMainTainTitle = null;
      target.ivMaintainBack = null;
      target.linearNotifyHot = null;
      target.layoutHotNotice = null;
      target.imgNoticeDelete = null;
      target.tvHotValue = null;

      // The listeners are removed before the references are dropped, because once these fields are
      // null the views can no longer be reached.
      linearNotifyHotView.setOnClickListener(null);
      linearNotifyHotView = null;
      imgNoticeDeleteView.setOnClickListener(null);
      imgNoticeDeleteView = null;

      // Nulling the target last is what makes the check at the top reject any later call.
      this.target = null;
    }
  }
}
