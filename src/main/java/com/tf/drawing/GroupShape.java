package com.tf.drawing;

import ax.bx.cx.Color2;

/**
 * A shape that holds other shapes. Its children lie in it by ChildBounds and take their scheme
 * colours from what holds the group.
 */
public class GroupShape extends AutoShape implements ColorScheme2 {

    private final ShapeList children = new ShapeList();

    /** Adds the shape as the last child and makes this group its container. */
    public void addChild(IShape child) {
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
        return getContainer().getSchemeColor(index);
    }
}
