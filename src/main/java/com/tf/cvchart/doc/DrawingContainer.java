/*
 * Serves as the drawing host for shapes placed on a chart, on top of the spreadsheet book. Scheme
 * colours come from the book's palette and the theme from the book. Each shape made here is tied
 * to this container and, if asked, given an id from a counter. Lookups walk the top-level shape
 * list and then search inside groups.
 */
package com.tf.cvchart.doc;

import ax.bx.cx.Color2;

import com.tf.drawing.AutoShape;
import com.tf.drawing.ColorScheme2;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IBounds;
import com.tf.drawing.IDrawingDocument;
import com.tf.drawing.IShape;
import com.tf.drawing.RectangularBounds;
import com.tf.drawing.ShapeList;
import com.tf.drawing.SolverContainer;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ITheme;
import com.tf.spreadsheet.doc.WorkbookPart;

import office.common.types.IntRect;

/**
 * The shapes drawn on a chart (its user shapes): they take the colours of the book's palette and
 * theme, and their ids from here.
 */
public class DrawingContainer implements ColorScheme2 {

    private final WorkbookPart book;
    /** The kind of drawing (1: a chart's). */
    private final int type;
    private final ShapeList shapes = new ShapeList();
    private final SolverContainer solverContainer = new SolverContainer();
    private IShape background;
    /**
     * Starts at 0 and newShapeId pre-increments it, so the first id handed out is 1, then 2, and
     * so on. Ids count only within this container.
     */
    private long lastShapeId;

    public DrawingContainer(WorkbookPart book, int type) {
        this.book = book;
        this.type = type;
    }

    /** A palette colour of the book, by its index. */
    @Override
    public Color2 getSchemeColor(int index) {
        return new Color2(book.getPalette().getColor(index));
    }

    /** A group for type 0, else an auto shape of the type. */
    @Override
    public IShape createShape(int shapeType, boolean createId, boolean copyDefault) {
        AutoShape shape = shapeType == 0 ? new GroupShape() : new AutoShape(shapeType);
        if (createId) {
            // The shape is tied to this container but not added to the shape list; the caller adds
            // it where it belongs.
            shape.setShapeID(newShapeId());
        }
        shape.setContainer(this);
        return shape;
    }

    @Override
    public IShape findShape(long id) {
        // Top-level shapes are checked in list order, with a group's own id tested before its
        // members. The first match wins, and null comes back when nothing matches.
        for (IShape shape : shapes.shapes) {
            if (shape.getShapeID() == id) {
                return shape;
            }
            IShape found = shape instanceof GroupShape ? ((GroupShape) shape).findShape(id) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public IBounds createBounds(IntRect rect) {
        return new RectangularBounds(rect);
    }

    @Override
    public void setBackground(IShape shape) {
        background = shape;
    }

    @Override
    public IShape resolveBackground() {
        return background;
    }

    @Override
    public IDrawingDocument getDocument() {
        // With no document, the inherited getDrawingPart returns null for chart shapes.
        return null;
    }

    @Override
    public ShapeList getShapes() {
        return shapes;
    }

    @Override
    public SolverContainer getSolverContainer() {
        return solverContainer;
    }

    @Override
    public long newShapeId() {
        return ++lastShapeId;
    }

    @Override
    public ITheme getTheme() {
        return book.themeColors;
    }
}
