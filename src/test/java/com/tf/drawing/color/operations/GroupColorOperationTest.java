/*
 * Checks that a group of colour operations applies them in the order added, and that its deep copy
 * is equal to it yet independent, down to the operations it holds.
 */
package com.tf.drawing.color.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import ax.bx.cx.Color2;

import org.junit.Test;

public class GroupColorOperationTest {

    @Test
    public void appliesItsOperationsInOrderAndCopiesThem() {
        ColorTransform transform = new ColorTransform();
        transform.setEntry(0, 0, 1.5f);
        transform.setEntry(4, 3, -0.5f);
        GroupColorOperation group = new GroupColorOperation();
        group.addOperation(transform);
        group.addOperation(new PickComponentRemainder(PickComponentRemainder$Target.RED));

        ColorValues values = new ColorValues(new Color2(200, 100, 50));
        group.apply(values);
        Color2 color = values.getColor();
        // The red entry of 1.5 turns 200 into 300, and picking the remainder of red leaves 300 −
        // 255 = 45. Green and blue pass through unchanged.
        assertEquals(45, color.getRed());
        assertEquals(100, color.getGreen());
        assertEquals(50, color.blue);
        // The -0.5 entry in row 4, column 3 halves the full alpha: 255 × 0.5 = 127.5, which rounds
        // to 128.
        assertEquals(128, color.getAlpha());

        GroupColorOperation copy = group.deepCopy();
        assertEquals(group, copy);
        copy.addOperation(new PickComponentRemainder(PickComponentRemainder$Target.ALPHA));
        // Adding an operation to the copy leaves the original's list at two. Changing the copied
        // transform leaves the original transform unequal to it.
        assertEquals(2, group.operations.size());
        ((ColorTransform) copy.operations.get(0)).setEntry(0, 0, 2f);
        assertNotEquals(transform, copy.operations.get(0));
    }
}
