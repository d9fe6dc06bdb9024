/*
 * Feeds an ExpandableListView where each group is a service project (ItemListBean) and its
 * children are that project's materials, each with material and labour-hour prices. A
 * service-module code, set in the constructor or later, selects both the group title field and
 * whether the crossed-out original prices are written. Data is copied into an internal list by
 * setDatas, and group and child ids are plain positions. Group and child rows each cache their
 * views in a holder stored in the view tag.
 */
package com.jallalor.bid.adapter.repair;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.cly.sdk.bean.order.ItemListBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectExpandAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<ItemListBean> mDatas = new ArrayList<>();
    /**
     * -1 marks "not set"; setServiceModuleValue never stores it.
     */
    private int serviceModule = -1;
    /**
     * Enum form of serviceModule, used by the switch in getGroupView; it stays null until a code
     * other than -1 is set.
     */
    ServiceModule serviceModuleM;

    public ProjectExpandAdapter(Context context, int serviceModule) {
        mContext = context;
        setServiceModuleValue(serviceModule);
    }

    /**
     * A value of -1 is ignored, so the previous module code and enum are both kept.
     */
    public void setServiceModuleValue(int serviceModule) {
        if (serviceModule != -1) {
            serviceModuleM = ServiceModule.SERVICE_1001.stateToObj(serviceModule);
            this.serviceModule = serviceModule;
        }
    }

    /**
     * Returns the internal list itself, so changes made through it alter what the adapter shows.
     */
    public List<ItemListBean> getDatas() {
        return mDatas;
    }

    /**
     * Copies the given items into the internal list, and a null argument just empties it. No
     * refresh is triggered here, so the caller notifies the list view.
     */
    public void setDatas(List<ItemListBean> mDatas) {
        this.mDatas.clear();
        if (mDatas != null) {
            this.mDatas.addAll(mDatas);
        }
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Projects without materials report zero children, so getChild is never reached for them.
        List<ItemListBean.MaterialsBean> materialsBean = mDatas.get(groupPosition).getMaterials();
        return materialsBean != null ? materialsBean.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getMaterials().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions only, which matches hasStableIds returning false.
        return (long) groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holder;
        if (convertView == null) {
            holder = new ViewHolderGroup();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_project_detail_group, null);
            holder.tvProjectItemMSD = (TextView) convertView.findViewById(R.id.tvProjectItemMSD);
            holder.tvItemProjectRanking = (TextView) convertView.findViewById(R.id.tvItemProjectRanking);
            holder.tvPriceItemMSD = (TextView) convertView.findViewById(R.id.tvPriceItemMSD);
            holder.tvOriPriceItemMSD = (TextView) convertView.findViewById(R.id.tvOriPriceItemMSD);
            // The strike-through is applied once when the view is inflated; recycled group views
            // keep it.
            holder.tvOriPriceItemMSD.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }

        ItemListBean bean = (ItemListBean) getGroup(groupPosition);
        if (!TextUtils.isEmpty(bean.getPrice())) {
            holder.tvPriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + bean.getPrice());
        } else {
            holder.tvPriceItemMSD.setText("");
        }

        // When the module does not show original prices, the original-price view is not written
        // during this bind.
        if (LogicUtils.isShowOriPrice(serviceModule)) {
            if (!TextUtils.isEmpty(bean.getOriginalPrice())) {
                holder.tvOriPriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + bean.getOriginalPrice());
            } else {
                holder.tvOriPriceItemMSD.setText("");
            }
        }

        // 1004 and 3004 show the name, 3008 shows the wash type description, and 3005 shows the
        // display name, all with the ranking label hidden. Every other module shows the name plus
        // a ranking of "项目" and the one-based index, so group 0 gets formatInteger(1).
        switch (serviceModuleM) {
            case SERVICE_1004:
            case SERVICE_3004:
                holder.tvProjectItemMSD.setText(bean.getName());
                holder.tvItemProjectRanking.setVisibility(View.INVISIBLE);
                break;
            case SERVICE_3008:
                holder.tvProjectItemMSD.setText(bean.getWashTypeDesc());
                holder.tvItemProjectRanking.setVisibility(View.INVISIBLE);
                break;
            case SERVICE_3005:
                holder.tvProjectItemMSD.setText(bean.getShowName());
                holder.tvItemProjectRanking.setVisibility(View.INVISIBLE);
                break;
            default:
                holder.tvProjectItemMSD.setText(bean.getName());
                holder.tvItemProjectRanking.setVisibility(View.VISIBLE);
                holder.tvItemProjectRanking.setText("项目" + CommonUtils.formatInteger(groupPosition + 1));
                break;
        }

        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild holder;
        if (convertView == null) {
            holder = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_detail_child, null);
            holder.tvMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvMaterialItemMSD);
            holder.tvCountMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvCountMaterialItemMSD);
            holder.tvPriceMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvPriceMaterialItemMSD);
            holder.tvWorkTimePriceItemMSD = (TextView) convertView.findViewById(R.id.tvWorkTimePriceItemMSD);
            holder.tvWorkTimeOriValueItemMSD = (TextView) convertView.findViewById(R.id.tvWorkTimeOriValueItemMSD);
            holder.tvOriPriceMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvOriPriceMaterialItemMSD);
            holder.tvOriWorkTimePriceItemMSD = (TextView) convertView.findViewById(R.id.tvOriWorkTimePriceItemMSD);
            holder.viewLineChild = convertView.findViewById(R.id.viewLineChild);
            holder.tvOriPriceMaterialItemMSD.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvOriWorkTimePriceItemMSD.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }

        ItemListBean.MaterialsBean bean = (ItemListBean.MaterialsBean) getChild(groupPosition, childPosition);
        holder.tvMaterialItemMSD.setText(bean.getMaterial());
        // Material count is prefixed with "x"; for example, a count of 2 shows "x2".
        holder.tvCountMaterialItemMSD.setText("x" + bean.getMaterialNum());

        if (!TextUtils.isEmpty(bean.getMaterialPrice())) {
            holder.tvPriceMaterialItemMSD.setText(mContext.getString(R.string.unit_money_en) + bean.getMaterialPrice());
        } else {
            holder.tvPriceMaterialItemMSD.setText("");
        }

        // Written without an emptiness check, so the hour value is always followed by the "工时"
        // suffix.
        holder.tvWorkTimeOriValueItemMSD.setText(bean.getHour() + "工时");
        if (!TextUtils.isEmpty(bean.getHourPrice())) {
            holder.tvWorkTimePriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + bean.getHourPrice());
        } else {
            holder.tvWorkTimePriceItemMSD.setText("");
        }

        // Both original material and original hour prices use the same module rule as the group's
        // original price.
        if (LogicUtils.isShowOriPrice(serviceModule)) {
            if (!TextUtils.isEmpty(bean.getOriginalMaterialPrices())) {
                holder.tvOriPriceMaterialItemMSD.setText(mContext.getString(R.string.unit_money_en) + bean.getOriginalMaterialPrices());
            } else {
                holder.tvOriPriceMaterialItemMSD.setText("");
            }
            if (!TextUtils.isEmpty(bean.getOriginalHourPrice())) {
                holder.tvOriWorkTimePriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + bean.getOriginalHourPrice());
            } else {
                holder.tvOriWorkTimePriceItemMSD.setText("");
            }
        }

        // The divider appears only under a group's last child; with three materials it shows at
        // childPosition 2 and is hidden at 0 and 1.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.viewLineChild.setVisibility(View.VISIBLE);
        } else {
            holder.viewLineChild.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so the rows only display material details.
        return false;
    }

    /**
     * Holder for group rows, stored in the convertView tag by getGroupView.
     */
    class ViewHolderGroup {
        TextView tvProjectItemMSD;
        TextView tvPriceItemMSD;
        TextView tvOriPriceItemMSD;
        TextView tvItemProjectRanking;
    }

    /**
     * Holder for material rows, including the divider toggled for the last child.
     */
    class ViewHolderChild {
        TextView tvMaterialItemMSD;
        TextView tvCountMaterialItemMSD;
        TextView tvPriceMaterialItemMSD;
        TextView tvOriPriceMaterialItemMSD;
        TextView tvWorkTimePriceItemMSD;
        TextView tvOriWorkTimePriceItemMSD;
        TextView tvWorkTimeOriValueItemMSD;
        View viewLineChild;
    }
}
