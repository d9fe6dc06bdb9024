/*
 * Butter Knife view binding for GoldStoreListSearchActivity. bind hands all the work to
 * InnerUnbinder. Its constructor looks up the required views in source by id, stores them in the
 * activity's fields, and attaches debouncing click listeners that call the activity's click
 * methods. unbind reverses this: it nulls the activity's fields, detaches the listeners and drops
 * the target, so a second call throws.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.view.FlowLayout;

public class GoldStoreListSearchActivity$$ViewBinder<T extends GoldStoreListSearchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen inside the constructor. The returned Unbinder is the
    // only handle the caller has for undoing them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoldStoreListSearchActivity> implements Unbinder {
    protected T target;

    /**
     * These View fields are kept only so unbind can remove their click listeners. tv_right and
     * imgHistoryClear have no matching field on the activity.
     */
    private View imgWordsDeleteView;

    private View tvRightView;

    private View imgHistoryClearView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mEdtSearch = finder.findRequiredViewAsType(source, R.id.edtSearch, "field 'mEdtSearch'", EditText.class);
      // imgWordsDelete is both a bound field and a click target, so it is looked up once as a
      // plain View and then cast. The description string names both uses, for Butter Knife's error
      // when the id is missing.
      view = finder.findRequiredView(source, R.id.imgWordsDelete, "field 'imgWordsDelete' and method 'imgWordsDeleteClick'");
      target.imgWordsDelete = (ImageView) finder.castView(view, R.id.imgWordsDelete, "field 'imgWordsDelete'");
      imgWordsDeleteView = view;
      // Butter Knife's DebouncingOnClickListener drops a click that arrives while a previous one
      // is still pending, so quick double taps run the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgWordsDeleteClick();
        }
      });
      target.layoutHistory = finder.findRequiredViewAsType(source, R.id.layoutHistory, "field 'layoutHistory'", RelativeLayout.class);
      target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
      target.layoutRefresh = finder.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", JbtRefreshLayout.class);
      target.mRecyclerViewNewList = finder.findRequiredViewAsType(source, R.id.recyclerViewNewList, "field 'mRecyclerViewNewList'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.tv_right, "method 'tvRightClick'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvRightClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imgHistoryClear, "method 'imgHistoryClearClick'");
      imgHistoryClearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgHistoryClearClick();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEdtSearch = null;
      target.imgWordsDelete = null;
      target.layoutHistory = null;
      target.mFlowLayout = null;
      target.layoutRefresh = null;
      target.mRecyclerViewNewList = null;

      // Detaching the listeners stops the views from keeping the anonymous classes, and through
      // them the target activity, reachable.
      imgWordsDeleteView.setOnClickListener(null);
      imgWordsDeleteView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      imgHistoryClearView.setOnClickListener(null);
      imgHistoryClearView = null;

      this.target = null;
    }
  }
}
