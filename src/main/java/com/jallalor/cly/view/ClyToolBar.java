/*
 * Toolbar that removes the start and end content insets and, while showUnderLine is true, draws a
 * 1 dp line in the company colour along its bottom edge.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.ui.widget.CustomToolBar;

/**
 * @描述 诊小宝ToolBar
 */

public class ClyToolBar extends CustomToolBar {

    /**
     * Line thickness in pixels; every constructor replaces the initial 3 with 1 dp converted to
     * pixels.
     */
    private int lineWidth = 3;
    private boolean showUnderLine = true;
    public ClyToolBar(Context context) {
        super(context);
        initView(context);
    }

    public ClyToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClyToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        lineWidth = (int) SystemUtils.convertDpToPixel(1, context);
        setContentInsetsAbsolute(0,0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showUnderLine) {
            canvas.save();
            Paint paint = new Paint();
            paint.setStrokeWidth(lineWidth);
            paint.setColor(getResources().getColor(R.color.company_color));
            // The line's centre sits lineWidth above the bottom, so the stroke lies fully inside
            // the view.
            canvas.drawLine(0, getHeight() - lineWidth, getWidth(), getHeight() - lineWidth, paint);
            canvas.restore();
        }
    }

    public boolean isShowUnderLine() {
        return showUnderLine;
    }

    public void setShowUnderLine(boolean showUnderLine) {
        this.showUnderLine = showUnderLine;
        // invalidate triggers onDraw, so the line change shows at once.
        invalidate();
    }
}
