/*
 * A plain mutable holder for two float-array points and a brush step.
 */
package com.dalnono.drawingview;

public final class DrawingFilter {
    public float[] mPoint0;
    public float[] mPoint1;
    public float mCurrentBrushStep;
}
