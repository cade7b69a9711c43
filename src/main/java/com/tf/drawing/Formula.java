package com.tf.drawing;

import java.io.Serializable;

/**
 * One entry of a shape's formula list.
 */
public class Formula implements Serializable {

    public Equation equation;

    public Formula(Equation equation) {
        this.equation = equation;
    }

    @Override
    public String toString() {
        return String.valueOf(equation);
    }
}
