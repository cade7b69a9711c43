package com.fenvidor.android.pdf.app;

import com.fenvidor.android.pdf.render.InkPath;

import java.util.Vector;

/** Drawing with the pencil: the strokes drawn so far on the page, each a line of points. */
public class PencilState extends AnnotationManager {
    public final Vector<Vector<InkPath>> strokes = new Vector<>();

    public PencilState() {
        super(null);
    }
}
