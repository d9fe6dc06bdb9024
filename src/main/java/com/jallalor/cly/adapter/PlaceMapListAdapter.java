/*
 * Lists addresses, each row showing a 1-based index, name, address, a formatted distance and an
 * icon picked by the adapter's type. Each row's clickable layout carries its position as a tag.
 * The adapter is the click listener for every row: it reads that tag back and passes the view and
 * position to the registered OnChooseListener, if one is set. The two-argument constructor keeps
 * the default TYPE_CHOOSE, and setType changes only the icon used by later binds.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.utils.BDMapUtils;

import java.util.List;

public class PlaceMapListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Row-mode constants: getView tests only for TYPE_CHOOSE, so TYPE_NAVI and any other value get
     * the guide icon.
     */
    public static final int TYPE_NAVI = 2;
    public static final int TYPE_CHOOSE = 1;
    private List<JBTAddress> list;
    private Context context;
    private int type = TYPE_CHOOSE;

    public PlaceMapListAdapter(Context context, List<JBTAddress> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * Leaves type at its TYPE_CHOOSE default.
     */
    public PlaceMapListAdapter(List<JBTAddress> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_placemap, null);
            vHolder.textView_guide_num = (TextView) convertView.findViewById(R.id.textView_guide_num);
            vHolder.textView_name = (TextView) convertView.findViewById(R.id.textViewName);
            vHolder.textView_address = (TextView) convertView.findViewById(R.id.textViewAddress);
            vHolder.textView_road_guide_adapter = (TextView) convertView.findViewById(R.id.textView_road_guide_adapter);
            vHolder.linear_road_guide_adapter = (LinearLayout) convertView.findViewById(R.id.linear_road_guide_adapter);
            vHolder.imageView_road_guide = (ImageView) convertView.findViewById(R.id.imageView_road_guide);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }

        JBTAddress demo = list.get(position);
        // Set on every bind, because a recycled row still holds the tag of the position it last
        // showed, and onClick relies on this value.
        vHolder.linear_road_guide_adapter.setTag(position);

        vHolder.textView_name.setText(demo.getName());
        vHolder.textView_address.setText(demo.getAddress());
        // Shows the position plus one, so item 0 is labelled "1".
        vHolder.textView_guide_num.setText((position + 1) + "");
        vHolder.textView_road_guide_adapter.setText(BDMapUtils.parseKm(demo.getDistance()));
        // TYPE_CHOOSE shows the choose icon, and every other type value shows the guide icon.
        if(type == TYPE_CHOOSE) {
            vHolder.imageView_road_guide.setImageResource(R.drawable.common_place_choose);
        } else {
            vHolder.imageView_road_guide.setImageResource(R.drawable.guide);
        }

        // All rows share this one listener instance and are told apart only by the tag set above.
        vHolder.linear_road_guide_adapter.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer position stored by getView, which is the list index and not the
        // displayed 1-based number.
        int pos = (int) v.getTag();
        // A click is dropped when no listener is registered.
        if(mOnChooseListener != null) {
            mOnChooseListener.onChoose(v, pos);
        }
    }

    public OnChooseListener getOnChooseListener() {
        return mOnChooseListener;
    }

    public void setOnChooseListener(final OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
    }

    private OnChooseListener mOnChooseListener;

    class ViewHolder {
        private TextView textView_name;
        private TextView textView_address;
        private TextView textView_guide_num;
        private TextView textView_road_guide_adapter;
        private LinearLayout linear_road_guide_adapter;
        private ImageView imageView_road_guide;
    }

    public int getType() {
        return type;
    }

    /**
     * Does not notify the list, so rows already on screen keep their old icon until they are bound
     * again.
     */
    public void setType(final int type) {
        this.type = type;
    }

    public interface OnChooseListener {
        void onChoose(View v, int position);
    }
}
