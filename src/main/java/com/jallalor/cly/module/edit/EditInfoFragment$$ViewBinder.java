/*
 * Fills an EditInfoFragment's mEditText with the required EditText whose id is editText, and
 * clears that field again on unbind. The returned InnerUnbinder holds the fragment until unbind. A
 * second unbind throws.
 */
package com.jallalor.cly.module.edit;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class EditInfoFragment$$ViewBinder<T extends EditInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EditInfoFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      
      target.mEditText = finder.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran. The second call fails loudly so the double release
      // is not silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      
      target.mEditText = null;

      this.target = null;
    }
  }
}
