/*
 * Computes the Euclidean length of the vector (params[0], params[1], params[2]), which is the
 * square root of the sum of the three squares. The map-taking overload evaluates each argument in
 * order. It passes the values map only to Argument$FormulaIndex arguments.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Mod extends Equation {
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

        // For example, 2, 3 and 6 give sqrt(4 + 9 + 36) = 7. Squaring removes the signs, so the
        // result is never negative. Very large inputs can overflow the sum to Infinity.
        return Math.sqrt(Math.pow(d1, 2) + Math.pow(d2, 2)
                + Math.pow(d3, 2));

    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {
        return Math.sqrt(Math.pow(params[0].evaluate(shape, isHorizontal,
                contextRect), 2)
                + Math.pow(params[1].evaluate(shape, isHorizontal,
                contextRect), 2)
                + Math.pow(params[2].evaluate(shape, isHorizontal,
                contextRect), 2));
    }
}
