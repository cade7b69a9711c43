package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The stops of a gradient fill (gsLst).
 */
public class DrawingMLCTGradientStopList {
    public List<DrawingMLCTGradientStop> gss = new ArrayList<DrawingMLCTGradientStop>();
}
