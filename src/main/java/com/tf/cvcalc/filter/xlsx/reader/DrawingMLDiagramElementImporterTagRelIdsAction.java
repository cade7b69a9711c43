/*
 * Handles relIds by reporting diagrams as unsupported and registering the data model relationship
 * id with the preceding importer.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.common.framework.context.UnsupportedFeature;

import org.xml.sax.Attributes;

class DrawingMLDiagramElementImporterTagRelIdsAction extends TagAction {
    private final DrawingMLDiagramElementImporter importer;

    DrawingMLDiagramElementImporterTagRelIdsAction(DrawingMLDiagramElementImporter diagramElementImporter) {
        importer = diagramElementImporter;
    }

    @Override
    public void start(String uri, Attributes attrs) {
        
        importer.fillUnsupportedList(UnsupportedFeature.DIAGRAM);
        
        // Looked up by qualified name, so the attribute is found only when its prefix is r.
        String rId = attrs.getValue("r:dm");
        // data model
        importer.precedingImporter.registerImporter(rId);
    }
}
