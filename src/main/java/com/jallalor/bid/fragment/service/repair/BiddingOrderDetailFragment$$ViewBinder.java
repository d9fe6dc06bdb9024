/*
 * Binds the fragment's layout views into its fields and wires four of them to its click methods,
 * then undoes both on request. bind hands back an InnerUnbinder whose constructor does every
 * lookup at once. Each findRequired call throws if its id is absent, so a layout missing any of
 * these views fails at bind time. The four View fields keep the clickable views so that unbind can
 * still remove their listeners after the fragment's own fields have been nulled.
 */
package com.jallalor.bid.fragment.service.repair;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class BiddingOrderDetailFragment$$ViewBinder<T extends BiddingOrderDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views from bind until unbind; one instance serves exactly
   * one bind.
   */
  protected static class InnerUnbinder<T extends BiddingOrderDetailFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the btnEmpty listener; the next three fields play the same
     * role for the other clickable views.
     */
    private View view2131296447;

    private View view2131296377;

    private View view2131296382;

    private View view2131296379;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // This local is reused for each clickable view: it is looked up once, cast into the target
      // field, saved and given the listener, so field, saved view and listener always refer to the
      // same View.
      View view;
      target.mProjectList = finder.findRequiredViewAsType(source, R.id.projectList, "field 'mProjectList'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.btnEmpty, "field 'mBtnEmpty' and method 'btnEmptyClick'");
      target.mBtnEmpty = (TextView) finder.castView(view, R.id.btnEmpty, "field 'mBtnEmpty'");
      view2131296447 = view;
      // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap calls
      // btnEmptyClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.btnEmptyClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnItemDistaanceOFM, "field 'mBnItemDistaanceOFM' and method 'bnItemDistaanceOFMClick'");
      target.mBnItemDistaanceOFM = (TextView) finder.castView(view, R.id.bnItemDistaanceOFM, "field 'mBnItemDistaanceOFM'");
      view2131296377 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnItemDistaanceOFMClick();
        }
      });
      view = finder.findRequiredView(source, R.id.bnItemPhoneOFM, "field 'mBnItemPhoneOFM' and method 'bnItemPhoneOFMClick'");
      target.mBnItemPhoneOFM = (TextView) finder.castView(view, R.id.bnItemPhoneOFM, "field 'mBnItemPhoneOFM'");
      view2131296382 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnItemPhoneOFMClick();
        }
      });
      // bnItemDeletFormOFM gets a field but no listener, so no View is saved for it.
      target.mBnItemDeletFormOFM = finder.findRequiredViewAsType(source, R.id.bnItemDeletFormOFM, "field 'mBnItemDeletFormOFM'", TextView.class);
      view = finder.findRequiredView(source, R.id.bnItemPayOFM, "field 'mBnItemPayOFM' and method 'bnItemPayOFMClick'");
      target.mBnItemPayOFM = (TextView) finder.castView(view, R.id.bnItemPayOFM, "field 'mBnItemPayOFM'");
      view2131296379 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bnItemPayOFMClick();
        }
      });
      target.viewLine = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
      target.layoutController = finder.findRequiredViewAsType(source, R.id.layoutController, "field 'layoutController'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call throws here instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mProjectList = null;
      target.mBtnEmpty = null;
      target.mBnItemDistaanceOFM = null;
      target.mBnItemPhoneOFM = null;
      target.mBnItemDeletFormOFM = null;
      target.mBnItemPayOFM = null;
      target.viewLine = null;
      target.layoutController = null;

      // Listeners are removed through the saved views because the target's fields were already
      // nulled above.
      view2131296447.setOnClickListener(null);
      view2131296447 = null;
      view2131296377.setOnClickListener(null);
      view2131296377 = null;
      view2131296382.setOnClickListener(null);
      view2131296382 = null;
      view2131296379.setOnClickListener(null);
      view2131296379 = null;

      // Clearing target marks this unbinder as spent and drops its reference to the fragment.
      this.target = null;
    }
  }
}
