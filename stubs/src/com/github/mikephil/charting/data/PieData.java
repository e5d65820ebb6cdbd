// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves here:
// a plain chart holder that keeps the data and settings it is given and draws nothing.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

/** The one slice set of a pie chart with its labels. */
public class PieData extends ChartData<PieDataSet> {
    public PieData(ArrayList<String> xVals, PieDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }
}
