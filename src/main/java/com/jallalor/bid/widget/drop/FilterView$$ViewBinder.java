/*
 * Looks up each view that FilterView keeps as a bound field, checks it against the declared type
 * and assigns it straight into the target's package-private fields, and unbind later clears those
 * same fields. bind hands the work to an InnerUnbinder whose constructor does every lookup at
 * once, so when bind returns all listed fields are set; ButterKnife's required lookups throw
 * instead if an id is absent. The returned Unbinder holds the target until unbind, which can
 * succeed only once.
 */
package com.jallalor.bid.widget.drop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

/**
 * Type parameter bound to FilterView so the constructor can write FilterView's package-private
 * fields directly.
 */
public class FilterView$$ViewBinder<T extends FilterView> implements ViewBinder<T> {
  /**
   * The caller must keep the returned Unbinder, since it is the only handle that can later release
   * these views.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps a strong reference to the target from construction until unbind; that reference doubling
   * as the "still bound" flag is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends FilterView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup takes the id, a description used in the error message when the view is missing
      // or of the wrong class, and the expected class; every line writes a distinct field, so
      // their order does not matter.
      target.layoutShopSelect = finder.findRequiredViewAsType(source, R.id.layoutShopSelect, "field 'layoutShopSelect'", LinearLayout.class);
      target.layoutService = finder.findRequiredViewAsType(source, R.id.layoutService, "field 'layoutService'", LinearLayout.class);
      target.linearCityDropMenu = finder.findRequiredViewAsType(source, R.id.linearCityDropMenu, "field 'linearCityDropMenu'", LinearLayout.class);
      target.tvCityDropMenu = finder.findRequiredViewAsType(source, R.id.tvCityDropMenu, "field 'tvCityDropMenu'", TextView.class);
      target.ivIconCityDropMenu = finder.findRequiredViewAsType(source, R.id.ivIconCityDropMenu, "field 'ivIconCityDropMenu'", ImageView.class);
      target.linearTypeDropMenu = finder.findRequiredViewAsType(source, R.id.linearTypeDropMenu, "field 'linearTypeDropMenu'", LinearLayout.class);
      target.tvTypeDropMenu = finder.findRequiredViewAsType(source, R.id.tvTypeDropMenu, "field 'tvTypeDropMenu'", TextView.class);
      target.ivIconTypeDropMenu = finder.findRequiredViewAsType(source, R.id.ivIconTypeDropMenu, "field 'ivIconTypeDropMenu'", ImageView.class);
      target.tvTitleNameDropMenu = finder.findRequiredViewAsType(source, R.id.tvTitleNameDropMenu, "field 'tvTitleNameDropMenu'", TextView.class);
      target.linearCompreDropMenu = finder.findRequiredViewAsType(source, R.id.linearCompreDropMenu, "field 'linearCompreDropMenu'", LinearLayout.class);
      target.tvCompreDropMenu = finder.findRequiredViewAsType(source, R.id.tvCompreDropMenu, "field 'tvCompreDropMenu'", TextView.class);
      target.ivIconCompreDropMenu = finder.findRequiredViewAsType(source, R.id.ivIconCompreDropMenu, "field 'ivIconCompreDropMenu'", ImageView.class);
      target.linearFilterDropMenu = finder.findRequiredViewAsType(source, R.id.linearFilterDropMenu, "field 'linearFilterDropMenu'", LinearLayout.class);
      target.linearItemFilterDropMenu = finder.findRequiredViewAsType(source, R.id.linearItemFilterDropMenu, "field 'linearItemFilterDropMenu'", LinearLayout.class);
      target.tvFilterDropMenu = finder.findRequiredViewAsType(source, R.id.tvFilterDropMenu, "field 'tvFilterDropMenu'", TextView.class);
      target.ivFilterArrow = finder.findRequiredViewAsType(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'", ImageView.class);
      target.lvRight = finder.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
      target.llHeadLayout = finder.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'llHeadLayout'", LinearLayout.class);
      target.llContentListView = finder.findRequiredViewAsType(source, R.id.ll_content_list_view, "field 'llContentListView'", LinearLayout.class);
      // These two are bound as plain View, so only their presence is checked and no type check
      // applies.
      target.viewMaskBg = finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
      target.selectItemLine = finder.findRequiredView(source, R.id.selectItemLine, "field 'selectItemLine'");
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field drops the references to the views even when the FilterView itself
      // stays reachable.
      target.layoutShopSelect = null;
      target.layoutService = null;
      target.linearCityDropMenu = null;
      target.tvCityDropMenu = null;
      target.ivIconCityDropMenu = null;
      target.linearTypeDropMenu = null;
      target.tvTypeDropMenu = null;
      target.ivIconTypeDropMenu = null;
      target.tvTitleNameDropMenu = null;
      target.linearCompreDropMenu = null;
      target.tvCompreDropMenu = null;
      target.ivIconCompreDropMenu = null;
      target.linearFilterDropMenu = null;
      target.linearItemFilterDropMenu = null;
      target.tvFilterDropMenu = null;
      target.ivFilterArrow = null;
      target.lvRight = null;
      target.llHeadLayout = null;
      target.llContentListView = null;
      target.viewMaskBg = null;
      target.selectItemLine = null;

      // Cleared only after the fields so the null check above catches every later call.
      this.target = null;
    }
  }
}
