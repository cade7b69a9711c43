package com.tf.drawing.openxml.drawingml.im;

import org.xml.sax.Attributes;

/**
 * Reads one DrawingML element that the import handler does not read itself. The handler asks it
 * for the handler of each child element (getNewHandler); null leaves the child to the import
 * handler.
 */
public class DrawingMLTagHandler {

    public final DrawingMLImportContext context;

    public DrawingMLTagHandler(DrawingMLImportContext context) {
        this.context = context;
    }

    public DrawingMLTagHandler getNewHandler(String localName) {
        return null;
    }

    public void start(String name, Attributes attrs) {
    }

    public void end(String name) {
    }
}
