/*
 * Butter Knife ViewBinder that fills the three view fields of PayListAdapter.ViewHolder from the
 * row by id and returns an Unbinder that clears them. It is reached through ButterKnife.bind in
 * the holder's constructor.
 */
package com.jallalor.bid.adapter.service;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class PayListAdapter$ViewHolder$$ViewBinder<T extends PayListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PayListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
      // has another type.
      target.mIvPayIcon = finder.findRequiredViewAsType(source, R.id.ivPayIcon, "field 'mIvPayIcon'", ImageView.class);
      target.mPayName = finder.findRequiredViewAsType(source, R.id.payName, "field 'mPayName'", TextView.class);
      target.mIvCheck = finder.findRequiredViewAsType(source, R.id.ivCheck, "field 'mIvCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mIvPayIcon = null;
      target.mPayName = null;
      target.mIvCheck = null;

      this.target = null;
    }
  }
}
