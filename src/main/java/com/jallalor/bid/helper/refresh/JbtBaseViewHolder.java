/*
 * Passes the item view straight to BaseViewHolder and adds nothing else.
 */
package com.jallalor.bid.helper.refresh;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class JbtBaseViewHolder extends BaseViewHolder {

    public JbtBaseViewHolder(View view) {
        super(view);
    }
}
