/*
 * Binds a list of maintenance project items to ListView rows, showing each item's name, material,
 * material count, and current and original prices for the item, its material and its labour. In
 * selectable mode (the five-argument constructor) each row gets a checkbox whose state is kept in
 * isCheckMap, keyed by list position and first filled from each item's isSelect flag. Each
 * checkbox change calls getChooseData, which rebuilds listChoose and the pay and saving totals.
 * The listener then writes the chosen count and totals into three caller-owned summary TextViews
 * and resets chooseCount with reclyZero. getProjectId later joins the ids in listChoose into one
 * comma-separated string.
 */
package com.jallalor.bid.adapter.maintain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianProjectDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTainServiceDetailAdapter extends MBaseAdapter<MaintianProjectDetail, ListView> {
    private DisplayMetrics mDisplayMetrics;
    /**
     * Checked state per list position, shared by configCheckMap, the row checkbox listeners and
     * getChooseData.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    private TextView tvProject;
    private TextView tvPriceReal;//实付
    private TextView tvPriceSale;//优惠
    /**
     * Running count that getChooseData adds to without clearing first, so reclyZero must run after
     * each read.
     */
    private int chooseCount = 0;
    /**
     * Saving and paid totals, recomputed from zero by each getChooseData call and read by the
     * checkbox listener.
     */
    private double salePrice;
    private double payPrice;
    private List<MaintianProjectDetail> listChoose;
    private StringBuilder mStringBuilder;
    /**
     * Stays true unless the three-argument constructor sets it, so the five-argument constructor
     * always gives the selectable layout.
     */
    private boolean isMaintainShopsDetail = true;

    /**
     * @param isMaintainShopsDetail 是否为 维修详情
     */
    public MainTainServiceDetailAdapter(Context context, List<MaintianProjectDetail> list, boolean isMaintainShopsDetail) {
        // Leaves the summary views, listChoose, mStringBuilder and mDisplayMetrics unset and does
        // not fill isCheckMap; the getView branch for a false flag uses none of them.
        super(context, list);
        this.isMaintainShopsDetail = isMaintainShopsDetail;
    }

    public MainTainServiceDetailAdapter(Context context, List<MaintianProjectDetail> list, TextView tv_project, TextView tv_price_real, TextView tv_price_sale) {
        super(context, list);
        this.tvProject = tv_project;
        this.tvPriceReal = tv_price_real;
        this.tvPriceSale = tv_price_sale;

        listChoose = new ArrayList<>();
        mStringBuilder = new StringBuilder();

        mDisplayMetrics = context.getResources().getDisplayMetrics();
        // Runs after the list is set so items already marked isSelect show as checked on first
        // bind.
        configCheckMap();
    }

    /**
     * 得到选中的数据
     */
    public int getChooseData() {
        // Clears listChoose and both totals, then walks positions 0 to getCount()-1 and takes
        // those mapped to true; a missing or false entry is skipped.
        Map<Integer, Boolean> map = getCheckMap();
        int count = getCount();
        listChoose.clear();
        salePrice = 0;
        payPrice = 0;
        for (int i = 0; i < count; i++) {
            if (map.get(i) != null && map.get(i)) {
                // Not reset here, so two calls in a row with 2 rows checked and no reclyZero
                // between them return 4.
                chooseCount++;
                // An empty price string counts as 0, and a non-numeric one makes parseDouble
                // throw. Example: checked rows priced 100/80 and 50/45 (original/total) give
                // salePrice 20 + 5 = 25 and payPrice 80 + 45 = 125.
                salePrice += Double.parseDouble(TextUtils.isEmpty(list.get(i).getTotalOriginalPrice()) ? "0" : list.get(i).getTotalOriginalPrice())
                        - Double.parseDouble(TextUtils.isEmpty(list.get(i).getTotalPrice()) ? "0" : list.get(i).getTotalPrice());
                payPrice += Double.parseDouble(TextUtils.isEmpty(list.get(i).getTotalPrice()) ? "0" : list.get(i).getTotalPrice());
                listChoose.add(list.get(i));
            }
        }
        return chooseCount;
    }

    /**
     * 得到选择列表ID集合
     */
    public String getProjectId() {
        // The builder is shared across calls, so it is emptied first to avoid appending to the
        // previous result.
        mStringBuilder.delete(0, mStringBuilder.length());
        if (listChoose != null && listChoose.size() != 0) {
            for (int i = 0; i < listChoose.size(); i++) {
                // A comma follows every id but the last, so ids 3, 7 and 9 give "3,7,9"; an empty
                // or null listChoose gives "".
                if (i != (listChoose.size() - 1)) {
                    mStringBuilder.append(listChoose.get(i).getId() + ",");
                } else {
                    mStringBuilder.append(listChoose.get(i).getId());
                }
            }
        }
        return mStringBuilder.toString();
    }

    public void reclyZero() {
        chooseCount = 0;
    }

    public void configCheckMap() {
        // Writes one entry for each index up to list.size()-1 and never removes keys, so entries
        // past the end of a shorter list remain.
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                isCheckMap.put(i, true);
            } else {
                isCheckMap.put(i, false);
            }
        }
    }

    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    public void chearCheckMap() {
        isCheckMap.clear();
    }

    public void removeData(int i) {
        // Only the list changes; isCheckMap and listChoose keep their entries, and items after i
        // move down one index.
        list.remove(i);
    }

    public void chooseData(int i) {
        // Appends the item even if it is already in listChoose, and throws if i is out of range.
        listChoose.add(list.get(i));
    }

    public List<MaintianProjectDetail> getListData() {
        return list;
    }

    public List<MaintianProjectDetail> getChooseListData() {
        return listChoose;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        View view = convertView;
        // Views are found once per inflated row and cached in a ViewHolder tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_lv_maintain_service_detail, null);
            mViewHolder.checkBoxItemMSD = (CheckBox) view.findViewById(R.id.checkBoxItemMSD);
            mViewHolder.tvOriPriceItemMSD = (TextView) view.findViewById(R.id.tvOriPriceItemMSD);
            mViewHolder.tvPriceItemMSD = (TextView) view.findViewById(R.id.tvPriceItemMSD);

            mViewHolder.tvPriceMaterialItemMSD = (TextView) view.findViewById(R.id.tvPriceMaterialItemMSD);
            mViewHolder.tvOriPriceMaterialItemMSD = (TextView) view.findViewById(R.id.tvOriPriceMaterialItemMSD);
            mViewHolder.tvWorkTimePriceItemMSD = (TextView) view.findViewById(R.id.tvWorkTimePriceItemMSD);
            mViewHolder.tvWorkTimeOriPriceValueItemMSD = (TextView) view.findViewById(R.id.tvWorkTimeOriPriceValueItemMSD);

            mViewHolder.tvProjectItemMSD = (TextView) view.findViewById(R.id.tvProjectItemMSD);
            mViewHolder.tvMaterialItemMSD = (TextView) view.findViewById(R.id.tvMaterialItemMSD);

            mViewHolder.tvCountMaterialItemMSD = (TextView) view.findViewById(R.id.tvCountMaterialItemMSD);
            mViewHolder.rlDetailProjectMSD = (RelativeLayout) view.findViewById(R.id.rlDetailProjectMSD);
            mViewHolder.rlProjectMSD = (RelativeLayout) view.findViewById(R.id.rlProjectMSD);
            CommonUtils.expandViewTouchDelegate(mViewHolder.checkBoxItemMSD, 20, 20, 20, 20);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.tvProjectItemMSD.setText(list.get(position).getName());
        // Selectable mode shows the checkbox, wires it to the totals and shows or hides the detail
        // area.
        if (isMaintainShopsDetail) {//维修网点详情进行隐藏显示

            mViewHolder.checkBoxItemMSD.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind so the callback always refers to the
            // position this row now shows.
            mViewHolder.checkBoxItemMSD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isCheckMap.put(position, isChecked);
                    // The callback recomputes from the whole map rather than applying only this
                    // change, so the summary always matches every checked row.
                    int count = getChooseData();
                    if (count == 0) {
                        tvProject.setText(context.getString(R.string.maintain_service_detail_info_1) + "0" + context.getString(R.string.maintain_service_detail_info_2));
                        tvPriceReal.setText(context.getString(R.string.unit_money_eng) + "0.00");
                        tvPriceSale.setText(context.getString(R.string.unit_money_eng) + "0.00");
                    } else {
                        tvProject.setText(context.getString(R.string.maintain_service_detail_info_1) + count + context.getString(R.string.maintain_service_detail_info_2));
                        tvPriceSale.setText(context.getString(R.string.unit_money_eng) + DateNow.formatTwoDecimals(salePrice));
                        tvPriceReal.setText(context.getString(R.string.unit_money_eng) + DateNow.formatTwoDecimals(payPrice));//带两位小数位数
                    }
                    // Resets the counter that getChooseData leaves raised, so the next change
                    // starts counting from zero.
                    reclyZero();
                }
            });
            // setChecked takes a primitive boolean, so a missing entry is stored as false first
            // rather than unboxing null.
            if (isCheckMap.get(position) == null) isCheckMap.put(position, false);
            // The listener is attached first, so if this changes a recycled checkbox's state it
            // fires for this position with the stored value, writing the same value back and
            // refreshing the summary.
            mViewHolder.checkBoxItemMSD.setChecked(isCheckMap.get(position));

            int padding = (int) (mDisplayMetrics.widthPixels - 10 * mDisplayMetrics.density);
            int padding_sp = View.MeasureSpec.makeMeasureSpec(padding, View.MeasureSpec.EXACTLY);
            mViewHolder.rlDetailProjectMSD.measure(padding_sp, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewHolder.rlDetailProjectMSD.getLayoutParams();

            // The item's expand flag alone decides whether the detail area is shown or removed
            // from layout.
            if (list.get(position).isExpand()) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                mViewHolder.rlDetailProjectMSD.measure(w, h);
                int height = mViewHolder.rlDetailProjectMSD.getMeasuredHeight();
                mViewHolder.rlDetailProjectMSD.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.rlDetailProjectMSD.setVisibility(View.GONE);
            }
        } else {//维修清单进行隐藏显示
            mViewHolder.checkBoxItemMSD.setVisibility(View.GONE);
            mViewHolder.rlProjectMSD.setBackgroundColor(context.getResources().getColor(R.color.white_1));
            // New RelativeLayout params carry no layout rules from XML, so the material label
            // falls back to wrap-content size with zero margins.
            RelativeLayout.LayoutParams layoutParams_Project_img = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams_Project_img.setMargins(0, 0, 0, 0);
            mViewHolder.tvMaterialItemMSD.setLayoutParams(layoutParams_Project_img);
        }
        // An empty price clears the view's text. A non-empty price must parse as
        // a double, or parseDouble throws.
        if (!TextUtils.isEmpty(list.get(position).getTotalPrice())) {
            mViewHolder.tvPriceItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.formatTwoDecimals(Double.parseDouble(list.get(position).getTotalPrice())));//带两位小数位数
        } else {
            mViewHolder.tvPriceItemMSD.setText("");
        }
        mViewHolder.tvOriPriceItemMSD.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
        if (!TextUtils.isEmpty(list.get(position).getTotalOriginalPrice())) {
            mViewHolder.tvOriPriceItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.formatTwoDecimals(Double.parseDouble(list.get(position).getTotalOriginalPrice())));//带两位小数位数
        } else {
            mViewHolder.tvOriPriceItemMSD.setText("");
        }

        mViewHolder.tvMaterialItemMSD.setText(list.get(position).getMaterialName());
        // The material count is appended as-is after the prefix string, with no number formatting.
        mViewHolder.tvCountMaterialItemMSD.setText(context.getString(R.string.maintain_service_detail_add) + list.get(position).getMaterialNum());
        if (!TextUtils.isEmpty(list.get(position).getMaterialPrice())) {
            mViewHolder.tvPriceMaterialItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.formatTwoDecimals(Double.parseDouble(list.get(position).getMaterialPrice())));
        } else {
            mViewHolder.tvPriceMaterialItemMSD.setText("");
        }
        mViewHolder.tvOriPriceMaterialItemMSD.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
        if (!TextUtils.isEmpty(list.get(position).getMaterialOriginalPrice())) {
            mViewHolder.tvOriPriceMaterialItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.formatTwoDecimals(Double.parseDouble(list.get(position).getMaterialOriginalPrice())));
        } else {
            mViewHolder.tvOriPriceMaterialItemMSD.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getHourPrice())) {
            mViewHolder.tvWorkTimePriceItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.formatTwoDecimals(Double.parseDouble(list.get(position).getHourPrice())));
        } else {
            mViewHolder.tvWorkTimePriceItemMSD.setText("");
        }
        mViewHolder.tvWorkTimeOriPriceValueItemMSD.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
        if (!TextUtils.isEmpty(list.get(position).getHourOriginalPrice())) {
            mViewHolder.tvWorkTimeOriPriceValueItemMSD.setText(context.getString(R.string.unit_money_en) + DateNow.formatTwoDecimals(Double.parseDouble(list.get(position).getHourOriginalPrice())));
        } else {
            mViewHolder.tvWorkTimeOriPriceValueItemMSD.setText("");
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder {
        public ImageView ivIconSShops;
        public CheckBox checkBoxItemMSD;
        public RelativeLayout rlProjectMSD, rlDetailProjectMSD;
        private TextView tvOriPriceItemMSD;
        private TextView tvPriceItemMSD;

        private TextView tvPriceMaterialItemMSD;
        private TextView tvOriPriceMaterialItemMSD;
        private TextView tvWorkTimePriceItemMSD;
        private TextView tvWorkTimeOriPriceValueItemMSD;

        private TextView tvCountMaterialItemMSD;
        private TextView tvProjectItemMSD;
        private TextView tvMaterialItemMSD;
    }
}
