package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.base.TFLog;
import com.tf.common.openxml.types.Relationship;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.ChartDoc;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.StyleType;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.format.CellFont;

import java.util.Map;
import java.util.Stack;

/**
 * The base of the importers of DrawingML drawing parts that belong to a sheet: the sheet, the
 * theme that the drawing's colours resolve against, and the chart document that a chart sheet's
 * drawing gives; the shape that is read (its anchor, its style's references, the fills of its
 * shape properties and its text's default font) and the groups that hold it. The sheet drawing's
 * own elements are read by no action yet; the parts that its chart and diagram elements name are
 * read (registerImporter).
 */
public abstract class DrawingMLGeneralDrawingImporter extends XMLPartImporter {

    public SheetRef sheet;
    public DrawingMLTheme theme;
    public ChartDoc chartDoc;
    /** The anchor of the shape that is read. */
    public DrawingProperty property = new DrawingProperty();
    /** The shape that is read; null before the first. */
    public IShape shape;
    /** The colours of the shape's style references (a:style); null before its style is read. */
    public Map<StyleType, ColorContext> styleMap;
    /** The fill of the shape's properties, and the fill of its line; null where it gives none. */
    public FillFormatContext fillContext;
    public FillFormatContext lineContext;
    /** The font of the shape's text where its runs give none. */
    public CellFont defaultFont;
    /** The open groups, the innermost on top. */
    public final Stack<GroupShape> groupShapes = new Stack<GroupShape>();

    public DrawingMLGeneralDrawingImporter(XMLPartImporter parent, PartInput input, String partName, SheetRef sheet,
            Session session) throws PartNotFoundException {
        super(parent, input, partName, session);
        this.sheet = sheet;
    }

    /** The innermost open group. */
    public GroupShape getGroupShape() {
        return groupShapes.peek();
    }

    /** The chart document that the drawing holds; null when it holds none. */
    public ChartDoc getChartDoc() {
        return chartDoc;
    }

    /**
     * Reads the part that the drawing's element names by its relationship id; a chart's document
     * becomes the drawing's, and its host shape one of the sheet's shapes.
     */
    public void registerImporter(String relId) {
        Relationship rel = rels == null ? null : rels.getById(relId);
        if (rel == null) {
            return;
        }
        try {
            PartImporter importer = getPartImporter(sheet.getBook(), rel.target.toString(), sheet);
            if (importer instanceof DrawingMLChartImporter) {
                // the shape that hosts the chart, whose drawing container takes the chart's user shapes
                ((DrawingMLChartImporter) importer).hostControlShape = new CVHostControlShape();
            }
            if (importer != null && importer.doImport() && importer instanceof DrawingMLChartImporter) {
                DrawingMLChartImporter chartImporter = (DrawingMLChartImporter) importer;
                chartDoc = (ChartDoc) chartImporter.chartDoc;
                chartImporter.hostControlShape.setChartDocument(chartDoc);
                // the chart stands on the sheet in its host shape (a chart sheet keeps only the chart)
                sheet.getShapeList().addShape(chartImporter.hostControlShape);
            }
        } catch (PartNotFoundException e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
        }
    }

    @Override
    public TagAction createTagAction(String name) {
        return DUMMY_ACTION;
    }

    @Override
    public void initTagActions() {
    }

    @Override
    public String getURI() {
        return "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing";
    }
}
