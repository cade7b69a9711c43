/*
 * Computes params[0] times params[1] divided by params[2], then rounds the quotient to the nearest
 * whole number. The map-taking overload passes the values map only to Argument$FormulaIndex
 * arguments. The other overload evaluates all three arguments inline in the same order.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Product extends Equation {
    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal,
                           IntRect contextRect, HashMap<Integer, Double> values) {
        double d1, d2, d3, result = 0;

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
        // For example, 7 * 3 / 2 = 10.5 rounds to 11, while -10.5 rounds to -10 because Math.round
        // rounds halves upward. A zero d3 gives Infinity or NaN. NaN rounds to 0, and positive
        // Infinity saturates, so it is kept as Infinity.
        result = (d1 * d2) / d3;
        // Keep the unrounded value when Math.round saturates at Long.MAX_VALUE
        double d4 = Math.round(result);
        if (d4 != Long.MAX_VALUE)
            result = d4;
        return result;
    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {
        double result = (params[0].evaluate(shape, isHorizontal, contextRect)
                * params[1].evaluate(shape, isHorizontal, contextRect)) / params[2]
                .evaluate(shape, isHorizontal, contextRect);
        // Keep the unrounded value when Math.round saturates at Long.MAX_VALUE
        double d1 = Math.round(result);
        if (d1 != Long.MAX_VALUE)
            result = d1;
        return result;
    }
}
