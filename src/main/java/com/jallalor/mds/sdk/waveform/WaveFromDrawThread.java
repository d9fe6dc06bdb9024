/*
 * Runs a background thread that draws up to three waveform charts onto a SurfaceHolder, picked by
 * the index window nTopIndex..nLastIndex over the shared WaveFormBase list. leftToRight and
 * rightToLeft move that window by three and clear isDrawAxis, so the next pass of run() repaints
 * the whole view. Otherwise each pass takes one DataStreamState from the queue, appends it to the
 * matching visible chart and draws one segment. Each chart keeps its x position between passes in
 * X_oldValue and X_nowValue. bPause stops both kinds of drawing, and isRun ends the loop.
 */
package com.jallalor.mds.sdk.waveform;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.jallalor.mds.sdk.model.DataStreamState;

import java.util.List;

/**
 * 绘制波形的线程
 */
public class WaveFromDrawThread extends Thread{
	//线程是否运行
	public boolean isRun;
	//surfaceView的句柄
	private SurfaceHolder holder;
	//坐标轴是否绘制
	private boolean isDrawAxis;
	//存储坐标轴数据 ，以及需要绘制的数据，用于绘制波形
	private List<WaveFormBase> waveFormBaseList;
	//绘制波形的队列
	private WaveFormQueue waveFormQueue;
	//图形集合中需要绘制的第一个图形的下标
	private int nTopIndex;
	//图形集合中需要绘制的最后一个图形的下标
	private int nLastIndex;
	//是否暂停绘制
	private boolean bPause;
	//绘制界面宽度
	private int mViewWidth;
	//绘制界面高度
	private int mViewHeight;
		
	public int getnTopIndex() {
		return nTopIndex;
	}

	public void setnTopIndex(int nTopIndex) {
		this.nTopIndex = nTopIndex;
	}

	public int getnLastIndex() {
		return nLastIndex;
	}

	public boolean isbPause() {
		return bPause;
	}

	public void setbPause(boolean bPause) {
		this.bPause = bPause;
	}

	public void setnLastIndex(int nLastIndex) {
		this.nLastIndex = nLastIndex;
	}

	/**
	 * The initial window covers at most the first three entries: 5 entries give 0..2, 2 entries
	 * give 0..1, and an empty list gives 0..-1, though run() then draws nothing.
	 */
	public WaveFromDrawThread(SurfaceHolder holder, List<WaveFormBase> waveFormBaseList, WaveFormQueue waveFormQueue,int mViewWidth ,int mViewHeight){
		this.holder = holder;
		this.isDrawAxis = false;
		this.waveFormBaseList = waveFormBaseList;
		this.waveFormQueue    = waveFormQueue;
		int numTotal = this.waveFormBaseList.size();
		nTopIndex = 0;
		if (numTotal > 2 ) 
		{
			nLastIndex = nTopIndex + 2;//默认情况下只绘制前3个数据流
		}
		else
		{
			nLastIndex = nTopIndex + (numTotal - 1);
		}
		this.bPause = false;
		this.mViewWidth = mViewWidth;
		this.mViewHeight = mViewHeight;
	}

	/**
	 * 当滚动屏幕的时候提供左滑的功能
	 */
	public void leftToRight(){
		// Does nothing when the window already starts at 0; otherwise it moves back three, clamped
		// at 0, so a top of 4 gives 1..3 and a top of 2 gives 0..2.
		if(nTopIndex <= 0){
		}else{
			nTopIndex = (nTopIndex - 3) >= 0 ? (nTopIndex - 3) :0;
			nLastIndex = nTopIndex + 2;
			isDrawAxis = false;
		}
	}

	/**
	 * 当滚动屏幕的时候提供右滑的功能
	 */
	public void rightToLeft() {
		// Stops once the last entry is visible; otherwise it moves forward three, with nLastIndex
		// clamped to the last entry, so 5 entries and a window of 0..2 give 3..4.
		int numTotal	= waveFormBaseList.size();
		if (nLastIndex >= numTotal - 1) { //滑到最右面后就不再滑动
		}
		else {
			nTopIndex	+=3;
			nLastIndex  = ((nLastIndex + 3) <= (numTotal -1))? ((nLastIndex +3)) : (numTotal -1);
			isDrawAxis	= false;
		}
	}

