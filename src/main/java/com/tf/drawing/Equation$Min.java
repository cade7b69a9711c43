/*
 * Returns the smaller of params[0] and params[1]. The map-taking overload passes the values map
 * only to Argument$FormulaIndex arguments.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Min extends Equation {
    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal,
                           IntRect contextRect, HashMap<Integer, Double> values) {
        double d1, d2;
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

        // Math.min returns NaN if either operand is NaN, and it ranks -0.0 below 0.0.
        return Math.min(d1, d2);
    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {
        return Math.min(params[0].evaluate(shape, isHorizontal, contextRect),
                params[1].evaluate(shape, isHorizontal, contextRect));
    }
}
