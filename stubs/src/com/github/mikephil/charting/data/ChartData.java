// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves here:
// a plain chart holder that keeps the data and settings it is given and draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

/** The x labels of a chart and its data sets. */
public abstract class ChartData<T extends DataSet> {
    private final List<String> xVals;
    private final List<T> dataSets;

    protected ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }
}
