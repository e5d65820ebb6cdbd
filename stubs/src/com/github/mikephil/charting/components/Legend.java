// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves here:
// a plain chart holder that keeps the data and settings it is given and draws nothing.
package com.github.mikephil.charting.components;

/** The legend under a chart: which form each entry has and how it is spaced. */
public class Legend {
    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    public enum LegendPosition {
        BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER
    }

    private boolean enabled = true;
    private LegendForm form = LegendForm.SQUARE;
    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private float textSize = 10f;
    private float formSize = 8f;
    private float xEntrySpace;
    private float yEntrySpace;
    private float stackSpace;
    private float yOffset;
    private int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setXEntrySpace(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }

    public void setYEntrySpace(float yEntrySpace) {
        this.yEntrySpace = yEntrySpace;
    }

    public void setStackSpace(float stackSpace) {
        this.stackSpace = stackSpace;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
