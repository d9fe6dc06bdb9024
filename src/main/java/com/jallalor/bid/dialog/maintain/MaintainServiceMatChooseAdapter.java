/*
 * Renders each replaceable maintenance item as a row showing its name, quantity, replacement and
 * original part prices, service interval, labor hours and labor prices. The row whose id equals
 * the selected id is greyed. The helper dialog passes that id in, and the base adapter's load
 * animation runs once per row.
 */
package com.jallalor.bid.dialog.maintain;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.recycleview.CustomAnimation;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

/**
 * 可更换产品adapter
 */
public class MaintainServiceMatChooseAdapter
        extends BaseQuickAdapter<QueryMaintainDetailsBean.DisBean.DmsBean, BaseViewHolder> {

    /**
     * The -1 default is always replaced by the constructor argument.
     */
    private int projectId = -1;

    /**
     * isFirstOnly(true) limits the CustomAnimation to the first time each row appears, rather than
     * every rebind while scrolling.
     */
    public MaintainServiceMatChooseAdapter(@Nullable List<QueryMaintainDetailsBean.DisBean.DmsBean> data, int projectId) {
        super(R.layout.item_material_detail_child_new_dia, data);
        this.projectId = projectId;
        this.openLoadAnimation(new CustomAnimation());
        this.isFirstOnly(true);
    }

    /**
     * Original part and labor prices are struck through with setFlags, which replaces the paint's
     * other flags rather than adding to them. Each price shows the unit_money_en prefix followed
     * by the value, for example the prefix plus 120, or an empty string when TextUtils.isEmpty
     * says there is none. The interval line is cleared only when both the mileage and month values
     * are empty; otherwise it reads mileage KM or months per time. Colors are set in both branches
     * because recycled rows would otherwise keep the previous row's grey or black.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, QueryMaintainDetailsBean.DisBean.DmsBean dms) {

        ((TextView) helper.getView(R.id.tvPriceOriMaterialItemMSD)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) helper.getView(R.id.tvWorkTimeOriPriceItemMSD)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //名称
        ((TextView) helper.getView(R.id.tvMaterialItemMSD)).setText(dms.getDmn());
        //数量
        ((TextView) helper.getView(R.id.tvCountMaterialItemMSD)).setText("x" + dms.getCct());
        //更换价格
        if (!TextUtils.isEmpty(dms.getCap())) {
            ((TextView) helper.getView(R.id.tvPriceMaterialItemMSD)).setText(mContext.getString(R.string.unit_money_en) + dms.getCap());
        } else {
            ((TextView) helper.getView(R.id.tvPriceMaterialItemMSD)).setText("");
        }
        //原价
        if (!TextUtils.isEmpty(dms.getCop())) {
            ((TextView) helper.getView(R.id.tvPriceOriMaterialItemMSD)).setText(mContext.getString(R.string.unit_money_en) + dms.getCop());
        } else {
            ((TextView) helper.getView(R.id.tvPriceOriMaterialItemMSD)).setText("");
        }
        //保养更换里程
        if (TextUtils.isEmpty(dms.getDcm()) && TextUtils.isEmpty(dms.getDci())) {
            ((TextView) helper.getView(R.id.tvMaintainMilesItemMSD)).setText("");
        } else {
            ((TextView) helper.getView(R.id.tvMaintainMilesItemMSD)).setText(dms.getDcm() + "KM或" + dms.getDci() + "个月/次");
        }
        ((TextView) helper.getView(R.id.tvWorkTimeOriValueItemMSD)).setText(dms.getHct() + "工时");
        // Current labor price, handled like the part prices: prefixed when present, blank
        // otherwise.
        if (!TextUtils.isEmpty(dms.getHap())) {
            ((TextView) helper.getView(R.id.tvWorkTimePriceItemMSD)).setText(mContext.getString(R.string.unit_money_en) + dms.getHap());
        } else {
            ((TextView) helper.getView(R.id.tvWorkTimePriceItemMSD)).setText("");
        }
        // Original labor price, shown in the struck-through view set up at the top of this method.
        if (!TextUtils.isEmpty(dms.getHop())) {
            ((TextView) helper.getView(R.id.tvWorkTimeOriPriceItemMSD)).setText(mContext.getString(R.string.unit_money_en) + dms.getHop());
        } else {
            ((TextView) helper.getView(R.id.tvWorkTimeOriPriceItemMSD)).setText("");
        }
        //已被选中的产品
        if (projectId == dms.getId()) {
            ((TextView) helper.getView(R.id.tvMaterialItemMSD)).setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            ((TextView) helper.getView(R.id.tvPriceMaterialItemMSD)).setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            ((TextView) helper.getView(R.id.tvWorkTimeKeyItemMSD)).setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            ((TextView) helper.getView(R.id.tvWorkTimePriceItemMSD)).setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
        } else {
            ((TextView) helper.getView(R.id.tvMaterialItemMSD)).setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            ((TextView) helper.getView(R.id.tvPriceMaterialItemMSD)).setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            ((TextView) helper.getView(R.id.tvWorkTimeKeyItemMSD)).setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            ((TextView) helper.getView(R.id.tvWorkTimePriceItemMSD)).setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        }
    }
}
