/*
 * Binds each technician or shop that took a bidding order to a row. The row shows photo, grade
 * text, company, update time, a five-star rating with its score, order count and address. A
 * right-hand action's label depends on the technician's bid state and, for payment, also on the
 * order's own state. Taps on navigation, phone, the action and the row body go to one listener,
 * which is read at tap time and may be null. The order state lives on the adapter and is shared by
 * all rows.
 */
package com.jallalor.bid.adapter.bidding;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.utils.CommonUtils;

import java.util.List;

public class BinddingOrderReceiveListAdapter extends BaseQuickAdapter<GoldTechnicianModel, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Checked only when a row's bid state is "1", and then it must be non-null. After
     * setOrderState, existing rows keep their old look until they are bound again, for example
     * after notifyDataSetChanged.
     */
    private String orderFormState;//订单状态

    public BinddingOrderReceiveListAdapter(@Nullable List<GoldTechnicianModel> data, String orderFormState) {
        super(R.layout.item_bidding_order_receive, data);
        this.orderFormState = orderFormState;
    }

    public void setOrderState(String orderState){
        orderFormState = orderState;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoldTechnicianModel item) {
        mContext.getString(R.string.empty_half);
        String empty1 = mContext.getString(R.string.empty_one);

        ImageView ivIconMS = (ImageView) helper.getView(R.id.ivIconMS);
        TextView tvShopsItemMS = (TextView) helper.getView(R.id.tvShopsItemMS);
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.ratingBar);
        TextView tvScore = (TextView) helper.getView(R.id.tv_score);
        TextView tvOrderNum = (TextView) helper.getView(R.id.tv_order_count);
        TextView tvAddress = (TextView) helper.getView(R.id.tv_adress);
        TextView tvNavigaton = (TextView) helper.getView(R.id.tv_navigation);
        TextView tvPhone = (TextView) helper.getView(R.id.tv_phone);
        TextView tvRight = (TextView) helper.getView(R.id.tv_right);

        CommonUtils.showShopsHeadIcon(item.getHeaderImage(), mContext, 7, ivIconMS);
        tvShopsItemMS.setText(TechnianGrade.GRADE_0.gradeToDesc(item.getGrade()));
        ((TextView) helper.getView(R.id.tv_store_name)).setText(item.getCompany());
        ((TextView) helper.getView(R.id.tv_store_attris)).setText(item.getUpdatetime());
        String level = item.getEcaluateLevel();
        // The bar always holds five stars. A level text such as "4.5" is passed as 4.5 and is also
        // shown unchanged in the score label.
        ratingBar.setStarCount(5);//五颗星
        // A null or empty rating shows no stars; non-numeric text still throws.
        ratingBar.setStar(TextUtils.isEmpty(level) ? 0f : Float.parseFloat(level));
        tvScore.setText(level);

        // Html.fromHtml renders the count in the given color after the label, so a count of 12
        // shows the label followed by a colored 12.
        tvOrderNum.setText(Html.fromHtml("总订单" + empty1 + "<font color='#28ab8f'>" + item.getCount() + "</font>"));

        tvAddress.setText(item.getAddress());

        helper.getView(R.id.tv_distance).setVisibility(View.GONE);

        // Switching on a null String throws, so every technician needs a bid state.
        switch (item.getBid_state()) {
            case "3":
            case "6":
                tvRight.setText("结单编码");
                tvRight.setVisibility(View.VISIBLE);
                break;
            // The pay action appears only while the order itself is in state 0 or 1; otherwise a
            // row waiting for payment shows no action.
            case "1": //等待支付
                if (orderFormState.equals("1") || orderFormState.equals("0")) {
                    tvRight.setText("立即支付");
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.GONE);
                }
                break;

            default:
                tvRight.setVisibility(View.GONE);
                break;
        }

        tvNavigaton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onNavigationClick(item);
                }
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onPhoneClick(item);
                }
            }
        });


        tvRight.setText(tvRight.getText().toString());
        // The tag keeps the label chosen above, and the click handler dispatches on it, so these
        // literals must match the cases in its switch.
        tvRight.setTag(tvRight.getText().toString());
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {

                    // Any other tag reaches neither callback.
                    switch (v.getTag() + "") {

                        case "立即支付":
                            mOnItemClickListener.onPayClick(item);
                            break;

                        case "结单编码":
                            mOnItemClickListener.onOrderFinishConfirm(item);
                            break;
                    }

                }
            }
        });

        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onAllItemClick(item);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the row's taps, each given the technician bound to the tapped row.
     */
    public interface OnItemClickListener {
        void onNavigationClick(GoldTechnicianModel item);

        void onPhoneClick(GoldTechnicianModel item);

        void onPayClick(GoldTechnicianModel item);

        void onAllItemClick(GoldTechnicianModel item);

        void onOrderFinishConfirm(GoldTechnicianModel item);
    }

}
