/*
 * Shows a list of bitmaps, each row with an image and a delete button, and hands deletions to a
 * ListImageChange callback from the caller. The adapter does not remove the bitmap itself, so the
 * callback has to shrink the data list before the notify calls that follow it run.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseViewHolder;
import com.jallalor.bid.base.SimpleRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class IconUpLoadAdapter extends SimpleRecyclerViewAdapter<Bitmap> {
    private List<Bitmap> listBitmap = new ArrayList<>();
    private ListImageChange listImageChange;
    private Context context;

    public IconUpLoadAdapter(Context mContext, List<Bitmap> infos, ListImageChange listImageChange) {
        super(mContext, infos, R.layout.view_upload_icon);
        this.listImageChange = listImageChange;
        this.context=mContext;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, Bitmap item, final int position) {
        holder.getImageView(R.id.problem_feedback_imageview).setImageBitmap(item);
        holder.getButton(R.id.problem_feedback_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The position is the one captured when the row was bound;
                    // notifyItemRangeChanged then rebinds the later rows so their buttons capture
                    // their new, shifted positions.
                    listImageChange.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount());
            }
        });
    }

    public interface ListImageChange {
        void remove(int position);
    }

}
