// Stand-in for AChartEngine (org.achartengine.chart.BarChart): draws an XY dataset as vertical
// bars with axes, labels, value labels, titles and a legend, as its renderer says. DEFAULT puts
// the series' bars side by side; STACKED draws them at the same x, one over the other.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.io.Serializable;
import java.util.Map;

public class BarChart implements Serializable {

    public enum Type {
        DEFAULT, STACKED
    }

    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final Type mType;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        mDataset = dataset;
        mRenderer = renderer;
        mType = type;
    }

    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        XYMultipleSeriesRenderer r = mRenderer;
        paint.setAntiAlias(r.isAntialiasing());
        paint.setStyle(Paint.Style.FILL);
        if (r.isApplyBackgroundColor()) {
            paint.setColor(r.getBackgroundColor());
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        int seriesCount = mDataset.getSeriesCount();
        boolean hasLegend = false;
        for (int i = 0; i < seriesCount && r.getSeriesRendererCount() > 0; i++) {
            hasLegend |= seriesRenderer(i).isShowLegendItem();
        }
        String title = r.getChartTitle();
        String yTitle = r.getYTitle();
        float top = y + ((title != null && !title.isEmpty()) ? r.getAxisTitleTextSize() * 2 : 10);
        float legendHeight = hasLegend ? r.getLegendTextSize() * 2 : 0;
        float bottom = y + height - (r.getLabelsTextSize() + r.getXLabelsPadding() + legendHeight + 6);
        paint.setTextSize(r.getLabelsTextSize());
        float yLabelsWidth = r.getYLabels() > 0 ? paint.measureText(format(maxY())) + 8 : 0;
        float left = x + 10 + yLabelsWidth + ((yTitle != null && !yTitle.isEmpty()) ? r.getAxisTitleTextSize() * 1.5f : 0);
        float right = x + width - 10;
        if (right <= left || bottom <= top) {
            return;
        }

        // margins
        paint.setColor(r.getMarginsColor());
        canvas.drawRect(x, y, x + width, top, paint);
        canvas.drawRect(x, bottom, x + width, y + height, paint);
        canvas.drawRect(x, top, left, bottom, paint);
        canvas.drawRect(right, top, x + width, bottom, paint);

        double xMin = Double.isNaN(r.getXAxisMin()) ? minX() - 0.5 : r.getXAxisMin();
        double xMax = Double.isNaN(r.getXAxisMax()) ? maxX() + 0.5 : r.getXAxisMax();
        double yMin = Double.isNaN(r.getYAxisMin()) ? Math.min(0, minY()) : r.getYAxisMin();
        double yMax = Double.isNaN(r.getYAxisMax()) ? maxY() : r.getYAxisMax();
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        float plotW = right - left;
        float plotH = bottom - top;

        // grid and Y labels
        int yLabels = r.getYLabels();
        paint.setTextSize(r.getLabelsTextSize());
        // Label values here split the range evenly, whereas AChartEngine rounds its Y labels to
        // tidy steps, so its values and their count can differ.
        for (int i = 0; i <= yLabels && yLabels > 0; i++) {
            double v = yMin + (yMax - yMin) * i / yLabels;
            float py = yPixel(v, yMin, yMax, top, plotH);
            if (r.isShowGrid()) {
                paint.setColor(r.getAxesColor());
                canvas.drawLine(left, py, right, py, paint);
            }
            paint.setColor(r.getLabelsColor());
            // Y labels are always right-aligned in this stub and getYLabelsAlign is never read,
            // whereas AChartEngine aligns them as the renderer says.
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(v), left - 4, py + r.getLabelsTextSize() / 3, paint);
        }

        // axes
        paint.setColor(r.getAxesColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        // X labels
        paint.setColor(r.getLabelsColor());
        paint.setTextAlign(r.getXLabelsAlign());
        float labelY = bottom + r.getXLabelsPadding() + r.getLabelsTextSize();
        for (Map.Entry<Double, String> label : r.getXTextLabels().entrySet()) {
            if (label.getKey() >= xMin && label.getKey() <= xMax) {
                canvas.drawText(label.getValue(), xPixel(label.getKey(), xMin, xMax, left, plotW), labelY, paint);
            }
        }
        int xLabels = r.getXLabels();
        for (int i = 0; i <= xLabels && xLabels > 0; i++) {
            double v = xMin + (xMax - xMin) * i / xLabels;
            canvas.drawText(format(v), xPixel(v, xMin, xMax, left, plotW), labelY, paint);
        }

        // bars
        float slot = (float) (plotW / (xMax - xMin));
        int sideBySide = mType == Type.DEFAULT ? Math.max(1, seriesCount) : 1;
        float barWidth = r.getBarWidth() > 0 ? r.getBarWidth() / sideBySide
                : (float) (slot / (1 + r.getBarSpacing()) / sideBySide);
        double base = Math.max(yMin, Math.min(0, yMax));
        float basePixel = yPixel(base, yMin, yMax, top, plotH);
        RectF bar = new RectF();
        for (int s = 0; s < seriesCount; s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            SimpleSeriesRenderer sr = seriesRenderer(s);
            for (int k = 0; k < series.getItemCount(); k++) {
                float cx = xPixel(series.getX(k), xMin, xMax, left, plotW);
                if (sideBySide > 1) {
                    cx += (s - (sideBySide - 1) / 2f) * barWidth;
                }
                float py = yPixel(Math.max(yMin, Math.min(yMax, series.getY(k))), yMin, yMax, top, plotH);
                bar.set(cx - barWidth / 2, Math.min(py, basePixel), cx + barWidth / 2, Math.max(py, basePixel));
                paint.setColor(sr.getColor());
                canvas.drawRect(bar, paint);
                if (sr.isDisplayChartValues()) {
                    paint.setTextSize(sr.getChartValuesTextSize());
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(format(series.getY(k)), cx, bar.top - 4, paint);
                }
            }
        }

        // titles
        paint.setColor(r.getLabelsColor());
        paint.setTextAlign(Paint.Align.CENTER);
        // The chart title is drawn at the axis title size here, whereas AChartEngine sizes it by
        // the renderer's own chart title text size.
        paint.setTextSize(r.getAxisTitleTextSize());
        if (title != null && !title.isEmpty()) {
            canvas.drawText(title, x + width / 2f, y + r.getAxisTitleTextSize() * 1.3f, paint);
        }
        if (yTitle != null && !yTitle.isEmpty()) {
            canvas.save();
            float tx = x + r.getAxisTitleTextSize();
            float ty = top + plotH / 2;
            canvas.rotate(-90, tx, ty);
            canvas.drawText(yTitle, tx, ty, paint);
            canvas.restore();
        }

        // legend
        if (hasLegend) {
            paint.setTextSize(r.getLegendTextSize());
            paint.setTextAlign(Paint.Align.LEFT);
            float lx = left;
            float ly = y + height - r.getLegendTextSize() * 0.6f;
            for (int s = 0; s < seriesCount; s++) {
                SimpleSeriesRenderer sr = seriesRenderer(s);
                if (!sr.isShowLegendItem()) {
                    continue;
                }
                String name = mDataset.getSeriesAt(s).getTitle();
                float box = r.getLegendTextSize() * 0.8f;
                paint.setColor(sr.getColor());
                canvas.drawRect(lx, ly - box, lx + box, ly, paint);
                paint.setColor(r.getLabelsColor());
                canvas.drawText(name == null ? "" : name, lx + box + 6, ly, paint);
                lx += box + 12 + paint.measureText(name == null ? "" : name) + 20;
            }
        }
    }

    private SimpleSeriesRenderer seriesRenderer(int series) {
        return mRenderer.getSeriesRendererAt(series % mRenderer.getSeriesRendererCount());
    }

    private static float xPixel(double v, double min, double max, float left, float w) {
        return (float) (left + (v - min) / (max - min) * w);
    }

    private static float yPixel(double v, double min, double max, float top, float h) {
        return (float) (top + h - (v - min) / (max - min) * h);
    }

    private double minX() {
        double m = Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int k = 0; k < series.getItemCount(); k++) {
                m = Math.min(m, series.getX(k));
            }
        }
        return m == Double.MAX_VALUE ? 0 : m;
    }

    private double maxX() {
        double m = -Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int k = 0; k < series.getItemCount(); k++) {
                m = Math.max(m, series.getX(k));
            }
        }
        return m == -Double.MAX_VALUE ? 1 : m;
    }

    private double minY() {
        double m = Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int k = 0; k < series.getItemCount(); k++) {
                m = Math.min(m, series.getY(k));
            }
        }
        return m == Double.MAX_VALUE ? 0 : m;
    }

    private double maxY() {
        if (!Double.isNaN(mRenderer.getYAxisMax())) {
            return mRenderer.getYAxisMax();
        }
        double m = -Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int k = 0; k < series.getItemCount(); k++) {
                m = Math.max(m, series.getY(k));
            }
        }
        return m == -Double.MAX_VALUE ? 1 : m;
    }

    private static String format(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) {
            return String.valueOf((long) v);
        }
        return String.format(java.util.Locale.US, "%.2f", v);
    }
}
