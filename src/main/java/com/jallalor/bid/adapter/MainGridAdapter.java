/*
 * Shows a grid of icons, one per map in the list, where each map's "icon" entry holds a drawable
 * resource id. Row views are recycled through a ViewHolder kept in the view tag.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainGridAdapter extends BaseAdapter {
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private Context context;

	public MainGridAdapter(Context context, List<Map<String, Object>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_main_gridview, null, true);
			holder.imageView_item_gridview_main = (ImageView) view.findViewById(R.id.imageView_item_gridview_main);
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		// The value is cast to Integer and unboxed, so a missing "icon" key throws
		// NullPointerException and a non-Integer value throws ClassCastException.
		holder.imageView_item_gridview_main.setImageResource((Integer) list.get(position).get("icon"));
		return view;
	}
	class ViewHolder {
		private ImageView imageView_item_gridview_main;
	}
}
