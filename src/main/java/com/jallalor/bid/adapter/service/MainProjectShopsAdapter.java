/*
 * ListView adapter that shows each MainProject as an item_project_detail row with name, material,
 * count, material price, work price, total, and a "项目" heading numbered in Chinese. Looked-up row
 * views are cached in a ViewHolder stored as the view's tag. formatInteger turns the 1-based
 * position into Chinese numerals, using the numArray digits and a units place table.
 */
package com.jallalor.bid.adapter.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.model.MainProject;

import java.util.List;

public class MainProjectShopsAdapter extends MBaseAdapter<MainProject,ListView>
{
    public MainProjectShopsAdapter(Context context, List<MainProject> list)
    {
        super(context, list);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // Without a recycled view, the row is inflated and its seven TextViews are found once and
        // kept in the tag; a recycled view supplies them straight from the tag.
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_detail,null);
            holder.tvProjectNameValueD = (TextView) convertView.findViewById(R.id.tvProjectNameValueD);
            holder.tvMaterialNameValueD = (TextView) convertView.findViewById(R.id.tvMaterialNameValueD);
            holder.tvMaterialCountValueD = (TextView) convertView.findViewById(R.id.tvMaterialCountValueD);
            holder.tvMaterialPriceValueD = (TextView) convertView.findViewById(R.id.tvMaterialPriceValueD);
            holder.tvTimePriceValueD = (TextView)convertView.findViewById(R.id.tvTimePriceValueD);
            holder.tvTotalPriceValueD = (TextView) convertView.findViewById(R.id.tvTotalPriceValueD);
            holder.tvProjectD = (TextView) convertView.findViewById(R.id.tvProjectD);
            convertView.setTag(holder);
        }else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvProjectNameValueD.setText(list.get(position).getName());
        holder.tvMaterialNameValueD.setText(list.get(position).getMaterial());
        holder.tvMaterialCountValueD.setText("" + list.get(position).getMaterialNum());
        holder.tvMaterialPriceValueD.setText("" + list.get(position).getMaterialPrices());
        holder.tvTimePriceValueD.setText("" + list.get(position).getWorkPrice());
        if(!TextUtils.isEmpty(""+list.get(position).getMaterialNum())&&!TextUtils.isEmpty(""+list.get(position).getWorkPrice()))
        {
            // The sum is taken inside the parentheses before the "" prefix, so numeric prices are
            // added, not joined as text.
            holder.tvTotalPriceValueD.setText(""+(list.get(position).getMaterialPrices()+list.get(position).getWorkPrice()));
        }
        // Adding 1 to the zero-based position makes the first row 项目一 and keeps formatInteger's
        // input at 1 or more.
        holder.tvProjectD.setText("项目"+formatInteger(position+1));
        return convertView;
    }
    private class ViewHolder
    {
        private TextView tvProjectNameValueD;
        private TextView tvMaterialNameValueD;
        private TextView tvMaterialCountValueD;
        private TextView tvMaterialPriceValueD;
        private TextView tvTimePriceValueD;
        private TextView tvTotalPriceValueD;
        private TextView tvProjectD;
    }
    /**
     * 整数中文转换
     */
    static String[] units = {"", "十", "百", "千", "万",
            "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"};
    static char[] numArray = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    /**
     * Emits each nonzero digit, from the left, followed by its place unit: 23 gives 二十三, and 208
     * gives 二百零八.
     */
    public static String formatInteger(int num) {
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            int n = Integer.valueOf(val[i] + "");
            boolean isZero = n == 0;
            // The rightmost digit has place 0 and unit "", so the unit index is len - 1 - i; for a
            // 3-digit number the first digit takes 百.
            String unit = units[(len - 1) - i];
            if (isZero) {
                // Only the first zero after a nonzero digit writes 零. Reading val[i - 1] is valid
                // because numbers of 1 or more never begin with 0, so i is at least 1 here.
                if ('0' != val[i - 1]) {
                    sb.append(numArray[n]);
                }
            } else {
                sb.append(numArray[n]);
                sb.append(unit);
            }
        }
        // 去掉末尾多余的零
        while (sb.length() > 0 && sb.charAt(sb.length() - 1) == numArray[0]) {
            // Removes the 零 written for trailing zeros: 20 becomes 二十, and 300 becomes 三百.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
