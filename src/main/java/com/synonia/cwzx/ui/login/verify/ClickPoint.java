/*
 * Holds one tap on the verification image as pixel, touch and scaled coordinates.
 */
package com.synonia.cwzx.ui.login.verify;

public class ClickPoint {
    public int pixelX;
    public int pixelY;
    public double scaledX;
    public double scaledY;
    public double touchX;
    public double touchY;
}
