/*
 * Builds and shows a bottom payment sheet that displays an amount, with one button for each of two
 * payment methods. Callers set an activity, an amount and optional click listeners on Builder,
 * then call builder() to get the helper, then showPayWindow to inflate the layout and display it.
 * While the sheet is shown the activity window is dimmed, and every way of dismissing it restores
 * full opacity through the dismiss listener. disMissDialog closes the last window shown, if there
 * is one.
 */
package com.jallalor.bid.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

/**
 * 支付弹出页面帮助类
 */


public class PayPopupWindowHelper {
    private Activity mActivity;
    private String money;
    private OnAliPayClickListener mOnAliPayClickListener;
    private OnWeChatPayClickListener mOnWeChatPayClickListener;
    private PopupWindow mPopupWindow;
    public interface OnAliPayClickListener{
        void onAlipay();
    }
    public interface OnWeChatPayClickListener{
        void onWeChatPay();
    }
    /**
     * Collects settings for the private constructor. money starts empty, so an unset amount shows
     * only the unit text. The activity has no default and must be set before showPayWindow, which
     * uses it right away.
     */
    public static class Builder{
        private Activity mActivity;
        private OnAliPayClickListener mOnAliPayClickListener;
        private OnWeChatPayClickListener mOnWeChatPayClickListener;

        private String money ="";
        public Builder withActivity(Activity activity){
            this.mActivity = activity;
            return this;
        }
        public Builder withMoney(String money){
            this.money = money;
            return this;
        }
        public Builder withAliPayClick(OnAliPayClickListener onAliPayClickListener){
            this.mOnAliPayClickListener = onAliPayClickListener;
            return this;
        }
        public Builder withWeChatPay(OnWeChatPayClickListener onWeChatPayClickListener){
            this.mOnWeChatPayClickListener = onWeChatPayClickListener;
            return this;
        }
        public PayPopupWindowHelper builder(){
            return new PayPopupWindowHelper(mActivity,money, mOnAliPayClickListener, mOnWeChatPayClickListener);
        }
    }

    private PayPopupWindowHelper(Activity activity, String money, OnAliPayClickListener onAliPayClickListener, OnWeChatPayClickListener onWeChatPayClickListener) {
        this.mActivity = activity;
        this.money = money;
        mOnAliPayClickListener = onAliPayClickListener;
        mOnWeChatPayClickListener = onWeChatPayClickListener;
    }
    public static Builder builder(){
        return new Builder();
    }
    @SuppressLint("SetTextI18n")
    public PopupWindow showPayWindow() {
        // A new window is created on every call and replaces mPopupWindow, so disMissDialog
        // reaches only the most recent one.
        mPopupWindow = new PopupWindow(mActivity);
        final View viewMenu = LayoutInflater.from(mActivity).inflate(R.layout.pay_popup_board,null);

        TextView moneyPopupTextView = (TextView) viewMenu.findViewById(R.id.payMoneyPopup);
        ImageButton aliPayMoneyImageButton = (ImageButton) viewMenu.findViewById(R.id.payLi);
        ImageButton weChatPayMoneyImageButton = (ImageButton) viewMenu.findViewById(R.id.wechatMoney);

        // For example, money "25" shows "25", then four spaces, then the unit string.
        moneyPopupTextView.setText(money+"    "+mActivity.getString(R.string.unit_money));
        aliPayMoneyImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are optional; if one is null, the button just closes the window with
                // no payment callback.
                if(mOnAliPayClickListener !=null){
                    mOnAliPayClickListener.onAlipay();
                }
                mPopupWindow.dismiss();
            }
        });
        weChatPayMoneyImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnWeChatPayClickListener !=null){
                    mOnWeChatPayClickListener.onWeChatPay();
                }
                mPopupWindow.dismiss();
            }
        });
        //设置弹出窗体的View
        mPopupWindow.setContentView(viewMenu);
        //设置弹出窗体的宽
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        //设置弹出窗体的高
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        mPopupWindow.setFocusable(true);
        //设置弹出窗体背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the sheet is up; onDismiss below
        // sets it back to 1.
        params.alpha=0.7f;
        mActivity.getWindow().setAttributes(params);
        //点击弹窗内容上方区域时关闭弹窗
        viewMenu.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes the window only on a finger-up whose y coordinate is less than the
                // content view's top position. The listener returns true, so it consumes every
                // touch it receives.
                int height = viewMenu.getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        mPopupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss(){
                WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
                params.alpha=1f;
                mActivity.getWindow().setAttributes(params);
            }
        });
        // Anchored to the decor view with bottom gravity and no offset, so the sheet sits on the
        // bottom edge at the full width set above.
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return mPopupWindow;
    }

    /**
     * Does nothing before showPayWindow has run, because no window exists yet.
     */
    public void disMissDialog(){
        if(mPopupWindow !=null)
            mPopupWindow.dismiss();
    }
}
