/*
 * Returns params[0] as the equation's value. It evaluates that argument with the values map only
 * when it is an Argument$FormulaIndex, and without the map otherwise.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Val extends Equation {

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal,
                           IntRect contextRect, HashMap<Integer, Double> values) {
        double d1 = 0;

        if (params[0] instanceof Argument$FormulaIndex) {
            params[0].evaluate(shape, isHorizontal, contextRect,
                    values);
        } else {
            params[0].evaluate(shape, isHorizontal, contextRect);
        }

        if (params[0] instanceof Argument$FormulaIndex) {
            d1 = params[0].evaluate(shape, isHorizontal, contextRect,
                    values);
        } else {
            d1 = params[0].evaluate(shape, isHorizontal, contextRect);
        }
        return d1;
    }

    /**
     * Returns the argument's own evaluation with no further arithmetic.
     */
    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {
        return params[0].evaluate(shape, isHorizontal, contextRect);
    }

}
