package com.tf.cvcalc.doc;

/**
 * Formats cells whose value compares with one or two formulas (0 between, 1 not between, 2 equal,
 * 3 not equal, 4 greater, 5 less, 6 greater or equal, 7 less or equal).
 */
public class CellIsRule extends DxfRule {

    public byte operator;
    public byte[] formula1;
    public byte[] formula2;

    public CellIsRule(int regionIndex) {
        super(regionIndex);
    }

    @Override
    public int getRuleKind() {
        return 0;
    }

    @Override
    public byte getOperator() {
        return operator;
    }

    @Override
    public byte[] getFormula() {
        return formula1;
    }

    @Override
    public void setFormula(byte[] formula) {
        this.formula1 = formula;
    }
}
