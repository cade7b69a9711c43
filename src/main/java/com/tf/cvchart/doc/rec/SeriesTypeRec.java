package com.tf.cvchart.doc.rec;

/**
 * Where a part of a series comes from: its kind (0 title, 1 values, 2 categories, 3 bubble sizes),
 * its reference type (0 default, 1 literal, 2 cells), its formula and its number format.
 */
public class SeriesTypeRec {

    public byte refKind;
    public int referenceType;
    public short formatIndex;
    public byte[] formula;

    public SeriesTypeRec(byte refKind) {
        this.refKind = refKind;
    }

    public void setFormula(byte[] formula) {
        this.formula = formula;
    }
}
