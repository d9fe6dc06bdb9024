/*
 * Draws a line chart of remaining oil in litres over time onto a SurfaceView. The constructor
 * turns each OIL record into parallel arrays: date and hour parts of its TIME, the OIL text, and
 * the OIL value parsed as a float. It also takes the largest value, and every redraw depends on
 * that maximum. All drawing happens in MyThread.start, which repaints the whole frame on the
 * calling thread. It runs once without a marker when the surface is created, and again on each
 * touch with a red marker and labels for the reading under the touch. Touch coordinates reach the
 * drawing code through the static x and y fields.
 */
package com.jallalor.bid.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.jallalor.cly.utils.Density;
import com.jallalor.cly.sdk.bean.OIL;

import java.util.List;

public class OilRemainSurfaceView extends SurfaceView {
    private static final String TAG = "OilRemainSurfaceView";
    private MyThread myThread;
    private MyThread initialDrawThread;
    /**
     * Last touch coordinates, written by onTouchEvent and read by the marker search in
     * MyThread.start; being static, they are shared by every instance of this view.
     */
    public static float x, y;

    private List<OIL> list_result;
    private double max = 0;
    /**
     * The arrays below are parallel to list_result: index i in each refers to the same record, and
     * all are sized once in the constructor.
     */
    String[] timeStrings = null;
    String[] oilsStrings = null;
    String[] timeStringsDate = null;
    String[] timeStringsHour = null;
    float[] oilsFloat = null;
    private SurfaceHolder surfaceHolder;
    private Density density;

