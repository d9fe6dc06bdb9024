/*
 * ListView adapter that shows each MainProject as an adapter_lv_detail_sprice row with name,
 * material, material count, material price, work price, a total, and a heading of "项目" plus the
 * 1-based position in Chinese numerals. Row views are looked up once and cached in a ViewHolder
 * kept as the view's tag. formatInteger spells the position with the numArray digits and the units
 * place table.
 */
package com.jallalor.bid.adapter.service;

import android.annotation.SuppressLint;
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

public class MainProjectAdapter extends MBaseAdapter<MainProject,ListView>
{
    public MainProjectAdapter(Context context, List<MainProject> list)
    {
        super(context, list);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle: inflate a new one, look up the
        // seven TextViews once and store them in the tag. Otherwise the cached holder is reused.
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_detail_sprice,null);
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
        holder.tvTimePriceValueD.setText( "" + list.get(position).getWorkPrice() );
        if(!TextUtils.isEmpty(""+list.get(position).getMaterialNum())&&!TextUtils.isEmpty(""+list.get(position).getWorkPrice()))
        {
            // The parentheses combine the two prices before the empty-string prefix is applied, so
            // numeric values are added rather than appended side by side as text.
            holder.tvTotalPriceValueD.setText( ""+(list.get(position).getMaterialPrices()+list.get(position).getWorkPrice()));
        }
        // position starts at 0, so the first row reads 项目一 and formatInteger is only reached with
        // values of 1 or more.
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
     * Walks the decimal digits from the most significant one, writing each nonzero digit followed
     * by the unit for its place. For example, 12 gives 一十二, and 105 gives 一百零五 (一 with 百, one 零
     * for the zero, 五 with no unit).
     */
    public static String formatInteger(int num) {
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            int n = Integer.valueOf(val[i] + "");
            boolean isZero = n == 0;
            // The place index counts from the right, so the leftmost of len digits uses units[len
            // - 1]. The table's 13 entries cover more digits than an int can have.
            String unit = units[(len - 1) - i];
            if (isZero) {
                // A zero is written only after a nonzero digit, so a run of zeros yields a single
                // 零. val[i - 1] needs i ≥ 1, which holds because a number of 1 or more never
                // starts with 0.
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
            // Strips the 零 left by trailing zeros, so 10 becomes 一十 and 100 becomes 一百.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
