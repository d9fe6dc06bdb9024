/*
 * Draws a line chart of speed samples into the cached canvas supplied by BaseChartView, with
 * labelled horizontal grid lines and left and right borders, and on touch overlays a red marker
 * with the date, hour and speed of one sample. setData must run first: it splits each sample's
 * time at the space into date and hour, parses the speeds to floats and stores a y maximum of at
 * least 10 in fields that both draw methods read. The y axis spans max + max/5, so its top sits
 * 20% above the highest speed. Points are spaced evenly across the width, inside margins of
 * SurfviceUtils.yLeftLength on each side.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jallalor.bid.utils.chart.SurfviceUtils;
import com.jallalor.cly.sdk.bean.Speed;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.Density;
import com.jallalor.ui.R;

import java.util.List;

public class AverageSpeedView extends BaseChartView<Speed> {

	/**
	 * Highest speed from the last non-empty setData, floored at 10; it scales the y axis of both
	 * draw methods.
	 */
	private double max = 0;
	/**
	 * These arrays run parallel to the data list, one slot per Speed in list order, and only a
	 * non-empty setData replaces them.
	 */
	String[] timeStrings = null;
	String[] speedsStrings = null;
	String[] timeStringsDate=null;
	String[] timeStringsHour=null;
	float[] speedsFloat = null;

	public AverageSpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AverageSpeedView(Context context) {
		super(context);
	}

	@Override
	public void setData(List<Speed> list) {
		// 获取数组
		if (null != list && list.size() > 0) {
			timeStrings = new String[list.size()];
			speedsStrings = new String[list.size()];

			speedsFloat = new float[list.size()];
			timeStringsDate=new String[list.size()];
			timeStringsHour=new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				Speed s = list.get(i);
				timeStrings[i] = s.getTIME();
				// Each TIME must contain a space; otherwise split(" ")[1] throws
				// ArrayIndexOutOfBoundsException.
				timeStringsDate[i]=timeStrings[i].split(" ")[0];
				timeStringsHour[i]=timeStrings[i].split(" ")[1];
				speedsStrings[i] = s.getSPEED();
				// A non-numeric SPEED throws NumberFormatException here, before super.setData
				// stores or draws anything.
				speedsFloat[i] = Float.parseFloat(s.getSPEED());
			}
			// 获得最大值
			max = AlgorithmUtils.getMaxValue(speedsFloat);
			// The floor keeps the axis from collapsing: with all speeds 0 the scale uses 10, so
			// the top label reads 12.
			if (max < 10) {
				max = 10;
			}
		}
		// Runs for null or empty input too, so the base class clears the view; the arrays then
		// keep their previous contents.
		super.setData(list);
	}

	@Override
	protected void drawChartImp(Canvas canvas) {
		Density density = getDensity();
		Context ctx = getContext();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		canvas.drawColor(getBgColor());

		int chartHight = getMeasuredHeight();
		int chartWidth = getMeasuredWidth();

		paint.setColor(getPaintColor());

		// Pixels per km/h: the height minus both margins, over max*1.2; e.g. height 600, margin 50
		// and max 100 give 500/120 ≈ 4.17.
		float chartHightRatio = (float) ((chartHight - SurfviceUtils.yLeftLength
				* 2) * 1.0 / (max+max/5));

		// Pixels between neighbouring samples; e.g. width 1000, margin 50 and 11 samples give
		// 900/10 = 90.
		float chartWidthRatio = (float) ((chartWidth - SurfviceUtils.yLeftLength
				* 2) * 1.0 / (speedsFloat.length-1));

		// yridio holds the same value as chartHightRatio and is the scale used for the plotted
		// line.
		float yridio = (float) (chartHightRatio / 1.0);

		// 绘制数字和横线
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(density.getYsize());
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Each pass draws one label and one grid line a fifth of the axis span above the last;
		// with max 100 and a line count of 6 the labels read 0, 24, 48, 72, 96, 120.
		for (int i = 0; i < density.getHorizontalLineCount(); i++) {
			paint.setColor(ctx.getResources().getColor(R.color.black));
			// The step value is truncated to int before scaling, and (descent - ascent)/2 -
			// descent centres the text vertically on its grid line.
			canvas.drawText(
					"" + (int) ((max+max/5) * i  / 5),
					SurfviceUtils.ytextplace,
					(chartHight - SurfviceUtils.yLeftLength
							- (int) ((max+max/5) * i  / 5) * chartHightRatio
							+ (fm.descent - fm.ascent) / 2 - fm.descent), paint);

			Paint linePaint = new Paint();
			linePaint.setColor(ctx.getResources().getColor(R.color.gray));

			canvas.drawLine(
					SurfviceUtils.yLeftLength,
					chartHight - SurfviceUtils.yLeftLength
							- (int) ((max+max/5) * i  / 5) * chartHightRatio,
					chartWidth - SurfviceUtils.yLeftLength,
					chartHight - SurfviceUtils.yLeftLength
							- (int) ((max+max/5) * i  / 5) * chartHightRatio, linePaint);
		}
		// This colour serves both the unit label and the two border lines.
		paint.setColor(ctx.getResources().getColor(com.jallalor.bid.activity.R.color.line_gray));

		canvas.drawText("(Km/H)", density.getxUnitleft(), density.getyUnitleft(), paint);


		/** 绘制左右边线 **/
		canvas.drawLine(SurfviceUtils.yLeftLength, chartHight
				- SurfviceUtils.yLeftLength, SurfviceUtils.yLeftLength,
				chartHight - SurfviceUtils.yLeftLength
						- (int) ((max+max/5) * 5 / 5) * chartHightRatio, paint);

		// The right border mirrors the left one at the right margin.
		canvas.drawLine(chartWidth - SurfviceUtils.yLeftLength, chartHight
				- SurfviceUtils.yLeftLength, chartWidth
				- SurfviceUtils.yLeftLength, chartHight
				- SurfviceUtils.yLeftLength
				- (int) ((max+max/5) * 5 / 5) * chartHightRatio, paint);
		 
		// 绘制折线
		paint.setColor(ctx.getResources().getColor(com.jallalor.bid.activity.R.color.company_color));
		 paint.setStrokeWidth(density.getContentLineThick());
		// Segment i joins sample i to sample i+1, so n samples give n-1 segments; the last index
		// sets no end point and draws nothing.
		for (int i = 0; i < speedsFloat.length; i++) {
			paint.setStyle(Paint.Style.STROKE);
			float startX = SurfviceUtils.yLeftLength + chartWidthRatio * i;
			// Canvas y grows downward, so the scaled speed is subtracted from the baseline (height
			// minus margin).
			float startY = chartHight - SurfviceUtils.yLeftLength- speedsFloat[i] * yridio;
			float stopX = 0;
			float stopY = 0;
			if (i != speedsFloat.length - 1) {
				stopX = SurfviceUtils.yLeftLength + chartWidthRatio * (i + 1);
				stopY = chartHight - SurfviceUtils.yLeftLength
						- speedsFloat[i + 1] * yridio;
			}
			
			

			if (i != speedsFloat.length - 1) {
				paint.setStrokeWidth(density.getContentLineThick());
				canvas.drawLine(startX, startY, stopX, stopY, paint);
			}
		}
	}

	@Override
	protected void drawTouchImp(Canvas canvas, float touchX, float touchY) {
		Density density = getDensity();
		int chartHight = getMeasuredHeight();
		int chartWidth = getMeasuredWidth();
 
		float chartHightRatio = (float) ((chartHight - SurfviceUtils.yLeftLength
				* 2) * 1.0 / (max+max/5));

		// With a single sample the ratio is 0, so every marker and label sits at the left margin.
		float chartWidthRatio = speedsFloat.length > 1 ? (float) ((chartWidth - SurfviceUtils.yLeftLength
				* 2) * 1.0 / (speedsFloat.length-1)) : 0;

		float yridio = (float) (chartHightRatio / 1.0);

		Paint paint = new Paint();
		paint.setColor(Color.RED);
		Paint textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(density.getTimetextsize());
		// 画矩形
		for (int i = 0; i < getData().size(); i++) {
			// Picks the first sample whose span [margin + ratio*i, margin + ratio*(i+1)] holds
			// touchX; with margin 50 and ratio 90, touchX 200 selects i = 1, and 230, on the
			// boundary, also selects 1 because of the break.
			if (touchX >= SurfviceUtils.yLeftLength
					&& touchX >= SurfviceUtils.yLeftLength + chartWidthRatio
							* i
					&& touchX <= SurfviceUtils.yLeftLength + chartWidthRatio
							* (i + 1)) {

				// The marker is a bar getRedLineThick wide, reaching from the top of the axis span
				// down to the baseline at sample i.
				canvas.drawRect(SurfviceUtils.yLeftLength + chartWidthRatio * i,
						chartHight - SurfviceUtils.yLeftLength - (int) (max+max/5)
								* chartHightRatio, SurfviceUtils.yLeftLength
								+ chartWidthRatio * i + density.getRedLineThick(),
						getMeasuredHeight() - SurfviceUtils.yLeftLength, paint);
				// When labels starting at sample i would pass the right edge, they are moved left
				// by getContent_right.
				if(SurfviceUtils.yLeftLength + chartWidthRatio * i+density.getContent_right()>chartWidth){
 
 
					// The date sits getContent_dateheight above the point, the hour
					// getContent_timeheight above it, and the speed with its unit at the point's
					// own height.
					canvas.drawText("" + timeStringsDate[i], SurfviceUtils.yLeftLength + chartWidthRatio * i-density.getContent_right(),
							chartHight - SurfviceUtils.yLeftLength - (speedsFloat[i]
									* yridio+density.getContent_dateheight()), textPaint);  
					
					
					canvas.drawText("" + timeStringsHour[i], SurfviceUtils.yLeftLength + chartWidthRatio * i-density.getContent_right(),
							chartHight - SurfviceUtils.yLeftLength - (speedsFloat[i]
									* yridio+density.getContent_timeheight()), textPaint);  
					canvas.drawText(speedsStrings[i]+"(Km/H)", SurfviceUtils.yLeftLength + chartWidthRatio * i-density.getContent_right(),
							chartHight - SurfviceUtils.yLeftLength - speedsFloat[i]
									* yridio, textPaint);  
				}else{
					canvas.drawText("" + timeStringsDate[i], SurfviceUtils.yLeftLength + chartWidthRatio * i,
							chartHight - SurfviceUtils.yLeftLength - (speedsFloat[i]
									* yridio+density.getContent_dateheight()), textPaint);  
					
					
					canvas.drawText("" + timeStringsHour[i], SurfviceUtils.yLeftLength + chartWidthRatio * i,
							chartHight - SurfviceUtils.yLeftLength - (speedsFloat[i]
									* yridio+density.getContent_timeheight()), textPaint);  
					canvas.drawText(speedsStrings[i]+"(Km/H)", SurfviceUtils.yLeftLength + chartWidthRatio * i,
							chartHight - SurfviceUtils.yLeftLength - speedsFloat[i]
									* yridio, textPaint);  
				}
			 
				break;
			}
		}

		// A touch left of the margin fails the loop's first test, so this branch pins the overlay
		// to the first sample.
		if (touchX < SurfviceUtils.yLeftLength) {
			canvas.drawRect(SurfviceUtils.yLeftLength + chartWidthRatio * 0,
					chartHight - SurfviceUtils.yLeftLength - (int) (max+max/5)
							* chartHightRatio, SurfviceUtils.yLeftLength
							+ chartWidthRatio * 0 + density.getRedLineThick(),
					getMeasuredHeight() - SurfviceUtils.yLeftLength, paint);
 
			canvas.drawText("" + timeStringsDate[0], SurfviceUtils.yLeftLength + chartWidthRatio * 0,
					chartHight - SurfviceUtils.yLeftLength - (speedsFloat[0]
							* chartHightRatio+density.getContent_dateheight()), textPaint);  
			canvas.drawText("" + timeStringsHour[0], SurfviceUtils.yLeftLength + chartWidthRatio * 0,
					chartHight - SurfviceUtils.yLeftLength - (speedsFloat[0]
							* chartHightRatio+density.getContent_timeheight()), textPaint);   
			
			canvas.drawText(speedsStrings[0]+"(Km/H)", SurfviceUtils.yLeftLength + chartWidthRatio * 0,
					chartHight - SurfviceUtils.yLeftLength - speedsFloat[0]
							* chartHightRatio , textPaint);   
			
		}else if (touchX > getData().size() * chartWidthRatio
				+ SurfviceUtils.yLeftLength) {
			// More than one step past the last point the loop matches nothing, so the last sample
			// is shown, its labels always moved left by getContent_right.
			int lastValueIndex = getData().size() - 1;

			canvas.drawRect(SurfviceUtils.yLeftLength + chartWidthRatio
					* (lastValueIndex), chartHight
					- SurfviceUtils.yLeftLength-(int) (max+max/5) * chartHightRatio,
					SurfviceUtils.yLeftLength + chartWidthRatio
							* lastValueIndex+density.getRedLineThick(),
					getMeasuredHeight() - SurfviceUtils.yLeftLength,
					paint);
			canvas.drawText(""+timeStringsDate[lastValueIndex], SurfviceUtils.yLeftLength + chartWidthRatio
					* lastValueIndex-density.getContent_right(), chartHight
					- SurfviceUtils.yLeftLength
					- (speedsFloat[lastValueIndex] *chartHightRatio+density.getContent_dateheight()),
					textPaint);  
			
			
			
			canvas.drawText(""+timeStringsHour[lastValueIndex], SurfviceUtils.yLeftLength + chartWidthRatio
					* lastValueIndex-density.getContent_right(), chartHight
					- SurfviceUtils.yLeftLength
					- (speedsFloat[lastValueIndex] *chartHightRatio+density.getContent_timeheight()),
					textPaint);   
			 
			canvas.drawText(speedsStrings[lastValueIndex]+"(Km/H)", SurfviceUtils.yLeftLength + chartWidthRatio
					* lastValueIndex-density.getContent_right(), chartHight
					- SurfviceUtils.yLeftLength
					- speedsFloat[lastValueIndex] *chartHightRatio,
					textPaint);   
		} 
	}
}
