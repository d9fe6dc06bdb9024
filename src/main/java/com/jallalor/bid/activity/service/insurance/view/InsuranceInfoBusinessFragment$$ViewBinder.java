/*
 * Connects the fragment's view fields to the views in its layout, wires two of those views to one
 * click handler, and later undoes both. bind passes the work to InnerUnbinder. Its constructor
 * looks up each required view by id through the Finder, casts the view to the field's type and
 * stores it on the target. unbind clears those fields and listeners and drops the target.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class InsuranceInfoBusinessFragment$$ViewBinder<T extends InsuranceInfoBusinessFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the two clickable views so that unbind can remove their listeners. target is nulled at
   * the end of unbind, so a second call fails the guard at its start.
   */
  protected static class InnerUnbinder<T extends InsuranceInfoBusinessFragment> implements Unbinder {
    private View tvCardOneView;

    private View imgCardOneView;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView and findRequiredViewAsType fail when the id is absent from the layout.
      // The description string names the field, and where one exists the method, for that failure.
      target.tvUpLoadPicture = finder.findRequiredViewAsType(source, R.id.tvUpLoadPicture, "field 'tvUpLoadPicture'", TextView.class);
      // imgCardOne and tvCardOne are each found as plain views, cast and kept, and given a
      // debouncing listener that calls tvCardOneClick. Tapping either the image or its label
      // therefore starts the same action, and rapid repeat taps are suppressed.
      view = finder.findRequiredView(source, R.id.imgCardOne, "field 'mImgCardOne' and method 'tvCardOneClick'");
      target.mImgCardOne = (ImageView) finder.castView(view, R.id.imgCardOne, "field 'mImgCardOne'");
      imgCardOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardOneClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tvCardOne, "field 'mTvCardOne' and method 'tvCardOneClick'");
      target.mTvCardOne = (TextView) finder.castView(view, R.id.tvCardOne, "field 'mTvCardOne'");
      tvCardOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tvCardOneClick();
        }
      });
      // The remaining views only need a field assignment and get no listener.
      target.mImgCardTwo = finder.findRequiredViewAsType(source, R.id.imgCardTwo, "field 'mImgCardTwo'", ImageView.class);
      target.mTvCardTwo = finder.findRequiredViewAsType(source, R.id.tvCardTwo, "field 'mTvCardTwo'", TextView.class);
      target.mTvNotice = finder.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
      target.mTvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
      target.edtName = finder.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
      target.edtNum = finder.findRequiredViewAsType(source, R.id.edtNum, "field 'edtNum'", EditText.class);
      target.mDivider = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
      target.mTvNum = finder.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Without this guard, a repeated unbind would null already-null fields and then dereference
      // the cleared view references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvUpLoadPicture = null;
      target.mImgCardOne = null;
      target.mTvCardOne = null;
      target.mImgCardTwo = null;
      target.mTvCardTwo = null;
      target.mTvNotice = null;
      target.mTvName = null;
      target.edtName = null;
      target.edtNum = null;
      target.mDivider = null;
      target.mTvNum = null;

      // Removing the listeners stops these views from calling tvCardOneClick on a fragment that
      // has been unbound.
      imgCardOneView.setOnClickListener(null);
      imgCardOneView = null;
      tvCardOneView.setOnClickListener(null);
      tvCardOneView = null;


      this.target = null;
    }
  }
}
