/*
 * Shows repair confirmation line items with two row layouts, choosing the layout for each item
 * from that item's own view type. getItemViewType returns each ItemListBean's getViewType,
 * onCreateDefViewHolder inflates the group or child layout for that type, and convert then fills
 * the same set of view ids for both kinds of row. Those ids are filled from the item's name and
 * price and from its first material entry.
 */
package com.jallalor.bid.adapter.repair;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.order.ItemListBean;

import java.util.List;

/**
 * desc  : 维修确认单适配器
 */
public class RepairOrderConfimAdapter extends BaseQuickAdapter<ItemListBean, BaseViewHolder> {

    /**
     * Compared against each item's getViewType(): 0 selects the group layout and 1 the child
     * layout.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    public RepairOrderConfimAdapter(@Nullable List<ItemListBean> data) {
        // No layout id is given here because onCreateDefViewHolder picks the layout for each view
        // type.
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Reads mData directly, so the type always follows the item currently at that position.
        return mData.get(position).getViewType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case TYPE_GROUP:
                baseViewHolder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_project_detail_group, null));
                break;
            case TYPE_CHILD:
                baseViewHolder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_material_detail_child, null));
                break;
            // Any view type other than 0 or 1 falls back to the group layout.
            default:
                baseViewHolder = createBaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_project_detail_group, null));
                break;
        }


        return baseViewHolder;
    }

    /**
     * Prices are prefixed with the unit_money_en string, and a null or empty name shows as "". The
     * material name, count, price, hours and hour price all come from the item's first material
     * entry.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ItemListBean item) {
        ((TextView) helper.getView(R.id.tvProjectItemMSD)).setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        ((TextView) helper.getView(R.id.tvPriceItemMSD)).setText(mContext.getResources().getString(R.string.unit_money_en) + item.getPrice());
        ((TextView) helper.getView(R.id.tvMaterialItemMSD)).setText(item.getMaterials().get(0).getMaterial());
        ((TextView) helper.getView(R.id.tvCountMaterialItemMSD)).setText("" + item.getMaterials().get(0).getMaterialNum());
        ((TextView) helper.getView(R.id.tvPriceMaterialItemMSD)).setText(mContext.getResources().getString(R.string.unit_money_en) + item.getMaterials().get(0).getMaterialPrice());
        ((TextView) helper.getView(R.id.tvWorkTimeOriPriceValueItemMSD)).setText(item.getMaterials().get(0).getHour());
        ((TextView) helper.getView(R.id.tvWorkTimePriceItemMSD)).setText(mContext.getResources().getString(R.string.unit_money_en) + item.getMaterials().get(0).getHourPrice());
    }
}
