/*
 * Lists addresses as numbered rows, each with a name, a distance and an icon whose image depends
 * on the adapter's type. Every row's clickable layout shares one listener set through
 * setOnChooseClickListener. Each bind tags that layout with the row position so the listener can
 * tell which address was picked.
 */
package com.jallalor.bid.adapter;

import android.annotation.SuppressLint;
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

import java.util.List;

public class RoudeGuideAdapter extends BaseAdapter {

    private List<JBTAddress> list;
    private Context context;
    /**
     * Shared by all rows. Rows bound while it is still null get no click handler.
     */
    private View.OnClickListener onChooseClickListener;
    public static final int TYPE_CHOOSE = 1;
    public static final int TYPE_NAVI = 2;
    /**
     * TYPE_CHOOSE shows the choose icon; any other value, including TYPE_NAVI, shows the guide
     * icon.
     */
    private int type = TYPE_CHOOSE;

    public RoudeGuideAdapter(Context context, List<JBTAddress> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_place_guide, null);
            viewHolder.textView_guide_num = (TextView) view.findViewById(R.id.textView_guide_num);
            viewHolder.textView_road_ruide = (TextView) view.findViewById(R.id.textView_road_ruide);
            viewHolder.textView_road_guide_adapter = (TextView) view.findViewById(R.id.textView_road_guide_adapter);
            viewHolder.linear_road_guide_adapter = (LinearLayout) view.findViewById(R.id.linear_road_guide_adapter);
            viewHolder.imageView_road_guide = (ImageView) view.findViewById(R.id.imageView_road_guide);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        JBTAddress jbtAddress = list.get(position);
        viewHolder.linear_road_guide_adapter.setTag(position);
        viewHolder.textView_road_ruide.setText(jbtAddress.getName());
        // Row numbers are 1-based, so position 0 shows "1".
        viewHolder.textView_guide_num.setText(position + 1 + "");
        // A distance of 0 or more is shown with the kilometre suffix, so 3 gives "3公里". A negative
        // distance leaves the field empty.
        viewHolder.textView_road_guide_adapter.setText((jbtAddress.getDistance() >= 0 ? (jbtAddress.getDistance() + "公里") : ""));
        if (type == TYPE_CHOOSE) {
            viewHolder.imageView_road_guide.setImageResource(R.drawable.common_place_choose);
        } else {
            viewHolder.imageView_road_guide.setImageResource(R.drawable.guide);
        }
        // The listener is attached again on every bind, so a listener set later reaches a row only
        // once that row is bound again.
        viewHolder.linear_road_guide_adapter.setOnClickListener(onChooseClickListener);

        return view;
    }

    class ViewHolder {
        private TextView textView_road_ruide, textView_guide_num, textView_road_guide_adapter;
        private ImageView imageView_road_guide;
        private LinearLayout linear_road_guide_adapter;

    }

    public View.OnClickListener getOnChooseClickListener() {
        return onChooseClickListener;
    }

    public void setOnChooseClickListener(View.OnClickListener onChooseClickListener) {
        this.onChooseClickListener = onChooseClickListener;
    }


    public int getType() {
        return type;
    }

    /**
     * Changing the type does not redraw rows already shown; each switches icon when it is next
     * bound.
     */
    public void setType(int type) {
        this.type = type;
    }


}
