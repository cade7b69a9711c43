/*
 * Handles a chart element by reading its id attribute in the relationships namespace and passing
 * it to the preceding importer's registerImporter.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class DrawingMLChartElementImporterTagChartAction extends TagAction {
    private final DrawingMLChartElementImporter importer;
    DrawingMLChartElementImporterTagChartAction(DrawingMLChartElementImporter chartElementImporter) {
        importer = chartElementImporter;
    }
    @Override
    public void start(String name, Attributes attrs) {
        String rId = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");

        // Without that id nothing is registered.
        if(rId == null)return;
        
        importer.precedingImporter.registerImporter(rId);
    }
}
