// Stand-in for the chart library's description text (no registry serves the library): nothing is drawn for it here.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
