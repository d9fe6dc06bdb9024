/*
 * Draws a line chart of fuel amounts in litres over time, plus a touch marker for the sample under
 * a given x. setData parses every OIL record into parallel arrays (full time, date part, hour
 * part, oil text, oil float) and finds their maximum; both draw methods read these. drawChartImp
 * paints labelled grid lines, the unit text, two vertical axes and the polyline. drawTouchImp
 * picks one sample from the touch x and paints a red bar with that sample's date, hour and value.
 * Drawing needs setData to have run with non-empty data first, since the arrays start as null.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.utils.chart.SurfviceUtils;
import com.jallalor.cly.sdk.bean.OIL;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;
import com.jallalor.ui.R;

import java.util.List;

public class OilRemainView extends BaseChartView<OIL> {

    /**
     * Largest parsed oil value; it stays 0 until data arrives and sets the vertical scale in both
     * draw methods.
     */
    private double max = 0;

    /**
     * Parallel arrays indexed like the data list: index i of each holds one piece of the i-th
     * record.
     */
    String[] timeStrings = null;
    String[] oilsStrings = null;
    String[] timeStringsDate = null;
    String[] timeStringsHour = null;
    float[] oilsFloat = null;

    public OilRemainView(Context context) {
        super(context);
    }

    public OilRemainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<OIL> data) {
        // Null or empty data skips parsing and keeps the arrays and max from the previous call,
        // though the list is still passed to the superclass.
        if (null != data && data.size() > 0) {
            timeStrings = new String[data.size()];
            oilsStrings = new String[data.size()];
            oilsFloat = new float[data.size()];
            timeStringsDate = new String[data.size()];
            timeStringsHour = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                OIL oilid = data.get(i);
                timeStrings[i] = oilid.getTIME();
                // Each TIME must contain a space: text before the first space becomes the date,
                // text after it the hour, and any further space-separated pieces are dropped. A
                // time with no space throws ArrayIndexOutOfBoundsException here.
                timeStringsDate[i] = timeStrings[i].split(" ")[0];
                timeStringsHour[i] = timeStrings[i].split(" ")[1];
                oilsStrings[i] = oilid.getOIL();
                // The OIL text is kept verbatim for labels and parsed for plotting; a non-numeric
                // value throws NumberFormatException and aborts the whole update.
                oilsFloat[i] = Float.parseFloat(oilid.getOIL());
            }
            // max comes from AlgorithmUtils.getMaxValue over all parsed values and sets the
            // vertical range of both draw methods.
            max = AlgorithmUtils.getMaxValue(oilsFloat);
        }
        super.setData(data);
    }

    /**
     * Paints the static chart in order: background, labelled grid lines, unit text, left and right
     * axes, then the fuel polyline, all inset by SurfviceUtils.yLeftLength on each side.
     */
    @Override
    protected void drawChartImp(Canvas canvas) {
        Density density = getDensity();
        Paint paint = new Paint(); // 建立画笔
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getPaintColor()); // 设置画笔颜色
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(density.getYsize());
        // The font metrics let each value label be centred vertically on its grid line.
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // The y range runs to max plus a fifth, leaving headroom above the highest point. Example:
        // max 50 gives a range of 60, and 480 px of usable height gives 8 px per litre. A max of 0
        // leaves heightSpace at 0, so every point sits on the bottom line.
        float heightSpace = max == 0 ? 0 : (float) ((height - SurfviceUtils.yLeftLength * 2) * 1.0 / (max + max / 5));
        // Horizontal pixels between neighbouring samples across the width minus both margins.
        // Example: 600 px left after the margins and 7 samples give 100 px steps. With one sample
        // the divisor is 0, but the loop below then draws no segment.
        float widthSpace = (float) ((width - (SurfviceUtils.yLeftLength) * 2) * 1.0 / (oilsFloat.length - 1));
        // 每个y代表的值
        float yDescColum = heightSpace / 1;
        // Divisor in the grid positions; at 1 the positions use heightSpace unchanged.
        int numbers = 1;
        canvas.drawColor(getBgColor());
        // 根据实际数据设置每格代表的值，最上面留出空间
        for (int i = 0; i < density.getHorizontalLineCount(); i++) {
            paint.setColor(getResources().getColor(R.color.black));
            canvas.drawText("" + (int) (i * (max + max / 5) / 5),
                    SurfviceUtils.ytextplace,
                    height - SurfviceUtils.yLeftLength
                            + (fm.descent - fm.ascent) / 2
                            - fm.descent - heightSpace * (int) (i * (max + max / 5) / 5) / numbers, paint);
            // A fresh gray paint for each line keeps the grid colour separate from the label
            // paint.
            Paint linePaint = new Paint();
            linePaint.setColor(getResources().getColor(R.color.gray));
            canvas.drawLine(SurfviceUtils.yLeftLength,
                    height - SurfviceUtils.yLeftLength - (int) (i * (max + max / 5) / 5)
                            * heightSpace / numbers,
                    width - SurfviceUtils.yLeftLength,
                    height - SurfviceUtils.yLeftLength - (int) (i * (max + max / 5) / 5)
                            * heightSpace / numbers, linePaint);
        }
        // 单位文字
        paint.setColor(getResources().getColor(com.jallalor.bid.activity.R.color.line_gray));
        // The unit text uses positions from Density. The two vertical axes after it run at both
        // side margins, from the bottom line up to the range truncated to int.
        canvas.drawText("(L)", density.getxUnitleft(), density.getyUnitleft(), paint);
        // 左边的y轴刻度
        canvas.drawLine(SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength,
                height
                        - SurfviceUtils.yLeftLength
                        - (int) ((max + max / 5) * 5 / 5)
                        * heightSpace / numbers, paint);
        // 右边的y轴刻度
        canvas.drawLine(width - SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength, width
                        - SurfviceUtils.yLeftLength,
                height
                        - SurfviceUtils.yLeftLength
                        - (int) ((max + max / 5) * 5 / 5) * heightSpace / numbers, paint);
        // 画折线，设置画笔和折线的宽度
        paint.setColor(getResources().getColor(com.jallalor.bid.activity.R.color.company_color));
        // The polyline uses the company colour set above and a stroke width from Density.
        paint.setStrokeWidth(density.getContentLineThick());
        // Sample i sits at x = margin + i * widthSpace and y = height - margin - value *
        // yDescColum. Example: margin 40, height 560, 8 px per litre and 30 litres put the point
        // at y 280.
        for (int i = 0; i < oilsFloat.length; i++) {
            paint.setStyle(Paint.Style.STROKE);
            float startX = SurfviceUtils.yLeftLength + i * widthSpace;
            float startY = height - SurfviceUtils.yLeftLength
                    - oilsFloat[i] * yDescColum;
            // 最后一个点时不用取下一个点
            float stopX = 0;
            float stopY = 0;

            // The last sample has no successor, so its stop point stays at 0 and is never used.
            if (i != oilsFloat.length - 1) {
                stopX = SurfviceUtils.yLeftLength
                        + (i + 1) * widthSpace;
                stopY = height - SurfviceUtils.yLeftLength
                        - oilsFloat[i + 1] * yDescColum;
            }
            // Segments join sample i to sample i + 1, so n samples give n - 1 segments and a
            // single sample draws nothing.
            if (i != oilsFloat.length - 1) {
                paint.setStrokeWidth(density.getContentLineThick());
                canvas.drawLine(startX, startY, stopX, stopY, paint);
            }
        }
    }

    /**
     * Draws the touch marker. It picks a sample from the touch x, then paints a red bar of
     * Density's red line width at that sample's x, from the bottom line up to the truncated range.
     * Date, hour and value labels sit above the point, offset by heights from Density.
     */
    @Override
    protected void drawTouchImp(Canvas canvas, float x, float y) {
        Density density = getDensity();
        Paint paint = new Paint(); // 建立画笔
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getPaintColor()); // 设置画笔颜色
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(density.getYsize());
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        float heightSpace = max == 0 ? 0 : (float) ((height - SurfviceUtils.yLeftLength * 2) * 1.0 / (max + max / 5));
        // With a single sample the spacing is 0 instead of a division by zero, so every touch
        // resolves to that one sample at the left margin.
        float widthSpace = oilsFloat.length > 1
                ? (float) ((width - (SurfviceUtils.yLeftLength) * 2) * 1.0 / (oilsFloat.length - 1)) : 0;

        Paint rectPaint = new Paint();
        // The bar is opaque red; the label paint is opaque black at the time text size.
        rectPaint.setColor(0xffff0000);
        Paint linePaint = new Paint();
        linePaint.setColor(0xff000000);
        linePaint.setTextSize(density.getTimetextsize());
        // Checks run in order on the first pass: left of the plot, then past the right end, then
        // column i. Each match draws and breaks, so at most one sample is marked.
        for (int i = 0; i < getData().size(); i++) {
            // A touch left of the plot marks the first sample.
            if (x < SurfviceUtils.yLeftLength) {
                float start = 0 * widthSpace;
                canvas.drawRect(SurfviceUtils.yLeftLength + start, height
                                - SurfviceUtils.yLeftLength - (int) (max + max / 5) * heightSpace,
                        SurfviceUtils.yLeftLength + start
                                + density.getRedLineThick(), getMeasuredHeight()
                                - SurfviceUtils.yLeftLength, rectPaint);
                canvas.drawText("" + timeStringsDate[0],
                        SurfviceUtils.yLeftLength + start, height
                                - SurfviceUtils.yLeftLength - (oilsFloat[0] * heightSpace + density.getContent_dateheight()),
                        linePaint);
                canvas.drawText("" + timeStringsHour[0],
                        SurfviceUtils.yLeftLength + start, height
                                - SurfviceUtils.yLeftLength - (oilsFloat[0] * heightSpace + density.getContent_timeheight()),
                        linePaint);
                canvas.drawText(oilsStrings[0] + "(L)",
                        SurfviceUtils.yLeftLength + start, height
                                - SurfviceUtils.yLeftLength - oilsFloat[0]
                                * heightSpace, linePaint);
                break;
            } else if (x > getData().size() * widthSpace + SurfviceUtils.yLeftLength) {
                // A touch more than size * widthSpace past the margin, one step right of the last
                // point, marks the last sample, with labels shifted left by getContent_right().
                // Example: 5 samples at 100 px steps put the last point at margin + 400, and this
                // branch fires only beyond margin + 500; touches in between fall to column 4.
                float start = (getData().size() - 1) * widthSpace;
                canvas.drawRect(SurfviceUtils.yLeftLength + start, height
                                - SurfviceUtils.yLeftLength - (int) (max + max / 5) * heightSpace,
                        SurfviceUtils.yLeftLength + start
                                + density.getRedLineThick(), getMeasuredHeight()
                                - SurfviceUtils.yLeftLength, rectPaint);
                canvas.drawText(
                        "" + timeStringsDate[getData().size() - 1],
                        SurfviceUtils.yLeftLength + start
                                - density.getContent_right(), height
                                - SurfviceUtils.yLeftLength
                                - (oilsFloat[getData().size() - 1]
                                * heightSpace + density.getContent_dateheight()), linePaint);
                canvas.drawText(
                        "" + timeStringsHour[getData().size() - 1],
                        SurfviceUtils.yLeftLength + start
                                - density.getContent_right(), height
                                - SurfviceUtils.yLeftLength
                                - (oilsFloat[getData().size() - 1]
                                * heightSpace + density.getContent_timeheight()), linePaint);
                canvas.drawText(
                        oilsStrings[getData().size() - 1] + "(L)",
                        SurfviceUtils.yLeftLength + start
                                - density.getContent_right(), height
                                - SurfviceUtils.yLeftLength
                                - oilsFloat[getData().size() - 1]
                                * heightSpace, linePaint);
                break;
            } else if ((x >= SurfviceUtils.yLeftLength + i * widthSpace)
                    && (x <= SurfviceUtils.yLeftLength + (i + 1) * widthSpace)) {
                // Column i runs from sample i to sample i + 1, inclusive at both ends, and snaps
                // to sample i rather than the nearer point. Example: with 100 px steps, a touch at
                // margin + 180 marks sample 1, and a touch at exactly margin + 100 matches column
                // 0 first.
                float start = i * widthSpace;
                canvas.drawRect(SurfviceUtils.yLeftLength + start, height
                                - SurfviceUtils.yLeftLength - (int) (max + max / 5) * heightSpace,
                        SurfviceUtils.yLeftLength + start
                                + density.getRedLineThick(), getMeasuredHeight()
                                - SurfviceUtils.yLeftLength, rectPaint);
                // Labels start at their x under the paint's default left alignment; when the
                // anchor plus getContent_right() would pass the view width, they move left by that
                // amount.
                if (SurfviceUtils.yLeftLength + start
                        + density.getContent_right() > width) {
                    canvas.drawText("" + timeStringsDate[i],
                            SurfviceUtils.yLeftLength + start
                                    - density.getContent_right(), height
                                    - SurfviceUtils.yLeftLength
                                    - (oilsFloat[i] * heightSpace + density.getContent_dateheight()), linePaint);
                    canvas.drawText("" + timeStringsHour[i],
                            SurfviceUtils.yLeftLength + start
                                    - density.getContent_right(), height
                                    - SurfviceUtils.yLeftLength
                                    - (oilsFloat[i] * heightSpace + density.getContent_timeheight()), linePaint);
                    canvas.drawText(oilsStrings[i] + "(L)",
                            SurfviceUtils.yLeftLength + start
                                    - density.getContent_right(), height
                                    - SurfviceUtils.yLeftLength - oilsFloat[i]
                                    * heightSpace, linePaint);
                } else {
                    canvas.drawText("" + timeStringsDate[i],
                            SurfviceUtils.yLeftLength + start, height
                                    - SurfviceUtils.yLeftLength
                                    - (oilsFloat[i] * heightSpace + density.getContent_dateheight()), linePaint);
                    canvas.drawText("" + timeStringsHour[i],
                            SurfviceUtils.yLeftLength + start, height
                                    - SurfviceUtils.yLeftLength
                                    - (oilsFloat[i] * heightSpace + density.getContent_timeheight()), linePaint);
                    canvas.drawText(oilsStrings[i] + "(L)",
                            SurfviceUtils.yLeftLength + start, height
                                    - SurfviceUtils.yLeftLength - oilsFloat[i]
                                    * heightSpace, linePaint);
                }
                break;
            }
        }
    }
}
