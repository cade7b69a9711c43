package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.FillFormat;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.StyleType;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ColorContext;

import java.util.Map;

/**
 * Gives a shape the colours of its style's references (a:style) where its own properties set
 * none: the fill reference's colour fills it, the line reference's colour draws its outline.
 */
public class DrawingMLStyleImporter {

    public void importStyle(IShape shape, Map<StyleType, ColorContext> styleMap) {
        ColorContext fill = styleMap.get(StyleType.fillRef);
        if (fill != null && fill.getColor() != null && !shape.getFillFormat().isDefined(FillFormat.fillColor)) {
            shape.getFillFormat().setColor(fill.getColor());
        }
        ColorContext line = styleMap.get(StyleType.lnRef);
        if (line != null && line.getColor() != null && !shape.getLineFormat().isDefined(LineFormat.lineColor)) {
            shape.getLineFormat().setLineColor(line.getColor());
        }
    }
}
