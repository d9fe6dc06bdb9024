/*
 * Base for charts drawn on a TextureView: subclasses render the whole chart into an off-screen
 * ARGB_8888 bitmap, and each frame copies that bitmap onto the locked view canvas. setData stores
 * the list and either renders it or clears the view; rendering also happens when the surface
 * becomes available, and every touch event recopies the cached chart before the subclass paints an
 * overlay on top. canDraw gates both paths on an available surface and non-empty data, and the
 * bitmap is created lazily at the view's current size.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.Density;

import java.util.List;

/**
 * 绘图操作先在缓存Bitmap上进行，再把Bitmap绘制到TextureView的画布上
 */
public abstract class BaseChartView<T> extends TextureView implements TextureView.SurfaceTextureListener {
	/**
	 * Set by setData and reset to null by release; both draw paths need it non-empty.
	 */
	private List<T> data;
	// 绘图缓存图片
	private Bitmap chartBitmap;
	// 绘图缓存图片画布
	private Canvas chartCanvas;
	// 绘图的颜色，用于绘制文字、画笔颜色
	private int mPaintColor;
	// 绘图画布的背景颜色
	private int mBgColor;
	// 密度
	private Density mDensity;

	public BaseChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseChartView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Registers the view as its own surface listener, so data set before the surface existed gets
	 * drawn in onSurfaceTextureAvailable.
	 */
	private void init(Context context) {
		mBgColor = context.getResources().getColor(R.color.background);
		mPaintColor = context.getResources().getColor(R.color.line_gray);
		mDensity = new Density(context);
		setSurfaceTextureListener(this);
	}

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
		if (data != null && data.size() > 0) {
			drawChart();
		} else {
			clear();
		}
	}

	public Density getDensity() {
		return mDensity;
	}

	public void setDensity(Density density) {
		this.mDensity = density;
	}

	public int getBgColor() {
		return mBgColor;
	}

	public void setBgColor(int mBgColor) {
		this.mBgColor = mBgColor;
	}

	public int getPaintColor() {
		return mPaintColor;
	}

	public void setPaintColor(int mPaintColor) {
		this.mPaintColor = mPaintColor;
	}

	public Bitmap getChartBitmap() {
		return chartBitmap;
	}

	public void setChartBitmap(Bitmap chartBitmap) {
		this.chartBitmap = chartBitmap;
	}

	public Canvas getChartCanvas() {
		if (chartCanvas == null || chartBitmap == null) {
			// Created at the current size; a later size change keeps this bitmap until release
			// sets it to null.
			chartBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			chartCanvas = new Canvas(chartBitmap);
		}
		return chartCanvas;
	}

	public void setChartCanvas(Canvas chartCanvas) {
		this.chartCanvas = chartCanvas;
	}
 

	/** 将缓存图片画到TextureView上 **/
	private void drawChartCache(Canvas chartviewCanvas) {
		if (chartBitmap != null && !chartBitmap.isRecycled()) {
			// Drawn through getMatrix(), the view's own transform.
			chartviewCanvas.drawBitmap(chartBitmap, getMatrix(), null);
		}
	}


	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		if (getData() != null && getData().size() > 0) {
			drawChart();
		} else {
			clear();
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		return false;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}
 

	public void clear() {
		// release runs first, so clearing also recycles the cache and drops the data; the surface
		// is painted only if available.
		release();
		if (!isAvailable())
			return;
		Canvas chartCanvas = lockCanvas();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		chartCanvas.drawColor(mBgColor);
		unlockCanvasAndPost(chartCanvas);
	}

	// 删除内容
	public void release() {
		if (chartBitmap != null && !chartBitmap.isRecycled()) {
			// Recycling frees the pixel memory; the next getChartCanvas builds a fresh bitmap.
			chartBitmap.recycle();
		}
		chartBitmap = null;
		chartCanvas = null;
		data = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) { 
		drawTouch(event.getX(), event.getY());
		// Returning true consumes every event, so down, move and up each redraw the overlay.
		return true;
	}

	public void drawChart() {
		if (!canDraw())
			return;
		Canvas cvs = lockCanvas();
		// The chart is rendered into the cache before the copy, so the copy shows the latest data.
		Canvas chartCanvas = getChartCanvas();
		drawChartImp(chartCanvas);
		drawChartCache(cvs);
		unlockCanvasAndPost(cvs);
	}
	
	public void drawTouch(float touchX,float touchY){
		if (!canDraw())
			return;
		Canvas cvs = lockCanvas();
		// Copying the cache first wipes the previous overlay before the new one is drawn.
		drawChartCache(cvs);
		drawTouchImp(cvs, touchX, touchY);
		unlockCanvasAndPost(cvs);
	}
	
	public boolean canDraw(){
		System.out.println("canDraw"+isActivated()+" "+(getData()!=null?getData().size():-1));
		// Prints activation state and data size to stdout on every call.
		return isAvailable()&&getData()!=null&&getData().size()>0;
	}

	protected abstract void drawChartImp(Canvas canvas);
	
	protected abstract void drawTouchImp(Canvas canvas, float touchX, float touchY);

}
