/*
 * Shows a flattened tree of Element items as list rows, where each element's level controls how
 * far its row is indented and how large its text is. Only the elements list drives the rows;
 * elementsData is held and handed back through its getter without being read here. Rows with
 * detail text show it in a second text view under a red title. Rows without it hide that view and
 * use a black title.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.infor.Element;

import java.util.ArrayList;

public class TreeViewAdapter extends BaseAdapter {
    private ArrayList<Element> elements;
    private ArrayList<Element> elementsData;
    private LayoutInflater inflater;
    /**
     * Pixels of left padding per tree level, fixed at 50 in the constructor.
     */
    private int indentionBase;
    private Context context;

    public TreeViewAdapter(ArrayList<Element> elements, ArrayList<Element> elementsData, LayoutInflater inflater, Context context) {
        this.elements = elements;
        this.elementsData = elementsData;
        this.inflater = inflater;
        this.indentionBase = 50;
        this.context = context;
    }

    public ArrayList<Element> getElements() {
        return elements;
    }

    public ArrayList<Element> getElementsData() {
        return elementsData;
    }

    @Override
    public int getCount() {

        return elements.size();
    }

    @Override
    public Object getItem(int arg0) {

        return elements.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_listview_checkreport, null);
            holder.disclosureImg = (ImageView) view.findViewById(R.id.disclosureImg);
            holder.contentText = (TextView) view.findViewById(R.id.contentText);
            holder.contentText2 = (TextView) view.findViewById(R.id.contentText2);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Element element = elements.get(position);
        int level = element.getLevel();
        // Indentation grows with depth: level 0 gets 50 px and level 2 gets 150 px, while the
        // other padding sides keep their current values.
        holder.disclosureImg.setPadding(
                indentionBase * (level + 1),
                holder.disclosureImg.getPaddingTop(),
                holder.disclosureImg.getPaddingRight(),
                holder.disclosureImg.getPaddingBottom()
        );

        holder.contentText.setPadding(0, 30, 30, 30);
        // Text shrinks by 2 sp per level, starting from 20 sp, so level 3 gives 14 sp.
        holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20 - level * 2);
        // Both branches set colour and visibility, so a recycled row never keeps the style of the
        // element it showed before.
        if (element.getDetailText() != null) {
            holder.contentText2.setVisibility(View.VISIBLE);
            holder.contentText.setTextColor(context.getResources().getColor(R.color.red));
            holder.contentText2.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.gray));
            holder.contentText2.setPadding(0, 0, 30, 30);
            holder.contentText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20 - level * 2);
        } else {
            holder.contentText.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.black));
            holder.contentText2.setVisibility(View.GONE);
        }

        holder.contentText.setText(element.getContentText());
        // Set even when the detail is null, which clears any text left from a recycled row.
        holder.contentText2.setText(element.getDetailText());
        // Tapping the title only logs the element's id.
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG", "==" + element.getId());
            }
        });

        return view;
    }

    static class ViewHolder {
        ImageView disclosureImg;
        TextView contentText;
        TextView contentText2;
    }
}
