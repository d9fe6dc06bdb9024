/*
 * Attaches the views of a TechnicianListSearchActivity to its fields by ID and routes clicks on
 * three of those views to the activity's handler methods. Binding happens in the InnerUnbinder
 * constructor, which keeps the target and the three clickable views. Its unbind method nulls every
 * bound field, detaches the click listeners and clears the target. A second unbind call therefore
 * throws instead of acting again.
 */
package com.jallalor.bid.activity.service.technician;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.view.FlowLayout;

public class TechnicianListSearchActivity$$ViewBinder<T extends TechnicianListSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run in the unbinder's constructor, so the returned object is the only handle for
    // undoing this binding later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TechnicianListSearchActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept in their own fields because unbind nulls the target's fields
     * and still needs these views to remove their listeners.
     */
    private View imgWordsDeleteView;

    private View tvRightView;

    private View imgHistoryClearView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails when the ID is absent from the source, and the quoted description
      // names the field in that error.
      target.mEdtSearch = finder.findRequiredViewAsType(source, R.id.edtSearch, "field 'mEdtSearch'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.imgWordsDelete, "field 'mImgWordsDelete' and method 'imgWordsDeleteClick'");
      target.mImgWordsDelete = finder.castView(view, R.id.imgWordsDelete, "field 'mImgWordsDelete'");
      imgWordsDeleteView = view;
      // The debouncing listener suppresses rapid repeated clicks before it forwards to the
      // activity's handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.imgWordsDeleteClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'canclClick'");
      target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.canclClick();
        }
      });
      view = finder.findRequiredView(source, R.id.imgHistoryClear, "field 'mImgHistoryClear' and method 'imgHistoryClearClick'");
      target.mImgHistoryClear = finder.castView(view, R.id.imgHistoryClear, "field 'mImgHistoryClear'");
      imgHistoryClearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.imgHistoryClearClick();
        }
      });
      target.mLayoutClear = finder.findRequiredViewAsType(source, R.id.layoutClear, "field 'mLayoutClear'", LinearLayout.class);
      target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
      target.layoutHistory = finder.findRequiredViewAsType(source, R.id.layoutHistory, "field 'layoutHistory'", RelativeLayout.class);
      target.mRecyclerViewNewList = finder.findRequiredViewAsType(source, R.id.recyclerViewNewList, "field 'mRecyclerViewNewList'", RecyclerView.class);
      target.layoutRefresh = finder.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'layoutRefresh'", JbtRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so this guard makes a second call fail loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEdtSearch = null;
      target.mImgWordsDelete = null;
      target.mTvRight = null;
      target.mImgHistoryClear = null;
      target.mLayoutClear = null;
      target.mFlowLayout = null;
      target.layoutHistory = null;
      target.mRecyclerViewNewList = null;
      target.layoutRefresh = null;

      // The listeners are detached so the views stop calling into the activity after unbinding.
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
