/*
 * Lists messages stored as maps, reading each map's "MESSAGE", "TIME" and "TYPE" entries. The TYPE
 * text is matched against fixed codes to choose an icon, and any unmatched type hides the icon.
 * Row views are recycled through a ViewHolder held in the view tag.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {
	private List<Map<String, Object>> list;
	private Context context;
	
	public MessageAdapter(List<Map<String, Object>> list, Context context) {
		this.list = list;
		this.context = context;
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
	public View getView(int index, View convertView, ViewGroup arg2) {
		View view = convertView;
		ViewHolder holder = null;
		// Inflation and the findViewById lookups happen only for a new view; a recycled view
		// returns its holder from the tag.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.adapter_message, null);
			holder.imageView_message_start = (ImageView) view.findViewById(R.id.imageView_message_start);
			holder.textView_message_content = (TextView) view.findViewById(R.id.textView_message_content);
			holder.textView_message_time = (TextView) view.findViewById(R.id.textView_message_time);
			view.setTag(holder);
		}else {
			holder = (ViewHolder) view.getTag();
		}
		// toString is called on each entry, so a map missing MESSAGE, TIME or TYPE throws
		// NullPointerException.
		holder.textView_message_content.setText(list.get(index).get("MESSAGE").toString());
		holder.textView_message_time.setText(list.get(index).get("TIME").toString());
		
		// Each matching branch sets the icon back to VISIBLE because a recycled view may have been
		// hidden by an earlier unmatched row.
		if (list.get(index).get("TYPE").toString().equals("1001")) {
			holder.imageView_message_start.setVisibility(View.VISIBLE);
			holder.imageView_message_start.setImageResource(R.drawable.startcar);
		}else if(list.get(index).get("TYPE").toString().equals("1005")){
			holder.imageView_message_start.setVisibility(View.VISIBLE);
			holder.imageView_message_start.setImageResource(R.drawable.stopcar);
		}else if(list.get(index).get("TYPE").toString().equals("2001")){
			holder.imageView_message_start.setVisibility(View.VISIBLE);
			holder.imageView_message_start.setImageResource(R.drawable.shock);
		}else if(list.get(index).get("TYPE").toString().equals("2002")){
			holder.imageView_message_start.setVisibility(View.VISIBLE);
			holder.imageView_message_start.setImageResource(R.drawable.crash);
		}else if(list.get(index).get("TYPE").toString().equals("2003")){
			holder.imageView_message_start.setVisibility(View.VISIBLE);
			holder.imageView_message_start.setImageResource(R.drawable.turnover);
		}else if(list.get(index).get("TYPE").toString().equals("2004")){
			holder.imageView_message_start.setVisibility(View.VISIBLE);
			holder.imageView_message_start.setImageResource(R.drawable.upspeed);
		}else if(list.get(index).get("TYPE").toString().equals("2005")){
			holder.imageView_message_start.setVisibility(View.VISIBLE);
			holder.imageView_message_start.setImageResource(R.drawable.downspeed);
		}else {
			// INVISIBLE rather than GONE keeps the icon's space in the layout.
			holder.imageView_message_start.setVisibility(View.INVISIBLE);
		}
		return view;
	}
	/**
	 * Caches the three views of a row so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		private ImageView imageView_message_start;
		private TextView textView_message_content, textView_message_time;
	}
	
}
