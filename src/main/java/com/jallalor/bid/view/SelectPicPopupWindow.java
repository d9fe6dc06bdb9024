/*
 * Two-choice popup whose button labels come from the caller as string resource ids. Both choices
 * go to the caller's listener, which has to dismiss the popup itself, while cancel dismisses it
 * here. It does not dim the window behind it.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jallalor.bid.activity.R;

/**
 * 图片来源选择（拍照 / 相册），两个按钮的文字由调用者给出，点击交给调用者处理
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick, int firstText, int secondText) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.popup_select_pic, null);
        Button takePhotoBtn = (Button) menuView.findViewById(R.id.takePhotoBtn);
        Button pickPhotoBtn = (Button) menuView.findViewById(R.id.pickPhotoBtn);
        // firstText and secondText are resolved through setText(int), so they must be string
        // resource ids; any other int throws Resources.NotFoundException.
        takePhotoBtn.setText(firstText);
        pickPhotoBtn.setText(secondText);
        takePhotoBtn.setOnClickListener(itemsOnClick);
        pickPhotoBtn.setOnClickListener(itemsOnClick);
        menuView.findViewById(R.id.bnPicCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because a background is set, focusable and outside-touchable also let the back key and
        // taps outside dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
