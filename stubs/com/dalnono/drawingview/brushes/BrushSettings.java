// Stand-in for an outside drawing-pad view library (served by no registry): the pen of a DrawingView,
// its colour and its size as a fraction of the view's width.
package com.dalnono.drawingview.brushes;

import android.graphics.Color;

public class BrushSettings {
    private int selectedBrush;
    private float selectedBrushSize = 0.05f;
    private int selectedPenColor = Color.BLACK;

    public int getSelectedBrush() { return selectedBrush; }
    public void setSelectedBrush(int brush) { selectedBrush = brush; }
    public float getSelectedBrushSize() { return selectedBrushSize; }
    public void setSelectedBrushSize(float size) { selectedBrushSize = size; }
    public int getSelectedPenColor() { return selectedPenColor; }
    public void setSelectedPenColor(int color) { selectedPenColor = color; }
    public void setColor(int color) { selectedPenColor = color; }
}
