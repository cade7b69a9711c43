package com.tf.cvcalc.doc;

/**
 * A rule of a conditional format. Its kind: 0 cell value, 1 formula, 2 colour scale, 3 data bar,
 * 5 icon set. Rules apply in the order of their priority, the lowest first.
 */
public abstract class ConditionalRule implements Comparable<ConditionalRule> {

    /** The index of the range list (in the sheet's RuleManager) that the rule formats. */
    public int regionIndex;
    public int priority;
    public boolean imported;
    public boolean parsed;
    public int templateType;
    public RuleData ruleData;
    public int formatId;
    private boolean stopIfTrue;

    protected ConditionalRule(int regionIndex) {
        this.regionIndex = regionIndex;
    }

    public abstract int getRuleKind();

    /** Whether the rule formats with a differential format. */
    public boolean hasDxf() {
        return false;
    }

    /** The comparison of a cell value rule; 0 for other rules. */
    public byte getOperator() {
        return 0;
    }

    /** The rule's compiled formula; null for a rule without one. */
    public byte[] getFormula() {
        return null;
    }

    public void setFormula(byte[] formula) {
    }

    public boolean isStopIfTrue() {
        return stopIfTrue;
    }

    public void setStopIfTrue(boolean stopIfTrue) {
        this.stopIfTrue = stopIfTrue;
    }

    @Override
    public int compareTo(ConditionalRule other) {
        return Integer.compare(priority, other.priority);
    }
}
