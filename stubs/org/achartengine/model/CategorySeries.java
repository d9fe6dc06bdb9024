// Stand-in for AChartEngine (org.achartengine.model.CategorySeries): a titled list of values, one
// per category; toXYSeries places value k at x = k + 1.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategorySeries implements Serializable {
    private final String mTitle;
    private final List<Double> mValues = new ArrayList<>();

    public CategorySeries(String title) {
        mTitle = title;
    }

    public synchronized void add(double value) {
        mValues.add(value);
    }

    public String getTitle() {
        return mTitle;
    }

    public synchronized int getItemCount() {
        return mValues.size();
    }

    public synchronized double getValue(int index) {
        return mValues.get(index);
    }

    public synchronized XYSeries toXYSeries() {
        XYSeries xySeries = new XYSeries(mTitle);
        for (int k = 0; k < mValues.size(); k++) {
            xySeries.add(k + 1, mValues.get(k));
        }
        return xySeries;
    }
}
