package com.tf.cvcalc.doc;

/**
 * A text that cells contain (0), do not contain (1), begin (2) or end with (3).
 */
public class TextRuleData extends RuleData {

    public final int textType;
    public String text;

    public TextRuleData(int textType) {
        this.textType = textType;
    }
}
