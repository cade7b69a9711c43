/*
 * Scales params[0] by the cosine of the angle in params[1]. The angle is given in degrees
 * multiplied by 65536. The map-taking overload passes the values map only to Argument$FormulaIndex
 * arguments.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Cos extends Equation {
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
            d2 = params[1].evaluate(shape, isHorizontal,
                    contextRect, values);
        } else {
            d2 = params[1].evaluate(shape, isHorizontal,
                    contextRect);
        }

        // Dividing by 65536 turns the angle back into degrees before toRadians. For example,
        // d1=100 and d2=3932160 (60 degrees) give 100 * 0.5 = 50.
        return d1 * Math.cos(Math.toRadians(d2 / 65536));

    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {
        return params[0].evaluate(shape, isHorizontal, contextRect)
                * Math.cos(Math.toRadians(params[1].evaluate(shape,
                isHorizontal, contextRect) / 65536));
    }
}
