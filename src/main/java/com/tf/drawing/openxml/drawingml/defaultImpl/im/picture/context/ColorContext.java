package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.MSOColor;
import com.tf.drawing.color.operations.GroupColorOperation;
import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour while it is read: its base colour and the operations (tint, shade, alpha...) that
 * apply to it in order.
 */
public class ColorContext {

    public MSOColor color;
    private final List<GroupColorOperation> operations = new ArrayList<GroupColorOperation>();

    public void addColorOperation(GroupColorOperation operation) {
        operations.add(operation);
    }

    /** The base colour with the operations, as one colour; null without a base colour. */
    public MSOColor getColor() {
        if (color == null) {
            return null;
        }
        DrawingMLMSOColor result = new DrawingMLMSOColor(color);
        for (GroupColorOperation operation : operations) {
            result.addColorOperation(operation);
        }
        return result;
    }
}
