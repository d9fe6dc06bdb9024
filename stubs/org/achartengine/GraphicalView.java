// Stand-in for AChartEngine (org.achartengine.GraphicalView): the view that draws a chart over its
// whole area.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.BarChart;

/**
 * Unlike AChartEngine's view, this one ignores touch, so it never pans or zooms.
 */
public class GraphicalView extends View {

    private final BarChart mChart;
    private final Paint mPaint = new Paint();

    public GraphicalView(Context context, BarChart chart) {
        super(context);
        mChart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mChart.draw(canvas, getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom(), mPaint);
    }
}
