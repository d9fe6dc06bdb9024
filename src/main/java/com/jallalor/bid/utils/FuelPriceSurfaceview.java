/*
 * Draws a price-over-time line chart on a SurfaceView from a list of maps holding "TIME" and
 * "PRICE" entries. The constructor splits each time string into its first ten characters and the
 * rest, parses the prices into floats and records their maximum. When the surface is created, a
 * MyThread draws the grid, the axes and the price polyline once. Each touch stores its coordinates
 * in the static x and y fields and starts another MyThread in touch mode, which redraws the whole
 * chart and adds a red vertical marker labelled with the date, time and price of the slot the
 * touch falls in.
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

public class FuelPriceSurfaceview  extends SurfaceView {
	private static final String TAG = "FuelPriceSurfaceview";  
	/**
	 * Must be non-null at construction, because its size sets the length of all the parallel
	 * arrays below.
	 */
	private List<Map<String, Object>> list_result;
	/**
	 * The y axis runs from zero to max plus a fifth, so a maximum price of 10 gives a scale top of
	 * 12.
	 */
	private double max=0.0;
	String[] timeStrings=null;
	String[] batterysStrings=null;
	/**
	 * Holds the parsed prices, one per list entry, at the same index as the matching time strings.
	 */
	float[] batterysFloat=null;
	String[] timeStringsDate=null;
	String[] timeStringsHour=null;
	private  MyThread mythread;
	private  MyThread touchDrawThread;
	private SurfaceHolder surfaceHolder;
	private Density density;
	
	
	
	public FuelPriceSurfaceview(Context context,AttributeSet attrs,List<Map<String, Object>> list) {
		super(context, attrs);
		list_result = list;
		surfaceHolder = getHolder(); 
		density = new Density(context);
		timeStrings=new String[list_result.size()];
		batterysStrings=new String[list_result.size()];
		batterysFloat=new float[list_result.size()];
		timeStringsDate=new String[list_result.size()];
		timeStringsHour=new String[list_result.size()];
		
		for(int i=0;i<list_result.size();i++){
			// The substring calls need a TIME text of at least ten characters; a 16-character
			// value splits into its first 10 and last 6 characters.
			timeStrings[i]=list_result.get(i).get("TIME").toString();
			timeStringsDate[i]=timeStrings[i].substring(0, 10);
			timeStringsHour[i]=timeStrings[i].substring(10,timeStrings[i].length());
			batterysStrings[i]=list_result.get(i).get("PRICE").toString();
			// A PRICE that is not numeric makes parseFloat throw, and the constructor then fails.
			batterysFloat[i]=Float.parseFloat(list_result.get(i).get("PRICE").toString());
		}
		max=DateNow.getMaxValue(batterysFloat);
		 surfaceHolder.addCallback(new SurfaceHolder.Callback() { 
	            @Override 
	            public void surfaceCreated(SurfaceHolder holder) { 
	                // The thread makes one pass, so the chart is drawn once per surface creation
	                // and only redrawn by touches.
	                mythread = new MyThread(0);
	                mythread.start(); 
	            } 
	            @Override 
	            public void surfaceChanged(SurfaceHolder holder, int format, 
	                    int width, int height) { 
	            } 
	            @Override 
	            public void surfaceDestroyed(SurfaceHolder holder) { 
	                mythread.interrupt();
	            } 
	        });
	}
	 @Override 
     public boolean onTouchEvent(MotionEvent event) { 
		 // The coordinates are static fields shared by every instance, written on the UI thread
		 // and read by the drawing threads.
		 y=event.getY();
		 x=event.getX();
		 if (list_result != null) {
			 try {
			 	// Every touch event, including each move, starts a new thread that redraws the
			 	// whole chart.
			 	touchDrawThread = new MyThread(1);
			 	touchDrawThread.start();
			}catch (Exception e) {
			}
		 }
		// Returning true consumes the gesture, so the move events that follow keep arriving here.
		return true;} 
	class MyThread extends Thread {
		/**
		 * Zero draws only the chart; any other value also draws the touch marker.
		 */
		private int ci; 
		public MyThread(int i) {
			ci = i;
		}
		@Override  
		public void run() { 
			super.run();
			// lockCanvas returns null when the surface is not ready, and the drawing is skipped
			// then.
			Canvas mCanvas = surfaceHolder.lockCanvas();
			if (mCanvas == null) {
				return;
			}
			Paint linePaint = new Paint();
			linePaint.setStyle(Paint.Style.FILL);
			linePaint.setAntiAlias(true); 
			// 清屏
			mCanvas.drawColor(getResources().getColor(R.color.background)); 
			// 屏幕的高度
			int height = getMeasuredHeight();
			// 屏幕的宽度
			int width = getMeasuredWidth();
			linePaint.setColor(getResources().getColor(
					R.color.line_gray));
			//y轴高度非虚线部分的高度差
			float yScale =(float)((height-SurfviceUtils.yLeftLength*2)*1.0/(max+max/5));
			//x轴上相邻两点的间距
			float xScale=(float) ((width-SurfviceUtils.yLeftLength*2)*1.0/(batterysFloat.length-1));
			//缩放系数
			float ScaleXY = yScale/1.0f;
			// 刻度文字的画笔设置
			linePaint.setTextAlign(Paint.Align.CENTER); 
			linePaint.setTextSize(density.getYsize());
			Paint.FontMetrics fm= linePaint.getFontMetrics();
			// 画横向刻度线以及刻度值部分
			for (int i = 0; i < density.getHorizontalLineCount(); i++) {
				linePaint.setColor(getResources().getColor(com.jallalor.ui.R.color.black));
				// 画左Y轴刻度值
				mCanvas.drawText(
						(new StringBuilder())
								.append((int)((max+max/5)*i / 5)).toString(),
										SurfviceUtils.ytextplace,
										height - SurfviceUtils.yLeftLength -((int)((max+max/5)*i / 5) * yScale) +(fm.descent-fm.ascent)/2-fm.descent, 
										linePaint);
										// A default Paint with only its color set draws each grid
										// line.
										Paint p = new Paint();
										p.setColor(getResources().getColor(com.jallalor.ui.R.color.gray));
										// 画横向刻度线
										mCanvas.drawLine(SurfviceUtils.yLeftLength, height
												- SurfviceUtils.yLeftLength
												- ((int) ((max+max/5)* i / 5) * yScale),
												width - SurfviceUtils.yLeftLength, height
												- SurfviceUtils.yLeftLength
												- ((int) ((max+max/5) * i / 5) * yScale), p);
			}
			// 画单位
			linePaint.setColor(getResources().getColor(
					R.color.line_gray));
			mCanvas.drawText("(元/升)", density.getxUnitleft(), density.getyUnitleft(), linePaint);
			// 左边的y轴画线
			mCanvas.drawLine(SurfviceUtils.yLeftLength, height
					- SurfviceUtils.yLeftLength,SurfviceUtils.yLeftLength, height
					- SurfviceUtils.yLeftLength
					- (int)((max+max/5)*5 / 5) * yScale, linePaint);
			// 右边的y轴画线
			mCanvas.drawLine(width - SurfviceUtils.yLeftLength,
					height - SurfviceUtils.yLeftLength, width
							- SurfviceUtils.yLeftLength, height
							- SurfviceUtils.yLeftLength
							- (int)((max+max/5)* 5 / 5) * yScale, linePaint);
			
			
			// 画曲线部分
			linePaint.setColor(getResources().getColor(R.color.company_color));
			linePaint.setStrokeWidth(density.getContentLineThick());  
			for (int i = 0; i < batterysFloat.length; i++) {
				linePaint.setStyle(Paint.Style.STROKE);
				// Each price is measured upward from the bottom margin; ScaleXY equals yScale, so
				// prices share the tick scale.
				float x = i*xScale+SurfviceUtils.yLeftLength, y = (height-SurfviceUtils.yLeftLength)-ScaleXY*(batterysFloat[i]),x1=0,y1=0;
				// The last point has no successor, so n points give n-1 segments.
				if(i!=batterysFloat.length-1){
					x1 = (SurfviceUtils.yLeftLength)+xScale*(i+1);y1 =(height-SurfviceUtils.yLeftLength)-ScaleXY*(batterysFloat[i+1]);
				}
				if(i!=batterysFloat.length-1)
				{
					linePaint.setStrokeWidth(density.getContentLineThick());
					mCanvas.drawLine(x, y, x1, y1, linePaint);
				}
				
			}
			 
					if(ci!=0){
						// 画触摸位置的红线及对应的时间和价格
							Paint redPaint = new Paint();
							redPaint.setColor(Color.RED);
							Paint TextPaint=new Paint();
							TextPaint.setColor(Color.BLACK);
							TextPaint.setTextSize(density.getTimetextsize());
							for(int i=0;i<list_result.size();i++){
								// Slot i covers left+i*xScale to left+(i+1)*xScale with both ends
								// inclusive, so the marker snaps to the slot's left point. With
								// xScale 100, a touch at left+150 marks point 1, and a touch
								// exactly on a point matches two slots.
								if(x>=SurfviceUtils.yLeftLength&&x>=SurfviceUtils.yLeftLength+(i*xScale)&&x<=SurfviceUtils.yLeftLength+((i+1)*xScale)){
									
									// The marker runs from the truncated scale top down to the
									// bottom margin.
									float x0 = (i*xScale)+SurfviceUtils.yLeftLength; float y0 = (height-SurfviceUtils.yLeftLength)-(int)(max+max/5)*(ScaleXY);
									float x2 = (i*xScale)+SurfviceUtils.yLeftLength;
									mCanvas.drawRect(x0, y0, x2+density.getRedLineThick(), getMeasuredHeight()-SurfviceUtils.yLeftLength, redPaint);
									// When the label would pass the right edge, it is shifted left
									// by getContent_right.
									if(i*xScale+SurfviceUtils.yLeftLength+density.getContent_right()>width){
										mCanvas.drawText(""+timeStringsDate[i],x0-density.getContent_right(), height - SurfviceUtils.yLeftLength-(density.getContent_dateheight()+batterysFloat[i]*ScaleXY), TextPaint);
										mCanvas.drawText(""+timeStringsHour[i],x0-density.getContent_right(), height - SurfviceUtils.yLeftLength-(density.getContent_timeheight()+batterysFloat[i]*ScaleXY), TextPaint);
										mCanvas.drawText(batterysFloat[i]+"(元/升)",x0-density.getContent_right(), height - SurfviceUtils.yLeftLength-batterysFloat[i]*ScaleXY, TextPaint);
									}else{
										mCanvas.drawText(""+timeStringsDate[i],x0, height - SurfviceUtils.yLeftLength-(density.getContent_dateheight()+batterysFloat[i]*ScaleXY), TextPaint);
										mCanvas.drawText(""+timeStringsHour[i],x0, height - SurfviceUtils.yLeftLength-(density.getContent_timeheight()+batterysFloat[i]*ScaleXY),TextPaint);
										mCanvas.drawText(batterysFloat[i]+"(元/升)",x0, height - SurfviceUtils.yLeftLength-batterysFloat[i]*ScaleXY, TextPaint);
									}
								}

								
								// A touch left of the plot area pins the marker to the first
								// point.
								if(x<SurfviceUtils.yLeftLength){
									float x0 = (0*xScale)+SurfviceUtils.yLeftLength; float y0 = (height-SurfviceUtils.yLeftLength)-(int)(max+max/5)*(ScaleXY);
									float x2 = (0*xScale)+SurfviceUtils.yLeftLength;
									mCanvas.drawRect(x0, y0, x2+density.getRedLineThick(), getMeasuredHeight()-SurfviceUtils.yLeftLength, redPaint);
									mCanvas.drawText(""+timeStringsDate[0],x0, height - SurfviceUtils.yLeftLength-(batterysFloat[0]*ScaleXY+density.getContent_dateheight()), TextPaint);
									mCanvas.drawText(""+timeStringsHour[0],x0, height - SurfviceUtils.yLeftLength-(batterysFloat[0]*ScaleXY+density.getContent_timeheight()),TextPaint);
									mCanvas.drawText(batterysFloat[0]+"(元/升)",x0, height - SurfviceUtils.yLeftLength-batterysFloat[0]*ScaleXY, TextPaint);
								}
								// Past the last slot the marker snaps to the last point and its
								// label shows that point's price.
								if(x>list_result.size()*xScale+SurfviceUtils.yLeftLength){
									float x0 = (list_result.size()-1)*xScale+SurfviceUtils.yLeftLength; float y0 = (height-SurfviceUtils.yLeftLength)-(int)(max+max/5)*(ScaleXY);
									float x2 =(list_result.size()-1)*xScale+SurfviceUtils.yLeftLength;
									mCanvas.drawRect(x0, y0, x2+density.getRedLineThick(), getMeasuredHeight()-SurfviceUtils.yLeftLength, redPaint);
									mCanvas.drawText(""+timeStringsDate[list_result.size()-1],x0-density.getContent_right(), height - SurfviceUtils.yLeftLength-(density.getContent_dateheight()+batterysFloat[list_result.size()-1]*ScaleXY), TextPaint);
									mCanvas.drawText(""+timeStringsHour[list_result.size()-1],x0-density.getContent_right(), height - SurfviceUtils.yLeftLength-(density.getContent_timeheight()+batterysFloat[list_result.size()-1]*ScaleXY),TextPaint);
									mCanvas.drawText(batterysFloat[list_result.size()-1]+"(元/升)",x0-density.getContent_right(), height - SurfviceUtils.yLeftLength-batterysFloat[list_result.size()-1]*ScaleXY, TextPaint);
								}
						}
					 }
				
			// Posting the canvas shows the frame; when lockCanvas returned null, the early return
			// skips both the drawing and this call.
			surfaceHolder.unlockCanvasAndPost(mCanvas);
		}

	}

	/**
	 * Static, so every chart instance reads the most recent touch from any of them.
	 */
	public static float x=0;
	public static float y=0;
}
