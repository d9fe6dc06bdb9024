/*
 * Draws a speed line chart on a SurfaceView from the "SPEED" entries of a list of maps, and on
 * touch redraws it with a red marker and a value label at the touched point. The constructor turns
 * the speeds into floats and takes max from them. surfaceCreated then draws the plain chart, and
 * each touch stores its coordinates in the static x and y and redraws in marker mode. Both draws
 * go through MyThread, whose overridden start paints a whole frame between lockCanvas and
 * unlockCanvasAndPost. The vertical scale tops out at max plus one fifth, and points are spaced
 * evenly across the width between the SurfviceUtils margins.
 */
package com.jallalor.bid.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.jallalor.cly.utils.Density;

import java.util.List;
import java.util.Map;

/**
 * 速度折线图
 */

    public class SpeedView extends SurfaceView
    {
        private static final String TAG="SpeedView";
        /**
         * Set once in the constructor from DateNow.getMaxValue over the speeds; drives the
         * vertical scale, the axis labels and the border height.
         */
        private double max=0;
        /**
         * Speeds parsed from list_result, index-aligned with it; point i is drawn at x =
         * yLeftLength + i * xposition.
         */
        float[] batterysFloat=null;
        private SurfaceHolder surfaceHolder;
        /**
         * Created with mode 1 on the first touch and reused for every later touch redraw.
         */
        private MyThread myThread=null;
        /**
         * Mode-0 drawer, created anew on each surfaceCreated.
         */
        private MyThread initialDrawThread=null;
        /**
         * Last touch coordinates, static and so shared by every SpeedView; the mode-1 draw reads x
         * to choose the marked point.
         */
        public static  float x,y;
        private Density density;

        private List<Map<String, Object>> list_result;
        public SpeedView(Context context, AttributeSet attrs,final List<Map<String, Object>> list_result)
        {
            super(context, attrs);
            surfaceHolder=getHolder();
            density=new Density(context);
            this.list_result= list_result;
            batterysFloat=new float[this.list_result.size()];
            for (int i=0;i<this.list_result.size();i++ ){
                // Each map must hold a non-null "SPEED" value whose toString parses as a float,
                // otherwise the constructor throws.
                batterysFloat[i]= Float.parseFloat(this.list_result.get(i).get("SPEED").toString());
            }
            max = DateNow.getMaxValue(batterysFloat);
            surfaceHolder.addCallback(new SurfaceHolder.Callback()
            {
                @Override
                public void surfaceDestroyed(SurfaceHolder arg0)
                {
                    initialDrawThread.interrupt();
                }

                @Override
                public void surfaceCreated(SurfaceHolder arg0)
                {
                    // A new surface starts blank, so the plain chart is painted as soon as one
                    // exists.
                    initialDrawThread=new MyThread(0);
                    initialDrawThread.start();
                }

                @Override
                public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
                                           int arg3)
                {

                }
            });
        }
        /**
         * Paints one full frame: mode 0 draws the grid, the axes and the polyline only, and any
         * other mode also marks the point whose interval holds the stored touch x.
         */
        class MyThread extends Thread
        {

            // 0: 只画折线, 其它: 同时画出触摸位置的标记
            private int mode;

            public MyThread(int mode){
                this.mode=mode;
            }

            @Override
            public void start() {
                // start is overridden without calling super.start(), so the frame is painted on
                // whatever thread calls start, and the same object can be started again on every
                // touch.
                Canvas canvas=surfaceHolder.lockCanvas();
                //定画笔
                Paint p=new Paint();
                p.setStyle(Paint.Style.FILL);
                p.setAntiAlias(true);
                // 构建折线两端的起始坐标值和结束的坐标值
                // 视图高度
                int height = getMeasuredHeight();
                // 视图宽度
                int width = getMeasuredWidth();
                // 画布颜色
                canvas.drawColor(getResources().getColor(R.color.background));
                // 画笔颜色
                p.setColor(getResources().getColor(R.color.line_gray));
                float count = 1;
                // Vertical scale in pixels per unit: the axis spans max plus a fifth of headroom,
                // so for max=100 and a 600 px tall view (100 px of margins) this gives 500/120 ≈
                // 4.17 px per unit. If max is 0 the scale is 0, so everything sits on the baseline.
                float yposition = max != 0 ? (float) ((height - SurfviceUtils.yLeftLength * 2) * 1.0 / (max + max / 5)) : 0;
                // The width between the margins is split into length - 1 gaps, so the first point
                // sits on the left border and the last on the right; e.g. 1000 px wide with 11
                // speeds gives 900 / 10 = 90 px.
                float xposition = (float) ((width - SurfviceUtils.yLeftLength * 2) * 1.0 / (batterysFloat.length - 1));
                // count is 1, so abRate equals yposition and turns a speed into a pixel height
                // above the baseline.
                float abRate = yposition / count;
                // 纵坐标字体居中
                p.setTextAlign(Paint.Align.CENTER);
                p.setTextSize(density.getYsize());
                // The metrics centre each label vertically on its grid line through the (descent -
                // ascent) / 2 - descent offset.
                Paint.FontMetrics fm = p.getFontMetrics();
                // 纵坐标
                for (int i = 0; i < density.getHorizontalLineCount(); i++) {
                    // 数字字体颜色
                    p.setColor(getResources().getColor(com.jallalor.ui.R.color.black));
                    // Label i is (int)(i * 1.2 * max / 5), and the grid line below uses the same
                    // truncated value times yposition, so text and line meet; for max 100 the
                    // labels step 0, 24, 48 and so on.
                    canvas.drawText("" + (int) (i * (max + max / 5) / 5), SurfviceUtils.ytextplace, (height - SurfviceUtils.yLeftLength) - (int) (i * (max + max / 5) / 5)
                            * yposition + ((fm.descent - fm.ascent) / 2 - fm.descent), p);
                    //网格横线
                    Paint p1 = new Paint();
                    p1.setColor(getResources().getColor(com.jallalor.ui.R.color.gray));
                    canvas.drawLine(SurfviceUtils.yLeftLength,
                            height - SurfviceUtils.yLeftLength
                                    - (int) (i * (max + max / 5) / 5) * yposition,
                            width-SurfviceUtils.yLeftLength,
                            height-SurfviceUtils.yLeftLength
                                    -(int)(i * (max + max / 5) / 5) * yposition, p1);
                }
                // 单位
                p.setColor(getResources().getColor(R.color.line_gray));
                canvas.drawText("(Km/H)", density.getxUnitleft(),
                        density.getyUnitleft(), p);
                // 坐标轴
                canvas.drawLine(SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength,
                        SurfviceUtils.yLeftLength,
                        height - SurfviceUtils.yLeftLength
                                - ((int) ((max + max / 5) * 5 / 5) * yposition), p);
                // Mirrors the left border drawn just above at the right margin; both rise
                // (int)(1.2 * max) units, the top of the scale.
                canvas.drawLine(width-SurfviceUtils.yLeftLength, height - SurfviceUtils.yLeftLength,
                        width-SurfviceUtils.yLeftLength,
                        height - SurfviceUtils.yLeftLength
                                - ((int) ((max + max / 5) * 5 / 5) * yposition), p);
                // 折线
                p.setColor(getResources().getColor(R.color.company_color));
                p.setStrokeWidth(density.getContentLineThick());
                float startX = 0, startY = 0, stopX = 0, stopY = 0;
                // Each pass draws the segment from point i to point i + 1; the last point only
                // ends the previous segment, so a single speed draws no line.
                for (int i = 0; i < batterysFloat.length; i++) {
                    p.setStyle(Paint.Style.STROKE);
                    startX = SurfviceUtils.yLeftLength + i * xposition;
                    startY = height - SurfviceUtils.yLeftLength
                            - batterysFloat[i] * abRate;
                    if (i != batterysFloat.length - 1) {
                        stopX = SurfviceUtils.yLeftLength + (i + 1) * xposition;
                        stopY = height - SurfviceUtils.yLeftLength
                                - batterysFloat[i + 1] * abRate;
                    }
                    if (i != batterysFloat.length - 1) {
                        p.setStrokeWidth(density.getContentLineThick());
                        canvas.drawLine(startX, startY, stopX, stopY, p);
                    }
                }

                switch (mode) {
                    case 0:
                        break;
                    default:
                        Paint redp = new Paint();
                        redp.setColor(Color.RED);
                        Paint blackp = new Paint();
                        blackp.setColor(Color.BLACK);
                        blackp.setTextSize(density.getTimetextsize());
                        // Scans intervals left to right and marks the first one whose span from
                        // yLeftLength + i * xposition to yLeftLength + (i + 1) * xposition holds
                        // x, drawing at its left point; e.g. with margin 50 and spacing 100, x =
                        // 260 lies in 250 to 350 and marks point 2. A touch exactly on a boundary
                        // takes the lower index.
                        for (int i = 0; i < list_result.size(); i++) {
                            if(x >= SurfviceUtils.yLeftLength && x >= SurfviceUtils.yLeftLength + xposition
                                    * i && x <= (i + 1) * xposition + SurfviceUtils.yLeftLength){
                                canvas.drawRect(SurfviceUtils.yLeftLength + i * xposition,
                                        height - SurfviceUtils.yLeftLength - (int) (max + max / 5) *yposition,
                                        SurfviceUtils.yLeftLength + i * xposition + density.getRedLineThick(),
                                        getMeasuredHeight() - SurfviceUtils.yLeftLength,
                                        redp);
                                // 速度值
                                if(SurfviceUtils.yLeftLength + i * xposition + density.getContent_right() > width){
                                    // Taken when a label starting at point i would pass the view
                                    // width; it is moved left by content_right.
                                    canvas.drawText(batterysFloat[i] + "(Km/H)",
                                            SurfviceUtils.yLeftLength + i * xposition - density.getContent_right(),
                                            height - SurfviceUtils.yLeftLength - batterysFloat[i] * yposition,
                                            blackp);
                                }else{
                                    canvas.drawText(batterysFloat[i] + "(Km/H)",
                                            SurfviceUtils.yLeftLength + i * xposition,
                                            height - SurfviceUtils.yLeftLength - batterysFloat[i] * yposition,
                                            blackp);
                                }
                                break;
                            }
                            // Reached on the first pass when the touch is left of the plot, so the
                            // first point is marked.
                            if(x < SurfviceUtils.yLeftLength){
                                canvas.drawRect(SurfviceUtils.yLeftLength + 0 * xposition,
                                        height - SurfviceUtils.yLeftLength - (int) (max + max / 5) *yposition,
                                        SurfviceUtils.yLeftLength + 0 * xposition + density.getRedLineThick(),
                                        getMeasuredHeight() - SurfviceUtils.yLeftLength, redp);
                                canvas.drawText(batterysFloat[0] + "(Km/H)",
                                        SurfviceUtils.yLeftLength + 0 * xposition,
                                        height - SurfviceUtils.yLeftLength - batterysFloat[0] * yposition,
                                        blackp);
                                break;
                            }
                            // A touch beyond size * xposition past the margin fails every interval
                            // test, so the first pass marks the last point, with its label always
                            // shifted left.
                            if(x > list_result.size() * xposition + SurfviceUtils.yLeftLength){
                                int size = list_result.size();
                                int f = size - 1;
                                canvas.drawRect(SurfviceUtils.yLeftLength + f * xposition,
                                        height - SurfviceUtils.yLeftLength - (int) (max + max / 5) *yposition,
                                        SurfviceUtils.yLeftLength + f * xposition + density.getRedLineThick(),
                                        getMeasuredHeight() - SurfviceUtils.yLeftLength, redp);
                                canvas.drawText(batterysFloat[f] + "(Km/H)",
                                        SurfviceUtils.yLeftLength + f * xposition - density.getContent_right(),
                                        height - SurfviceUtils.yLeftLength - batterysFloat[f] * yposition,
                                        blackp);
                                break;
                            }
                        }
                        break;
                }
                // Each draw repaints the background before anything else, so the marker from the
                // previous frame does not remain.
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }


        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every touch event, moves included, stores the position and repaints in mode 1;
            // returning true keeps the following move and up events coming to this view.
            y = event.getY();
            x = event.getX();
            if (list_result != null) {
                try {
                    if(myThread==null){
                        myThread = new MyThread(1);
                    }
                    // Any exception thrown while drawing is swallowed, and the touch is still
                    // consumed.
                    myThread.start();
                } catch (Exception e) {
                }
            }
            return true;
        }

    }
