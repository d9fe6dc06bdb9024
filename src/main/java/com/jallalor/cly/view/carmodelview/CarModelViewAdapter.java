/*
 * A list adapter that shows each bean's name and shows its index letter as a header only on the
 * first row of each letter group. Its section lookups scan the list by letter, so the list must
 * already be sorted by letter for groups to be contiguous.
 */
package com.jallalor.cly.view.carmodelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jallalor.ui.R;

import java.util.List;

public class CarModelViewAdapter extends BaseAdapter implements SectionIndexer {
	private List<? extends CarViewBean> list = null;
	private Context mContext;

	public CarModelViewAdapter(Context mContext, List<? extends CarViewBean> list) {
		this.mContext = mContext;
		setData(list);
	}

	/**
	 * Keeps a reference to the given list rather than a copy, so later changes to that list appear
	 * after notifyDataSetChanged.
	 */
	public void setData(List<? extends CarViewBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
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
	public View getView(final int position, View view, ViewGroup arg2) {
		// Views are reused through the holder stored in the view's tag, so findViewById runs only
		// for newly inflated rows.
		ViewHolder viewHolder = null;
		final CarViewBean mContent = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(com.jallalor.bid.activity.R.id.catalog);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getLetter());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(this.list.get(position).getName());

		return view;
	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section is the char code of the letter's first char, e.g. "A" gives 65.
		return list.get(position).getLetter().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// A linear scan returning the first matching row, or -1 when no letter starts with that
		// char.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getLetter();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}
}
