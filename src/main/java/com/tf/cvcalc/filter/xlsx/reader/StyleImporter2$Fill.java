package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.spreadsheet.doc.format.GradientFill;

class StyleImporter2$Fill {
    public final StyleImporter2 this$0;

    public byte fillColor;
    public byte patternColor;
    public byte patternType;
    public GradientFill gradientFill;
    public boolean patternTypeSpecified;

    public StyleImporter2$Fill(final StyleImporter2 this$0, final byte fillColor, final byte pattern, final byte patternColor) {
        this.this$0 = this$0;
        this.patternTypeSpecified = false;
        this.gradientFill = null;
        this.fillColor = fillColor;
        this.patternType = pattern;
        this.patternColor = patternColor;
    }
}
