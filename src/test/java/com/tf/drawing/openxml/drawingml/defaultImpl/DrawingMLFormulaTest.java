/*
 * Checks that a guide formula string parses into a function type and its operands, that toString
 * gives the same text back, and that an unknown function yields null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DrawingMLFormulaTest {

    @Test
    public void parsesAGuideIntoItsFunctionAndArgumentsAndBack() {
        DrawingMLFormula formula = DrawingMLFormula.parse("*/ w adj1 100000");
        assertEquals(DrawingMLFormula.Type.MUL_DIV, formula.type);
        assertEquals("adj1", formula.elements.get(1).name);
        assertEquals(100000, formula.elements.get(2).number);
        assertEquals("*/ w adj1 100000", formula.toString());
        // "pow" is not a function the parser accepts, so parse returns null instead of throwing.
        assertNull(DrawingMLFormula.parse("pow 2 3"));
    }
}
