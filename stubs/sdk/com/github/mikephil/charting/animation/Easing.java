// Stand-in for the chart library's easing names (no registry serves the library): the charts here draw at once.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
