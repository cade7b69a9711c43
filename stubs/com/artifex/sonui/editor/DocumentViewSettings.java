// Stand-in for the com.artifex document SDK (native, served by no registry): the drawing and
// lifecycle settings of a document view, as bean properties (the app reads and sets them both as
// properties and through their setters).
package com.artifex.sonui.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class DocumentViewSettings extends FrameLayout {
    private int lineColor = 0xFFFF0000;
    private float lineThickness = 1f;
    private boolean useLifecycle = true;
    private String author;

    public DocumentViewSettings(Context context, AttributeSet attrs) { super(context, attrs); }

    public int getLineColor() { return lineColor; }
    public void setLineColor(int color) { lineColor = color; }
    public float getLineThickness() { return lineThickness; }
    public void setLineThickness(float thickness) { lineThickness = thickness; }
    public boolean getUseLifecycle() { return useLifecycle; }
    public void setUseLifecycle(boolean use) { useLifecycle = use; }
    /** The name that new comments and tracked changes carry. */
    public String getAuthor() { return author; }
    public void setAuthor(String name) { author = name; }
    /** Digital signatures in the document; the stand-in reads none. */
    public int getSignatureCount() { return 0; }
    /** Whether the selection is an annotation whose style can change; the stand-in selects none. */
    public boolean getSelectionCanStyleBeChanged() { return false; }
}
