/*
 * Wires the testing fragment's status, spinner, tip and retry-button fields to their layout views,
 * and routes taps on the retry button to onViewClicked. The constructor fills the fields and
 * installs the listener. unbind nulls the fields, detaches the listener and forgets the target,
 * and it may run only once.
 */
package com.jallalor.cly.module.main.speedtest.testing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class SpeedTestingFragment$$ViewBinder<T extends com.jallalor.cly.module.main.speedtest.testing.SpeedTestingFragment>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.jallalor.cly.module.main.speedtest.testing.SpeedTestingFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the retry button so that unbind can remove its click listener even after the
     * fragment's field has been cleared.
     */
    private View view2131296466;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mImageViewStatus = finder.findRequiredViewAsType(source, R.id.imageView_upspeed_checking, "field 'mImageViewStatus'", ImageView.class);
      target.mTextViewStatus = finder.findRequiredViewAsType(source, R.id.tvUpSpeedChicking, "field 'mTextViewStatus'", TextView.class);
      target.mImageViewSpinner = finder.findRequiredViewAsType(source, R.id.spinnerUpSpeed, "field 'mImageViewSpinner'", ImageView.class);
      target.mTextViewTip = finder.findRequiredViewAsType(source, R.id.tvUpSpeedRecord, "field 'mTextViewTip'", TextView.class);
      view = finder.findRequiredView(source, R.id.buttonAgain, "field 'mButtonAgain' and method 'onViewClicked'");
      // The view found once is both stored in the field and given the listener, so both always
      // refer to the same button.
      target.mButtonAgain = finder.castView(view, R.id.buttonAgain, "field 'mButtonAgain'");
      view2131296466 = view;
      // DebouncingOnClickListener collapses rapid repeated taps into a single onViewClicked call,
      // so a quick double tap does not send two retry requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mImageViewStatus = null;
      target.mTextViewStatus = null;
      target.mImageViewSpinner = null;
      target.mTextViewTip = null;
      target.mButtonAgain = null;

      // Detaching the listener stops a late tap from calling into a fragment that has already been
      // unbound.
      view2131296466.setOnClickListener(null);
      view2131296466 = null;

      this.target = null;
    }
  }
}
