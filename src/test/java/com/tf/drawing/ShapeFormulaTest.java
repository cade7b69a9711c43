/*
 * Checks shape formulas: equations that use the shape's size, adjust values (#n) and earlier
 * formula results (@n). It also covers constant and shape-reading arguments, an unknown operation
 * that parses to null, and a formula reference outside an AutoShape, which throws. Results are
 * evaluated against a 1440 × 720 rectangle.
 */
package com.tf.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import office.common.types.IntRect;

import java.util.HashMap;

import org.junit.Test;

public class ShapeFormulaTest {

    private static final IntRect RECT = new IntRect(0, 0, 1440, 720);

    private static AutoShape shapeWithFormulas(String... formulas) {
        AutoShape shape = new AutoShape();
        Formula[] list = new Formula[formulas.length];
        for (int i = 0; i < formulas.length; i++) {
            list[i] = new Formula(Equation.parse(formulas[i]));
        }
        shape.setFormulas(list);
        return shape;
    }

    private static double evaluate(AutoShape shape, int formula) {
        // Each call passes a new empty map, so nothing carries over from an earlier call.
        return shape.getFormulas()[formula].equation.evaluate(shape, true, RECT, new HashMap<Integer, Double>());
    }

    @Test
    public void formulasChainThroughEarlierResultsAndAdjustValues() {
        // Worked with no adjust values set: formula 0 is width 21600 + 0 − 10800 = 10800, and
        // formula 1 is 10800 × 10 / 4 = 27000. Formula 2 tests #1, which is 10800 and not zero, so
        // it takes @1.
        AutoShape shape = shapeWithFormulas("sum width 0 #0", "prod @0 10 4", "if #1 @1 height");
        // An adjust value that was never set counts as 10800.
        assertEquals(21600 - 10800, evaluate(shape, 0), 0);
        assertEquals(27000, evaluate(shape, 1), 0);
        assertEquals(27000, evaluate(shape, 2), 0);

        // A zero that was set stays zero, so the condition fails.
        shape.setAdjustValue(1, 0);
        assertEquals(21600, evaluate(shape, 2), 0);
        shape.setAdjustValue(0, 5400);
        shape.setAdjustValue(1, 1);
        // With #0 = 5400, formula 0 is 21600 − 5400 = 16200 and formula 1 is 16200 × 10 / 4 =
        // 40500. #1 = 1 makes formula 2 pick that result.
        assertEquals(16200 * 10 / 4, evaluate(shape, 2), 0);
    }

    @Test
    public void argumentsReadTheShape() {
        AutoShape shape = new AutoShape();
        shape.setCoordinateSpace(new CoordinateSpace(100, 200, 300, 600));
        // The coordinate space spans 100 to 300 across and 200 to 600 down. The centre is
        // therefore (100 + 300) / 2 = 200 horizontally and (200 + 600) / 2 = 400 vertically.
        assertEquals(200, Argument.parse("center").evaluate(shape, true, RECT), 0);
        assertEquals(400, Argument.parse("center").evaluate(shape, false, RECT), 0);
        // emuwidth reads RECT's width of 1440 and gives 914400, which is 1440 × 635.
        assertEquals(914400, Argument.parse("emuwidth").evaluate(shape, true, RECT), 0);
        // An AutoShape counts as filled until FILLED is set to false.
        assertEquals(1, Argument.parse("hasfill").evaluate(shape), 0);
        shape.put(IShape.FILLED, Boolean.FALSE);
        assertEquals(0, Argument.parse("hasfill").evaluate(shape), 0);
        assertEquals(-3, Argument.parse("-3").value);
    }

    @Test
    public void unknownFormulaAndFormulaReferenceOutsideAnAutoShape() {
        assertNull(Equation.parse("cube 1 2 3"));
        try {
            Argument.parse("@0").evaluate(new DefaultShape(), true, RECT);
            throw new AssertionError("no error");
        } catch (IllegalArgumentException expected) {
            // formula references need the formulas of an AutoShape
        }
    }
}
