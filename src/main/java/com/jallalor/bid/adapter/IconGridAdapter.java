/*
 * Backs a grid of picked images holding up to six bitmaps. While fewer than six are held, one
 * trailing cell shows an add icon. Each image cell has a delete button whose click passes the
 * cell's position to a ListImageChange callback. The adapter itself does not change the list, so
 * removing the bitmap and refreshing the grid fall to the callback's owner. Views are reused
 * through the ViewHolder stored in each cell's tag.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;

import java.util.List;

public class IconGridAdapter extends MBaseAdapter<Bitmap, GridView> {
    /**
     * Starts at -1 and is only read and written through its getter and setter.
     */
    private int selectedPosition = -1;
    private boolean shape;
    private boolean isRepair = false;// 判断是否是报修中传过来的：

    public IconGridAdapter(Context context, List<Bitmap> list, ListImageChange listImageChange) {
        super(context, list);
        this.listContainer = LayoutInflater.from(context);
        iRemove = listImageChange;
    }

    public IconGridAdapter(Context context, List<Bitmap> list, ListImageChange listImageChange,boolean isRepair) {
        super(context, list);
        this.listContainer = LayoutInflater.from(context);
        iRemove = listImageChange;
        this.isRepair=isRepair;
    }

    // 未满6张时多出一格用于添加图片
    public int getCount() {
        // For example, four bitmaps give five cells, the fifth being the add cell. At six bitmaps
        // the count is six and no add cell appears.
        if (list.size() < 6) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Created in both constructors from the context and used to inflate each new cell.
     */
    private LayoutInflater listContainer;

    /**
     * Receives delete clicks and is set in both constructors.
     */
    private ListImageChange iRemove;

    /**
     * 删除的接口
     *
     */
    public interface ListImageChange {
        /**
         * Called with the index of the bitmap whose delete button was pressed. The implementation
         * does the actual removal.
         */
        public abstract void remove(int position);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder listItemView = null;
        if (convertView == null) {
            listItemView = new ViewHolder();
            convertView = listContainer.inflate(R.layout.item_published_grida, null);
            listItemView.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            listItemView.bt = (Button) convertView
                    .findViewById(R.id.item_grida_bt);

            convertView.setTag(listItemView);
        } else {
            listItemView = (ViewHolder) convertView.getTag();
        }
        // The cell at index list.size() is the add cell. It exists only while fewer than six
        // bitmaps are held, because getCount adds it only then.
        if (position == list.size()) {

            if (isRepair) {
                listItemView.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.repair_icon_commit));
            }else {
                listItemView.image.setImageBitmap(BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.repair_icon_commit));
            }
            // The add cell has nothing to delete, so its button is hidden.
            listItemView.bt.setVisibility(View.GONE);
            if (position == 6) {
                listItemView.image.setVisibility(View.GONE);
            }
        } else {
            // The delete button is made visible again here, since a recycled add cell may be
            // reused for a real image.
            listItemView.image.setImageBitmap(list.get(position));
            listItemView.bt.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, replacing the one from the cell's earlier use.
            listItemView.bt.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // position is final and captured per bind, so the remove callback gets the
                    // position at the time this cell was last bound.
                    iRemove.remove(position);
                }
            });
        }

        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public Button bt;
    }


}
