/*
 * Catch-all handler for a CT subtree: getNewHandler hands back this same instance for every child,
 * so the whole subtree is processed here. Each element start only logs a warning naming the
 * element, end does nothing, and the archive and parent importer are just held through their
 * setters.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.base.TFLog.Category;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;

import java.util.zip.ZipFile;

import org.xml.sax.Attributes;

/**
 * 
 * It handles every tag under CT tag.
 *
 */
public class DrawingMLCTTagGeneralHandler extends DrawingMLTagHandler {
    public ZipFile archive;
    public DrawingMLSpreadsheetImporter parentImporter;
    
    public DrawingMLCTTagGeneralHandler(DrawingMLImportContext context) {
        super(context);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String localName) {
        return this;
    }


    @Override
    public void end(String name) {
    }

    @Override
    public void start(String name, Attributes attrs) {
        TFLog.warn(Category.CALC, name + " handler doesn't exist.");
        
    }

    public void setArchive(ZipFile archive) {
        this.archive = archive;
    }

    public void setParentImporter(DrawingMLSpreadsheetImporter parentImporter) {
        this.parentImporter = parentImporter;
    }
}
