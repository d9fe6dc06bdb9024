/*
 * Backs an expandable list of maintenance projects: each group row shows a project's quoted and
 * original price with a checkbox, and each child row shows one of its materials with count,
 * material and labour prices and service interval. Ticking a group writes into isCheckMap, keyed
 * by group position, then getChooseData rescans all groups to rebuild listChoose and the two price
 * sums shown in the total TextViews passed to the constructor. getProjectId reads listChoose, so
 * it reflects the selection as of the last getChooseData call. Clicking a child's name reports its
 * group index through IGetGroupValueCallBack.
 */
package com.jallalor.bid.adapter.maintain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.view.IGetGroupValueCallBack;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 维修保养详情->工单的适配器
 */

public class ProjectExpandMaintainAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<QueryMaintainDetailsBean.DisBean> mDatas = new ArrayList<>();
    private DisplayMetrics mDisplayMetrics;
    /**
     * May stay null; child clicks then do nothing.
     */
    private IGetGroupValueCallBack iGetGroupValueCallBack;
    //返回多选的保养项目
    private List<QueryMaintainDetailsBean.DisBean> listChoose;
    //标记哪些是被选中了的
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    //choose count
    private int chooseCount = 0;
    //已选项目的报价合计和原价合计
    private double payPrice, salePrice;
    //展示价格
    private TextView tvPriceReal, tvPriceSale;
    /**
     * Reused by every getProjectId call, which empties it first.
     */
    private StringBuilder mStringBuilder;
    private TextView tvProject;

    /**
     * configCheckMap runs here while mDatas is still empty, so it seeds no entries; check states
     * come later from getGroupView or a configCheckMap call after setDatas.
     */
    public ProjectExpandMaintainAdapter(Context context, int serviceModuleState, TextView tvPriceReal, TextView tvPriceSale) {
        this.mContext = context;
        listChoose = new ArrayList<>();
        this.tvPriceReal = tvPriceReal;
        this.tvPriceSale = tvPriceSale;
        mStringBuilder = new StringBuilder();
        configCheckMap();
        setServiceModuleValue(serviceModuleState);
    }

    public void setGroupValueCallBackListener(IGetGroupValueCallBack iGetGroupValueCallBack) {
        this.iGetGroupValueCallBack = iGetGroupValueCallBack;
    }

    /**
     * Stays null until setServiceModuleValue gets a state other than -1.
     */
    ServiceModule serviceModuleM;

    public void setServiceModuleValue(int state) {
        if (state != -1) {
            serviceModuleM = ServiceModule.SERVICE_1001.stateToObj(state);
        }
    }

    public List<QueryMaintainDetailsBean.DisBean> getDatas() {
        return mDatas;
    }

    /**
     * Copies the entries into the adapter's own list, and null leaves it empty; isCheckMap is left
     * as is, so earlier checks stay keyed by position until chearCheckMap.
     */
    public void setDatas(List<QueryMaintainDetailsBean.DisBean> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }

    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose showCurrent list is null counts as having zero children.
        List<QueryMaintainDetailsBean.DisBean.DmsBean> dmsBeen = mDatas.get(groupPosition).getShowCurrent();
        return dmsBeen != null ? dmsBeen.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Valid only for childPosition below getChildrenCount, since a null or shorter list would
        // throw.
        return mDatas.get(groupPosition).getShowCurrent().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ViewHolderGroup viewHolder = null;
        // First inflation looks each view up once and caches the holder in the tag; recycled rows
        // reuse it.
        if (convertView == null) {
            viewHolder = new ViewHolderGroup();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_project_detail_group_new, null);
            viewHolder.tvProjectItemMSD = (TextView) convertView.findViewById(R.id.tvProjectItemMSD);
            viewHolder.tvItemProjectRanking = (TextView) convertView.findViewById(R.id.tvItemProjectRanking);
            viewHolder.tvPriceItemMSD = (TextView) convertView.findViewById(R.id.tvPriceItemMSD);
            viewHolder.tvPriceOriItemMSD = (TextView) convertView.findViewById(R.id.tvPriceOriItemMSD);
            viewHolder.checkBoxItemMSD = (CheckBox) convertView.findViewById(R.id.checkBoxItemMSD);
            viewHolder.checkBoxItemMSD.setVisibility(View.VISIBLE);
            // Enlarges the checkbox's touch area by 20 on each side.
            CommonUtils.expandViewTouchDelegate(viewHolder.checkBoxItemMSD, 20, 20, 20, 20);
            //删除线
            viewHolder.tvPriceOriItemMSD.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderGroup) convertView.getTag();
        }
        QueryMaintainDetailsBean.DisBean disBean = (QueryMaintainDetailsBean.DisBean) getGroup(groupPosition);
        if (!TextUtils.isEmpty(disBean.getPrice())) {
            viewHolder.tvPriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + disBean.getPrice());
        } else {
            viewHolder.tvPriceItemMSD.setText("");
        }
        if (!TextUtils.isEmpty(disBean.getPriceOri())) {
            viewHolder.tvPriceOriItemMSD.setText(mContext.getString(R.string.unit_money_en) + disBean.getPriceOri());
        } else {
            viewHolder.tvPriceOriItemMSD.setText("");
        }
        //名称
        viewHolder.tvProjectItemMSD.setText(disBean.getDin());
        viewHolder.tvItemProjectRanking.setVisibility(View.INVISIBLE);
        // Replaced on every bind so a recycled row reports the group it now shows.
        viewHolder.checkBoxItemMSD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCheckMap.put(groupPosition, b);
                // Recomputes totals from the whole map, not just this row; zero chosen shows 0.00
                // in both totals.
                if (getChooseData() == 0) {
                    //清零
                    tvPriceReal.setText(mContext.getString(R.string.unit_money_eng) + "0.00");
                    tvPriceSale.setText(mContext.getString(R.string.unit_money_eng) + "0.00");
                } else {
                    tvPriceSale.setText(mContext.getString(R.string.unit_money_eng) + DateNow.formatTwoDecimals(salePrice));
                    tvPriceReal.setText(mContext.getString(R.string.unit_money_eng) + DateNow.formatTwoDecimals(payPrice));
                }
                // getChooseData adds to chooseCount without resetting it, so the count is cleared
                // after each use.
                reclyZero();
            }
        });
        // Positions never seeded default to unchecked, so setChecked never unboxes a null Boolean.
        if (isCheckMap.get(groupPosition) == null) {
            isCheckMap.put(groupPosition, false);
        }
        // The listener is already attached, so if this state differs from the recycled checkbox's,
        // onCheckedChanged fires and recomputes the totals.
        viewHolder.checkBoxItemMSD.setChecked(isCheckMap.get(groupPosition));
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ViewHolderChild view = null;
        if (convertView == null) {
            view = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_detail_child_new, null);
            view.tvMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvMaterialItemMSD);
            view.tvCountMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvCountMaterialItemMSD);
            view.tvPriceMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvPriceMaterialItemMSD);
            view.tvWorkTimePriceItemMSD = (TextView) convertView.findViewById(R.id.tvWorkTimePriceItemMSD);
            view.tvWorkTimeOriValueItemMSD = (TextView) convertView.findViewById(R.id.tvWorkTimeOriValueItemMSD);
            view.tvPriceOriMaterialItemMSD = (TextView) convertView.findViewById(R.id.tvPriceOriMaterialItemMSD);
            view.tvWorkTimeOriPriceItemMSD = (TextView) convertView.findViewById(R.id.tvWorkTimeOriPriceItemMSD);
            view.tvMaintainMilesItemMSD = (TextView) convertView.findViewById(R.id.tvMaintainMilesItemMSD);
            view.viewLineChild = convertView.findViewById(R.id.viewLineChild);
            //删除线
            view.tvPriceOriMaterialItemMSD.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            view.tvWorkTimeOriPriceItemMSD.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(view);
        } else {
            view = (ViewHolderChild) convertView.getTag();
        }
        QueryMaintainDetailsBean.DisBean.DmsBean dmsBean = (QueryMaintainDetailsBean.DisBean.DmsBean) getChild(groupPosition, childPosition);
        view.tvMaterialItemMSD.setText(dmsBean.getDmn());
        // Material count is shown with an x prefix, e.g. x2.
        view.tvCountMaterialItemMSD.setText("x" + dmsBean.getCct());
        if (!TextUtils.isEmpty(dmsBean.getCap())) {
            view.tvPriceMaterialItemMSD.setText(mContext.getString(R.string.unit_money_en) + dmsBean.getCap());
        } else {
            view.tvPriceMaterialItemMSD.setText("");
        }
        if (!TextUtils.isEmpty(dmsBean.getCop())) {
            view.tvPriceOriMaterialItemMSD.setText(mContext.getString(R.string.unit_money_en) + dmsBean.getCop());
        } else {
            view.tvPriceOriMaterialItemMSD.setText("");
        }

        view.tvWorkTimeOriValueItemMSD.setText(dmsBean.getHct() + "工时");
        if (!TextUtils.isEmpty(dmsBean.getHap())) {
            view.tvWorkTimePriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + dmsBean.getHap());
        } else {
            view.tvWorkTimePriceItemMSD.setText("");
        }

        if (!TextUtils.isEmpty(dmsBean.getHop())) {
            view.tvWorkTimeOriPriceItemMSD.setText(mContext.getString(R.string.unit_money_en) + dmsBean.getHop());
        } else {
            view.tvWorkTimeOriPriceItemMSD.setText("");
        }

        // Blank only when both mileage and months are empty; if just one is set, the other still
        // prints as whatever its getter returns.
        if (TextUtils.isEmpty(dmsBean.getDcm()) && TextUtils.isEmpty(dmsBean.getDci())) {
            view.tvMaintainMilesItemMSD.setText("");
        } else {
            view.tvMaintainMilesItemMSD.setText(dmsBean.getDcm() + "KM或" + dmsBean.getDci() + "个月/次");
        }

        // Shows the divider under the last child of a group only.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            view.viewLineChild.setVisibility(View.VISIBLE);
        } else {
            view.viewLineChild.setVisibility(View.GONE);
        }
        // The tag carries the group index so the listener reads the group of the row it is bound
        // to now.
        view.tvMaterialItemMSD.setTag(groupPosition);
        view.tvMaterialItemMSD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int group = (int) v.getTag();
                if (iGetGroupValueCallBack != null) {
                    iGetGroupValueCallBack.getGroupValue(group);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Child rows cannot be selected; the only child action is the name click above.
        return false;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getPayPrice() {
        return payPrice;
    }


    /**
     * 获取多选数据 listChoose
     */
    public int getChooseData() {
        // Example: groups 0 and 2 checked with original prices "100" and "50.5" and quotes "80"
        // and "40" give salePrice 150.5 and payPrice 120; a non-numeric price string makes
        // Double.parseDouble throw NumberFormatException.
        Map<Integer, Boolean> checkMap = getCheckMap();
        int count = getGroupCount();
        listChoose.clear();
        salePrice = 0d;
        payPrice = 0d;
        for (int i = 0; i < count; i++) {
            // Missing entries count as unchecked.
            if (checkMap.get(i) != null && checkMap.get(i)) {
                // Adds to the running count, so the return value grows across calls until
                // reclyZero.
                chooseCount++;
                //售价
                salePrice += Double.parseDouble(TextUtils.isEmpty(getDatas().get(i).getPriceOri()) ? "0" : getDatas().get(i).getPriceOri());
                //报价
                payPrice += Double.parseDouble(TextUtils.isEmpty(getDatas().get(i).getPrice()) ? "0" : getDatas().get(i).getPrice());
                // listChoose keeps the chosen groups in group order for getProjectId.
                listChoose.add(getDatas().get(i));
            }
        }
        return chooseCount;
    }

    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    /**
     * Clears all check states; getGroupView then treats every group as unchecked again.
     */
    public void chearCheckMap() {
        isCheckMap.clear();
    }

    /**
     * Must follow each getChooseData call whose count is read, or the next count includes earlier
     * ones.
     */
    public void reclyZero() {
        chooseCount = 0;
    }

    /**
     * Seeds each current group's checked state from getIsElectN, overwriting existing entries for
     * those positions and leaving higher positions untouched.
     */
    public void configCheckMap() {
        if (getDatas() == null) {
            return;
        }
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).getIsElectN()) {
                isCheckMap.put(i, true);
            } else {
                isCheckMap.put(i, false);
            }

        }
    }


    /**
     * 获取保养项目id
     *
     * @return
     */
    public String getProjectId() {
        // Empties the shared buffer so ids from an earlier call are not carried over.
        mStringBuilder.delete(0, mStringBuilder.length());
        // No chosen groups yields an empty string.
        if (listChoose == null || listChoose.size() == 0) {
        } else {
            for (int i = 0; i < listChoose.size(); i++) {
                // Only the first showCurrent entry of each chosen group supplies its id, and a
                // group with no showCurrent entries is skipped. For example, ids 12 and 40 give
                // "12,40" with no trailing comma.
                List<QueryMaintainDetailsBean.DisBean.DmsBean> dms = listChoose.get(i).getShowCurrent();
                if (dms == null || dms.isEmpty()) {
                    continue;
                }
                if (mStringBuilder.length() > 0) {
                    mStringBuilder.append(",");
                }
                mStringBuilder.append(dms.get(0).getId());
            }
        }
        return mStringBuilder.toString();
    }

    /**
     * Caches the child row's views so a recycled row skips findViewById.
     */
    class ViewHolderChild {
        TextView tvMaterialItemMSD, tvCountMaterialItemMSD, tvPriceMaterialItemMSD,
                tvWorkTimePriceItemMSD, tvPriceOriMaterialItemMSD, tvWorkTimeOriPriceItemMSD, tvWorkTimeOriValueItemMSD, tvMaintainMilesItemMSD;
        View viewLineChild;
    }

    /**
     * Caches the group row's views so a recycled row skips findViewById.
     */
    class ViewHolderGroup {
        TextView tvProjectItemMSD, tvPriceItemMSD, tvPriceOriItemMSD, tvItemProjectRanking;
        CheckBox checkBoxItemMSD;
    }

}
