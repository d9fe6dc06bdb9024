/*
 * Draws a line chart of speed samples on a SurfaceView and redraws it with a highlighted sample
 * when the user touches it. The constructor turns each Speed into parallel arrays (date, hour,
 * speed text, speed float) and finds the peak speed. When the surface is created, a SurfaceThread
 * with ci 0 draws the grid, the axis labels and the polyline. Each touch stores its position in
 * the static x and y fields and redraws through a SurfaceThread with ci 1, which also draws a red
 * marker and a label for the sample under the touch.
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
import com.jallalor.cly.sdk.bean.Speed;

import java.util.List;

public class SpeedSurfaceView extends SurfaceView {

	/**
	 * Source samples; the constructor reads its size and every element, so it must be non-null
	 * when the view is built.
	 */
	private List<Speed> list_result;
	private double max = 0;
    /**
     * These arrays run parallel to list_result, so index i in each one describes the same sample.
     */
    String[] timeStrings = null;
    String[] speedsStrings = null;
    String[] timeStringsDate = null;
    String[] timeStringsHour = null;
    float[] speedsFloat = null;
	private SurfaceHolder surfaceHolder;
	private Density density;
	private Context context;
	private SurfaceThread surfaceThread,initialDrawThread;
	private static final String TAG = "SpeedSurfaceView";
	/**
	 * Last touch position, written by onTouchEvent and read by the drawing code; being static, it
	 * is shared by every instance of this view.
	 */
	public static float y, x;
	public SpeedSurfaceView(Context context, AttributeSet attrs,
			List<Speed> list_result) {
		super(context, attrs);
		surfaceHolder = getHolder();
		this.list_result = list_result;
		this.context = context;
	    timeStrings = new String[list_result.size()];
	    speedsStrings = new String[list_result.size()];
	    speedsFloat = new float[list_result.size()];
	    timeStringsDate=new String[list_result.size()];
	    timeStringsHour=new String[list_result.size()];
	    for (int i = 0; i < list_result.size(); i++) {
	    	timeStrings[i] = list_result.get(i).getTIME();
	    	// Each TIME must contain a space: the text before the first space becomes the date
	    	// line and the text after it becomes the hour line of the touch label.
	    	timeStringsDate[i]=timeStrings[i].split(" ")[0];
	    	timeStringsHour[i]=timeStrings[i].split(" ")[1];
	    	speedsStrings[i] = list_result.get(i).getSPEED();
	    	speedsFloat[i] = Float.parseFloat(list_result.get(i).getSPEED());
	     }
	    // The peak speed sets the vertical scale; the chart's top is max plus a fifth, so for max
	    // 50 the top is 60.
	    max = DateNow.getMaxValue(speedsFloat) ;
	    density=new Density(context);
	
	// The first draw happens here, once the surface exists, because lockCanvas needs a live
	// surface.
	surfaceHolder.addCallback(new SurfaceHolder.Callback() {

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			initialDrawThread=new SurfaceThread(0);
			initialDrawThread.start();
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			initialDrawThread.interrupt();
		}
	});
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		y = event.getY();
		x = event.getX();
		if (list_result != null) {
			try {
				// One ci 1 thread is created and reused; since start is overridden, each call to
				// start simply redraws instead of starting a new thread.
				if (surfaceThread == null) {
					surfaceThread =new SurfaceThread(1);
					Log.i(TAG, "==================线程执行222=========");
				}

				surfaceThread.start();
			} catch (Exception e) {
			}
		}
		return true;
	}

	/**
	 * Renders one full frame; ci 0 draws only the chart, any other value also draws the touch
	 * marker.
	 */
	class SurfaceThread extends Thread {
		private int ci = 0;

		public SurfaceThread(int ci) {
			this.ci = ci;
		}

		@Override
		public void start() {
			Canvas canvas = surfaceHolder.lockCanvas();// 锁定画布并获得画布，画布和SurfaceView循环使用
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			canvas.drawColor(context.getResources().getColor(R.color.background));
			// 绘制网格
			// 1、绘制网格的横线
			int height = getMeasuredHeight();
			int width = getMeasuredWidth();
			paint.setColor(context.getResources().getColor(R.color.line_gray));
			// 放大比率》也就是y轴单位 浮点计算
			float rate = max > 0 ? (float) ((height - (SurfviceUtils.yLeftLength * 2)) * 1.0 / (max+(max/5))) : 0f;
			//x轴的单位1
			float rateWidth = (float)((width - (SurfviceUtils.yLeftLength * 2)) * 1.0 / (speedsFloat.length - 1));
			
			float rate2 = rate / 1;
			// iline-表示y轴的格子
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(density.getYsize());
			Paint.FontMetrics fm = paint.getFontMetrics();  
		      
		    // Gridline values are (int)(top*iline/5), so with a top of 60 they are 0, 12, 24, 36,
		    // 48 and 60. Screen y grows downward, so each value is subtracted from the baseline at
		    // height minus yLeftLength.
		    for (int iline = 0; iline < density.getHorizontalLineCount(); iline++) {
				paint.setColor(context.getResources().getColor(com.jallalor.ui.R.color.black));
				// Adding half the text height and subtracting descent moves the baseline so the
				// label is vertically centred on its gridline.
				canvas.drawText(
						"" + (int)((max+(max/5))*iline/5),
						SurfviceUtils.ytextplace,
						(height - SurfviceUtils.yLeftLength)
								- ((int)((max+(max/5))*iline/5)) * rate
								+ (fm.descent - fm.ascent) / 2f - fm.descent,
						paint);//解决文字在中间显示问题
				Paint linename = new Paint();
				linename.setColor(context.getResources().getColor(com.jallalor.ui.R.color.gray));
				// 绘制Y轴条
				canvas.drawLine(
						SurfviceUtils.yLeftLength,
						(height - SurfviceUtils.yLeftLength)
								- ((int)((max+(max/5))*iline/5))
								* rate,
						(width - SurfviceUtils.yLeftLength),
						(height - SurfviceUtils.yLeftLength)
								- ((int)((max+(max/5))*iline/5))
								* rate, linename);
				
			}
			paint.setColor(context.getResources().getColor(R.color.line_gray));
			canvas.drawText("(Km/H)", density.getxUnitleft(),density.getyUnitleft(), paint);
			
           // 左右两条竖轴
		canvas.drawLine(SurfviceUtils.yLeftLength,(height - SurfviceUtils.yLeftLength),SurfviceUtils.yLeftLength,(height - SurfviceUtils.yLeftLength)- ((int)((max+(max/5))*5/5)) * rate, paint);
			canvas.drawLine(width-SurfviceUtils.yLeftLength,(height - SurfviceUtils.yLeftLength),width-SurfviceUtils.yLeftLength,(height - SurfviceUtils.yLeftLength)- ((int)((max+(max/5))*5/5)) * rate, paint);
			paint.setColor(context.getResources().getColor(R.color.company_color));
			paint.setStrokeWidth(density.getContentLineThick());
			// 现在数据
			for (int i = 0; i < speedsFloat.length; i++) {
				paint.setStyle(Paint.Style.STROKE);
				float endY, endX;
				float startXSurface = i * rateWidth + SurfviceUtils.yLeftLength;
				float startYSurface = (height - SurfviceUtils.yLeftLength)
						- (speedsFloat[i]) * rate2;
				if (i != speedsFloat.length - 1) {
					endY = (height - SurfviceUtils.yLeftLength)
							- (speedsFloat[i + 1]) * rate2;
					endX = SurfviceUtils.yLeftLength + (i + 1)
							* rateWidth;
				} else {
					endX = 0;
					endY = 0;
				}
				if (i != speedsFloat.length - 1) {
					// 设置描绘现在数据的线宽
					paint.setStrokeWidth(density.getContentLineThick());
					canvas.drawLine(startXSurface, startYSurface, endX, endY,
							paint);
				}

			}

			// =============================绘制曲线end----
			if (ci != 0) {
				Paint paintred = new Paint();
				paintred.setColor(Color.RED);
				Paint paintText = new Paint();

				paintText.setColor(Color.BLACK);
			
				paintText.setTextSize(density.getTimetextsize());
				for (int i = 0; i < list_result.size(); i++) {

					// The touched sample is the gap that contains x. With a margin of 50 and a
					// rateWidth of 40, x = 150 lies between 130 and 170, so i is 2.
					if (x >= SurfviceUtils.yLeftLength
							&& x >= (i * rateWidth + SurfviceUtils.yLeftLength)
							&& x <= ((i + 1) * rateWidth + SurfviceUtils.yLeftLength)) {
						float startXSurface = i * rateWidth + SurfviceUtils.yLeftLength;
						float startYSurface = (height - SurfviceUtils.yLeftLength)
								- ((int)(max+(max/5))) * rate;
					
						canvas.drawRect(startXSurface, startYSurface, startXSurface+density.getRedLineThick(),
								getMeasuredHeight() - SurfviceUtils.yLeftLength, paintred);
						
						// If the label would run past the right edge, it is drawn content_right
						// pixels to the left of the marker instead.
						if(startXSurface+density.getContent_right()>width){
							canvas.drawText("" +  timeStringsDate[i], startXSurface-density.getContent_right(),(height - SurfviceUtils.yLeftLength)
							- (speedsFloat[i] * rate2+density.getContent_dateheight()), paintText);
							canvas.drawText("" +  timeStringsHour[i], startXSurface-density.getContent_right(),(height - SurfviceUtils.yLeftLength)
									- (speedsFloat[i] * rate2+density.getContent_timeheight()), paintText);
							canvas.drawText(speedsStrings[i]+"(Km/H)", startXSurface-density.getContent_right(),(height - SurfviceUtils.yLeftLength)
									- speedsFloat[i] * rate2, paintText);
							Log.i(TAG, "=======亲，我在执行========"+i);
						}else{
							canvas.drawText("" +  timeStringsDate[i], startXSurface,(height - SurfviceUtils.yLeftLength)
							- (speedsFloat[i] * rate2+density.getContent_dateheight()), paintText);
							canvas.drawText("" +  timeStringsHour[i], startXSurface,(height - SurfviceUtils.yLeftLength)
									- (speedsFloat[i] * rate2+density.getContent_timeheight()), paintText);
							canvas.drawText(speedsStrings[i]+"(Km/H)", startXSurface,(height - SurfviceUtils.yLeftLength)
									- speedsFloat[i] * rate2, paintText);
						}
						break;
					}
					// This can only fire on the first pass (i = 0), because a touch left of the
					// margin fails the first test; it pins the marker to the first sample.
					if (x < SurfviceUtils.yLeftLength) {
						float startXSurface = 0
								* rateWidth + SurfviceUtils.yLeftLength;
						float startYSurface = (height - SurfviceUtils.yLeftLength)
								- ((int)(max+(max/5))) * rate;
				
						canvas.drawRect(startXSurface, startYSurface,startXSurface+density.getRedLineThick(),
								getMeasuredHeight() - SurfviceUtils.yLeftLength, paintred);
						
						canvas.drawText("" + timeStringsDate[0], startXSurface,(height - SurfviceUtils.yLeftLength)
								- (speedsFloat[0] * rate+density.getContent_dateheight()), paintText);
						canvas.drawText("" + timeStringsHour[0], startXSurface,(height - SurfviceUtils.yLeftLength)
								- (speedsFloat[0] * rate+density.getContent_timeheight()), paintText);
						canvas.drawText(speedsStrings[0]+"(Km/H)", startXSurface,(height - SurfviceUtils.yLeftLength)
								- speedsFloat[0] * rate, paintText);
						break;
					}
					// A touch past the last gap pins the marker to the last sample, with the label
					// shifted left.
					if (x > list_result.size() * rateWidth
							+ SurfviceUtils.yLeftLength) {
						float startXSurface = (list_result.size() - 1)
								* rateWidth + SurfviceUtils.yLeftLength;
						float startYSurface = (height - SurfviceUtils.yLeftLength)
								- ((int)(max+(max/5))) * rate;
						canvas.drawRect(startXSurface, startYSurface,startXSurface+density.getRedLineThick(),
								getMeasuredHeight() - SurfviceUtils.yLeftLength, paintred);
						canvas.drawText("" +  timeStringsDate[list_result.size() - 1], startXSurface-density.getContent_right(),(height - SurfviceUtils.yLeftLength)
								- (speedsFloat[list_result.size() - 1] * rate+density.getContent_dateheight()), paintText);
						canvas.drawText("" +  timeStringsHour[list_result.size() - 1], startXSurface-density.getContent_right(),(height - SurfviceUtils.yLeftLength)
								- (speedsFloat[list_result.size() - 1] * rate+density.getContent_timeheight()), paintText);
						canvas.drawText(speedsStrings[list_result.size() - 1]+"(Km/H)", startXSurface-density.getContent_right(),(height - SurfviceUtils.yLeftLength)
								- speedsFloat[list_result.size() - 1] * rate, paintText);
						break;
					}
					
				}

			}
			
			// Posting the canvas shows the whole frame at once; every lockCanvas call must be
			// paired with this.
			surfaceHolder.unlockCanvasAndPost(canvas);// 结束锁定显示在屏幕上
		}
	}
}
