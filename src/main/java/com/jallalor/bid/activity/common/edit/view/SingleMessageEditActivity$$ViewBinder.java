/*
 * Binds the edit screen's title, save button, input field and back icon from a view source onto a
 * SingleMessageEditActivity, and sends clicks on the save and back views to the activity's
 * rightSave and reBack methods. bind hands all work to InnerUnbinder, whose constructor does every
 * lookup and keeps the two clickable views so that unbind can detach their listeners later; unbind
 * may run only once.
 */
package com.jallalor.bid.activity.common.edit.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SingleMessageEditActivity$$ViewBinder<T extends SingleMessageEditActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SingleMessageEditActivity> implements Unbinder {
    protected T target;

    private View rightSaveView;

    private View reBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      // Looked up as a plain View first because the same view is both the mTvRight field and the
      // click source for rightSave.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'rightSave'");
      target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
      rightSaveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.rightSave();
        }
      });
      target.etFrameNumber = finder.findRequiredViewAsType(source, R.id.etFrameNumber, "field 'etFrameNumber'", EditText.class);
      view = finder.findRequiredView(source, R.id.ivMaintainBack, "method 'reBack'");
      reBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.reBack();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // target doubles as the already-unbound flag: it is nulled at the end, so a second unbind
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTvTitle = null;
      target.mTvRight = null;
      target.etFrameNumber = null;

      // Listeners are cleared before the references are dropped so these views no longer call back
      // into the activity.
      rightSaveView.setOnClickListener(null);
      rightSaveView = null;
      reBackView.setOnClickListener(null);
      reBackView = null;

      this.target = null;
    }
  }
}
