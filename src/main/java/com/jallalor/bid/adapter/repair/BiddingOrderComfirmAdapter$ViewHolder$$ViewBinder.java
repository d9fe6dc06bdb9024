/*
 * ButterKnife view binder for BiddingOrderComfirmAdapter.ViewHolder: bind creates an unbinder that
 * looks up five TextViews in the source and stores them on the holder, and unbind later nulls
 * those fields. The unbinder keeps the target as its only state, so each binding can be released
 * once.
 */
package com.jallalor.bid.adapter.repair;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jallalor.bid.activity.R;

public class BiddingOrderComfirmAdapter$ViewHolder$$ViewBinder<T extends BiddingOrderComfirmAdapter.ViewHolder> implements ViewBinder<T> {
    
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }
    
    protected static class InnerUnbinder<T extends BiddingOrderComfirmAdapter.ViewHolder> implements Unbinder {
        protected T target;
        
        
        /**
         * Each lookup throws if the id is missing or is not a TextView; the quoted field name is
         * what appears in that error message.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            
            target.mTvProjectName = finder.findRequiredViewAsType(source, R.id.tvProjectName, "field 'mTvProjectName'", TextView.class);
            target.mTvProjectPrice = finder.findRequiredViewAsType(source, R.id.tvProjectPrice, "field 'mTvProjectPrice'", TextView.class);
            target.mTvMaterialName = finder.findRequiredViewAsType(source, R.id.tvMaterialName, "field 'mTvMaterialName'", TextView.class);
            target.mTvMaterialPrice = finder.findRequiredViewAsType(source, R.id.tvMaterialPrice, "field 'mTvMaterialPrice'", TextView.class);
            target.mTvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
        }
        
        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call finds target already null and fails instead of silently
            // succeeding.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            
            target.mTvProjectName = null;
            target.mTvProjectPrice = null;
            target.mTvMaterialName = null;
            target.mTvMaterialPrice = null;
            target.mTvTime = null;
            
            // Dropping the reference marks these bindings as released, so a later unbind call
            // fails.
            this.target = null;
        }
    }
}
