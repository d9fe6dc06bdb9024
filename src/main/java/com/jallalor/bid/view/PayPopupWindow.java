/*
 * Popup that offers two payment options and shows the amount to pay. The caller's single listener
 * receives both option clicks and tells them apart by view id. Showing it through showAtLocation
 * dims the host activity's window to 0.7 alpha, and the dismiss listener restores full alpha
 * however the popup closes.
 */
package com.jallalor.bid.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

/**
 * 支付方式选择（支付宝 R.id.payLi / 微信 R.id.wechatMoney），显示金额，点击交给调用者处理
 */
public class PayPopupWindow extends PopupWindow {
    /**
     * Window that gets dimmed; when it is null, dimming is skipped.
     */
    private Activity mActivity;

    public PayPopupWindow(Context context, View.OnClickListener itemsOnClick, String money, Activity activity) {
        super(context);
        this.mActivity = activity;
        View menuView = LayoutInflater.from(context).inflate(R.layout.pay_popup_board, null);
        TextView moneyText = (TextView) menuView.findViewById(R.id.payMoneyPopup);
        // A null amount shows as blank, which leaves only the spacing and the currency unit
        // string.
        moneyText.setText((money == null ? "" : money) + "    " + context.getString(R.string.unit_money));
        menuView.findViewById(R.id.payLi).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.wechatMoney).setOnClickListener(itemsOnClick);
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the non-null background below, let the
        // back key and taps outside close the popup; no cancel button is wired here.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show method dims the window. showAsDropDown would leave full alpha, although
        // the dismiss listener would still reset it to 1.
        setWindowAlpha(0.7f);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setWindowAlpha(float alpha) {
        if (mActivity == null || mActivity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }
}
