/*
 * Draws a battery voltage line chart and a touch readout for a list of Voltage records. setData
 * splits each record's TIME into date and hour strings, parses VOLTAGE into a float array and
 * records the peak in max. drawChartImp and drawTouchImp then read those arrays, so setData must
 * have run with non-empty data before either draws. Both draw methods map a voltage v to y =
 * height - yLeftLength - v * scale, where scale makes 1.2 × max fill the height between the two
 * yLeftLength margins. They map index i to x = yLeftLength + i * step, spreading the points evenly
 * between the left and right margins.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.utils.chart.SurfviceUtils;
import com.jallalor.cly.sdk.bean.Voltage;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;
import com.jallalor.ui.R;

import java.util.List;

/**
 * 电池曲线
 */

public class BatteryView extends BaseChartView<Voltage>{
    /**
     * Largest parsed voltage; the y range is drawn up to max + max / 5, which is 20% headroom
     * above the peak.
     */
    private double max = 0.0;// 最大值
    /**
     * Raw TIME strings, one per data entry, in data order; the date and hour arrays below hold the
     * parts before and after the first space.
     */
    String[] timeStrings = null;
    String[] timeStringsDate = null;
    String[] timeStringsHour = null;
    /**
     * Parsed VOLTAGE values, indexed like the data list; its length fixes the number of points and
     * of x steps.
     */
    float[] batterysFloat = null;

    public BatteryView(Context paramContext, AttributeSet attrs) {
        super(paramContext, attrs);
    }

    public BatteryView(Context paramContext) {
        super(paramContext);
    }

    @Override
    public void setData(List<Voltage> data) {
        // With null or empty data, the arrays and max keep their previous values while super still
        // receives the new data.
        if (data != null && data.size() > 0) {
            // data不能为1.否则画图显示不出来
            if (data.size() == 1) {
                // One point would make batterysFloat.length - 1 zero in the x step, so the single
                // entry is appended again to the passed list, giving a flat two-point line.
                data.add(data.get(0));
            }
            timeStrings = new String[data.size()];
            timeStringsDate = new String[data.size()];
            timeStringsHour = new String[data.size()];
            batterysFloat = new float[data.size()];
            for (int i = 0; i < data.size(); i++) {
                Voltage voltage = data.get(i);
                timeStrings[i] = voltage.getTIME();
                // Float.parseFloat throws NumberFormatException if VOLTAGE is not numeric, and
                // each TIME needs a space, or index 1 of the split is out of bounds.
                batterysFloat[i] = Float.parseFloat(voltage.getVOLTAGE());
                timeStringsDate[i] = timeStrings[i].split(" ")[0];
                timeStringsHour[i] = timeStrings[i].split(" ")[1];
            }
            // max sets the y range; if every voltage is 0, max is 0 and the y scale is 0, so the
            // points sit on the bottom line.
            max = AlgorithmUtils.getMaxValue(batterysFloat);
        }
        super.setData(data);
    }

    @Override
    protected void drawChartImp(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getPaintColor());
        // 控件高度
        int height = getMeasuredHeight();
        // 控件宽度
        int width = getMeasuredWidth();
        // Example: height 600, yLeftLength 50 and max 10 give 500 / 12 ≈ 41.7 pixels per volt, so
        // the 12 V headroom top lands at y = 50; the max == 0 guard avoids dividing by zero.
        float scale_height = max == 0 ? 0 : (float) ((height - SurfviceUtils.yLeftLength * 2) * 1.0 / (max + max / 5));// y轴每个单位代表的绘图单位
        // Example: width 1000, yLeftLength 50 and 10 points give 900 / 9 = 100, placing points at
        // x = 50, 150, …, 950, so the last one sits on the right axis.
        float scale_width = (float) (((width - SurfviceUtils.yLeftLength * 2) * 1.0) / (batterysFloat.length - 1));        // 必须要减一否则后面得不到值

        // Dividing by 1 leaves basescale equal to scale_height; it is the per-volt factor used for
        // the data points.
        float basescale = scale_height / (float) 1;
        // 初始化一个密度帮助类
        Density density = getDensity();

        // 设置坐标轴标签居中方式
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(density.getYsize());
        Paint.FontMetrics font = paint.getFontMetrics();
        // 坐标轴
        canvas.drawColor(getBgColor());// 画布背景颜色
        for (int i = 0; i < density.getHorizontalLineCount(); i++) {
            // y轴上的文字
            paint.setColor(getResources().getColor(R.color.black));

            // Label i shows (int)(i × 1.2 × max / 5); with max 10 that is 0, 2, 4, 7, 9, and so
            // on. The label is placed at that truncated value, so it lines up with its grid line.
            // Adding (descent - ascent) / 2 - descent moves the baseline so the text is vertically
            // centred on the line.
            canvas.drawText("" + (int) (i * (max + max / 5) / 5), SurfviceUtils.ytextplace, height - SurfviceUtils.yLeftLength
                    - (int) (i * (max + max / 5) / 5) * scale_height + (font.descent - font.ascent) / 2
                    - font.descent, paint);
            // y轴方向的刻度线
            Paint paintHorizontalLine = new Paint();
            paintHorizontalLine.setColor(getResources().getColor(R.color.gray));
            canvas.drawLine(SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength - (int) (i * (max + max / 5) / 5)
                    * scale_height, width - SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength
                    - (int) (i * (max + max / 5) / 5) * scale_height, paintHorizontalLine);
        }
        // 单位
        paint.setColor(getResources().getColor(com.jallalor.bid.activity.R.color.line_gray));

