/*
 * Provides the common base for shape formula operations and builds one from a whitespace-separated
 * command whose first word is an operation name. parse looks that word up in names and creates the
 * operation through createEquation using the same index. It then stores the index in type and
 * parses each remaining token with Argument.parse into params. Subclasses read params by position
 * during evaluate, so params must be set before evaluation or toString.
 */
package com.tf.drawing;

import office.common.types.IntRect;

import java.io.Serializable;
import java.util.HashMap;
import java.util.StringTokenizer;

public abstract class Equation implements Serializable {

    /**
     * Index into names that identifies the operation. parse sets it, but createEquation alone
     * leaves it at 0.
     */
    public int type;
    /**
     * Parsed arguments, in command order. Subclasses read fixed positions, so a command with too
     * few tokens makes evaluate throw ArrayIndexOutOfBoundsException.
     */
    public Argument[] params = null;
    
    public Equation() {
        this(null);
    }

    private Equation(Argument[] arguments) {
    }
    
    public abstract double evaluate(AutoShape shape, boolean isHorizontal, IntRect contextRect);

    /**
     * Subclasses pass the values map only to parameters that are Argument$FormulaIndex. All other
     * parameters use the three-argument form.
     */
    public abstract double evaluate(AutoShape shape, boolean isHorizontal, IntRect
            contextRect, HashMap<Integer, Double> values);

    @Override
    public String toString() {
        // Writes the operation name followed by each argument, each with a trailing space. This
        // requires a non-null params and a type within the range of names.
        String s = names[type];
        StringBuffer buffer = new StringBuffer(s + " ");
        for (int i = 0; i < params.length; i++) {
            buffer.append(params[i] + " ");
        }
        return buffer.toString();
    }
    
    /**
     * Maps an index of names to a new subclass instance that has no params yet. The case order
     * must match names exactly, and indexes outside 0 to 17 return null.
     */
    public static Equation createEquation(int type) {
        switch (type) {
        case 0:
            return new Equation$Val();

        case 1:
            return new Equation$Sum();

        case 2:
            return new Equation$Product();

        case 3:
            return new Equation$Mid();

        case 4:
            return new Equation$Abs();

        case 5:
            return new Equation$Min();

        case 6:
            return new Equation$Max();

        case 7:
            return new Equation$If();

        case 8:
            return new Equation$Mod();

        case 9:
            return new Equation$Atan2();

        case 10:
            return new Equation$Sin();

        case 11:
            return new Equation$Cos();

        case 12:
            return new Equation$Cosatan2();

        case 13:
            return new Equation$Sinatan2();

        case 14:
            return new Equation$Sqrt();

        case 15:
            return new Equation$Sumangle();

        case 16:
            return new Equation$Ellipse();

        case 17:
            return new Equation$Tan();

        default:
            return null;
        }
    }
    
    public static Equation parse(String cmd) {

        // Extract fname and argument(s) from cmd.
        StringTokenizer st1 = new StringTokenizer(cmd);
        // Every token after the first counts as an argument. An empty or blank command gives -1
        // here, and the array allocation then throws NegativeArraySizeException.
        int argCount = st1.countTokens() - 1;
        Argument[] args = new Argument[argCount];
        Equation eq = null;
        String fname = st1.nextToken();
        // Names are matched exactly and case-sensitively. An unknown name leaves eq null, and the
        // method returns null without parsing any arguments.
        for (int type = 0; type < names.length; type++) {
            if (names[type].equals(fname)) {
                eq = createEquation(type);
                eq.type = type;
                break;
            }
        }
        if (eq == null) {
            return null;
        }

        // Tokens are parsed in order, so args[i] lines up with the params[i] position that each
        // subclass reads.
        for (int i = 0; i < argCount; i++) {
            Argument arg = Argument.parse(st1.nextToken());
            args[i] = arg;
        }
        eq.params = args;
        return eq;
    }

    /**
     * The order matters: each position is both the code stored in type and the case value that
     * createEquation switches on.
     */
    public static final String[] names = new String[] { "val", "sum", "prod",
            "mid", "abs", "min", "max", "if", "mod", "atan2", "sin", "cos",
            "cosatan2", "sinatan2", "sqrt", "sumangle", "ellipse", "tan" };

}
