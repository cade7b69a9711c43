package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an icon of a set in each cell, by the threshold that its value reaches.
 */
public class IconSetRule extends ConditionalRule {

    public boolean loaded;
    public int iconStyle;
    public int iconType;
    public boolean hideValue;
    public boolean reverse;
    public boolean custom;
    /** The icons of a custom set, in threshold order; null for a plain set. */
    public List<IconSetIcon> icons;
    public byte[] formula1;
    public byte[] formula2;
    public byte[] formula3;
    private final List<CfvoThreshold> thresholds = new ArrayList<>();

    public IconSetRule(int regionIndex) {
        super(regionIndex);
    }

    @Override
    public int getRuleKind() {
        return 5;
    }

    public void addThreshold(CfvoThreshold threshold) {
        thresholds.add(threshold);
    }

    public List<CfvoThreshold> getThresholds() {
        return thresholds;
    }
}
