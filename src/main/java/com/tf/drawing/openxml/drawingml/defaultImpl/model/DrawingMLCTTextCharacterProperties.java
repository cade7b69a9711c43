package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontSize;

/**
 * The properties of a text run (rPr, defRPr): fill, fonts, size in hundredths of a point, bold,
 * italic, underline and strike; null where not given.
 */
public class DrawingMLCTTextCharacterProperties {
    public DrawingMLEGFillProperties _EG_FillProperties;
    public DrawingMLCTTextFont latin;
    public DrawingMLCTTextFont ea;
    public DrawingMLCTTextFont cs;
    public DrawingMLSTTextFontSize sz;
    public Boolean b;
    public Boolean i;
    public String u;
    public String strike;
}
