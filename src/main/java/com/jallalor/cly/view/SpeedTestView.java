/*
 * Draws speed samples as a line chart on top of BaseChartView, with a touch marker. setData copies
 * each SPEED value into batterysFloat and records their maximum in max before passing the list to
 * the base class; both drawing methods then read those two fields. The vertical range runs from
 * zero to max plus a fifth of max, mapped onto the height minus 2 * yLeftLength. Samples are
 * spaced evenly across the width minus the same margin on each side. drawChartImp paints the
 * background, labelled grid, unit text, side lines and segments, and drawTouchImp adds a red bar
 * and a value label at the sample whose span holds the touch x.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.chart.SurfviceUtils;
import com.jallalor.cly.sdk.bean.SpeedBean;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;

import java.util.List;

import static com.jallalor.bid.utils.chart.SurfviceUtils.yLeftLength;

public class SpeedTestView extends BaseChartView<SpeedBean> {

    /**
     * Holds one speed per sample, in list order. It stays null until setData receives a non-empty
     * list, and both draw methods read its length, so they rely on that call having happened.
     */
    float[] batterysFloat;
    /**
     * Largest speed in batterysFloat. At 0 the vertical scale is 0 and every point sits on the
     * baseline.
     */
    private double max = 0;

    public SpeedTestView(Context context) {
        super(context);
        batterysFloat = null;
    }

    public SpeedTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        batterysFloat = null;
    }

    @Override
    public void setData(List<SpeedBean> data) {
        // A null or empty list keeps batterysFloat and max from the previous data, while the base
        // class still receives the new list.
        if (data != null && data.size() > 0) {
            batterysFloat = new float[data.size()];
            for (int i = 0; i < data.size(); i++) {
                SpeedBean batteryBean = data.get(i);
                batterysFloat[i] = batteryBean.getSPEED();
            }
            max = AlgorithmUtils.getMaxValue(batterysFloat);
        }
        super.setData(data);
    }

    @Override
    protected void drawChartImp(Canvas canvas) {
        Density density = getDensity();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // After the background, the per-unit sizes are worked out. With 480 pixels between the top
        // and bottom margins and max 100, the padded top is 120, so COLUMUNHEIGHT is 480 / 120 = 4
        // pixels per km/h. ROWUNITWIDTH divides the width between the margins by one less than the
        // sample count, which puts the first sample on the left margin and the last on the right.
        canvas.drawColor(getResources().getColor(R.color.background));
        // 控件高
        int height = getMeasuredHeight();
        // 控件宽
        int width = getMeasuredWidth();
        // 绘制坐标线
        paint.setColor(getResources().getColor(R.color.line_gray));
        // 纵坐标每一格的值
        float COLUMUNHEIGHT = max == 0 ? 0 : (float) ((height - (2 * yLeftLength)) * 1.0 / ((max + max / (5.0))));
        // 横坐标每一格的宽度
        float ROWUNITWIDTH = (float) (((width - (2 * SurfviceUtils.yLeftLength)) * 1.0) / (batterysFloat.length - 1));
        //纵坐标每一格像素值
        float yScale = COLUMUNHEIGHT / (1.0f);

        // Labels step by a fifth of the padded range. For max 100 the i-th label is (int)(120 * i
        // / 5), giving 0, 24, 48, 72, 96, 120 for i from 0 to 5. Each grid line is drawn at that
        // same truncated value times yScale, so label and line agree.
        int maxUnit = 5;
        //绘制坐标轴上的数值
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(density.getYsize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < density.getHorizontalLineCount(); i++) {
            paint.setColor(getResources().getColor(com.jallalor.ui.R.color.black));
            String text = (int) (((max + max / (5.0)) * i / maxUnit)) + "";
            // Align.CENTER centres the label horizontally on ytextplace.
            float x = SurfviceUtils.ytextplace;
            // Adding (descent - ascent) / 2 - descent to the line's y puts the middle of the text
            // on the grid line, because the glyphs span from baseline + ascent to baseline +
            // descent.
            float y = height - SurfviceUtils.yLeftLength - (int) (((max + (max) / (5.0)) * i / maxUnit)) * yScale + ((fm.descent - fm.ascent) / 2) - fm.descent;

            canvas.drawText(text, x, y, paint);
            //绘制表格
            Paint xP = new Paint();
            xP.setColor(getResources().getColor(com.jallalor.ui.R.color.gray));

            float vx0 = yLeftLength;
            float vy0 = height - SurfviceUtils.yLeftLength - (int) (((max + (max) / (5.0)) * i / maxUnit)) * yScale;
            float vx1 = width - yLeftLength;
            float vy1 = height - SurfviceUtils.yLeftLength - (int) (((max + (max) / (5.0)) * i / maxUnit)) * yScale;
            canvas.drawLine(vx0, vy0, vx1, vy1, xP);
        }

        // Both side lines run from the baseline up to (int)(max + max / 5) * yScale, since maxUnit
        // / maxUnit is 1. That is the height of the grid line for i = 5.
        paint.setColor(getResources().getColor(R.color.line_gray));
        //绘制单位文字
        canvas.drawText("(Km/H)", density.getxUnitleft(), density.getyUnitleft(), paint);
        //绘制纵坐标
        canvas.drawLine(
                yLeftLength,
                height - SurfviceUtils.yLeftLength, //x坐标 y开始坐标
                yLeftLength,
                height - SurfviceUtils.yLeftLength - (int) ((max + max / (5.0)) * maxUnit / maxUnit) * yScale,//x坐标 y结束坐标
                paint
        );
        //绘制右侧边线
        canvas.drawLine(
                width - yLeftLength,
                height - SurfviceUtils.yLeftLength, //x坐标 y开始坐标
                width - yLeftLength,
                height - SurfviceUtils.yLeftLength - (int) ((max + max / (5.0)) * maxUnit / maxUnit) * yScale,//x坐标 y结束坐标
                paint
        );


        //调整画笔宽度
        paint.setColor(getResources().getColor(R.color.company_color));
        paint.setStrokeWidth(density.getContentLineThick());

        // Each sample except the last draws one segment to its successor, so n samples give n - 1
        // segments. A point's y is its speed times COLUMUNHEIGHT above the baseline: 50 km/h at 4
        // pixels per unit sits 200 pixels up.
        for (int i = 0; i < batterysFloat.length; i++) {
            paint.setStyle(Paint.Style.STROKE);
            float startx = yLeftLength + i * ROWUNITWIDTH;//x坐标，如果是原点，就是yLeftLength
            float starty = height - SurfviceUtils.yLeftLength - batterysFloat[i] * (COLUMUNHEIGHT / (1.0f));//y坐标
            float stopx = 0.0f;
            float stopy = 0.0f;

            if (i != batterysFloat.length - 1) {
                stopx = yLeftLength + (i + 1) * ROWUNITWIDTH;
                stopy = height - yLeftLength - batterysFloat[i + 1] * (COLUMUNHEIGHT / (1));
            }
            //绘制指示线
            if (i != batterysFloat.length - 1) {
                paint.setStrokeWidth(density.getContentLineThick());
                canvas.drawLine(startx, starty, stopx, stopy, paint);
            }

        }
    }


    /**
     * Chooses the sample whose horizontal span contains x. It draws a red bar getRedLineThick wide
     * from the baseline to the padded top at that sample, then the speed followed by "(Km/H)" at
     * the sample's height, for example "42.5(Km/H)".
     */
    @Override
    protected void drawTouchImp(Canvas canvas, float x, float y) {
        // The scale matches drawChartImp, except that a single sample gives ROWUNITWIDTH 0, which
        // places every marker on the left margin.
        Density density = getDensity();
        Paint rP = new Paint();
        rP.setColor(Color.RED);
        Paint overPaint = new Paint();
        overPaint.setColor(Color.BLACK);
        overPaint.setTextSize(density.getTimetextsize());
        // 控件高
        int height = getMeasuredHeight();
        // 控件宽
        int width = getMeasuredWidth();
        // 纵坐标每一格的值
        float COLUMUNHEIGHT = max == 0 ? 0 : (float) ((height - (2 * SurfviceUtils.yLeftLength)) * 1.0 / ((max + max / (5.0))));
        // 横坐标每一格的宽度
        float ROWUNITWIDTH = batterysFloat.length > 1
                ? (float) (((width - (2 * SurfviceUtils.yLeftLength)) * 1.0) / (batterysFloat.length - 1)) : 0;
        // 没有数据时不绘制
        if (getData().size() <= 0) {
            return;
        }
        // The first span, from yLeftLength to yLeftLength + ROWUNITWIDTH, is tested before the
        // general cases, so a touch there always marks index 0.
        int iindex = 0;
        if (x >= yLeftLength && x >= (iindex * ROWUNITWIDTH) + yLeftLength && x <= ((iindex + 1) * ROWUNITWIDTH) + yLeftLength) {
            float left = (iindex * ROWUNITWIDTH) + (yLeftLength - (float) 0);
            float top = height - SurfviceUtils.yLeftLength - (int) (max + max / (5.0)) * COLUMUNHEIGHT;
            float right = (iindex * ROWUNITWIDTH) + yLeftLength + (float) (density.getRedLineThick());
            float bottom = getMeasuredHeight() - SurfviceUtils.yLeftLength;
            canvas.drawRect(left, top, right, bottom, rP);
            // If the label would start within content_right of the right edge, it is drawn
            // content_right further left so it stays inside the view.
            if ((iindex * ROWUNITWIDTH) + yLeftLength + density.getContent_right() > width) {
                canvas.drawText(batterysFloat[iindex] + "(Km/H)", (iindex * ROWUNITWIDTH) + yLeftLength - density.getContent_right(), height - SurfviceUtils.yLeftLength - batterysFloat[iindex] * COLUMUNHEIGHT, overPaint);
            } else {
                canvas.drawText(batterysFloat[iindex] + "(Km/H)", (iindex * ROWUNITWIDTH) + yLeftLength, height - SurfviceUtils.yLeftLength - batterysFloat[iindex] * COLUMUNHEIGHT, overPaint);
            }

            return;
        }
        // Touches left of the margin clamp to the first sample.
        if (x < yLeftLength) {
            iindex = 0;
            float left = (iindex * ROWUNITWIDTH) + (yLeftLength - (float) 0);
            float top = height - SurfviceUtils.yLeftLength - (int) (max + max / (5.0)) * COLUMUNHEIGHT;
            float right = (iindex * ROWUNITWIDTH) + yLeftLength + (float) (density.getRedLineThick());
            float bottom = getMeasuredHeight() - SurfviceUtils.yLeftLength;
            canvas.drawRect(left, top, right, bottom, rP);

            canvas.drawText(batterysFloat[iindex] + "(Km/H)", (iindex * ROWUNITWIDTH) + yLeftLength, height - SurfviceUtils.yLeftLength - batterysFloat[iindex] * COLUMUNHEIGHT, overPaint);

        } else if (x > getData().size() * ROWUNITWIDTH + SurfviceUtils.yLeftLength) {

            // Touches beyond size * ROWUNITWIDTH from the margin clamp to the last sample, whose
            // label is always shifted left by content_right.
            iindex = getData().size() - 1;
            float left = (iindex * ROWUNITWIDTH) + (yLeftLength - (float) 0);
            float top = height - SurfviceUtils.yLeftLength - (int) (max + max / (5.0)) * COLUMUNHEIGHT;
            float right = (iindex * ROWUNITWIDTH) + yLeftLength + (float) (density.getRedLineThick());
            float bottom = getMeasuredHeight() - SurfviceUtils.yLeftLength;
            canvas.drawRect(left, top, right, bottom, rP);

            canvas.drawText(batterysFloat[iindex] + "(Km/H)", (iindex * ROWUNITWIDTH) + yLeftLength - density.getContent_right(), height - SurfviceUtils.yLeftLength - batterysFloat[iindex] * COLUMUNHEIGHT, overPaint);

        } else {
            // The loop takes the first span that contains x, so a boundary point goes to the left
            // sample. With ROWUNITWIDTH 100 and at least three samples, x = yLeftLength + 200
            // selects index 1 and x = yLeftLength + 250 selects index 2.
            for (int i = 0; i < getData().size(); i++) {
                if (x >= yLeftLength && x >= (i * ROWUNITWIDTH) + yLeftLength && x <= ((i + 1) * ROWUNITWIDTH) + yLeftLength) {
                    iindex = i;
                    float left = (iindex * ROWUNITWIDTH) + (yLeftLength - (float) 0);
                    float top = height - SurfviceUtils.yLeftLength - (int) (max + max / (5.0)) * COLUMUNHEIGHT;
                    float right = (iindex * ROWUNITWIDTH) + yLeftLength + (float) (density.getRedLineThick());
                    float bottom = getMeasuredHeight() - SurfviceUtils.yLeftLength;
                    canvas.drawRect(left, top, right, bottom, rP);
                    if ((iindex * ROWUNITWIDTH) + yLeftLength + density.getContent_right() > width) {
                        canvas.drawText(batterysFloat[iindex] + "(Km/H)", (iindex * ROWUNITWIDTH) + yLeftLength - density.getContent_right(), height - SurfviceUtils.yLeftLength - batterysFloat[iindex] * COLUMUNHEIGHT, overPaint);
                    } else {
                        canvas.drawText(batterysFloat[iindex] + "(Km/H)", (iindex * ROWUNITWIDTH) + yLeftLength, height - SurfviceUtils.yLeftLength - batterysFloat[iindex] * COLUMUNHEIGHT, overPaint);
                    }

                    break;
                }

            }


        }
    }
}
