/*
 * Reads a chart part for its links: the chart element's relationship id is handed to the preceding
 * importer's registerImporter, and the userShapes element maps to an action whose start does
 * nothing. createTagAction returns null for every name, so only the two mapped actions apply, and
 * unsupported-feature reports go to the parent importer.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.common.framework.context.UnsupportedFeature;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;

public class DrawingMLChartElementImporter extends XMLPartImporter {
    /**
     * Must be set through setPrecedingImporter before a chart element is parsed, since the chart
     * action calls registerImporter on it.
     */
    public DrawingMLGeneralDrawingImporter precedingImporter;
    
    public DrawingMLChartElementImporter(XMLPartImporter parentImporter, PartInput input, String URI, Session session)
    throws PartNotFoundException {
        super(parentImporter, input, URI,  session);
    }


    @Override
    public TagAction createTagAction(String name) {
        return null;
    }


    @Override
    public void fillCriticalUnsupportedList(UnsupportedFeature context) {
        parent.fillCriticalUnsupportedList(context);
    }


    @Override
    public void fillUnsupportedList(UnsupportedFeature context) {
        parent.fillUnsupportedList(context);
    }

    @Override
    public String getURI() {
        return "http://schemas.openxmlformats.org/drawingml/2006/chart";
    }


    @Override
    public void initTagActions() {
     
        actions.put("chart", new DrawingMLChartElementImporterTagChartAction(this));
        actions.put("userShapes", new DrawingMLChartElementImporterTagUserShapesAction(this));
    }


    /**
     * @param precedingImporter the precedingImporter to set
     */
    public void setPrecedingImporter(DrawingMLGeneralDrawingImporter precedingImporter) {
        this.precedingImporter = precedingImporter;
    }

}
