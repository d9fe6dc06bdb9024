/*
 * Adapter over a list of SortModel that draws a letter header above the first item of each group.
 * Groups are found through the SectionIndexer methods, which use a letter's char value as the
 * section number. The list must already be sorted by letter, as PinyinComparator sorts it.
 * Otherwise a letter's items are not contiguous and only the first of them gets a header.
 */
package com.jallalor.bid.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;

/**
 * 按首字母分组的列表适配器：每组第一项上方显示字母
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list;
    private final Context mContext;
    /** 选中（高亮）的位置，-1 为没有 */
    private int selection = -1;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 数据变化时（搜索过滤）刷新列表
     */
    public void updateListView(List<SortModel> list) {
        // Stores the given reference without copying it, so the caller's list is shown as it is.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 设置选中的位置，调用者随后 notifyDataSetChanged 刷新高亮
     */
    public void setSelection(int position) {
        this.selection = position;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled, and the ViewHolder kept in the tag saves the findViewById lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_list, parent, false);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tvSortCatalog);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tvSortTitle);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SortModel model = list.get(position);
        // 该项是其字母分组的第一项时显示字母
        int section = getSectionForPosition(position);
        // Example: with letters A, A, B at positions 0 to 2, positions 0 and 2 show a header and
        // position 1 hides it.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(model.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(model.getName());
        // Selected state and background are both set on every bind, so a recycled row never keeps
        // an old highlight.
        viewHolder.tvTitle.setSelected(position == selection);
        viewHolder.tvTitle.setBackgroundColor(position == selection ? 0xFFEEEEEE : 0x00000000);
        return view;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * 该位置所属分组：首字母的 char 值
     */
    @Override
    public int getSectionForPosition(int position) {
        // A missing or empty letter becomes #, the same group that getPositionForSection uses for
        // it.
        String letters = list.get(position).getSortLetters();
        if (letters == null || letters.length() == 0) {
            return '#';
        }
        return letters.charAt(0);
    }

    /**
     * 分组（首字母 char 值）第一次出现的位置，没有时为 -1
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top on every call and returns the first item whose uppercased first
        // letter equals the section.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (sortStr == null || sortStr.length() == 0) {
                sortStr = "#";
            }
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
}