	/**
	 * 重写runable的方法将数据实时的绘制到surfaceview上
	 * a. 绘制坐标系
	 * b. 绘制波形图
	 */
	@Override
	public void run() {        
        super.run();
        // With a null or empty list, isRun is never set and the thread ends at once.
        if (this.waveFormBaseList !=null && this.waveFormBaseList.size()>0) {
        	isRun = true;
        	//绘图的Canvas
        	Canvas mCanvas = null;
		   //循环绘图
        	while(isRun){
        	    Rect rect;
        	    //每次循环重新判断是否锁定了画布
        	    mCanvas = null;
        		try {
        			synchronized(holder){
        				
        				//*********************************************绘制坐标系****************************************************************
        			  	if(!isDrawAxis && !bPause){
        			  		//锁定画布
        			  		mCanvas = holder.lockCanvas(new Rect(0, 0, mViewWidth, mViewHeight));
        		            // Clears the full view to transparent before the visible charts' axes
        		            // are repainted.
        		            mCanvas.drawColor(Color.BLACK,PorterDuff.Mode.CLEAR);// 将画布所有颜色清除		            
        			        //绘制坐标系 
        					for (int index = 0; index < waveFormBaseList.size(); index++) {                                        
        					   if (((index >= nTopIndex) && (index <= nLastIndex)))
        					   {
        					   	WaveFormBase waveFormBase = waveFormBaseList.get(index);
        						drawAxis(mCanvas, waveFormBase);  
        					   }
        					}
        					// Later passes take the waveform branch until a scroll or a wrap of
        					// the last visible chart clears this flag.
        					isDrawAxis = true;					
        				}
        			  	//*********************************************绘制波形图***************************************************************
        				else if(!waveFormQueue.isEmpty() && !bPause){
        					//从队列中获取数据          					
        					DataStreamState dataStreamState = ((DataStreamState)waveFormQueue.get()); 
        			        // A value for a stream with no chart in the visible window is still
        			        // taken from the queue, but it is dropped and not stored.
        			        String dataStreamId = dataStreamState.getDataStreamId();//数据流ID
        					float dataValue = dataStreamState.getState();           //数据流当前值        					        					
        					int Y_startpos = 0;
        					int x_startpos = 0;
        					int x_nowValue = 0;
        					int nWidth     = 0;
        					int nHeight = 0;
        					int nDataListSize = 0;
        					float y_PerVal = 0;
        					int nRedrawPoint = 0;
        					List<Float> dataList = null;
        					Paint paint = null;
        					//匹配到的图形下标，-1表示当前显示范围内没有该数据流
        					int nIndex = -1;
        					WaveFormBase waveFormBase = null;
        					for (int index = 0; index < waveFormBaseList.size(); index++) {
        						waveFormBase = this.waveFormBaseList.get(index);
        					   if ((waveFormBase.getId().equals(dataStreamId)) && ((index >= nTopIndex) && (index <= nLastIndex))) {
        						  //获得别的参数
        							dataList		   = waveFormBase.getDataList();	
        							//添加数据流当前值到数据流值集合
        							dataList.add(dataValue); 
        							x_startpos		   = waveFormBase.getX_startpos();
        							Y_startpos		   = waveFormBase.getY_startpos();
        							nWidth			   = waveFormBase.getWidth() - 20;
        							nHeight 		   = waveFormBase.getHeight() - 20;
        							nDataListSize 	   = waveFormBase.getDataList().size();
        							x_nowValue         = waveFormBase.getX_nowValue();
        							// Gives the top of the plot area: the y origin minus the
        							// height less a 20 px margin, plus 40.
        							nHeight 		   = Y_startpos - nHeight + 40;
        							y_PerVal           = waveFormBase.getY_pervalue();
        							//根据x轴的宽度确定右跳的点
        							nRedrawPoint = nWidth - x_startpos;
        							nRedrawPoint = nRedrawPoint / 10;
        							//除以5取整 在乘以5确定X轴右跳的地方
        							nRedrawPoint = nRedrawPoint - (nRedrawPoint%5);
        							paint = new Paint();
        							nIndex = index;
        							break;
        						}
        					}
        					if (nIndex >= 0) {
								// Sets the bottom edge of the locked strip one pixel above the x
								// axis, so the axis line survives the clear. When the last two
								// values are both at or below zero the segment lies on or under
								// the axis, so the strip extends one pixel below it.
								int residue_height = Y_startpos - 1;   //残影位置    高
								 if (nDataListSize >= 2) {
									 if (dataList.get(nDataListSize - 1) <= 0 && dataList.get(nDataListSize -2) <= 0) 
									 {
										 residue_height = Y_startpos + 1;
									 }
								}
								//锁定需要绘制的画布范围
								if (waveFormBase.getX_oldValue() == 0) {
									rect = new Rect((x_startpos + waveFormBase.getX_oldValue() * 10)+1, nHeight+ 40, x_startpos + x_nowValue * 10,
											residue_height);
								} else {
									rect = new Rect((waveFormBase.getX_oldValue() * 10) + x_startpos, nHeight+ 40, x_startpos + x_nowValue * 10,
											residue_height);
								}
								//锁定画布
					    		mCanvas = holder.lockCanvas(rect);
					            mCanvas.drawColor(Color.BLACK,PorterDuff.Mode.CLEAR);// 将画布所有颜色清除
					            
						        //绘制波形图
								paint.setColor(Color.GREEN);
								paint.setStrokeWidth((float) 2.0);
								// A single sample is drawn as a flat line at its own value.
								// Otherwise the segment runs from the previous value to the
								// current one. A value maps to Y_startpos minus value*5/y_PerVal,
								// so a value of 10 with y_PerVal 2 sits 25 px above the axis.
								if (nDataListSize <= 1) {
									mCanvas.drawLine(waveFormBase.getX_oldValue() * 10 + x_startpos, Y_startpos - (float)(dataList.get(0)) * 5/y_PerVal,
											x_startpos + x_nowValue * 10, Y_startpos - (float)(dataList.get(0)) * 5/y_PerVal, paint);
								}else{
									mCanvas.drawLine(waveFormBase.getX_oldValue() * 10 + x_startpos, Y_startpos - (float)(dataList.get(nDataListSize-2)) * 5/y_PerVal,
											x_startpos + x_nowValue * 10, Y_startpos - (float)(dataList.get(nDataListSize-1)) * 5/y_PerVal, paint);
								}
								// The current x becomes the start of the next segment.
								waveFormBase.setX_oldValue(x_nowValue);
								// With nRedrawPoint 55, the 55th, 110th, … sample sends x back to
								// 0, and the increment below makes it 1. Only a wrap of the last
								// visible chart causes a full repaint.
								if((nDataListSize > 0 ) && (nDataListSize%nRedrawPoint == 0))
									{
									//x轴回到起点
									x_nowValue = 0;
									waveFormBase.setX_oldValue(0);
									if (nIndex == nLastIndex) {
										//坐标轴需要重新绘制
										isDrawAxis = false;
									}
									
									}
								//x轴上延1个单位
						        x_nowValue++;
								waveFormBase.setX_nowValue(x_nowValue);
        					}
				       
        				} 														
        			
        				// Sleeps while holding the holder lock, so at most ten queue items are
        				// handled each second.
        				Thread.sleep(100);        		
        			}
 
			}catch(Exception ex) {
				// Any exception, including an interrupt during the sleep, is printed and the loop
				// goes on while isRun is true.
				ex.printStackTrace();
			}finally {
				// A canvas locked in either branch is posted here, whether or not drawing failed.
				if(mCanvas != null) {					          
					holder.unlockCanvasAndPost(mCanvas);				
				}			
			}  
      }
    }           
	}

