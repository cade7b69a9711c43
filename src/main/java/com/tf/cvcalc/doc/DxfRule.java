package com.tf.cvcalc.doc;

/**
 * A rule that formats matching cells with a differential format of the book.
 */
public abstract class DxfRule extends ConditionalRule {

    /** The index of the book's differential format; -1 for none. */
    public int dxfId = -1;

    protected DxfRule(int regionIndex) {
        super(regionIndex);
    }

    @Override
    public boolean hasDxf() {
        return true;
    }
}
