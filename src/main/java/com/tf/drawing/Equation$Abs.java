/*
 * Returns the absolute value of its single argument, params[0], so negative results become
 * positive. The map-taking overload passes the values map only when that argument is an
 * Argument$FormulaIndex.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Abs extends Equation {
    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal,
                           IntRect contextRect, HashMap<Integer, Double> values) {
        double d1 = 0;

        // An Argument$FormulaIndex argument is evaluated with the values map; any other argument
        // is evaluated without it.
        if (params[0] instanceof Argument$FormulaIndex) {
            d1 = params[0].evaluate(shape, isHorizontal, contextRect,
                    values);
        } else {
            d1 = params[0].evaluate(shape, isHorizontal, contextRect);
        }
        // For example, -250 gives 250 and 0 stays 0.
        return Math.abs(d1);
    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {
        return Math.abs(params[0].evaluate(shape, isHorizontal, contextRect));
    }
}
