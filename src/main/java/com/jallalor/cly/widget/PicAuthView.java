/*
 * Extends AppCompatImageView with only the three standard constructors, so it behaves exactly like
 * that image view and adds no drawing or state.
 */
package com.jallalor.cly.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 评价人头像（认证图标位）；显示图片即可
 */
public class PicAuthView extends AppCompatImageView {

    public PicAuthView(Context context) {
        super(context);
    }

    public PicAuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicAuthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
