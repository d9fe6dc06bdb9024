/*
 * Supplies rows to a ListView by inflating item_lv_order_form_maintian and caching the child views
 * it looks up in a ViewHolder. The holder is stored as each row's tag. getView creates a holder
 * only when the ListView passes no view to reuse; otherwise it takes the holder back from the tag.
 * It then sets the total-price text and a click handler on the distance button.
 */
package com.jallalor.bid.adapter.mine.orderform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainShops;

import java.util.List;

/**
 * 功能：订单列表适配器，适配界面与数据
 */
public class OrderFormDetailAdapter extends MBaseAdapter<CarChildMaintainShops, ListView> {

    public OrderFormDetailAdapter(Context context, List<CarChildMaintainShops> shopsList) {
        super(context, shopsList);
    }

    /**
     * 功能：开放接口供activity设置显示界面数据
     *
     * @param shopsList 加载的界面数据，按商家自定义类保存
     */
    public void setShopsList(List<CarChildMaintainShops> shopsList) {
        // Replaces the list reference held by the base adapter with the given list.
        this.list = shopsList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // searched once. Later calls for a recycled row read the holder back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_order_form_maintian, null);
            holder.tvItemShopsNameOFM = (TextView) convertView.findViewById(R.id.tvItemShopsNameOFM);
            holder.tvItemPayStateOFM = (TextView) convertView.findViewById(R.id.tvItemPayStateOFM);
            holder.tvItemVehicleOFM = (TextView) convertView.findViewById(R.id.tvItemVehicleOFM);
            holder.tvItemDistanceOFM = (TextView) convertView.findViewById(R.id.tvItemDistanceOFM);
            holder.tvItemTimeGoShopsOFM = (TextView) convertView.findViewById(R.id.tvItemTimeGoShopsOFM);

            holder.ivItemShopsCatgoryStateOFM = (TextView) convertView.findViewById(R.id.ivItemShopsCatgoryStateOFM);
            holder.tvItemDiscountsValueOFM = (TextView) convertView.findViewById(R.id.tvItemDiscountsValueOFM);
            holder.tvItemTotalPriceOFM = (TextView) convertView.findViewById(R.id.tvItemTotalPriceOFM);

            holder.bnItemDistaanceOFM = (Button) convertView.findViewById(R.id.bnItemDistaanceOFM);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommonUtils.getTextDifferentString(context, holder.tvItemTotalPriceOFM, "233333.00");

        // The handler is set on every call, since a recycled row's button would otherwise keep a
        // handler bound to its old position. The anonymous listener captures position, which is
        // declared final.
        holder.bnItemDistaanceOFM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastView.setToast(context, "name:" + position);
            }
        });
        return convertView;
    }

    /**
     * This delegates to the base adapter, so the row view type is whatever the base returns.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Keeps references to a row's child views, so rebinding a recycled row needs no findViewById
     * calls.
     */
    private class ViewHolder {
        private TextView tvItemShopsNameOFM;
        private TextView tvItemPayStateOFM;
        private TextView tvItemVehicleOFM;
        private TextView tvItemDistanceOFM;
        private TextView tvItemTimeGoShopsOFM;
        private RelativeLayout rlProjectFirstItemOFM;
        private TextView tvFirstProjectItemOFM;
        private TextView tvFirstProjectPriceItemOFM;
        private TextView tvFirstProjectCountItemOFM;
        private RelativeLayout rlProjectSecondItemOFM;
        private TextView tvSenondProjectItemOFM;
        private TextView tvSecondProjectPriceItemOFM;
        private TextView tvSenondProjectCountItemOFM;
        private TextView ivItemShopsCatgoryStateOFM;
        private TextView tvItemDiscountsValueOFM;
        private TextView tvItemTotalPriceOFM;
        private Button bnItemDistaanceOFM;
        private Button bnItemPhoneOFM;
        private Button bnItemPayOFM;
        private Button bnItemDeletFormOFM;
    }

}
