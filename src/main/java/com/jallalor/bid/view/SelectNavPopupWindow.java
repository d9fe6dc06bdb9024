/*
 * Popup that offers two map apps for navigation. Both choices go to the caller's listener, which
 * has to dismiss the popup itself, while the cancel button dismisses it here. Unlike the other
 * popups, it never dims the activity window.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jallalor.bid.activity.R;

/**
 * 导航方式选择（百度地图 / 高德地图），点击事件交给调用者处理
 */
public class SelectNavPopupWindow extends PopupWindow {

    public SelectNavPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.popup_select_nav, null);
        menuView.findViewById(R.id.bnBaiduMap).setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.bnGaodeMap).setOnClickListener(itemsOnClick);
        // Cancel is handled internally, so callers only deal with the two map buttons.
        menuView.findViewById(R.id.bnNavCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
