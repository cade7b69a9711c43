/*
 * Default DrawingML tag handler that watches for chart elements: when one starts, the attribute
 * with qualified name id is passed to the parent importer's registerImporter. Every other element
 * is ignored, and end handling is left to the base class.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLAnyTagHandler extends DrawingMLTagHandler {
    
    public DrawingMLGeneralDrawingImporter parentImporter;
    
    public DrawingMLAnyTagHandler(DrawingMLImportContext context) {
        super(context);
    }


    @Override
    public void end(String name) {
        super.end(name);
    
    }


    public void setParentImporter(DrawingMLGeneralDrawingImporter parentImporter) {
        this.parentImporter = parentImporter;
    }


    @Override
    public void start(String name, Attributes attrs) {    
    if(name.equals("chart")) {
        String rId = attrs.getValue("id");
        // A chart element without an id registers nothing, and parentImporter must already be set
        // through setParentImporter.
        if(rId == null)return;
        parentImporter.registerImporter(rId);
    } else  if ( name.equals("rId")){
                    
    }
    }

}
