/*
 * Holds one drawing formula as a function type plus its argument list. parse builds it from a
 * space-separated expression, and toString writes it back in the same order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl;

import com.tf.drawing.Argument;

import java.util.ArrayList;
import java.util.StringTokenizer;

public final class DrawingMLFormula {
    public Type type=null;
    public ArrayList<FormulaArgument> elements = new ArrayList<FormulaArgument>();
    
    
    
    /**
     * parse from a string expression. and no length checking
     * @param formulaExpr
     */
    public static DrawingMLFormula parse(String formulaExpr) {
        StringTokenizer tokenizer = new StringTokenizer(formulaExpr);
        int argc = tokenizer.countTokens() - 1;

        final Argument[] args = new Argument[argc];
        Type funcType = Type.fromValue(tokenizer.nextToken());
        if (null == funcType) {
            // unknown function, ignore
            return null;
        }
        DrawingMLFormula formula = new DrawingMLFormula();
        formula.type = funcType;
        for (int i = 0; i < argc; i++) {
            formula.elements.add(FormulaArgument.parse(tokenizer.nextToken()));
        }

        return formula;
    }

    public enum Type {
        MUL_DIV("*/"),
        ADD_SUB("+-"),
        ADD_DIV("+/"),
        IF_ELSE("?:"),
        ABS("abs"),
        ATAN("at2"),
        COS_ATAN("cat2"),
        COS("cos"),
        MAX("max"),
        MIN("min"),
        MOD("mod"),
        PIN("pin"),
        SIN_ATAN("sat2"),
        SIN("sin"),
        SQRT("sqrt"),
        TAN("tan"),
        VAL("val")
        ;   

        public final String value;

        Type(String type) {
            this.value = type;
        }

        /**
         * Matches the token exactly, case included, against each constant's value; returns null
         * when none matches, and parse then returns null for the whole formula.
         */
        public static Type fromValue(String type) {
            for (Type t : Type.values()) {
                if (t.value.equals(type)) {
                    return t;
                }
            }
            return null;
        }

        @Override
        public final String toString() {
            return value;
        }

        private static final Type[] allTypes = new Type[] {MUL_DIV, ADD_SUB, ADD_DIV 
        ,IF_ELSE, ABS, ATAN, COS_ATAN, COS, MAX, MIN, MOD, PIN, SIN_ATAN, SIN, SQRT, TAN, VAL};
	}
   
    
    @Override
    public final String toString() {
        // Writes the type first, then each argument after a single space, the same order parse
        // reads them in.
        StringBuffer ret = new StringBuffer();
        ret.append(type.toString());
        for (FormulaArgument fa : elements) {
            ret.append(" ");
            ret.append(fa.toString());
        }
        return ret.toString();
    }
}
