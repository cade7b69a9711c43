/*
 * Computes the direction of the point whose x is params[0] and whose y is params[1], returned in
 * degrees multiplied by 65536. Each overload evaluates both arguments. The map-taking overload
 * passes the values map only to Argument$FormulaIndex arguments.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Atan2 extends Equation {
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


        // Math.atan2 takes y first, so d2 comes before d1. For example, x=0 and y=1 give 90
        // degrees, which is returned as 90 * 65536 = 5898240.
        return 65536 * Math.toDegrees(Math.atan2(d2, d1));

    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {
        double d1 = params[0].evaluate(shape, isHorizontal, contextRect);
        return 65536
                * Math.toDegrees(Math.atan2(params[1].evaluate(shape,
                isHorizontal, contextRect), d1));
    }
}
