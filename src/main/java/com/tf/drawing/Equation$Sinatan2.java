/*
 * Scales params[0] by the sine of the direction of the vector (params[1], params[2]). The result
 * is the y component of a vector of length params[0] along that direction. The angle comes
 * straight from atan2 in radians, so no 65536 scaling applies. Only Argument$FormulaIndex
 * arguments receive the values map.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Sinatan2 extends Equation {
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

        // For example, d1=10, d2=3 and d3=4 give atan2(4,3), whose sine is 0.8, so the result is
        // 8. When d2 and d3 are both zero, atan2 returns 0 and the result is 0.
        return d1 * Math.sin(Math.atan2(d3, d2));

    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {
        double d1 = params[0].evaluate(shape, isHorizontal, contextRect);
        double d2 = params[1].evaluate(shape, isHorizontal, contextRect);
        return d1
                * Math.sin(Math.atan2(params[2].evaluate(shape, isHorizontal,
                contextRect), d2));
    }
}
