package com.fenvidor.android.write.ni.ui;

/** The selected shape as the engine reports it: id, kind, place and size in pixels, angle, flips. */
public class ShapeInfo {
    public int mId;
    public int mType;
    public float mX;
    public float mY;
    public float mW;
    public float mH;
    /** What the shape's outline and shadow add to its size. */
    public float mExtentW;
    public float mExtentH;
    public float mDeg;
    public boolean mFlipH;
    public boolean mFlipV;
}
