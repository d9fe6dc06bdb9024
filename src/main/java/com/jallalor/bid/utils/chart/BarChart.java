/*
 * Builds achartengine bar-chart inputs: a renderer sized from the screen and a dataset with one
 * bar value per category. The constructor fixes the title, the category count BarNum, the Y
 * maximum and the count field, and RendererSet reads those fields. getRenderer and GetDataset are
 * separate calls; the chart needs both, built against the same BarNum.
 */
package com.jallalor.bid.utils.chart;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 柱状图管理类
 */
public class BarChart {
    public String ChartTitle, YTitle;
    public int BarNum;
    public int YValueMax;
    public WindowManager manager;
    public Display display;
    public Context context;
    public DisplayMetrics metrics;
    public int count;

    /*
     * 构造函数
     * 参数含义：图表标题，Y轴标题，横坐标轴的条目个数，Y轴的最大值（以最小值为0计算）
     */
    public BarChart(String ChartTitle, String YTitle, int BarNum,
                    int YValueMax, Context context,int count) {
        this.ChartTitle = ChartTitle;
        this.YTitle = YTitle;
        this.BarNum = BarNum;
        this.YValueMax = YValueMax;
        this.context = context;
        this.count = count;
        metrics = new DisplayMetrics();
        manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = manager.getDefaultDisplay();
    }

    /**
     * Every pass sets the colour on the same single series renderer, so with count 3 only
     * colours[2] stays applied; colours must hold at least count entries.
     */
    public XYMultipleSeriesRenderer getRenderer(int count, int[] colours, String[] strings, float[] heiht) {
        // 等同于renderer是一个渲染着所有曲线的XYMultipleSeriesRenderer
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        // 等同于r是一个渲染着条形曲线的SimpleSeriesRenderer
        SimpleSeriesRenderer r = new SimpleSeriesRenderer();
        for (int i = 0; i < count; i++) {
            r.setColor(colours[i]);// 曲线颜色
            r.setDisplayChartValues(true);// 设置是否可以显示对应的XY数值
            r.isShowLegendItem();
        }
        // Text sizes here and in RendererSet scale with display width, e.g. 1080 / 30 = 36 for
        // chart values.
        r.setChartValuesTextSize(display.getWidth()/30);
        renderer.addSeriesRenderer(r);
        // 初始化
        RendererSet(renderer, strings);
        return renderer;
    }


    /*
     * 设置渲染器属性
     */
    public void RendererSet(XYMultipleSeriesRenderer renderer, String[] strings) {
        renderer.setChartTitle(ChartTitle);
        renderer.setLabelsTextSize(display.getWidth()/33);//数字大小
        renderer.setYTitle(YTitle);
        // Pan limits and labels are keyed to BarNum; setXLabels(0) hides numeric X ticks so only
        // the text labels added below show.
        renderer.setPanLimits(new double[]{0, BarNum, 0, 0});
        renderer.setXLabels(0);
        for (int i = 0; i < BarNum; i++) {
            // Labels start at x = 1 so the first category sits right of the axis minimum 0;
            // strings needs at least BarNum entries.
            renderer.addTextLabel(i + 1, strings[i]);
        }
        // 设置Y轴
        renderer.setYAxisMin(0);
        renderer.setYAxisMax(YValueMax);
        renderer.setYLabels(0);
        renderer.setBarSpacing(0.1);//间隔大小
        renderer.setZoomEnabled(false, false);
        renderer.setPanEnabled(false, false);
        // 是否显示网格
        renderer.setShowGrid(false);
        // 设置坐标原点的水平对齐方式
        renderer.setXLabelsAlign(Paint.Align.CENTER);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        // 抗锯齿
        renderer.setAntialiasing(true);

        renderer.setApplyBackgroundColor(true);
        // 设置背景色
        renderer.setApplyBackgroundColor(true);

        renderer.setMarginsColor(0xffffff);

        // 设置X轴坐标及条目个数
        renderer.setXAxisMin(0);
        renderer.setAxisTitleTextSize(display.getWidth()/30);//坐标名称文字大小
        renderer.setLegendTextSize(display.getWidth()/40);//名称文字大小
        renderer.setXLabelsPadding(display.getHeight()/40);

        // Uses the constructor's count field, not getRenderer's count argument; the X range runs
        // from 0 to count + 1.
        renderer.setXAxisMax(count+1);
        // Width shrinks with the bar count: on a 1080-wide display 3 or fewer bars get 180, while
        // 5 bars get 1080 / 10 = 108.
        if (count<=3){
            renderer.setBarWidth(display.getWidth()/6);
        }else {
            renderer.setBarWidth(display.getWidth()/(count*2));
        }

        renderer.setBackgroundColor(0xffffff);
        renderer.setAntialiasing(true);
    }

    /**
     * @param title   数据序列标题
     * @param yValues 各柱对应的数值
     * @return
     */

    public XYMultipleSeriesDataset GetDataset(int flog, String title, double[] yValues) {

        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        CategorySeries series = new CategorySeries(title);
        // Reads exactly BarNum values, so a shorter yValues throws ArrayIndexOutOfBoundsException
        // and extra values are ignored; the single titled series goes into a fresh dataset.
        for (int k = 0; k < BarNum; k++) {
            series.add(yValues[k]);

        }
        dataset.addSeries(series.toXYSeries());
        return dataset;
    }
}
