/*
 * Lists addresses with a name, an optional street address and an optional distance, and colors the
 * first occurrence of a search keyword inside each name. Entries that have no single address are
 * drawn with a multi-location icon and without address or distance. The list is changed through
 * add, clear and addAll, none of which refresh the view, so callers notify it after changing the
 * data or the keyword.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.utils.BDMapUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JBTAddressAdapter<T extends JBTAddress> extends BaseAdapter {
    private List<T> datas = null;
    private Context mContext;
    private String mKeyWord;
    private boolean showDistance = true;
    /**
     * Starts as the company color from resources; setKeywordColor can override it.
     */
    @ColorInt
    private int mKeywordColor;

    public JBTAddressAdapter(Context context) {
        this.mContext = context;
        datas = new ArrayList<>();
        mKeywordColor =context.getResources().getColor(R.color.company_color);
    }

    public void add(T jbtAddress) {
        datas.add(jbtAddress);
    }

    public void add(int location, T jbtAddress) {
        datas.add(location, jbtAddress);
    }

    public void clear() {
        datas.clear();
    }

    public void addAll(Collection<? extends T> collection) {
        datas.addAll(collection);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;
        if (convertView == null) {
            listViewHolder = new ListViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_address, null);
            listViewHolder.nameTextView = (TextView) convertView.findViewById(R.id.id_addr_name);
            listViewHolder.addTextView = (TextView) convertView.findViewById(R.id.id_detail_addr);
            listViewHolder.icon = (ImageView) convertView.findViewById(com.jallalor.ui.R.id.icon);
            listViewHolder.distanceTextView = (TextView) convertView.findViewById(R.id.distance);
            listViewHolder.addressInfo = (RelativeLayout) convertView.findViewById(R.id.address_info);
            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ListViewHolder) convertView.getTag();
        }

        final JBTAddress address = datas.get(position);

        String name = address.getName();
        String addr = address.getAddress();
        CharSequence showName = name;//用于显示

        listViewHolder.addressInfo.setVisibility(View.VISIBLE);
        // Highlights only the first match and only in the name. For the name "Central Station" and
        // the keyword "Station", indexOf gives 8, so characters 8 to 15 are colored. With no match
        // startPos is -1 and the plain name is used.
        if (mKeyWord != null) {//高亮搜索词
            int startPos = name.indexOf(mKeyWord);
            int endPos = startPos + mKeyWord.length();
            if (startPos != -1) {
                SpannableStringBuilder builder = new SpannableStringBuilder(showName);
                ForegroundColorSpan span = new ForegroundColorSpan(mKeywordColor);
                // Matching is case-sensitive because it uses String.indexOf.
                builder.setSpan(span, startPos, endPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                showName = builder;
            }
        }
        listViewHolder.nameTextView.setText(showName);


        // For an entry without a single address, both the address row and the distance row are
        // hidden.
        if (!address.hasAddress()) {//就几个  显示为 几个地址
            listViewHolder.icon.setBackgroundResource(R.drawable.multi_locations);
            listViewHolder.distanceTextView.setVisibility(View.GONE);
            listViewHolder.addTextView.setVisibility(View.GONE);
        } else {
            listViewHolder.icon.setBackgroundResource(R.drawable.single_location);
            // An empty or null street address hides its row instead of showing a blank line.
            if (TextUtils.isEmpty(addr)) {
                listViewHolder.addTextView.setVisibility(View.GONE);
            } else {
                listViewHolder.addTextView.setVisibility(View.VISIBLE);
                listViewHolder.addTextView.setText(addr);
            }
            // When distance display is off, the distance view's visibility is not changed here, so
            // it keeps whatever state the recycled row had.
            if (showDistance) {
                double distance = address.getDistance();
                // A distance of -1 marks an unknown distance and hides the row; any other value is
                // turned into display text by BDMapUtils.parseKm.
                if (distance != -1) {
                    listViewHolder.distanceTextView.setVisibility(View.VISIBLE);
                    listViewHolder.distanceTextView.setText(BDMapUtils.parseKm(distance));
                } else {
                    listViewHolder.distanceTextView.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }

    class ListViewHolder {
        TextView nameTextView;
        TextView addTextView;
        ImageView icon;
        TextView distanceTextView;
        RelativeLayout addressInfo;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return datas != null ? datas.size() : 0;
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    public int getKeywordColor() {
        return mKeywordColor;
    }

    public void setKeywordColor(int keywordColor) {
        this.mKeywordColor = keywordColor;
    }

    public boolean isShowDistance() {
        return showDistance;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

}
