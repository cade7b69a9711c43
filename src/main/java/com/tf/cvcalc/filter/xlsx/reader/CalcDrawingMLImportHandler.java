/*
 * Routes the base DrawingML handler's reads and writes of shape, theme, style colours and fill
 * formats to one drawing importer's fields, so whatever the handler parses ends up in that
 * importer's state.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.drawing.IShape;
import com.tf.drawing.StyleType;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLStyleImporter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportHandler;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The DrawingML handler of a sheet's or a chart's drawing: the shape that it reads is the one that
 * the drawing importer reads, and scheme colours take the importer's theme.
 */
public class CalcDrawingMLImportHandler extends DrawingMLImportHandler {

    private final DrawingMLGeneralDrawingImporter importer;

    public CalcDrawingMLImportHandler(DrawingMLImportContext context, DrawingMLTagHandler defaultHandler,
            DrawingMLStyleImporter styleImporter, DrawingMLGeneralDrawingImporter importer) {
        super(context, defaultHandler, styleImporter);
        this.importer = importer;
    }

    @Override
    protected IShape getShape() {
        // The field is read on each call rather than kept, so a shape the importer sets later is
        // the one returned.
        return importer.shape;
    }

    @Override
    protected DrawingMLTheme getTheme() {
        return importer.theme;
    }

    @Override
    protected Map<StyleType, ColorContext> getStyleMap() {
        // The map is made on first use, so the importer's field stays null until a style colour is
        // asked for; later calls return that same map.
        if (importer.styleMap == null) {
            importer.styleMap = new HashMap<StyleType, ColorContext>();
        }
        return importer.styleMap;
    }

    @Override
    protected void setFillContext(FillFormatContext fill, boolean line) {
        // A line's fill goes to lineContext and any other to fillContext; a later call of the same
        // kind replaces the earlier one.
        if (line) {
            importer.lineContext = fill;
        } else {
            importer.fillContext = fill;
        }
    }
}
