/*
 * Handles the start of a c:title element by finding or creating the title text for the chart, or
 * for one axis of the current chart group, chosen by the parent element. The chosen title gets a
 * new frame, new text properties and a TitleLinkRec whose first value depends on the target. The
 * text is then stored in the importer's shared titleDocument, and its frame receives the default
 * no line, no fill, no effect style. A parent other than chart, catAx, dateAx, valAx or serAx
 * changes nothing, so titleDocument keeps its previous value.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartAreaFormat;
import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.TextDocument;
import com.tf.cvchart.doc.rec.TextPropertiesRec;
import com.tf.cvchart.doc.rec.TitleLinkRec;

import org.xml.sax.Attributes;

/**
 * The action for the c:title.
 */
class TagTitleAction extends TagAction {
    /** A stored object. */
    private final DrawingMLChartImporter drawingMLChartImporter;

    /**
    * Creates a new object.
    * @param drawingMLChartImporter the stored objects
    */
    public TagTitleAction (DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start (String tagname, Attributes attrs) {
        TextDocument doc = null;
        TitleLinkRec group = null;

        // A chart title already present is reused, and the default font color is applied only when
        // a new one is created. The frame and text properties below are replaced in both cases.
        if (drawingMLChartImporter.getParent().equals("chart")) {
            ChartDocument chartDoc = drawingMLChartImporter.chartDoc;
            doc = chartDoc.chartTitle;
            if (doc == null) {
                doc = new TextDocument(chartDoc);
                drawingMLChartImporter.applyDefaultStyleFontColorToTextDoc(doc);
                drawingMLChartImporter.chartDoc.chartTitle = doc;
            }

            doc.frame = new ChartAreaFormat(drawingMLChartImporter.chartDoc);
            doc.textProperties = new TextPropertiesRec((short) 0x02, (short) 0x02);
            group = new TitleLinkRec((short) 1, (short) 0, (short) 0);

        } else if (drawingMLChartImporter.getParent().equals("catAx") || drawingMLChartImporter.getParent().equals("dateAx")) {

            // catAx and dateAx share axis title slot 0 and link value 3, so a date axis title
            // fills the same slot as a category axis title in that group.
            doc = drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex).getAxisTitle((byte) 0);

            if (doc == null) {
                doc = new TextDocument(drawingMLChartImporter.chartDoc);
                drawingMLChartImporter.applyDefaultStyleFontColorToTextDoc(doc);
                drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex).setAxisTitle((byte) 0, doc);
            }
            doc.frame = new ChartAreaFormat(drawingMLChartImporter.chartDoc);
            doc.textProperties = new TextPropertiesRec((short) 0x02, (short) 0x02);

            group = new TitleLinkRec((short) 3, (short) 0, (short) 0);

        } else if (drawingMLChartImporter.getParent().equals("valAx")) {

            // valAx uses axis title slot 1 with link value 2; a new title is registered on the
            // group only when the slot is empty.
            doc = drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex).getAxisTitle((byte) 1);
            if (doc == null) {
                doc = new TextDocument(drawingMLChartImporter.chartDoc);
                drawingMLChartImporter.applyDefaultStyleFontColorToTextDoc(doc);
                drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex).setAxisTitle((byte) 1, doc);
            }
            doc.frame = new ChartAreaFormat(drawingMLChartImporter.chartDoc);
            doc.textProperties = new TextPropertiesRec((short) 0x02, (short) 0x02);
            group = new TitleLinkRec((short) 2, (short) 0, (short) 0);

        } else if (drawingMLChartImporter.getParent().equals("serAx")) {
            //C_Series_Axis
            doc = drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex).getAxisTitle((byte) 2);
            // serAx uses axis title slot 2 and link value 7; as in the other branches, the group
            // gets a new title only when the slot is empty.
            if (doc == null) {
                doc = new TextDocument(drawingMLChartImporter.chartDoc);
                drawingMLChartImporter.applyDefaultStyleFontColorToTextDoc(doc);
                drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex).setAxisTitle((byte) 2, doc);
            }
            doc.frame = new ChartAreaFormat(drawingMLChartImporter.chartDoc);
            doc.textProperties = new TextPropertiesRec((short) 0x02, (short) 0x02);
            group = new TitleLinkRec((short) 7, (short) 0, (short) 0);
        } else {

            return;
        }

        // Reached only when one of the branches matched, so doc and group are set here.
        doc.link = group;
        drawingMLChartImporter.titleDocument = doc;
        // The frame styled here is the one just created above, so any style on an earlier frame of
        // a reused title is dropped.
        drawingMLChartImporter.applyDefaultStyleNoLineNoFillNoEffectToFrame(doc.frame);
    }
}
