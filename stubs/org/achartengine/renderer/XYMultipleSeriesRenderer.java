// Stand-in for AChartEngine (org.achartengine.renderer.XYMultipleSeriesRenderer): how an XY chart
// is drawn: series renderers, axis ranges, labels, titles, text sizes, colours, bar geometry.
// Written from the app's calls.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer implements Serializable {
    private final List<SimpleSeriesRenderer> mRenderers = new ArrayList<>();
    private String mChartTitle = "";
    private String mYTitle = "";
    private float mLabelsTextSize = 10;
    private float mAxisTitleTextSize = 12;
    private float mLegendTextSize = 12;
    private double[] mPanLimits;
    private int mXLabels = 5;
    private int mYLabels = 5;
    private final Map<Double, String> mXTextLabels = new TreeMap<>();
    /**
     * An unset axis bound reads NaN in this stub; AChartEngine's renderer gives
     * MathHelper.NULL_VALUE, which is Double.MAX_VALUE.
     */
    private double mXAxisMin = Double.NaN;
    private double mXAxisMax = Double.NaN;
    private double mYAxisMin = Double.NaN;
    private double mYAxisMax = Double.NaN;
    private double mBarSpacing = 0;
    private float mBarWidth = -1;
    private boolean mZoomXEnabled = true;
    private boolean mZoomYEnabled = true;
    private boolean mPanXEnabled = true;
    private boolean mPanYEnabled = true;
    private boolean mShowGrid = false;
    private Paint.Align mXLabelsAlign = Paint.Align.CENTER;
    private Paint.Align mYLabelsAlign = Paint.Align.CENTER;
    private boolean mAntialiasing = true;
    private boolean mApplyBackgroundColor = false;
    private int mBackgroundColor = Color.BLACK;
    private int mMarginsColor = Color.TRANSPARENT;
    private float mXLabelsPadding = 0;
    private int mLabelsColor = Color.LTGRAY;
    private int mAxesColor = Color.LTGRAY;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return mRenderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    public String getChartTitle() {
        return mChartTitle;
    }

    public void setChartTitle(String title) {
        mChartTitle = title;
    }

    public String getYTitle() {
        return mYTitle;
    }

    public void setYTitle(String title) {
        mYTitle = title;
    }

    public float getLabelsTextSize() {
        return mLabelsTextSize;
    }

    public void setLabelsTextSize(float size) {
        mLabelsTextSize = size;
    }

    public float getAxisTitleTextSize() {
        return mAxisTitleTextSize;
    }

    public void setAxisTitleTextSize(float size) {
        mAxisTitleTextSize = size;
    }

    public float getLegendTextSize() {
        return mLegendTextSize;
    }

    public void setLegendTextSize(float size) {
        mLegendTextSize = size;
    }

    /** {xMin, xMax, yMin, yMax} a pan may reach. */
    public void setPanLimits(double[] panLimits) {
        mPanLimits = panLimits;
    }

    public double[] getPanLimits() {
        return mPanLimits;
    }

    /** Number of numeric X labels (0: only the text labels). */
    public void setXLabels(int xLabels) {
        mXLabels = xLabels;
    }

    public int getXLabels() {
        return mXLabels;
    }

    /** Number of numeric Y labels (0: none). */
    public void setYLabels(int yLabels) {
        mYLabels = yLabels;
    }

    public int getYLabels() {
        return mYLabels;
    }

    public synchronized void addTextLabel(double x, String text) {
        mXTextLabels.put(x, text);
    }

    public synchronized Map<Double, String> getXTextLabels() {
        return new TreeMap<>(mXTextLabels);
    }

    public double getXAxisMin() {
        return mXAxisMin;
    }

    public void setXAxisMin(double min) {
        mXAxisMin = min;
    }

    public double getXAxisMax() {
        return mXAxisMax;
    }

    public void setXAxisMax(double max) {
        mXAxisMax = max;
    }

    public double getYAxisMin() {
        return mYAxisMin;
    }

    public void setYAxisMin(double min) {
        mYAxisMin = min;
    }

    public double getYAxisMax() {
        return mYAxisMax;
    }

    public void setYAxisMax(double max) {
        mYAxisMax = max;
    }

    /** Gap between bars as a share of the bar width. */
    public void setBarSpacing(double spacing) {
        mBarSpacing = spacing;
    }

    public double getBarSpacing() {
        return mBarSpacing;
    }

    /** Bar width in pixels (unset: from the spacing and the room per bar). */
    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setZoomEnabled(boolean enabledX, boolean enabledY) {
        mZoomXEnabled = enabledX;
        mZoomYEnabled = enabledY;
    }

    public boolean isZoomXEnabled() {
        return mZoomXEnabled;
    }

    public boolean isZoomYEnabled() {
        return mZoomYEnabled;
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
        mPanXEnabled = enabledX;
        mPanYEnabled = enabledY;
    }

    public boolean isPanXEnabled() {
        return mPanXEnabled;
    }

    public boolean isPanYEnabled() {
        return mPanYEnabled;
    }

    public void setShowGrid(boolean showGrid) {
        mShowGrid = showGrid;
    }

    public boolean isShowGrid() {
        return mShowGrid;
    }

    public void setXLabelsAlign(Paint.Align align) {
        mXLabelsAlign = align;
    }

    public Paint.Align getXLabelsAlign() {
        return mXLabelsAlign;
    }

    public void setYLabelsAlign(Paint.Align align) {
        mYLabelsAlign = align;
    }

    public Paint.Align getYLabelsAlign() {
        return mYLabelsAlign;
    }

    public void setAntialiasing(boolean antialiasing) {
        mAntialiasing = antialiasing;
    }

    public boolean isAntialiasing() {
        return mAntialiasing;
    }

    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return mApplyBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    /** Colour of the area around the plot. */
    public void setMarginsColor(int color) {
        mMarginsColor = color;
    }

    public int getMarginsColor() {
        return mMarginsColor;
    }

    /** Gap in pixels between the X axis and its labels. */
    public void setXLabelsPadding(float padding) {
        mXLabelsPadding = padding;
    }

    public float getXLabelsPadding() {
        return mXLabelsPadding;
    }

    /**
     * Both colours stay light grey in this stub, which has no setLabelsColor or setAxesColor;
     * AChartEngine's renderer offers both setters.
     */
    public int getLabelsColor() {
        return mLabelsColor;
    }

    public int getAxesColor() {
        return mAxesColor;
    }
}
