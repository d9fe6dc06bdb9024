/*
 * Shows the items of a check run, each with a name and a status icon taken from data at the same
 * index. checking selects which key supplies the name, SYSTEMNAME or NAME. Status 1 starts the tip
 * animation on the in-progress icon. Statuses 2, 3 and 4 clear the animation and show fixed icons,
 * and only status 3 makes imageView_check_custom_next visible. Any other value clears the icon.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;
import java.util.Map;

/**
 * @Description 自定义检测中
 */
public class CustomCheckingAdapter extends BaseAdapter{
	private Context context;
	private List<Map<String, Object>> listCheck;
	/**
	 * Status code per row, read by the same index as listCheck, so it must be at least as long.
	 */
	private int[] data;
	private ListView listView;
	/**
	 * True reads the name from SYSTEMNAME, false from NAME.
	 */
	private boolean checking;
	public CustomCheckingAdapter(Context context,
			List<Map<String, Object>> listCheck, ListView listView,
			int[] data, boolean checking) {
		this.context = context;
		this.listCheck = listCheck;
		this.listView = listView;
		this.data = data;
		this.checking=checking;
	}
	
	/**
	 * Loads the tip animation with a linear interpolator, so it runs at a constant rate, and
	 * starts it on the given view after setting the in-progress image.
	 */
	public void setAnimation(ImageView imageViewItem) {
		Animation operatingAnim = AnimationUtils.loadAnimation(context,
				R.anim.tip);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		imageViewItem.setImageResource(R.drawable.custom_checkdoing);
		imageViewItem.startAnimation(operatingAnim);
	}
	
	
	@Override
	public int getCount() {
		return listCheck.size();
	}

	@Override
	public Object getItem(int position) {
		return listCheck.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_listview_checkcustomdoing, null);
			viewHolder.textView_item_listview_custom_system = (TextView) view
					.findViewById(R.id.textView_item_listview_custom_system);
			viewHolder.imageView_check_custom_doing = (ImageView) view
					.findViewById(R.id.imageView_check_custom_doing);
			viewHolder.imageView_check_custom_next = (ImageView) view
					.findViewById(R.id.imageView_check_custom_next);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		if (checking) {
			viewHolder.textView_item_listview_custom_system.setText(""
					+ listCheck.get(position).get("SYSTEMNAME"));
		} else {
			viewHolder.textView_item_listview_custom_system.setText(""
					+ listCheck.get(position).get("NAME"));
		}
		// With data null or empty the icons are left untouched, so a recycled row keeps whatever
		// it last showed.
		if (data!=null&&data.length!=0) {
			// 系统状态
			if (data[position] == 1) {// 正在检测
				viewHolder.imageView_check_custom_doing
						.setImageResource(R.drawable.custom_checkdoing);
				setAnimation(viewHolder.imageView_check_custom_doing);
				viewHolder.imageView_check_custom_next.setVisibility(View.INVISIBLE);
			} else if (data[position] == 2) {// 检测完毕无故障
				// Clearing is needed because a recycled view may still run the animation from a
				// status 1 row.
				viewHolder.imageView_check_custom_doing.clearAnimation();
				viewHolder.imageView_check_custom_doing
						.setImageResource(R.drawable.custom_checkok);
				viewHolder.imageView_check_custom_next.setVisibility(View.INVISIBLE);
			} else if (data[position] == 3) {// 检测完毕有故障
				viewHolder.imageView_check_custom_doing.clearAnimation();
				viewHolder.imageView_check_custom_doing
						.setImageResource(R.drawable.custom_checkfalut);
				viewHolder.imageView_check_custom_next.setVisibility(View.VISIBLE);
			} else if (data[position] == 4) {// 未检测
				viewHolder.imageView_check_custom_doing.clearAnimation();
				viewHolder.imageView_check_custom_doing
						.setImageResource(R.drawable.custom_nocheck);
				viewHolder.imageView_check_custom_next.setVisibility(View.INVISIBLE);
			} else {// 未选择
				viewHolder.imageView_check_custom_doing.clearAnimation();
				viewHolder.imageView_check_custom_doing.setImageDrawable(null);
				viewHolder.imageView_check_custom_next.setVisibility(View.INVISIBLE);
			}
		}
		
		
		return view;
	}

	private class ViewHolder {
		private TextView textView_item_listview_custom_system;
		private ImageView imageView_check_custom_doing;
		private ImageView imageView_check_custom_next;
	}

}
