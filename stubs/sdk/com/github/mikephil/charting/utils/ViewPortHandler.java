// Stand-in for the chart library's drawing area (no registry serves the library): handed to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
