/*
 * Holds a colour-scale rule as two lists filled in call order, value stops through addCfvo and
 * colours through addColor, each read back by count and index.
 */
package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * Shades cells along a scale of two or three colours, between its stops.
 */
public class ColorScaleRule extends ConditionalRule {

    public boolean loaded;
    public boolean stopsLoaded;
    public boolean colorsLoaded;
    public byte[] formula1;
    public byte[] formula2;
    public byte[] formula3;
    /**
     * Nothing links a stop to a colour except their index in the two lists.
     */
    private final List<ColorScaleCfvo> stops = new ArrayList<>();
    private final List<ColorScaleStop> colors = new ArrayList<>();

    public ColorScaleRule(int regionIndex) {
        super(regionIndex);
    }

    @Override
    public int getRuleKind() {
        return 2;
    }

    public void addCfvo(ColorScaleCfvo stop) {
        stops.add(stop);
    }

    public int getStopCount() {
        return stops.size();
    }

    public ColorScaleCfvo getStop(int index) {
        // An index outside 0 to getStopCount() - 1 throws IndexOutOfBoundsException, as ArrayList
        // does.
        return stops.get(index);
    }

    public void addColor(ColorScaleStop color) {
        colors.add(color);
    }

    public int getColorCount() {
        return colors.size();
    }

    public ColorScaleStop getColor(int index) {
        return colors.get(index);
    }
}
