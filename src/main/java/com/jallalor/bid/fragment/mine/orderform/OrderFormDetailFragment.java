/*
 * Shows one maintenance order read from the host activity's intent, then reports back to the order
 * list on exit. initView takes the order and its list position from the extras and fills each text
 * field. It shows the settlement code only when one is present, and records that it did.
 * gotoOrderFormRecord later returns the position and that flag, so the list can decide what to
 * refresh.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.orderform.MineOrderFormActivity;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseChild;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormShopsInfoResponseChild;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.bid.utils.LogicUtils;

/**
 * 保养订单详情：订单号、状态、金额、预约到店时间、门店，进行中的订单显示结算码（到店后给商家完成订单）。
 * 订单信息取自宿主 OrderDetailActivity 的 "orderInfo"。
 */
public class OrderFormDetailFragment extends BaseFragment {
    /**
     * Stays null if the intent has no extras or no order, and then initView fills nothing.
     */
    private OrderFormListResponseChild mOrder;
    /**
     * Defaults to 0 when the extra is absent; it is only echoed back in the result.
     */
    private int positionOrder;
    /**
     * 是否显示了结算码；返回订单列表时据此决定是否刷新
     */
    private boolean isShowOrderCode;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with a null parent, so the layout params of the layout file's root are ignored.
        View view = inflater.inflate(R.layout.frag_order_form_detail, null);
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            mOrder = (OrderFormListResponseChild) extras.getSerializable("orderInfo");
            positionOrder = extras.getInt("positionOrder");
        }
        if (mOrder != null) {
            setText(view, R.id.tvOrderDetailNum, mOrder.getOrderNum());
            setText(view, R.id.tvOrderDetailState, LogicUtils.getOrderShowState(getActivity(), mOrder.getState()));
            setText(view, R.id.tvOrderDetailPrice, mOrder.getPrice());
            setText(view, R.id.tvOrderDetailCreateTime, mOrder.getCreateTime());
            setText(view, R.id.tvOrderDetailArriveTime, mOrder.getArriveTime());
            // The shop rows are filled only when business info is present; otherwise they keep the
            // layout text.
            OrderFormShopsInfoResponseChild shop = mOrder.getBusinessInfo();
            if (shop != null) {
                setText(view, R.id.tvOrderDetailShop, shop.getCompany());
                setText(view, R.id.tvOrderDetailShopAddress, shop.getAddress());
                setText(view, R.id.tvOrderDetailShopTel, shop.getTel());
            }
            setText(view, R.id.tvOrderDetailReason, mOrder.getReason());
            TextView tvCode = (TextView) view.findViewById(R.id.tvOrderDetailKnotCode);
            // 已付款待完工（2）时给出结算码
            if (!TextUtils.isEmpty(mOrder.getKnotCode()) && "2".equals(mOrder.getState())) {
                tvCode.setText(mOrder.getKnotCode());
                tvCode.setVisibility(View.VISIBLE);
                isShowOrderCode = true;
            } else {
                tvCode.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * A null value becomes an empty string, so a missing field clears whatever text the layout
     * had.
     */
    private static void setText(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text == null ? "" : text);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * 回到订单列表：结果码 2002，带回位置和是否显示过结算码
     */
    public void gotoOrderFormRecord() {
        // getActivity() is null once the fragment is detached; then nothing is returned or
        // finished.
        Activity host = getActivity();
        if (host == null) {
            return;
        }
        Intent intent = new Intent(host, MineOrderFormActivity.class);
        intent.putExtra("positionOrder", positionOrder);
        intent.putExtra("isShowOrderCode", isShowOrderCode);
        // The caller tells this result apart by the code 2002; these two extras are all it gets
        // back.
        host.setResult(2002, intent);
        host.finish();
    }
}
