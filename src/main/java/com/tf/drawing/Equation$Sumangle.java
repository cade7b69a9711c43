/*
 * Adds params[1] to params[0] and subtracts params[2], after scaling both of those by 65536. The
 * scaling puts them in the same 65536-per-degree angle units that Sin, Cos and Tan divide back
 * out. params[0] is used as given.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$Sumangle extends Equation {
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

        // For example, d1=0, d2=90 and d3=30 give 60 * 65536 = 3932160, which Cos reads as 60
        // degrees.
        return d1 + (d2 * 65536) - (d3 * 65536);
    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {
        return params[0].evaluate(shape, isHorizontal, contextRect)
                + (params[1].evaluate(shape, isHorizontal, contextRect) * 65536)
                - (params[2].evaluate(shape, isHorizontal, contextRect) * 65536);
    }
}