	/**
	 * 绘制坐标系
	 */
	public void drawAxis(Canvas canvas, WaveFormBase waveFormBase) {		
		// Draws one chart's axes, ticks, labels and title. It then redraws the samples since the
		// last wrap, so a repaint keeps the partial trace.
		int x_startpos		= waveFormBase.getX_startpos();
		int Y_startpos		= waveFormBase.getY_startpos();
		int nWidth			= waveFormBase.getWidth() - 20;
		int nHeight 		= waveFormBase.getHeight() - 20;
		int nDataListSize 	= waveFormBase.getDataList().size();
		String title		= waveFormBase.getTitle();
		nHeight 			= Y_startpos - nHeight + 40;
		
		float y_PerVal		= waveFormBase.getY_pervalue();		
		//根据x轴的宽度确定右跳的点
		int nRedrawPoint = nWidth - x_startpos;
		nRedrawPoint = nRedrawPoint / 10;
		//除以5取整 在乘以5确定X轴右跳的地方
		nRedrawPoint = nRedrawPoint - (nRedrawPoint%5);
		
		//设置画笔的颜色
		Paint paint = new Paint();    
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth((float) 2.0);	
		paint.setTextSize(20);
		
		paint.setTextAlign(Align.CENTER);
		//绘制坐标系x轴标记
		canvas.drawText("0", x_startpos-10, Y_startpos + 30, paint);         //坐标原点标记
		canvas.drawLine(x_startpos , Y_startpos, nWidth, Y_startpos, paint); //x轴保存高度不变, 坐标原点位置
		//绘制箭头      
		paint.setStyle(Paint.Style.FILL);
		Path xArrowPath = new Path();  
		xArrowPath.moveTo(nWidth, Y_startpos);
		xArrowPath.lineTo(nWidth - 10, Y_startpos - 5);
		xArrowPath.lineTo(nWidth - 10, Y_startpos + 5);
		xArrowPath.close(); 
		canvas.drawPath(xArrowPath, paint);
		//计算X轴值的起点
		int nStartVal = nDataListSize;
		// Labels continue from the sample count at the last wrap: 120 samples with nRedrawPoint 55
		// give 110.
		nStartVal =nDataListSize - (nDataListSize%nRedrawPoint);
		// Puts a tick every 10 px along x. Every fifth tick is longer and labeled with the
		// truncated x per-value times i, plus nStartVal.
		for (int i = 1, j = 10; (x_startpos + j) < nWidth; i++){
			if(i%5 != 0){
				canvas.drawLine(x_startpos + j, Y_startpos, x_startpos + j, Y_startpos + 5, paint);
			}else{
				canvas.drawLine(x_startpos + j, Y_startpos, x_startpos + j, Y_startpos + 10, paint);			
				canvas.drawText(String.valueOf((int)waveFormBase.getX_pervalue()*i + nStartVal), x_startpos + j, Y_startpos + 30, paint);
			}
			j = j + 10;
		}
		canvas.drawText(waveFormBase.getX_unit(), nWidth, Y_startpos + 30, paint);
		//绘制y轴
		paint.setTextAlign(Align.RIGHT);			
		canvas.drawLine(x_startpos, nHeight + 20, x_startpos, Y_startpos, paint);
					
		//绘制箭头          
		Path yArrowPath = new Path();  
		yArrowPath.moveTo(x_startpos, nHeight + 20);
		yArrowPath.lineTo(x_startpos - 5, nHeight + 30);
		yArrowPath.lineTo(x_startpos + 5, nHeight + 30);
		yArrowPath.close(); 
		canvas.drawPath(yArrowPath, paint);
		
		//绘制Y轴刻度
		for (int i = 1, j = 10; (Y_startpos - j) > (nHeight + 30); i++){
			if(i%5 != 0){
				canvas.drawLine(x_startpos, Y_startpos - j, x_startpos - 5, Y_startpos - j, paint);
			}else{
				canvas.drawLine(x_startpos, Y_startpos - j, x_startpos - 10, Y_startpos - j, paint);			
				canvas.drawText(String.valueOf(waveFormBase.getY_pervalue()*i), x_startpos - 10, Y_startpos - j, paint);
			}
			j = j + 5;
		}
		paint.setTextAlign(Align.LEFT);
		canvas.drawText(waveFormBase.getY_unit(), x_startpos + 5, nHeight + 40, paint);
		
		//绘制标题 
		paint.setColor(Color.YELLOW);
		paint.setTextSize(30);
		paint.setTextAlign(Align.CENTER);
		// Offsets the centered title by half of the axis length minus the title's character count.
		canvas.drawText(title, x_startpos+(nWidth - title.length())/2, nHeight + 30, paint);		
		
		paint.setColor(Color.GREEN);
		int i = 0;
		float val;
		List<Float> dataList = waveFormBase.getDataList();
		//绘制曲线图  
		if(waveFormBase.getX_oldValue() < waveFormBase.getX_nowValue()){
			// Replays the last X_oldValue samples from the chart's left edge. With 120 samples and
			// X_oldValue 9, points 111..119 give 8 segments.
			for (int xpoint = nDataListSize - waveFormBase.getX_oldValue(); xpoint < nDataListSize  -1; xpoint++){
				 val = dataList.get(xpoint);
				canvas.drawLine(i*10 + x_startpos, Y_startpos - val*5/y_PerVal, (++i)*10 + x_startpos, Y_startpos - (float)(dataList.get(xpoint + 1)) * 5/y_PerVal, paint);
			}
		}
	}

	/**
	 * 清除指定位置的画布内容
	 */
	public void clearDraw(int left, int top, int right ,int bottom){
		// Clears the given rectangle to transparent and posts it at once, without taking the
		// holder lock that run() holds.
		Rect rect = new Rect(left,top,right,bottom);
		Canvas mCanvas = holder.lockCanvas(rect);
		mCanvas.drawColor(Color.BLACK,PorterDuff.Mode.CLEAR);// 将画布所有颜色清除
		holder.unlockCanvasAndPost(mCanvas);
	}
	
}
