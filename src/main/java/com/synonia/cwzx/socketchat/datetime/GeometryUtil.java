/*
 * Static helpers for 2D point geometry on PointF: distance, midpoint, linear interpolation and a
 * pair of points offset at right angles to a line.
 */
package com.synonia.cwzx.socketchat.datetime;

import android.graphics.PointF;

public class GeometryUtil {

    public static float distance (PointF p1, PointF p2) {
        return (float) Math
                .sqrt(Math.pow(p1.y - p2.y, 2) + Math.pow(p1.x - p2.x, 2));

    }

    /**
     * 计算中点
     */
    public static PointF midpoint (PointF p1, PointF p2) {
        return new PointF((p1.x + p2.x) / 2f, (p1.y + p2.y) / 2f);
    }

    public static PointF interpolate (PointF p1, PointF p2, float t) {
        return new PointF(lerp(t, p1.x, p2.x), lerp(t, p1.y, p2.y));
    }

    public static float lerp (float t, Number a, Number b) {
        // t=0 gives a and t=1 gives b, and values outside that range extrapolate; lerp(0.5, 2, 6)
        // is 4.
        return a.floatValue() + (b.floatValue() - a.floatValue()) * t;
    }

    /**
     * Two points on either side of p0, offset by length perpendicular to a line
     * of the given slope (horizontal offset when slope is null).
     */
    public static PointF[] perpendicularPoints (PointF p0, float length, Double slope) {
        float xx = 0;

        if (slope != null) {
            // With θ = atan(slope) the offset is (length·sinθ, −length·cosθ), at right angles to
            // the line direction (cosθ, sinθ); slope 0 moves the points straight up and down by
            // length.
            double radians = (float) Math.atan(slope);
            double sin = length * Math.sin(radians);
            double cos = length * Math.cos(radians);
            xx = (float) cos;
            length = (float) sin;
        }

        PointF result[] = new PointF[2];

        // With a null slope xx stays 0, so the points lie length to the left and right of p0.
        result[0] = new PointF(p0.x + length, p0.y - xx);
        result[1] = new PointF(p0.x - length, p0.y + xx);

        return result;
    }

}
