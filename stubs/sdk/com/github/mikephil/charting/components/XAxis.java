// Stand-in for the chart library's x axis (no registry serves the library): labels are drawn under the plot, one per entry index.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    protected XAxisPosition position = XAxisPosition.BOTTOM;
    protected float yOffset;

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Space between the plot and the labels. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getYOffset() {
        return yOffset;
    }
}
