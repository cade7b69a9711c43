package com.tf.cvchart.doc.rec;

/** The 3-D view of a chart format: its rotation, elevation, perspective, depth, gap and flags. */
public class View3DRec {

    public short rotation;
    public short elevation;
    public short perspective;
    public short height;
    public short depth;
    public short gapDepth;
    public short flags;
}
