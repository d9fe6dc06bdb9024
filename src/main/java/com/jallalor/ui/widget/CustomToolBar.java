/*
 * Shows the toolbar title through a separately added, centered view instead of Toolbar's built-in
 * title. setTitle writes text into the kept TextView title view or builds a single-line,
 * ellipsized one styled like Toolbar's title, then setTitleView swaps it into the layout; an empty
 * title only detaches the view. setVisibility reports real visibility changes to an optional
 * listener.
 */
package com.jallalor.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jallalor.common.utils.reflect.FieldUtils;

/**
 * 添加了setTitleView方法，允许使用自定义title视图，
 * 重写setTitle方法，间接提供对TextView标题的样式支持
 * 提供对visibility变更的响应监听
 */
@SuppressWarnings("all")
public class CustomToolBar extends Toolbar {

    /** 自定义titleView, 当文本为空时，会从toolbar移除 */
    private View titleView;
    /**
     * Optional; null means visibility changes are not reported.
     */
    private OnVisibilityChangeListener onVisibilityChangeListener;

    public CustomToolBar(Context context) {
        super(context);
        init(context);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs at the end of each constructor; empty here for subclasses to override.
     */
    protected void init(Context context) {
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            if (titleView != null && titleView instanceof TextView) {//自定义view
                // A view detached by an earlier empty title has no parent, so it is added back
                // before its text is set.
                if (titleView.getParent() == null) {
                    setTitleView(titleView);
                }
                TextView tv = (TextView) titleView;
                tv.setText(title);
            } else {//默认view
                Context context = getContext();
                TextView tv = new AppCompatTextView(context);
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER);
                try {
                    // Toolbar's own title style is read by field name so the replacement view
                    // matches it; a value of 0 means unset and is skipped.
                    int titleTextAppearance = (Integer) FieldUtils.readField(this, "mTitleTextAppearance");
                    int titleTextColor = (Integer) FieldUtils.readField(this, "mTitleTextColor");
                    if (titleTextAppearance != 0) {
                        tv.setTextAppearance(context, titleTextAppearance);
                    }
                    if (titleTextColor != 0) {
                        tv.setTextColor(titleTextColor);
                    }
                    System.out.println("###titleTextAppearance:" + tv.getTextSize());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // A title view that is not a TextView also ends up here and is replaced by this
                // default TextView.
                setTitleView(tv);
            }
        } else {//移除处理
            if (titleView != null)
                removeView(titleView);
        }
        try {
            // Since super.setTitle is never called, Toolbar's own title view stays hidden; storing
            // the text keeps getTitle current, null included.
            FieldUtils.writeField(this, "mTitleText", title);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setTitleView(View view) {
        // Any previous title view is detached first so only one is attached; the new view is
        // centered at its wrapped size.
        if (titleView != null) {
            removeView(titleView);
        }
        LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lps.gravity = Gravity.CENTER;
        view.setLayoutParams(lps);
        addView(view);
        titleView = view;
    }

    /**
     * visibility发生变化时通知监听器
     */
    @Override
    public void setVisibility(int visibility) {
        // Read before super changes it, so setting VISIBLE on a visible bar does not notify, while
        // VISIBLE to GONE notifies once with GONE.
        int oldVisibility = getVisibility();
        super.setVisibility(visibility);
        if(oldVisibility != visibility){
            if(onVisibilityChangeListener != null){
                onVisibilityChangeListener.onVisibilityChange(visibility);
            }
        }
    }

    public interface OnVisibilityChangeListener{
        void onVisibilityChange(int visibility);
    }

    public OnVisibilityChangeListener getOnVisibilityChangeListener() {
        return onVisibilityChangeListener;
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        this.onVisibilityChangeListener = onVisibilityChangeListener;
    }
}