        canvas.drawText("(V)", density.getxUnitleft(), density.getyUnitleft(), paint);// y轴单位
        // y轴的箭头
        canvas.drawLine(SurfviceUtils.yLeftLength,// 起点X
                height - SurfviceUtils.yLeftLength,// 起点Y
                SurfviceUtils.yLeftLength,// 终点X
                height - SurfviceUtils.yLeftLength
                        - (int) ((max + max / 5) * 5 / 5) * scale_height, paint);// 终点Y
        // Together with the call above, draws vertical axes at both margins; (int)((max + max / 5)
        // * 5 / 5) truncates the top value, so both axes stop at the whole-volt height at or below
        // the headroom.
        canvas.drawLine(width - SurfviceUtils.yLeftLength, height
                - SurfviceUtils.yLeftLength, width - SurfviceUtils.yLeftLength,
                height - SurfviceUtils.yLeftLength
                        - (int) ((max + max / 5) * 5 / 5) * scale_height, paint);
        paint.setColor(getResources().getColor(com.jallalor.bid.activity.R.color.company_color));

        paint.setStrokeWidth(density.getContentLineThick());
        // Draws the segment from point i to point i + 1 for each i except the last index, which
        // only ends the previous segment; n points give n - 1 segments.
        for (int i = 0; i < batterysFloat.length; i++) {
            paint.setStyle(Paint.Style.STROKE);

            float startX = SurfviceUtils.yLeftLength + i * scale_width;
            // Example: at 41.7 px per volt, with height 600 and yLeftLength 50, 6 V maps to y =
            // 600 - 50 - 250 = 300.
            float startY = height - SurfviceUtils.yLeftLength - batterysFloat[i]
                    * basescale;
            // 上面的Y已经包含了下面的scale_height意义
            float toX = 0;
            float toY = 0;
            if (i != (batterysFloat.length - 1)) {
                toX = SurfviceUtils.yLeftLength + (i + 1) * scale_width ;
                toY = height - SurfviceUtils.yLeftLength - batterysFloat[i + 1]
                        * basescale;
            }
            if (i != (batterysFloat.length - 1)) {
                // 画线
                paint.setStrokeWidth(density.getContentLineThick());
                canvas.drawLine(startX, startY, toX, toY, paint);
            }
        }
    }

    /**
     * Draws a red marker with date, hour and voltage labels for the point chosen by touch x; y is
     * not used. Each case breaks the loop, so the tests run in order: left edge, right edge, then
     * the span of segment i.
     */
    @Override
    protected void drawTouchImp(Canvas canvas, float x, float y) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getPaintColor());
        // 控件高度
        int height = getMeasuredHeight();
        // 控件宽度
        int width = getMeasuredWidth();

        // Same scales as in drawChartImp, recomputed so the marker and labels line up with the
        // drawn points.
        float scale_height_messure = max == 0 ? 0 : (float) ((height - SurfviceUtils.yLeftLength * 2) * 1.0 / (max + max / 5));// y轴每个单位代表的绘图单位
        float scale_width_messure = (float) (((width - SurfviceUtils.yLeftLength * 2) * 1.0) / (batterysFloat.length - 1));        // 必须要减一否则后面得不到值

        Density density = getDensity();

        // 设置坐标轴标签居中方式
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(density.getYsize());

        Paint paintLine = new Paint();
        paintLine.setColor(Color.RED);

        Paint paintText = new Paint();
        paintText.setColor(Color.BLACK);
        paintText.setTextSize(density.getTimetextsize());

        for (int i = 0; i < getData().size(); i++) {
            // 判断如果是点击以左区域
            if (x < SurfviceUtils.yLeftLength) {
                // The marker rectangle runs from the truncated headroom top down to the x axis and
                // is getRedLineThick wide.
                canvas.drawRect(SurfviceUtils.yLeftLength + scale_width_messure * 0, height
                                - SurfviceUtils.yLeftLength - (int) (max + max / 5) * scale_height_messure,
                        SurfviceUtils.yLeftLength + scale_width_messure * 0
                                + density.getRedLineThick(), getMeasuredHeight()
                                - SurfviceUtils.yLeftLength, paintLine);
                // Labels stack above the point: the date at getContent_dateheight, the hour at
                // getContent_timeheight, and the voltage at the point's own height.
                canvas.drawText("" + timeStringsDate[0], SurfviceUtils.yLeftLength
                                + scale_width_messure * 0,
                        height - SurfviceUtils.yLeftLength
                                - (batterysFloat[0] * scale_height_messure + density.getContent_dateheight()), paintText);
                canvas.drawText(
                        "" + timeStringsHour[0], SurfviceUtils.yLeftLength
                                + scale_width_messure * 0,
                        height - SurfviceUtils.yLeftLength
                                - (batterysFloat[0] * scale_height_messure + density.getContent_timeheight()), paintText);
                canvas.drawText(batterysFloat[0] + "(V)", SurfviceUtils.yLeftLength
                                + scale_width_messure * 0,
                        height - SurfviceUtils.yLeftLength - (batterysFloat[0]
                                * scale_height_messure), paintText);
                break;
            }
            // 判断如果是点击以右区域
            if (x > (getData().size() * scale_width_messure + SurfviceUtils.yLeftLength)) {
                // This case fires only when x lies beyond size × step from the margin, one step
                // past the last point; touches between the last point and there fall to the middle
                // case for the last index. Labels here shift left by getContent_right.
                canvas.drawRect(SurfviceUtils.yLeftLength
                                + scale_width_messure * (getData().size() - 1),
                        height - SurfviceUtils.yLeftLength - (int) (max + max / 5) * scale_height_messure,
                        scale_width_messure * (getData().size() - 1) + SurfviceUtils.yLeftLength
                                + density.getRedLineThick(), getMeasuredHeight()
                                - SurfviceUtils.yLeftLength, paintLine);
                canvas.drawText("" + timeStringsDate[(getData().size() - 1)],
                        SurfviceUtils.yLeftLength
                                + scale_width_messure * (getData().size() - 1) - density.getContent_right(),
                        height - SurfviceUtils.yLeftLength
                                - (batterysFloat[(getData().size() - 1)]
                                * scale_height_messure + density.getContent_dateheight()), paintText);

                canvas.drawText("" + timeStringsHour[(getData().size() - 1)],
                        SurfviceUtils.yLeftLength
                                + scale_width_messure * (getData().size() - 1) - density.getContent_right(),
                        height - SurfviceUtils.yLeftLength
                                - (batterysFloat[(getData().size() - 1)]
                                * scale_height_messure + density.getContent_timeheight()), paintText);

                canvas.drawText(batterysFloat[(getData().size() - 1)] + "(V)",
                        SurfviceUtils.yLeftLength
                                + scale_width_messure * (getData().size() - 1) - density.getContent_right(),
                        height - SurfviceUtils.yLeftLength
                                - (batterysFloat[(getData().size() - 1)] * scale_height_messure),
                        paintText);
                break;
            }
            // 判断处于中间某个区域的显示
            if (x >= SurfviceUtils.yLeftLength + (i * scale_width_messure) && x <= SurfviceUtils.yLeftLength + ((i + 1) * scale_width_messure)) {
                // An x between points i and i + 1, inclusive, picks point i, the left end.
                // Example: yLeftLength 50, step 100, x = 175 falls in 150–250, so i = 1.
                canvas.drawRect(SurfviceUtils.yLeftLength + scale_width_messure * i, height - SurfviceUtils.yLeftLength - (int) (max + max / 5) * scale_height_messure,
                        SurfviceUtils.yLeftLength + scale_width_messure * i + density.getRedLineThick(), getMeasuredHeight() - SurfviceUtils.yLeftLength,
                        paintLine);
                // 防止右侧显示超出屏幕
                if (SurfviceUtils.yLeftLength + scale_width_messure * i + density.getContent_right() > width) {
                    // The test adds getContent_right to the label's x and compares the sum with
                    // width; when it exceeds width, all three labels move left by that same
                    // amount.
                    canvas.drawText("" + timeStringsDate[i], SurfviceUtils.yLeftLength + scale_width_messure * i - density.getContent_right(),
                            height - SurfviceUtils.yLeftLength - (batterysFloat[i] * scale_height_messure + density.getContent_dateheight()), paintText);
                    canvas.drawText("" + timeStringsHour[i], SurfviceUtils.yLeftLength + scale_width_messure * i - density.getContent_right(),
                            height - SurfviceUtils.yLeftLength - (batterysFloat[i] * scale_height_messure + density.getContent_timeheight()), paintText);
                    canvas.drawText(batterysFloat[i] + "(V)", SurfviceUtils.yLeftLength + scale_width_messure * i - density.getContent_right(),
                            height - SurfviceUtils.yLeftLength - (batterysFloat[i] * scale_height_messure), paintText);
                } else {
                    canvas.drawText("" + timeStringsDate[i], SurfviceUtils.yLeftLength + scale_width_messure * i,
                            height - SurfviceUtils.yLeftLength - (batterysFloat[i] * scale_height_messure + density.getContent_dateheight()), paintText);
                    canvas.drawText("" + timeStringsHour[i], SurfviceUtils.yLeftLength + scale_width_messure * i,
                            height - SurfviceUtils.yLeftLength - (batterysFloat[i] * scale_height_messure + density.getContent_timeheight()), paintText);
                    canvas.drawText(batterysFloat[i] + "(V)", SurfviceUtils.yLeftLength + scale_width_messure * i,
                            height - SurfviceUtils.yLeftLength - (batterysFloat[i] * scale_height_messure), paintText);
                }
                break;
            }
        }
    }
}
