package com.tf.cvcalc.doc;

/**
 * Formats cells for which a formula is true; the templates (top 10, above average, text, ...)
 * are formula rules whose formula is made from their data.
 */
public class FormulaRule extends DxfRule {

    public byte[] formula;

    public FormulaRule(int regionIndex) {
        super(regionIndex);
    }

    @Override
    public int getRuleKind() {
        return 1;
    }

    @Override
    public byte[] getFormula() {
        return formula;
    }

    @Override
    public void setFormula(byte[] formula) {
        this.formula = formula;
    }
}
