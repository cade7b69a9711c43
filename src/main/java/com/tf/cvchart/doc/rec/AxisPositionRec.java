package com.tf.cvchart.doc.rec;

/**
 * Where an axis stands and how its ticks and labels are drawn: its type, style, position and
 * offset, and the major tick, minor tick and label location (0 none, 1 low, 2 high, 3 next to the
 * axis).
 */
public class AxisPositionRec {

    public byte majorTick;
    public byte minorTick;
    public byte labelLocation;
    public short type;
    public short style;
    public short position;
    public short offset;

    public AxisPositionRec(byte majorTick, byte minorTick, byte labelLocation) {
        this.majorTick = majorTick;
        this.minorTick = minorTick;
        this.labelLocation = labelLocation;
    }
}
