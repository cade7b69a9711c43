package com.tf.drawing.openxml.drawingml.defaultImpl;

/**
 * One argument of a DrawingML guide formula: a whole number, or the name of a guide, an adjust
 * value or a built-in value (w, h, ss ...).
 */
public final class FormulaArgument {

    /** The name, or null when the argument is a number. */
    public final String name;
    public final long number;

    private FormulaArgument(String name, long number) {
        this.name = name;
        this.number = number;
    }

    public static FormulaArgument parse(String token) {
        try {
            return new FormulaArgument(null, Long.parseLong(token));
        } catch (NumberFormatException e) {
            return new FormulaArgument(token, 0);
        }
    }

    /** The token that parse reads. */
    @Override
    public String toString() {
        return name != null ? name : Long.toString(number);
    }
}
