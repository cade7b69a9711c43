package com.tf.drawing.openxml.drawingml.im;

import com.tf.common.openxml.NamespaceHandler;

import org.xml.sax.Attributes;

/**
 * What reads the elements of a drawing namespace for an importer: the importer hands it each
 * element of that namespace, and the elements of its own that wrap them.
 */
public interface DrawingImportHandler extends NamespaceHandler {

    @Override
    void start(String uri, String name, Attributes attrs);
}