    public OilRemainSurfaceView(final Context context, AttributeSet attrs, List<OIL> list_result) {
        super(context, attrs);
        surfaceHolder = this.getHolder();
        this.list_result = list_result;
        this.timeStrings = new String[list_result.size()];
        this.oilsStrings = new String[list_result.size()];
        this.oilsFloat = new float[list_result.size()];
        this.timeStringsDate = new String[list_result.size()];
        this.timeStringsHour = new String[list_result.size()];
        for (int i = 0; i < list_result.size(); i++) {
            this.timeStrings[i] = list_result.get(i).getTIME();
            // Each TIME must contain a space, because the text before it becomes the date label
            // and the text after it becomes the hour label; without a space the index 1 lookup
            // throws.
            this.timeStringsDate[i] = timeStrings[i].split(" ")[0];
            this.timeStringsHour[i] = timeStrings[i].split(" ")[1];
            this.oilsStrings[i] = list_result.get(i).getOIL();
            // OIL must be numeric text, otherwise Float.parseFloat throws NumberFormatException
            // out of the constructor; the raw text is kept separately in oilsStrings for the
            // label.
            this.oilsFloat[i] = Float.parseFloat(list_result.get(i).getOIL());
        }
        // max sets the vertical scale, the axis labels and the axis heights, so it must be
        // computed after oilsFloat is filled.
        max = DateNow.getMaxValue(oilsFloat);
        density = new Density(context);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                initialDrawThread.interrupt();
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                // The first draw waits for surfaceCreated because lockCanvas needs a live surface;
                // ci 0 draws the chart without the touch marker.
                initialDrawThread = new MyThread(0);
                initialDrawThread.start();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

        });
    }


    /**
     * Carries only the mode flag ci; all data comes from the outer view's fields, so it must be
     * created after the constructor has filled the arrays.
     */
    class MyThread extends Thread {
        private int ci;

        public MyThread(int i) {
            ci = i;
        }

        // Draws the chart synchronously on the calling thread; a non-zero ci also draws the touch marker.
        public void start() {
            Canvas canvas = surfaceHolder.lockCanvas();
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // Filling the background first wipes the previous frame, including any earlier marker,
            // before the chart is redrawn.
            canvas.drawColor(getResources().getColor(R.color.background));
            int height = getMeasuredHeight();
            int width = getMeasuredWidth();
            paint.setColor(getResources().getColor(R.color.line_gray));

            // Pixels per litre: the usable height (view height minus a margin at top and bottom)
            // is spread over max plus a fifth of headroom. E.g. height 600, margin 50, max 50: 500
            // / 60 = 8.33 px per litre. max of 0 gives a scale of 0, so everything sits on the
            // baseline.
            float harfx = max > 0 ? (float) ((height - 2 * SurfviceUtils.yLeftLength * 1.0) / (max + max / 5)) : 0;
            // Horizontal step between neighbouring readings: the usable width spread over length
            // minus one gaps. E.g. width 700, margin 50 and 7 readings: 600 / 6 = 100 px per step.
            // A single reading makes the divisor zero.
            float widthg = (float) ((width - 2 * SurfviceUtils.yLeftLength * 1.0) / (oilsFloat.length - 1));
            // Same value as harfx; the polyline and the right-edge label branch use this name,
            // while the left and last-point branches use harfx.
            float halfx1 = harfx / 1;

            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(density.getYsize());
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Each grid line's value is i fifths of max plus headroom, cut to an int. Its y is
            // placed from that truncated value. E.g. max 50: the top is 60, the step is 12, and
            // lines sit at 0, 12, 24, 36 and 48 litres.
            for (int i = 0; i < density.getHorizontalLineCount(); i++) {
                paint.setColor(getResources().getColor(com.jallalor.ui.R.color.black));
                // Adding half the text height and subtracting the descent puts the label's
                // vertical centre on its grid line.
                canvas.drawText(
                        (int) (i * (max + max / 5) / 5) + "",
                        SurfviceUtils.ytextplace,
                        (height - SurfviceUtils.yLeftLength)
                                - (int) (i * (max + max / 5) / 5) * harfx
                                + (fontMetrics.descent - fontMetrics.ascent) / 2
                                - fontMetrics.descent, paint);
                Paint linePaint = new Paint();
                linePaint.setColor(getResources().getColor(com.jallalor.ui.R.color.gray));
                canvas.drawLine(SurfviceUtils.yLeftLength,
                        (height - SurfviceUtils.yLeftLength)
                                - (int) (i * (max + max / 5) / 5) * harfx,
                        width - SurfviceUtils.yLeftLength,
                        (height - SurfviceUtils.yLeftLength)
                                - (int) (i * (max + max / 5) / 5) * harfx,
                        linePaint);
            }
            paint.setColor(getResources().getColor(R.color.line_gray));
            canvas.drawText("(L)", density.getxUnitleft(), density.getyUnitleft(), paint);
            // Left axis from the baseline up to the top of the scaled range; the * 5 / 5 cancels,
            // so the height is (int)(max * 1.2) * harfx.
            canvas.drawLine(SurfviceUtils.yLeftLength,
                    height - SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength,
                    height - SurfviceUtils.yLeftLength - (int) ((max + max / 5) * 5 / 5) * harfx,
                    paint);
            // Matching right-hand axis, at the same height as the left one, placed margin pixels
            // in from the right edge.
            canvas.drawLine(width - SurfviceUtils.yLeftLength,
                    height - SurfviceUtils.yLeftLength, width
                            - SurfviceUtils.yLeftLength, height
                            - SurfviceUtils.yLeftLength - (int) ((max + max / 5) * 5 / 5)
                            * harfx, paint);
            paint.setColor(getResources().getColor(R.color.company_color));

            paint.setStrokeWidth(density.getContentLineThick());
            // Draws the polyline as one segment from each reading to the next. The last reading
            // only ends a segment, so n readings give n - 1 segments.
            for (int i = 0; i < oilsFloat.length; i++) {
                paint.setStyle(Paint.Style.STROKE);
                // This local x shadows the static touch x only inside this loop; the marker search
                // below reads the static field.
                float x = SurfviceUtils.yLeftLength + i * widthg;
                float y = (height - SurfviceUtils.yLeftLength - oilsFloat[i]
                        * halfx1);
                float stopX = 0;
                float stopY = 0;
                if (i != oilsFloat.length - 1) {
                    stopX = SurfviceUtils.yLeftLength + (i + 1) * widthg;
                    stopY = height - SurfviceUtils.yLeftLength
                            - oilsFloat[i + 1] * halfx1;
                }
                if (i != oilsFloat.length - 1) {
                    paint.setStrokeWidth(density.getContentLineThick());
                    canvas.drawLine(x, y, stopX, stopY, paint);
                }
            }
            // Only a touch-triggered draw, with ci non-zero, adds the red marker and the date,
            // hour and litre labels.
            if (ci != 0) {
                Paint markerPaint = new Paint();
                markerPaint.setColor(Color.RED);
                Paint textPaint = new Paint();
                textPaint.setColor(Color.BLACK);
                textPaint.setTextSize(density.getTimetextsize());
                // Scans the intervals between readings and marks the left reading of the interval
                // that holds the touch x. E.g. margin 50 and step 100: a touch at x 275 falls in
                // 250..350, so i is 2. On a shared border the lower index wins, because the loop
                // breaks at the first match.
                for (int i = 0; i < list_result.size(); i++) {
                    if (x >= SurfviceUtils.yLeftLength
                            && x >= SurfviceUtils.yLeftLength + i * widthg
                            && x <= SurfviceUtils.yLeftLength + (i + 1)
                            * widthg) {

                        // Thin red bar of width getRedLineThick, running from the top of the
                        // scaled range down to the baseline at the chosen reading.
                        canvas.drawRect(
                                SurfviceUtils.yLeftLength + i * widthg,
                                height - SurfviceUtils.yLeftLength
                                        - (int) (max + max / 5) * harfx,
                                SurfviceUtils.yLeftLength + i * widthg
                                        + density.getRedLineThick(), height
                                        - SurfviceUtils.yLeftLength, markerPaint);
                        // If labels starting at this reading would pass the view's right edge,
                        // they are shifted left by getContent_right and the loop ends here, so the
                        // unshifted labels below are not drawn.
                        if (SurfviceUtils.yLeftLength + i * widthg + density.getContent_right() > width) {
                            canvas.drawText("" + timeStringsDate[i],
                                    SurfviceUtils.yLeftLength + i * widthg - density.getContent_right(), height
                                            - SurfviceUtils.yLeftLength
                                            - (oilsFloat[i] * halfx1 + density.getContent_dateheight()),
                                    textPaint);
                            canvas.drawText("" + timeStringsHour[i],
                                    SurfviceUtils.yLeftLength + i * widthg - density.getContent_right(), height
                                            - SurfviceUtils.yLeftLength
                                            - (oilsFloat[i] * halfx1 + density.getContent_timeheight()),
                                    textPaint);
                            canvas.drawText("" + oilsStrings[i] + "(L)",
                                    SurfviceUtils.yLeftLength + i * widthg - density.getContent_right(), (height
                                            - SurfviceUtils.yLeftLength - oilsFloat[i]
                                            * halfx1), textPaint);
                            break;
                        }
                        // Three labels stack upward from the reading's point on the line: the
                        // litres at the point, then the hour and date raised by their own offsets.
                        canvas.drawText("" + timeStringsDate[i],
                                SurfviceUtils.yLeftLength + i * widthg, (height
                                        - SurfviceUtils.yLeftLength - (oilsFloat[i]
                                        * halfx1 + density.getContent_dateheight())), textPaint);
                        canvas.drawText("" + timeStringsHour[i],
                                SurfviceUtils.yLeftLength + i * widthg, (height
                                        - SurfviceUtils.yLeftLength - (oilsFloat[i]
                                        * halfx1 + density.getContent_timeheight())), textPaint);
                        canvas.drawText("" + oilsStrings[i] + "(L)",
                                SurfviceUtils.yLeftLength + i * widthg, (height
                                        - SurfviceUtils.yLeftLength - oilsFloat[i]
                                        * halfx1), textPaint);
                        break;
                    } else if (x < SurfviceUtils.yLeftLength) {
                        canvas.drawRect(SurfviceUtils.yLeftLength
                                        + 0 * widthg,
                                height - SurfviceUtils.yLeftLength
                                        - (int) (max + max / 5) * harfx,
                                SurfviceUtils.yLeftLength + 0
                                        * widthg
                                        + density.getRedLineThick(),
                                getMeasuredHeight()
                                        - SurfviceUtils.yLeftLength, markerPaint);
                        canvas.drawText(timeStringsDate[0]
                                        + "",
                                SurfviceUtils.yLeftLength + 0 * widthg, (height
                                        - SurfviceUtils.yLeftLength - (oilsFloat[0]
                                        * harfx + density.getContent_dateheight())), textPaint);
                        canvas.drawText(timeStringsHour[0]
                                        + "",
                                SurfviceUtils.yLeftLength + 0 * widthg, (height
                                        - SurfviceUtils.yLeftLength - (oilsFloat[0]
                                        * harfx + density.getContent_timeheight())), textPaint);
                        canvas.drawText(oilsStrings[0]
                                        + "(L)",
                                SurfviceUtils.yLeftLength + 0 * widthg, height
                                        - SurfviceUtils.yLeftLength
                                        - (oilsFloat[0]
                                        * harfx),
                                textPaint);
                        break;
                    } else if (x > list_result.size()
                            * widthg
                            + SurfviceUtils.yLeftLength) {
                        canvas.drawRect(SurfviceUtils.yLeftLength
                                        + (list_result.size() - 1)
                                        * widthg,
                                height - SurfviceUtils.yLeftLength
                                        - (int) (max + max / 5) * harfx,
                                SurfviceUtils.yLeftLength + (list_result.size() - 1)
                                        * widthg
                                        + density.getRedLineThick(),
                                getMeasuredHeight()
                                        - SurfviceUtils.yLeftLength, markerPaint);
                        canvas.drawText(timeStringsDate[(list_result.size() - 1)]
                                        + "",
                                SurfviceUtils.yLeftLength + (list_result.size() - 1)
                                        * widthg - density.getContent_right(), (height
                                        - SurfviceUtils.yLeftLength - (oilsFloat[(list_result.size() - 1)]
                                        * harfx + density.getContent_dateheight())), textPaint);
                        canvas.drawText(timeStringsHour[(list_result.size() - 1)]
                                        + "",
                                SurfviceUtils.yLeftLength + (list_result.size() - 1)
                                        * widthg - density.getContent_right(), (height
                                        - SurfviceUtils.yLeftLength - (oilsFloat[(list_result.size() - 1)]
                                        * harfx + density.getContent_timeheight())), textPaint);
                        canvas.drawText(oilsStrings[(list_result.size() - 1)]
                                        + "(L)",
                                SurfviceUtils.yLeftLength + (list_result.size() - 1)
                                        * widthg - density.getContent_right(), height
                                        - SurfviceUtils.yLeftLength
                                        - (oilsFloat[(list_result.size() - 1)]
                                        * harfx),
                                textPaint);
                        break;
                    }

                }
            }
            // Posts the frame and releases the canvas taken by lockCanvas at the top of this
            // method; each lock must be paired with this call before the next lock.
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        y = event.getY();
        x = event.getX();
        if (list_result != null) {
            try {
                // The marker drawer is created once with ci 1 and reused for every touch. Because
                // start is overridden, each call repaints directly and never starts a real thread,
                // so calling it again does not throw IllegalThreadStateException.
                if (myThread == null) {
                    myThread = new MyThread(1);
                    Log.i(TAG, "==================线程执行111=========");
                }
                myThread.start();
            } catch (Exception e) {
            }
        }

        // Returning true consumes every event, including moves, so dragging a finger redraws the
        // marker as it travels.
        return true;
    }
}
