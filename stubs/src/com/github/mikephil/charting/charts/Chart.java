// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves here:
// a plain chart holder that keeps the data and settings it is given and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/** A chart view: keeps its data, texts, legend and the last animation asked for. */
public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private String description = "Description";
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    private boolean touchEnabled = true;
    private boolean highlightEnabled = true;
    private int animateXMillis;
    private int animateYMillis;
    private final Legend legend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setNoDataTextDescription(String noDataTextDescription) {
        this.noDataTextDescription = noDataTextDescription;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public void animateXY(int xMillis, int yMillis) {
        animateXMillis = xMillis;
        animateYMillis = yMillis;
    }

    public void animateY(int yMillis) {
        animateYMillis = yMillis;
    }

    public Legend getLegend() {
        return legend;
    }
}
