/*
 * Stand-in for the native document engine's data classes (the engine is a renderer and is not
 * rebuilt): only the fields that the app reads or writes.
 */
package com.privenex.office.evengine;

public class EV {

    /** A PDF annotation or form field, as the engine reports it to the viewer. */
    public static class PDF_ANNOT_ITEM {
        public long pAnnot;
        public String pText;
        public String szEditTextFormat;
        public int color;
        public int opacity;
        public int fillColor;
        public int nEditTextType;
        public int nEditTextType_ex;
        public boolean formTextMultiLine;
    }
}
