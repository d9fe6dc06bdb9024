/*
 * Binds a list of plain strings to list rows, one string per row.
 */
package com.jallalor.bid.dialog.list;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;

import java.util.List;

public class CommonListDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommonListDialogAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Writes the row's string as-is into tvItemDilogValue, with no formatting or trimming.
     */
    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ((TextView) holder.getView(R.id.tvItemDilogValue)).setText(item);
    }
}
