package com.fenvidor.android.calc.view;

/**
 * A pinch zoom in progress: the zoom it started from, its focus point, the pane it started in
 * (bit 1: right of the frozen columns, bit 2: below the frozen rows), and the cell under the focus
 * with the focus's place in that cell (1/1024 of its width, 1/256 of its height).
 */
public class PivotZoomState {
    public float zoom;
    public float pivotX;
    public float pivotY;
    public int paneFlags;
    public int column;
    public int row;
    public int columnRatio;
    public int rowRatio;
}
