/*
 * Draws a line chart of voltage readings on a SurfaceView and overlays a red marker showing the
 * date, time and voltage of the sample under the last touch. The constructor copies each Voltage's
 * time and voltage into parallel arrays and computes max, which fixes the vertical scale. All
 * drawing happens in MyThread.start(): it locks the surface canvas, draws the grid, axes and
 * polyline, and, when ci is nonzero, draws the marker at the touch x held in the static fields.
 * surfaceCreated draws the plain chart once, and each onTouchEvent stores the touch position and
 * redraws through one reused MyThread built with ci 1.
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
import com.jallalor.cly.sdk.bean.Voltage;

import java.util.List;

public class MySurfaceView extends SurfaceView{
	private static final String TAG = "MySurfaceView";
	 /**
	  * Result of DateNow.getMaxValue over the voltages; the y axis spans 0 to max+max/5.
	  */
	 private double max=0;
	 
	 /**
	  * Parallel arrays indexed by sample position: the full time string, its first and second
	  * space-separated fields, and the parsed voltage.
	  */
	 String[] timeStrings=null;
	 String[] timeStringsDate=null;
	 String[] timeStringsHour=null;
	 float[] batterysFloat=null;
	 
	private MyThread myThread = null;
	private MyThread initialDrawThread = null;
    private SurfaceHolder surfaceHolder = getHolder();
	/**
	 * Last touch coordinates, written by onTouchEvent and read while drawing the marker; being
	 * static, they are shared by every instance.
	 */
	public static float y;
    public static float x;
    private List<Voltage> list_result;
    private Density density;

    public MySurfaceView(Context context, AttributeSet attrs,List<Voltage> list_result) {
        super(context, attrs);
        density=new Density(context);
     
       	 this.list_result=list_result;
       	  timeStrings=new  String[list_result.size()];
       	 timeStringsDate=new String[list_result.size()];
       	 timeStringsHour=new String[list_result.size()];
       	 batterysFloat=new float[list_result.size()];
       	 // Each TIME must contain a space and each VOLTAGE must parse as a float, or the
       	 // constructor throws; only the first two space-separated fields of TIME are kept.
       	 for (int i = 0; i < list_result.size(); i++) {
				timeStrings[i]= this.list_result.get(i).getTIME();
				batterysFloat[i]=Float.parseFloat(this.list_result.get(i).getVOLTAGE());
				timeStringsDate[i]=timeStrings[i].split(" ")[0];
				timeStringsHour[i]=timeStrings[i].split(" ")[1];
			
			}
		  max=DateNow.getMaxValue(batterysFloat);
		
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceDestroyed(SurfaceHolder holder) {
            	// Assumes surfaceCreated ran first, since initialDrawThread is only assigned there.
            	initialDrawThread.interrupt();
            }
            public void surfaceCreated(SurfaceHolder holder) {
            	
                // Drawing runs synchronously here because MyThread.start() is overridden; ci 0
                // means no touch marker.
                initialDrawThread = new MyThread(0);
                initialDrawThread.start();
            }
			@Override
			public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
					int arg3) {
				 
			}
        });
    }
    /**
     * start() is overridden without calling super.start(), so no new thread runs and each call
     * draws on the caller's thread; this is also why the same instance can be started repeatedly.
     */
    class MyThread extends Thread {
    	private int ci;
    	public MyThread(int ci) {
			super();
			this.ci = ci;
		}
		@Override
        public void start() {

				Canvas canvas = surfaceHolder.lockCanvas();
			
				Paint paint = new Paint();
	        	paint.setStyle(Paint.Style.FILL);
	        	paint.setAntiAlias(true);
	        	// The whole frame is repainted from the background each time, so a previous marker
	        	// disappears.
	        	canvas.drawColor(getResources().getColor(R.color.background));
	        	int height = getMeasuredHeight();
		       int width = getMeasuredWidth();
		       paint.setColor(getResources().getColor(R.color.line_gray));

		       // Pixels per volt: the height inside the top and bottom margins divided by max*1.2;
		       // e.g. height 600, yLeftLength 50, max 12.5 gives 500/15 ≈ 33.3.
		       float yUnit=(float) (1.0*(height-SurfviceUtils.yLeftLength*2)/(max+max/5));
		       // Sample spacing that puts the first sample on the left margin and the last on the
		       // right; e.g. width 1000, margin 50, 10 samples gives 900/9 = 100.
		       float xUnit=(float) (1.0*(width-SurfviceUtils.yLeftLength*2)/(batterysFloat.length-1));
		       float heightUnit=yUnit/1;
		       
	        	  //绘制横坐标
		       paint.setTextAlign(Paint.Align.CENTER);
		       paint.setTextSize(density.getYsize());
       	      Paint.FontMetrics fontMetrics=paint.getFontMetrics();
       	    for (int i = 0; i <density.getHorizontalLineCount(); i++) {
       	    paint.setColor(getResources().getColor(com.jallalor.ui.R.color.black));
			// The label is (int)(max*1.2*i/5), so max 12.5 gives 0, 3, 6, 9, 12, 15 for i up to 5;
			// the line's y uses the same truncated value so label and gridline align, and the
			// font-metric term centres the text vertically on the line.
			canvas.drawText((int)((max+max/5)*i/5)+"", SurfviceUtils.ytextplace,  height-SurfviceUtils.yLeftLength-(int)((max+max/5)*i/5)*yUnit+(fontMetrics.descent-fontMetrics.ascent)/2-fontMetrics.descent, paint);
			Paint linePaint=new Paint();
			linePaint.setColor(getResources().getColor(com.jallalor.ui.R.color.gray));
			canvas.drawLine(SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(int)((max+max/5)*i/5)*yUnit, width-SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(int)((max+max/5)*i/5)*yUnit, linePaint);//画横坐标
                }	   
		    	paint.setColor(getResources().getColor(R.color.line_gray));
		       canvas.drawText("(V)", density.getxUnitleft(),density.getyUnitleft(), paint);
		       // The left and right axes rise to the truncated top label value, matching the
		       // highest gridline.
		       canvas.drawLine(SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(int)((max+max/5)*5/5)*yUnit, paint);//画纵坐标
		       canvas.drawLine(width-SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength, width-SurfviceUtils.yLeftLength, height-SurfviceUtils.yLeftLength-(int)((max+max/5)*5/5)*yUnit, paint);//画纵坐标

		        /* 绘制内容*/
		       paint.setColor(getResources().getColor(R.color.company_color));
		       paint.setStrokeWidth(density.getContentLineThick());
		       // Each sample i is joined to sample i+1; the last sample starts no segment, so a
		       // single sample draws no line.
		       for (int i = 0; i < batterysFloat.length; i++) {//绘制内容
		    	  paint.setStyle(Paint.Style.STROKE);
		    	  float x1=0,y1=0,x2=0,y2=0;
		    	  x1=i*xUnit+SurfviceUtils.yLeftLength;
		    	  y1=height-SurfviceUtils.yLeftLength-batterysFloat[i]*heightUnit;
		    	  if (i!=batterysFloat.length-1) {
		    		  x2=SurfviceUtils.yLeftLength+(i+1)*xUnit;
		    		  y2=height-SurfviceUtils.yLeftLength-batterysFloat[i+1]*heightUnit;
					}
		    	 if (i!=batterysFloat.length-1) {
		    		 paint.setStrokeWidth(density.getContentLineThick());
		    		 canvas.drawLine(x1, y1, x2, y2, paint);
                    }

			}
		     //*************rect*************
	 		if(ci!=0){//绘制矩形
	 			int i=0;
	 			Paint markerPaint=new Paint();
	 			markerPaint.setColor(Color.RED);
	 			Paint textPaint=new Paint();
	 			textPaint.setColor(Color.BLACK);
	 			textPaint.setTextSize(density.getTimetextsize());
	 			
	 			  
	 			 int measuredHeight = getMeasuredHeight();
	 			 
		 		// Selects the first column whose span [yLeftLength+i*xUnit,
		 		// yLeftLength+(i+1)*xUnit] contains x; e.g. margin 50, xUnit 100, x 265 gives i=2
		 		// and the marker at 250, the left sample of the span.
		 		for ( i= 0; i <list_result.size(); i++) {
					if (SurfviceUtils.yLeftLength<=x&&x>=i*xUnit+SurfviceUtils.yLeftLength&&x<=(i+1)*xUnit+SurfviceUtils.yLeftLength) {
						
						 
							float x1=i*xUnit+SurfviceUtils.yLeftLength;
							// The marker spans from the top of the scale (truncated max*1.2) down
							// to the bottom axis at y2.
							float y1=measuredHeight-SurfviceUtils.yLeftLength-(int)((max+max/5))*yUnit;
							float x2=SurfviceUtils.yLeftLength+i*xUnit;
							float y2=measuredHeight-SurfviceUtils.yLeftLength;
			    	       
			    	       // The marker is a rectangle getRedLineThick() wide.
			    	       canvas.drawRect(x1, y1 , x2+density.getRedLineThick(), getMeasuredHeight() -SurfviceUtils.yLeftLength, markerPaint);

			    	       /*
			    	        * 绘制文字
			    	        */
			    	       if(x1+density.getContent_right()>width){
			    	    	   // When text starting at the marker would pass the right edge, the
			    	    	   // three labels move left by getContent_right(); they stack above
			    	    	   // the sample's plotted height using the density offsets.
			    	    	   canvas.drawText(""+timeStringsDate[i] , x2-density.getContent_right(), y2-(yUnit*batterysFloat[i] +density.getContent_dateheight()), textPaint);
					       	   canvas.drawText(""+timeStringsHour[i] , x2-density.getContent_right(), y2-(yUnit* batterysFloat[i]+density.getContent_timeheight()) , textPaint);
					       	   canvas.drawText(batterysFloat[i]+"(V)" , x2-density.getContent_right(), y2-(yUnit*batterysFloat[i] ), textPaint);
			    	       }else{
			    	       
			    	       canvas.drawText("" +timeStringsDate[i] , x1, y2-(yUnit* batterysFloat[i]+density.getContent_dateheight()), textPaint);
			    	       canvas.drawText("" +timeStringsHour[i] , x1, y2-(yUnit* batterysFloat[i]+density.getContent_timeheight()), textPaint);
			    	       canvas.drawText(""+batterysFloat[i]+"(V)" , x2, y2-(yUnit*batterysFloat[i]), textPaint);
			    	       
							}
						 
						 
						 break;
					}
					 
		    	   
		    	   // A touch left of the margin fails the range check on the first iteration, so
		    	   // sample 0 is selected.
		    	   if (x<SurfviceUtils.yLeftLength) {
		    		   i=0;
		    		
						float x1=i*xUnit+SurfviceUtils.yLeftLength;
						float y1=measuredHeight-SurfviceUtils.yLeftLength-(int)((max+max/5))*yUnit;
						float x2=SurfviceUtils.yLeftLength+i*xUnit;
						float y2=measuredHeight-SurfviceUtils.yLeftLength;
		    	       
		    	       canvas.drawRect(x1, y1 , x2+density.getRedLineThick(), getMeasuredHeight() -SurfviceUtils.yLeftLength, markerPaint);

		    	       /*
		    	        * 绘制文字
		    	        */
		    	       canvas.drawText("" +timeStringsDate[i] , x2, y2-(yUnit* batterysFloat[i]+density.getContent_dateheight()), textPaint);
		    	       canvas.drawText("" +timeStringsHour[i] , x2, y2-(yUnit* batterysFloat[i]+density.getContent_timeheight()), textPaint);
		    	       canvas.drawText(""+batterysFloat[i]+"(V)" , x2, y2-(yUnit*batterysFloat[i]), textPaint);
		    	       
		    	       
						break;
			    		   
					}
		    	   // A touch past the last span selects the final sample, with labels shifted left
		    	   // as in the right-edge case.
		    	   if (x>SurfviceUtils.yLeftLength+list_result.size()*xUnit) {
		    		   i=list_result.size()-1;
		    		 
						float x1=i*xUnit+SurfviceUtils.yLeftLength;
						float y1=measuredHeight-SurfviceUtils.yLeftLength-(int)((max+max/5))*yUnit;
						float x2=SurfviceUtils.yLeftLength+i*xUnit;
						float y2=measuredHeight-SurfviceUtils.yLeftLength;
		    	       
		    	       canvas.drawRect(x1, y1 , x2+density.getRedLineThick(), getMeasuredHeight() -SurfviceUtils.yLeftLength, markerPaint);
		    		
		    	       /*
		    	        * 绘制文字
		    	        */
		    	       canvas.drawText("" +timeStringsDate[i] , x2-density.getContent_right(), y2-(yUnit* batterysFloat[i]+density.getContent_dateheight()), textPaint);
		    	       canvas.drawText("" +timeStringsHour[i] , x2-density.getContent_right(), y2-(yUnit* batterysFloat[i]+density.getContent_timeheight()), textPaint);
		    	       canvas.drawText(""+batterysFloat[i]+"(V)" , x2-density.getContent_right(), y2-(yUnit*batterysFloat[i]), textPaint);
		    	       
						break;
			    		   
					}
				}
	 		}
		
		       // Pairs with lockCanvas and shows the finished frame.
		       surfaceHolder.unlockCanvasAndPost(canvas);
		       
      }
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Stored before redrawing because the marker is drawn from these static fields.
		y=event.getY();
		x=event.getX();
	    if (list_result!=null) {
			try {
			    
				if (myThread ==null) {
					// Created once with ci 1 and reused on every touch, which works only because
					// start() is overridden.
					myThread=new MyThread(1);
				}
				myThread.start();
				 
			} catch (Exception e) {

			}
			
		}
		// Returning true consumes the gesture, so move events keep arriving and the marker follows
		// the finger.
		return true;
	}
}
