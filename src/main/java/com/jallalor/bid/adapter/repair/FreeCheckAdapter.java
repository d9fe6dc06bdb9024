/*
 * Backs a ListView of gold-service shops offering a free check, rendering each GoldShopsModel as
 * one of three row kinds chosen by its id: "-1" gives a full-height no-data panel, an empty id
 * gives a blank placeholder row, and any other id gives a full shop card. checkEmptyData pads the
 * list with default-constructed models so a short list still fills three rows, then refreshes. The
 * shop card binds name, category, fan age, level, rating, address, distance, scope tags and a
 * rounded header image through a ViewHolder kept in the view tag. An appointment button and a
 * whole-row click are forwarded to the two listeners held by the adapter.
 */
package com.jallalor.bid.adapter.repair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToBiddingRecord;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.picasso.RoundTransform;
import com.jallalor.bid.widget.drop.util.DensityUtil;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FreeCheckAdapter extends MBaseAdapter<GoldShopsModel, ListView> {


    /**
     * Taken from the constructor's context; the shop-row branch of getView inflates through
     * LayoutInflater.from(context) instead.
     */
    protected LayoutInflater mInflater;
    /**
     * Optional and set after construction; null means row clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * May be null; the appointment button then does nothing.
     */
    private DtcEnterOnclickToBiddingRecord mDtcEnterOnclickToBiddingRecord;

    /**
     * Pads the list to three entries when it holds a single "-1" no-data marker or one or two
     * items. For example, a lone marker gets two blank models (3 - 1 = 2), and two real shops get
     * one. An empty list or three or more entries are left unchanged, but the refresh still runs.
     */
    public void checkEmptyData() {
        boolean isOverZero = false;
        boolean isBelowThree = false;
        if (list.size() == 1 && "-1".equals(list.get(0).getId())) isOverZero = true;
        if (list.size() > 0 && list.size() < 3) isBelowThree = true;
        if (isOverZero || isBelowThree)
            createEmptyList(3 - list.size());
        notifyDataSetChanged();
    }

    /**
     * Appends default-constructed models; getView shows them as the blank layout whenever their id
     * is empty. A size of zero or less adds nothing.
     */
    public void createEmptyList(int size) {
        for (int i = 0; i < size; i++) {
            list.add(new GoldShopsModel());
        }
    }

    public FreeCheckAdapter(Context context, List<GoldShopsModel> list, DtcEnterOnclickToBiddingRecord mDtcEnterOnclickToBiddingRecord) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
        this.mDtcEnterOnclickToBiddingRecord = mDtcEnterOnclickToBiddingRecord;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoldShopsModel goldShopsModel = getItem(position);
        // The "-1" id is a sentinel for "no shops", rendered as a message panel instead of a card.
        if ("-1".equals(goldShopsModel.getId())) {
            View nodata = mInflater.inflate(R.layout.include_nodata_maintain, null);
            // The height comes from DensityUtil for the hosting screen, so the context passed to
            // the constructor must be an Activity or this cast fails.
            ListView.LayoutParams layoutParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.getEmptyLayoutHeight((Activity) context));
            RelativeLayout ral = (RelativeLayout) nodata.findViewById(R.id.ralNoDataFra);
            TextView tvNoData = (TextView) nodata.findViewById(R.id.tcNoDataFra);
            tvNoData.setText(context.getString(R.string.nodata_shops_maintain));
            ral.setVisibility(View.VISIBLE);
            ral.setLayoutParams(layoutParam);
            return nodata;
        } else if (TextUtils.isEmpty(goldShopsModel.getId())) {
            return mInflater.inflate(R.layout.adapter_wash_service_stores_empty, null);
        } else {
            final ViewHolder holder;
            // Only a LinearLayout convertView is reused as a shop card; any other recycled view,
            // such as one from the two branches above, is replaced by a fresh inflation.
            if (convertView == null || !(convertView instanceof LinearLayout)) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.adapter_lv_maintain_service, null);
                holder.flMS = (FlowLayout) convertView.findViewById(R.id.flMS);
                holder.tvNameItemMS = (TextView) convertView.findViewById(R.id.tvNameItemMS);
                holder.tvAgeItemMS = (TextView) convertView.findViewById(R.id.tvAgeItemMS);
                holder.tvCategoryItemMS = (TextView) convertView.findViewById(R.id.tvCategoryItemMS);
                holder.tvAgeExplainItemMS = (TextView) convertView.findViewById(R.id.tvAgeExplainItemMS);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
                holder.tvGradeItemMS = (TextView) convertView.findViewById(R.id.tvGradeItemMS);
                holder.tvRateValueItemMS = (TextView) convertView.findViewById(R.id.tvRateValueItemMS);
                holder.tvAddressItemMS = (TextView) convertView.findViewById(R.id.tvAddressItemMS);
                holder.tvDistanceItemMS = (TextView) convertView.findViewById(R.id.tvDistanceItemMS);
                holder.tvShopsItemMS = (TextView) convertView.findViewById(R.id.tvShopsItemMS);
                holder.ivIconMS = (ImageView) convertView.findViewById(R.id.ivIconMS);
                holder.linearMS = (LinearLayout) convertView.findViewById(R.id.linearMS);
                holder.bnAppointFreeCheck = (TextView) convertView.findViewById(R.id.bnAppointFreeCheck);
                holder.rlAppointItemMS = (LinearLayout) convertView.findViewById(R.id.rlAppointItemMS);
                // The appointment container is made visible once at inflation; recycled cards keep
                // that state.
                holder.rlAppointItemMS.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reset on every bind because a recycled card may have been hidden by an earlier bind.
            holder.linearMS.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(list.get(position).getId())) {
                holder.linearMS.setVisibility(View.INVISIBLE);
                return convertView;
            }

            holder.tvNameItemMS.setText(list.get(position).getAbbreviation());

            if (!TextUtils.isEmpty(list.get(position).getCategory())) {
                holder.tvShopsItemMS.setVisibility(View.VISIBLE);
                holder.tvShopsItemMS.setText(LogicUtils.getShopsGoldShops(context, list.get(position).getCategory()));
            } else
                holder.tvShopsItemMS.setVisibility(View.GONE);

            // An empty fans_age counts as 0, so "" shows "0" followed by the age unit, and "3"
            // shows "3" followed by the unit.
            holder.tvAgeItemMS.setText((TextUtils.isEmpty(list.get(position).getFans_age()) ? 0 : Integer.parseInt(list.get(position).getFans_age())) + context.getString(R.string.tv_age_unit));

            // With no shop_level the recycled text is cleared, so a reused row does not show the
            // previous shop's value. The address below behaves the same way.
            if (!TextUtils.isEmpty(list.get(position).getShop_level()))
                holder.tvAgeExplainItemMS.setText(LogicUtils.getShopsCategoryStateGoldShops(context, list.get(position).getShop_level()));
            else
                holder.tvAgeExplainItemMS.setText("");


            // A shop with no level falls back to the fixed third-category label rather than an
            // empty text.
            if (!TextUtils.isEmpty(list.get(position).getLevel())) {
                holder.tvCategoryItemMS.setText(LogicUtils.getCategoryGoldShops(context, list.get(position).getLevel()));
            } else
                holder.tvCategoryItemMS.setText(context.getString(R.string.bn_category_third_shops));

            holder.ratingBar.setStarCount(5);
            // evaluate_level is parsed as a float; if it is null or not numeric, no stars are
            // shown.
            holder.ratingBar.setStar(parseStar(list.get(position).getEvaluate_level()));
            // The raw evaluate_level string is shown beside the stars, so a non-numeric value
            // still appears here while the stars drop to zero.
            holder.tvGradeItemMS.setText(list.get(position).getEvaluate_level());

            if (!TextUtils.isEmpty(list.get(position).getAddress()))
                holder.tvAddressItemMS.setText(list.get(position).getAddress());
            else
                holder.tvAddressItemMS.setText("");

            if (!TextUtils.isEmpty(list.get(position).getDistance()))
                holder.tvDistanceItemMS.setText(list.get(position).getDistance() + context.getString(R.string.unit_km1));
            else
                holder.tvDistanceItemMS.setText("");

            // Tags are rebuilt from scratch on each bind, since FlowLayout children are added one
            // by one below.
            holder.flMS.removeAllViews();
            if (!TextUtils.isEmpty(list.get(position).getScope())) {
                String[] scopes = list.get(position).getScope().split(",");
                int len = scopes.length;
                // At most five tags are shown, and the fifth is replaced by a dots marker when
                // more exist. For example, "a,b,c,d,e,f" splits into six parts and shows a, b, c,
                // d and the marker, while exactly five parts all show unchanged.
                if (scopes.length > 5) {
                    scopes[4] = "·······";
                    len = 5;
                }

                // The old tags are cleared before every bind, so a recycled row with no scope
                // shows no tags.
                for (int i = 0; i < len; i++) {
                    // Inflated with the FlowLayout as parent but not attached, so the tag layout's
                    // params apply before addView.
                    TextView tvScope = (TextView) LayoutInflater.from(context).inflate(R.layout.item_wash_shop_scope, holder.flMS, false);
                    tvScope.setText(scopes[i]);
                    holder.flMS.addView(tvScope);
                }
            }

            if (!TextUtils.isEmpty(list.get(position).getHeader_image())) {
                // Remote images are resized to 200x200 before the corner rounding. The bundled
                // default image below is rounded at its own size.
                Picasso.with(context)
                        .load(list.get(position).getHeader_image())
                        .placeholder(R.drawable.shop_loading_auto)
                        .error(R.drawable.shop_loading_auto)
                        .resize(200, 200)
                        .transform(new RoundTransform(context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian)))
                        .into(holder.ivIconMS);
            } else {
                Picasso.with(context)
                        .load(R.drawable.img_jbt_def)
                        .placeholder(R.drawable.shop_loading_auto)
                        .error(R.drawable.shop_loading_auto)
                        .transform(new RoundTransform(context.getResources().getDimensionPixelOffset(R.dimen.radius_bottom_maintian)))
                        .into(holder.ivIconMS);
            }

            // The bound position is stored on the button, and the click reads it back from the
            // view rather than from the enclosing position.
            holder.bnAppointFreeCheck.setTag(position);
            holder.bnAppointFreeCheck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mDtcEnterOnclickToBiddingRecord != null) {
                        int bindPosition = (Integer) v.getTag();
                        mDtcEnterOnclickToBiddingRecord.onclickDtcBiddingRecord(bindPosition, 0);
                    }
                }
            });

            // The listener captures this bind's model, and each rebind replaces it, so a recycled
            // row reports its current shop.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(goldShopsModel);
                    }
                }
            });

            return convertView;
        }
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Converts evaluate_level into a star count. A null or empty value and any value
     * Float.parseFloat rejects give 0; for example, "4.5" gives 4.5 and "abc" gives 0.
     */
    private static float parseStar(String value) {
        if (TextUtils.isEmpty(value)) return 0f;
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Caches the card's child views in the row tag so recycled rows skip repeated findViewById
     * lookups.
     */
    private class ViewHolder {
        private TextView tvNameItemMS;
        private TextView tvAgeItemMS;
        private TextView tvCategoryItemMS;
        private TextView tvAgeExplainItemMS;
        private RatingBar ratingBar;
        private TextView tvGradeItemMS;
        private TextView tvRateValueItemMS;
        private TextView tvAddressItemMS;
        private TextView tvDistanceItemMS;
        private TextView tvShopsItemMS;
        private ImageView ivIconMS;
        private LinearLayout linearMS;
        private FlowLayout flMS;
        private TextView bnAppointFreeCheck;
        private LinearLayout rlAppointItemMS;
    }

    /**
     * on item click listener
     */
    public interface OnItemClickListener {
        void onClick(GoldShopsModel goldShopsModel);
    }

    /**
     * May be called at any time; rows bound afterwards also consult the field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
