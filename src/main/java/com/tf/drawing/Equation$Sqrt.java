/*
 * Returns the square root of params[0]. The values map is used only when that argument is an
 * Argument$FormulaIndex.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Sqrt extends Equation {
    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal,
                           IntRect contextRect, HashMap<Integer, Double> values) {
        double d1;

        if (params[0] instanceof Argument$FormulaIndex) {
            d1 = params[0].evaluate(shape, isHorizontal, contextRect,
                    values);
        } else {
            d1 = params[0].evaluate(shape, isHorizontal, contextRect);
        }
        // A negative argument gives NaN rather than throwing, and -0.0 stays -0.0. For example, 49
        // gives 7.
        return Math.sqrt(d1);

    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {
        return Math.sqrt(params[0]
                .evaluate(shape, isHorizontal, contextRect));
    }
}
