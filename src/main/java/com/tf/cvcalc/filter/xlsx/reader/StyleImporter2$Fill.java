/*
 * Holds one fill's colours, pattern type and optional gradient while StyleImporter2 reads a fill
 * element, for later copying into cell formats.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.spreadsheet.doc.format.GradientFill;

class StyleImporter2$Fill {
    public final StyleImporter2 importer;

    public byte fillColor;
    public byte patternColor;
    public byte patternType;
    public GradientFill gradientFill;
    /**
     * Set once patternFill gives a patternType; the bgColor handler reads it.
     */
    public boolean patternTypeSpecified;

    public StyleImporter2$Fill(final StyleImporter2 importer, final byte fillColor, final byte pattern, final byte patternColor) {
        this.importer = importer;
        this.patternTypeSpecified = false;
        this.gradientFill = null;
        this.fillColor = fillColor;
        this.patternType = pattern;
        this.patternColor = patternColor;
    }
}
