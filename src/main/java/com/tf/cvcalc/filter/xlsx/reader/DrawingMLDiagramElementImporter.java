/*
 * Reads a diagram part's relIds element: its action reports the diagram as unsupported and hands
 * the data model relationship id to the preceding importer. createTagAction returns null for every
 * name, so relIds is the only mapped action, and both unsupported-feature lists are forwarded to
 * the parent importer.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.common.framework.context.UnsupportedFeature;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;

public class DrawingMLDiagramElementImporter extends XMLPartImporter {

    /**
     * Set through setPrecedingImporter; the relIds action calls registerImporter on it.
     */
    public DrawingMLGeneralDrawingImporter precedingImporter;

    public DrawingMLDiagramElementImporter(XMLPartImporter parentImporter, PartInput input, String URI, Session session)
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
        return "http://schemas.openxmlformats.org/drawingml/2006/diagram";
    }

    @Override
    public void initTagActions() {

        actions.put("relIds", new DrawingMLDiagramElementImporterTagRelIdsAction(this));
    }

    /**
     * @param precedingImporter the precedingImporter to set
     */
    public void setPrecedingImporter(DrawingMLGeneralDrawingImporter precedingImporter) {
        this.precedingImporter = precedingImporter;
    }

}
