/*
 * Computes params[0] + params[1] - params[2], so the third argument is subtracted rather than
 * added. The map-taking overload passes the values map only to Argument$FormulaIndex arguments.
 * The other overload evaluates all three arguments directly in the same order.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Sum extends Equation {

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal,
                           IntRect contextRect, HashMap<Integer, Double> values) {
        double result = 0;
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
        // The first two values are added before the third is subtracted. For example, 10, 5 and 3
        // give 12. A negative third argument therefore increases the result.
        result = d1 + d2;

        if (params[2] instanceof Argument$FormulaIndex) {
            result -= params[2].evaluate(shape, isHorizontal, contextRect,
                    values);
        } else {
            result -= params[2].evaluate(shape, isHorizontal, contextRect);
        }

        return result;
    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {
        double result = 0;
        result = params[0].evaluate(shape, isHorizontal, contextRect)
                + params[1].evaluate(shape, isHorizontal, contextRect)
                - params[2].evaluate(shape, isHorizontal, contextRect);
        return result;
    }
}
