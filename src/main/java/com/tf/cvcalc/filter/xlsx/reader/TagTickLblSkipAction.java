/*
 * Reads the val attribute of a c:tickLblSkip element and stores it as the label skip of the
 * category or series axis in the current chart group. The value is parsed first. The parent
 * element then picks the axis format, and the axis position is created if it is missing. A default
 * color value set is attached when the skip differs from 1.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.AxisFormat;
import com.tf.cvchart.doc.ColorValues;
import com.tf.cvchart.doc.rec.AxisPositionRec;
import com.tf.cvchart.doc.rec.ColorFooterRec;
import com.tf.cvchart.doc.rec.ColorGroupRec;
import com.tf.cvchart.doc.rec.ColorHeaderRec;
import com.tf.cvchart.doc.rec.ColorItemRec;

import org.xml.sax.Attributes;

/**
 * The action for the c:tickLblSkip.
 */
class TagTickLblSkipAction extends TagAction {
    /** A stored object. */
    private final DrawingMLChartImporter drawingMLChartImporter;

    /**
    * Creates a new object.
    * @param drawingMLChartImporter the stored objects
    */
    public TagTickLblSkipAction (DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start (String tagname, Attributes attrs) {
        short value;

        try {
            // A missing or non-numeric val, or one outside the short range such as 40000, throws
            // here; the error is logged and the element has no effect.
            value = Short.parseShort(attrs.getValue("val"));
        } catch (NumberFormatException ex) {
            TFLog.log(TFLog.Category.CALC, ex.getMessage(), ex);
            return;
        }

        AxisFormat axis;

        // Only catAx (axis format 0) and serAx (axis format 2) are handled; any other parent, such
        // as valAx, leaves the chart unchanged.
        if (drawingMLChartImporter.getParent().equals("catAx")) {
            axis = drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex).getAxisFormat((byte) 0);
        } else if (drawingMLChartImporter.getParent().equals("serAx")) {
            axis = drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex).getAxisFormat((byte) 2);
        } else {
            return;
        }

        // A default position record is created only when none exists, so a record set earlier is
        // kept.
        if (axis.axisPosition == null) {
            axis.axisPosition = new AxisPositionRec((byte) 2, (byte) 0, (byte) 3);
        }

        axis.categoryScale.labelSkip = value;

        // A skip of 1 builds nothing, and existing colorValues are never replaced. All three items
        // are added before indexes 0 and 2 are used; item 1 keeps its defaults.
        if (value != 1 && axis.colorValues == null) {
            ColorValues cve = new ColorValues(drawingMLChartImporter.chartDoc);
            cve.header = new ColorHeaderRec();
            cve.addItem(new ColorItemRec());
            cve.addItem(new ColorItemRec());
            cve.addItem(new ColorItemRec());
            cve.group = new ColorGroupRec();
            cve.footer = new ColorFooterRec();
            cve.getItem(0).colorIndex = 13;
            cve.getItem(2).colorIndex = 4;
            ColorGroupRec item = cve.group;
            item.colorIndex = 100;
            item.mode = 2;
            item.color = -31976;
            cve.footer.colorIndex = 4;
            axis.colorValues = cve;
        }
    }
}
