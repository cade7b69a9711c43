/*
 * Checks that VML path strings in 21600-unit coordinates are scaled into a target box, and that an
 * nf marker splits off a stroke-only part. It also checks how formula references, relative
 * commands and empty parameters are read.
 */
package com.tf.drawing.vml;

import static org.junit.Assert.assertEquals;

import com.tf.drawing.AutoShape;
import com.tf.drawing.Equation;
import com.tf.drawing.Formula;

import office.common.types.IntRect;

import java.awt.geom.Rectangle2D;

import org.junit.Test;

public class VmlPathTest {

    /**
     * The box is 100 wide and 50 high, so 21600 units map to 100 across and to 50 down.
     */
    private static final IntRect BOX = new IntRect(0, 0, 100, 50);

    @Test
    public void pathIsScaledIntoTheBoxAndSplitByFill() {
        VmlPath path = new VmlPath("m0,0 l21600,0,21600,21600 x e nf m0,21600 l10800,0 e");
        AutoShape shape = new AutoShape();

        // The full evaluation covers both parts; the first part alone spans 0..21600 both ways,
        // which gives the whole 100 by 50 box.
        assertEquals(new Rectangle2D.Double(0, 0, 100, 50), path.evaluate(shape, BOX).getBounds2D());
        // Only the part after nf is left for the stroke-only pass.
        Rectangle2D strokeOnly = path.evaluateNoFill(shape, BOX).getBounds2D();
        // The point (0,21600) scales to (0,50) and the point (10800,0) scales to (50,0), so the
        // bounds are 50 by 50.
        assertEquals(new Rectangle2D.Double(0, 0, 50, 50), strokeOnly);
    }

    @Test
    public void formulaReferencesAndRelativeCommands() {
        AutoShape shape = new AutoShape();
        shape.setFormulas(new Formula[] {new Formula(Equation.parse("val 10800"))});
        VmlPath path = new VmlPath("m@0,0 r0,21600 e");
        // @0 refers to the first formula, 10800, so x = 50; r then moves 0 across and 21600 down
        // from there, giving a zero-width box at x 50 with height 50.
        assertEquals(new Rectangle2D.Double(50, 0, 0, 50), path.evaluate(shape, BOX).getBounds2D());
    }

    @Test
    public void formulaReferencesSeparatedByCommas() {
        AutoShape shape = new AutoShape();
        shape.setFormulas(new Formula[] {new Formula(Equation.parse("val 10800"))});
        VmlPath path = new VmlPath("m0,0 l@0,@0 e");
        // Half of 21600 scales to 50 across but to 25 down, because the box is only 50 high.
        assertEquals(new Rectangle2D.Double(0, 0, 50, 25), path.evaluate(shape, BOX).getBounds2D());
    }

    @Test
    public void emptyParametersCountAsZero() {
        // "m,5" lacks its x and "l10," lacks its y; each gap is read as 0 but still counts, so the
        // l segment keeps two parameters.
        IMsoArray[] segments = new VmlPathParser("m,5 l10,").getSegments();
        assertEquals(2, segments.length);
        assertEquals(0, segments[0].getParams()[0].value);
        assertEquals(5, segments[0].getParams()[1].value);
        assertEquals(2, segments[1].getParams().length);
        assertEquals(1, segments[1].getType());
    }
}
