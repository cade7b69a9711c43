package com.tf.drawing.color.operations;

/**
 * Makes the colour operations of DrawingML colour transforms.
 */
public final class ColorOperations {

    private ColorOperations() {
    }

    /** Sets the alpha to the given value (0 to 1). */
    public static GroupColorOperation alpha(float alpha) {
        ColorTransform transform = new ColorTransform();
        transform.setEntry(3, 3, 0f);
        transform.setEntry(4, 3, alpha);
        GroupColorOperation group = new GroupColorOperation(GroupColorOperation$ColorOperationConstants.AlphaSet);
        group.addOperation(transform);
        return group;
    }
}
