/*
 * Checks how nested group shapes place a child: by the fractions of its parent group's rectangle.
 * It also checks that a shape with a parent reports itself as a child, and that scheme colours
 * resolve through the container set only on the outer group. A shape with no parent group cannot
 * turn child bounds into a rectangle.
 */
package com.tf.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ax.bx.cx.Color2;
import com.tf.show.doc.SlideTest;
import office.common.types.IntRect;

import org.junit.Test;

public class GroupShapeTest {

    @Test
    public void childrenLieInTheirGroupAndTakeItsContainersColours() {
        GroupShape outer = new GroupShape();
        ColorScheme scheme = new ColorScheme();
        scheme.setColor(ColorSchemeKey.bg1, new Color2(0, 0, 0));
        scheme.setColor(ColorSchemeKey.accent1, new Color2(4, 0, 0));
        outer.setContainer(SlideTest.masterWithScheme(scheme));
        outer.setBounds(new RectangularBounds(new IntRect(100, 200, 1000, 400)));
        GroupShape inner = new GroupShape();
        inner.setBounds(new ChildBounds(new RatioBounds(0.5, 0, 1, 0.5)));
        outer.addChild(inner);
        AutoShape child = new AutoShape();
        // Worked: the inner group is at x 100 + 0.5 × 1000 = 600, y 200, 500 wide and 0.5 × 400 =
        // 200 high. The child is then at x 600 + 0.1 × 500 = 650, y 200 + 0.5 × 200 = 300, (0.3 −
        // 0.1) × 500 = 100 wide and (1 − 0.5) × 200 = 100 high.
        child.setBounds(new ChildBounds(new RatioBounds(0.1, 0.5, 0.3, 1)));
        inner.addChild(child);

        assertFalse(outer.isChild());
        assertTrue(child.isChild());
        // the inner group is the right half of the top half: (600, 200) 500 x 200
        assertEquals(new IntRect(650, 300, 100, 100), ((ChildBounds) child.getBounds()).toRect(child));
        // The child is given no container of its own, yet both colours resolve to the values set
        // on the scheme of the outer group's container.
        assertEquals(new Color2(0, 0, 0), new MSOColor(0x08000000).resolve(child));
        assertEquals(new Color2(4, 0, 0), new MSOColor(0x08000004).resolve(child));
    }

    @Test(expected = IllegalStateException.class)
    public void shapeOutsideAGroupHasNoChildBounds() {
        AutoShape shape = new AutoShape();
        new ChildBounds(RatioBounds.DEFAULT).toRect(shape);
    }
}
