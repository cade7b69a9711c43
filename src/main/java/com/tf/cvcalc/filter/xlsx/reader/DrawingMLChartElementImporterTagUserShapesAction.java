/*
 * Maps the userShapes element to an action whose start does nothing, so its attributes are ignored
 * and no importer is registered.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class DrawingMLChartElementImporterTagUserShapesAction extends TagAction {
    private final DrawingMLChartElementImporter importer;
    DrawingMLChartElementImporterTagUserShapesAction(DrawingMLChartElementImporter userShapeElementImporter) {
        importer = userShapeElementImporter;
    }
    
    @Override
    public void start(String name, Attributes attrs) {
        
    }
}
