/*
 * Binds a PreCaseActivity's views. The InnerUnbinder constructor resolves each required view from
 * the source into the target's fields. It installs debounced click listeners that call
 * tvModifyCaseClick and reback. Both clickable views are remembered in their own fields so unbind
 * can remove those listeners. unbind clears the target's five view fields and both listeners, then
 * forgets the target, so calling it twice throws IllegalStateException.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;

public class PreCaseActivity$$ViewBinder<T extends com.jallalor.bid.activity.service.insurance.view.PreCaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The bindings are made when this object is constructed; keep the returned Unbinder to release
    // them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.bid.activity.service.insurance.view.PreCaseActivity> implements Unbinder {
    protected T target;

    private View view2131298617;

    private View view2131297025;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
      target.layoutSmart = finder.findRequiredViewAsType(source, R.id.layoutSmart, "field 'layoutSmart'", JbtRefreshLayout.class);
      target.recycleView = finder.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
      // tvModifyCase is both a field and a click target, so one lookup is cast to TextView for the
      // field and reused for the listener.
      view = finder.findRequiredView(source, R.id.tvModifyCase, "field 'tvModifyCase' and method 'tvModifyCaseClick'");
      target.tvModifyCase = (TextView) finder.castView(view, R.id.tvModifyCase, "field 'tvModifyCase'");
      view2131298617 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvModifyCaseClick();
        }
      });
      // The back icon has no field of its own; only view2131297025 keeps it, for use in unbind.
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reback'");
      view2131297025 = view;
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
      // Guards against a second unbind, since the last step below nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvRight = null;
      target.layoutSmart = null;
      target.recycleView = null;
      target.tvModifyCase = null;

      view2131298617.setOnClickListener(null);
      view2131298617 = null;
      view2131297025.setOnClickListener(null);
      view2131297025 = null;


      this.target = null;
    }
  }
}
