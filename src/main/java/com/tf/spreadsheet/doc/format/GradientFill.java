package com.tf.spreadsheet.doc.format;

import java.util.ArrayList;
import java.util.List;

/**
 * A gradient cell fill: linear at an angle in degrees, or a path gradient from the rectangle
 * that left, right, top and bottom (0 to 1) give; and its colour stops.
 */
public class GradientFill {

    public boolean linear;
    public double degree;
    public double left;
    public double right;
    public double top;
    public double bottom;
    private final List<GradientStop> stops = new ArrayList<>();

    public GradientFill(boolean linear, double degree, double left, double right, double top, double bottom) {
        this.linear = linear;
        this.degree = degree;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public void addStop(GradientStop stop) {
        stops.add(stop);
    }

    public List<GradientStop> getStops() {
        return stops;
    }
}
