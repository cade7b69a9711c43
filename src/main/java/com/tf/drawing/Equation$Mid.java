/*
 * Averages params[0] and params[1], then truncates the result toward zero so it is always a whole
 * number. The map-taking overload passes the values map only to Argument$FormulaIndex arguments.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Mid extends Equation {
    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal,
                           IntRect contextRect, HashMap<Integer, Double> values) {

        double result;
        if (params[0] instanceof Argument$FormulaIndex) {
            result = params[0].evaluate(shape, isHorizontal, contextRect,
                    values);
        } else {
            result = params[0].evaluate(shape, isHorizontal, contextRect);
        }
        if (params[1] instanceof Argument$FormulaIndex) {
            result += params[1].evaluate(shape, isHorizontal,
                    contextRect, values);
        } else {
            result += params[1].evaluate(shape, isHorizontal,
                    contextRect);
        }

        result /= 2;
        // Using floor for positive values and ceil for the rest rounds toward zero either way. For
        // example, (3+4)/2 = 3.5 gives 3, and (-3-4)/2 = -3.5 gives -3 rather than -4.
        if (result > 0) {
            result = Math.floor(result);
        } else {
            result = Math.ceil(result);
        }
        return result;
    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {

        double result = params[0].evaluate(shape, isHorizontal,
                contextRect);
        result += params[1].evaluate(shape, isHorizontal, contextRect);
        result /= 2;
        if (result > 0) {
            result = Math.floor(result);
        } else {
            result = Math.ceil(result);
        }
        return result;
    }

}
