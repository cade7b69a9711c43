/*
 * Keeps child shapes in a ShapeList and also acts as the container that those children report.
 * Scheme colours, shape and bounds creation, the background, the document, the solver, new IDs and
 * the theme are all forwarded to the group's own container. A nested group therefore passes each
 * such call upward until a container that is not a group answers it. Only findShape and the child
 * accessors work on the list itself.
 */
package com.tf.drawing;

import ax.bx.cx.Color2;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ITheme;
import office.common.types.IntRect;

/**
 * A shape that holds other shapes. Its children lie in it by ChildBounds and take their scheme
 * colours from what holds the group.
 */
public class GroupShape extends AutoShape implements ColorScheme2 {

    private final ShapeList children = new ShapeList();

    /** Adds the shape as the last child and makes this group its container. */
    public void addChild(IShape child) {
        // The child is added to the end of the list and then gets this group as its container, so
        // its later container calls reach this group and are forwarded from here.
        children.addShape(child);
        child.setContainer(this);
    }

    public IShape getChild(int index) {
        return children.getShape(index);
    }

    public int getChildCount() {
        return children.getShapeCount();
    }

    public IShapeList getChildShapes() {
        return children;
    }

    @Override
    public Color2 getSchemeColor(int index) {
        // Passes straight to the group's own container, so this group and its children show the
        // same scheme colours as whatever holds the group.
        return getContainer().getSchemeColor(index);
    }

    @Override
    public IShape findShape(long id) {
        // Searches depth first in child order: a child whose id matches wins before its own
        // children are searched, null entries are skipped, and the group's own id is never tested.
        for (int i = 0; i < children.getShapeCount(); i++) {
            IShape s = children.getShape(i);
            if (s != null && s.getShapeID() == id) {
                return s;
            }
            if (s instanceof GroupShape) {
                IShape found = ((GroupShape) s).findShape(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public IShapeList getShapes() {
        return children;
    }

    @Override
    public IShape createShape(int type, boolean createId, boolean copyDefault) {
        return getContainer().createShape(type, createId, copyDefault);
    }

    @Override
    public IBounds createBounds(IntRect rect) {
        return getContainer().createBounds(rect);
    }

    @Override
    public void setBackground(IShape shape) {
        getContainer().setBackground(shape);
    }

    @Override
    public IShape resolveBackground() {
        return getContainer().resolveBackground();
    }

    @Override
    public IDrawingDocument getDocument() {
        return getContainer().getDocument();
    }

    @Override
    public SolverContainer getSolverContainer() {
        return getContainer().getSolverContainer();
    }

    @Override
    public long newShapeId() {
        return getContainer().newShapeId();
    }

    @Override
    public ITheme getTheme() {
        return getContainer().getTheme();
    }
}
