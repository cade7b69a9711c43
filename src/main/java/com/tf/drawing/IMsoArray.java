package com.tf.drawing;

/**
 * Template shapes by shape type. The preset table of the shape types is not in the tree, so no
 * type has a template and a shape keeps the values that are set on it.
 */
public final class IMsoArray {

    private IMsoArray() {
    }

    public static AutoShape getTemplateShape(int shapeType) {
        return null;
    }
}
