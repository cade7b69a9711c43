package com.fenvidor.android.pdf.cpdf;

import android.graphics.RectF;

import com.fenvidor.android.pdf.render.InkPath;

import java.util.Vector;

/**
 * STAND-IN for the PDF engine's annotation (see pdf.PdfDocument2): its kind, page, bounds in
 * points, title, note text, colours, line thickness and, for pencil marks, its strokes.
 */
public class Annotation {
    public static final int NOTE = 1;
    public static final int RECTANGLE = 3;
    public static final int OVAL = 4;
    public static final int LINE = 5;
    public static final int ARROW = 6;
    public static final int TEXT_BOX = 7;
    public static final int PENCIL = 18;

    private final int type;
    public final int page;
    /** For a line or an arrow, from its left and top to its right and bottom. */
    public final RectF bounds;
    public final String title;
    public String contents;
    public int borderColor;
    public int fillColor;
    public float thickness = 1;
    public Vector<Vector<InkPath>> strokes;

    public Annotation(int type, int page, RectF bounds, String title) {
        this.type = type;
        this.page = page;
        this.bounds = bounds;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }
}
