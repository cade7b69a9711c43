/*
 * Computes d3 * sqrt(1 - (d1/d2)^2). This is the height of an ellipse at offset params[0] from its
 * centre, with semi-axis params[1] along the offset and params[2] across it. Both overloads
 * evaluate the three arguments in order. The map-taking overload passes the values map only to
 * Argument$FormulaIndex arguments.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Ellipse extends Equation {
    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal,
                           IntRect contextRect, HashMap<Integer, Double> values) {
        double d1, d2, d3;

        if (params[0] instanceof Argument$FormulaIndex) {
            d1 = params[0].evaluate(shape, isHorizontal, contextRect,
                    values);
        } else {
            d1 = params[0].evaluate(shape, isHorizontal, contextRect);
        }
        if (params[1] instanceof Argument$FormulaIndex) {
            d2 = params[1].evaluate(shape, isHorizontal, contextRect,
                    values);
        } else {
            d2 = params[1].evaluate(shape, isHorizontal, contextRect);
        }
        if (params[2] instanceof Argument$FormulaIndex) {
            d3 = params[2].evaluate(shape, isHorizontal, contextRect,
                    values);
        } else {
            d3 = params[2].evaluate(shape, isHorizontal, contextRect);
        }

        // For example, d1=3, d2=5 and d3=10 give 10 * sqrt(1 - 0.36) = 8. If |d1| is larger than
        // |d2|, the square root is taken of a negative number and Math.sqrt returns NaN. A d2 of
        // zero also ends in NaN.
        return d3 * Math.sqrt(1 - Math.pow(d1 / d2, 2));

    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {
        double d1 = params[0].evaluate(shape, isHorizontal, contextRect);
        double d2 = params[1].evaluate(shape, isHorizontal, contextRect);
        double d3 = params[2].evaluate(shape, isHorizontal, contextRect);
        return d3 * Math.sqrt(1 - Math.pow(d1 / d2, 2));
    }
}
