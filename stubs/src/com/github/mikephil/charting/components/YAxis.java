// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves here:
// a plain chart holder that keeps the data and settings it is given and draws nothing.
package com.github.mikephil.charting.components;

/** A y axis of a line chart. */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private boolean startAtZero;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean inverted;
    private boolean drawLabels = true;

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }
}
