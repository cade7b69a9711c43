/*
 * Chooses params[1] when params[0] is strictly greater than zero, and params[2] otherwise. Both
 * overloads evaluate all three arguments before choosing, so the branch that is not chosen is
 * still computed. The map-taking overload passes the values map only to Argument$FormulaIndex
 * arguments.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.util.HashMap;

public class Equation$If extends Equation {
    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal,
                           IntRect contextRect, HashMap<Integer, Double> values) {
        double cmp, thenArg, elseArg;

        if (params[0] instanceof Argument$FormulaIndex) {
            cmp = params[0].evaluate(shape, isHorizontal, contextRect,
                    values);
        } else {
            cmp = params[0].evaluate(shape, isHorizontal, contextRect);
        }
        if (params[1] instanceof Argument$FormulaIndex) {
            thenArg = params[1].evaluate(shape, isHorizontal,
                    contextRect, values);
        } else {
            thenArg = params[1].evaluate(shape, isHorizontal,
                    contextRect);
        }
        if (params[2] instanceof Argument$FormulaIndex) {
            elseArg = params[2].evaluate(shape, isHorizontal,
                    contextRect, values);
        } else {
            elseArg = params[2].evaluate(shape, isHorizontal,
                    contextRect);
        }
        // Zero and negative conditions both pick the else value. For example, cmp=0, then=5 and
        // else=7 give 7, while cmp=0.5 gives 5. A NaN condition fails the test and also picks the
        // else value.
        if (cmp > 0) {
            return thenArg;
        } else {
            return elseArg;
        }
    }

    @Override
    public final double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect) {

        double cmp = params[0].evaluate(shape, isHorizontal, contextRect);
        double thenArg = params[1].evaluate(shape, isHorizontal,
                contextRect);
        double elseArg = params[2].evaluate(shape, isHorizontal,
                contextRect);
        if (cmp > 0) {
            return thenArg;
        } else {
            return elseArg;
        }
    }
}
