package com.tf.drawing;

import ax.bx.cx.Color2;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ITheme;
import office.common.types.IntRect;

/**
 * What holds shapes (a slide, a group, a sheet's drawing): it gives the colours of its colour
 * scheme to the scheme colours of its shapes, makes and finds its shapes and gives them ids.
 */
public interface ColorScheme2 {

    /** The colour at the index of the scheme. */
    Color2 getSchemeColor(int index);

    /** A new shape of the type held here, with a new id if asked, from the default shape if asked. */
    IShape createShape(int type, boolean createId, boolean copyDefault);

    /** The shape of that id here or in a group here, or null. */
    IShape findShape(long id);

    IBounds createBounds(IntRect rect);

    void setBackground(IShape shape);

    IShape resolveBackground();

    IDrawingDocument getDocument();

    IShapeList getShapes();

    SolverContainer getSolverContainer();

    long newShapeId();

    ITheme getTheme();

    /** The drawing part of the document here, which holds the shapes' pictures; null when it holds none. */
    default DrawingPart getDrawingPart() {
        IDrawingDocument document = getDocument();
        return document instanceof DrawingPart ? (DrawingPart) document : null;
    }
}
