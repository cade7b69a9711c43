/*
 * Imports the shapes drawn on a chart (the chartDrawing part) into a drawing container. Element
 * names map to tag actions, either per call in createTagAction or once in the actions map filled
 * by initTagActions. Per-shape state (property, shape, styleMap, fill and line contexts) lives in
 * inherited fields; initShape resets it, creates the shape and places it under a group or the
 * container, using setShapeBounds to turn anchor values into bounds. The container and chart size
 * must come through the setters before shapes are built, and DrawingML main and diagram namespace
 * content goes to custom handlers set up at construction.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import office.common.types.IntRect;
import lib.common.core.Session;

import com.tf.base.TFLog;
import com.tf.base.TFLog.Category;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.ChartDoc;
import com.tf.cvcalc.filter.xlsx.CVDrawingMLBlipStore;
import com.tf.cvchart.doc.ChartDocument;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.ColorScheme2;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLStyleImporter;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTBaseStyles;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTOfficeStyleSheet;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext.Type;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;

/**
 *  Chart drawing importer for xlsx
 */
public class DrawingMLChartDrawingImporter extends DrawingMLGeneralDrawingImporter {

    /**
     * Target for every created shape: initShape calls createShape and newShapeId on it, so it must
     * be set through setDrawingContainer before any shape starts.
     */
    public ColorScheme2 drawingContainer;
    /**
     * Chart size used to scale anchor ratios into the anchor rectangle and to turn absolute
     * extents into ratios; both must be set before setShapeBounds runs.
     */
    public int chartWidth;
    public int chartHeight;

    /**
     * One TagAction instance shared by every element that has no dedicated action here, such as
     * the non-visual property elements, xfrm, from and to.
     */
    private TagAction dummyAction = new TagAction();

    /**
     * Constructor.
     */
    public DrawingMLChartDrawingImporter(XMLPartImporter parentImporter, 
            PartInput input, String partName, SheetRef sheet,
            Session session) throws PartNotFoundException {
        super(parentImporter, input, partName, sheet, session);

        // Uses the inherited sheet, parent, archive, path and session, which the handlers built
        // below depend on.
        initializeCustomHandlers();
    }
    
    private void initializeCustomHandlers() {
        DrawingMLCTOfficeStyleSheet style = new DrawingMLCTOfficeStyleSheet();
        style.themeElements = new DrawingMLCTBaseStyles();
        DrawingMLStyleImporter styleImporter = new DrawingMLStyleImporter();
        // Picture-type import context whose blip store is bound to this importer and the sheet's
        // workbook; the default handler and the main-namespace handler share it.
        DrawingMLImportContext blip = new DrawingMLImportContext(Type.PICTURE, new CVDrawingMLBlipStore(
                this, sheet.getBook()));
        // DrawingML tags without their own handler fall to this one, which registers chart
        // relationship ids back with this importer.
        DrawingMLAnyTagHandler defaultHandler = new DrawingMLAnyTagHandler(blip);
        defaultHandler.setParentImporter(this);

        addCustomHandler("http://schemas.openxmlformats.org/drawingml/2006/main", new CalcDrawingMLImportHandler(
                blip, defaultHandler, styleImporter, this));
        
        // A missing diagram part is only logged, so the drawing still imports without a diagram
        // handler.
        try {
            DrawingMLDiagramElementImporter diagramImporter = new DrawingMLDiagramElementImporter(parent, archive, path, session);
           
            addCustomHandler("http://schemas.openxmlformats.org/drawingml/2006/diagram", diagramImporter);
            // The diagram importer's relIds action calls registerImporter on this importer, so the
            // link must exist before that part is parsed.
            diagramImporter.setPrecedingImporter(this);
        } catch (PartNotFoundException e) {
            TFLog.warn(Category.CALC, e.getMessage(), e);
        }
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.filter.xlsx.reader.DrawingMLGeneralDrawingImporter#createTagAction(java.lang.String)
     */
    @Override
    public TagAction createTagAction(String name) {
        // Null or empty names yield null, the same as any name not listed below.
        if (name == null || name.length() == 0)
            return null;
    
        // Switching on the first character limits string comparisons to a few candidates; for
        // example spPr goes to case s, fails sp and then matches spPr.
        switch (name.charAt(0)) {
        case 'a':
            if (name.equals("absSizeAnchor")) {
                return new TagChartDrawingAbsSizeAnchorAction(this);
            }
            break;
    
        case 'b':
            if (name.equals("blipFill")) {
                return new TagChartDrawingBlipFillAction(this);
            }
            break;
    
        case 'c':
            if (name.equals("cNvCxnSpPr")) {
                return new TagChartDrawingCNvCxnSpPrAction(this);
    
            } else if (name.equals("cNvGraphicFramePr")) {
                // Non-visual property elements map to the shared dummy action rather than a
                // dedicated one.
                return dummyAction;
    
            } else if (name.equals("cNvGrpSpPr")) {
                return dummyAction;
    
            } else if (name.equals("cNvPicPr")) {
                return dummyAction;
    
            } else if (name.equals("cNvPr")) {
                return dummyAction;
    
            } else if (name.equals("cNvSpPr")) {
                return dummyAction;
    
            } else if (name.equals("cxnSp")) {
                return new TagChartDrawingCxnSpAction(this);
            }
            break;
    
        case 'e':
            if (name.equals("ext")) {
                return new TagChartDrawingExtAction(this);
            }
            break;
    
        case 'g':
            if (name.equals("graphicFrame")) {
                return new TagChartDrawingGraphicFrameAction(this);
    
            } else if (name.equals("grpSp")) {
                return new TagChartDrawingGrpSpAction(this);
    
            } else if (name.equals("grpSpPr")) {
                return dummyAction;
            }
            break;
    
        case 'n':
            if (name.equals("nvCxnSpPr")) {
                return dummyAction;
    
            } else if (name.equals("nvGraphicFramePr")) {
                return dummyAction;
    
            } else if (name.equals("nvGrpSpPr")) {
                return dummyAction;
    
            } else if (name.equals("nvPicPr")) {
                return dummyAction;
    
            } else if (name.equals("nvSpPr")) {
                return dummyAction;
            }
            break;
    
        case 'p':
            if (name.equals("pic")) {
                return new TagChartDrawingPicAction(this);
            }
            break;
    
        case 's':
            if (name.equals("sp")) {
                return new TagChartDrawingSpAction(this);
    
            } else if (name.equals("spPr")) {
                return new TagChartDrawingSpPrAction(this);
    
            } else if (name.equals("style")) {
                return new TagChartDrawingStyleAction(this);
            }
            break;
    
        case 't':
            if (name.equals("txBody")) {
                return new TagChartDrawingTxBodyAction(this);
            }
            break;
    
        case 'x':
            if (name.equals("xfrm")) {
                return dummyAction;
            }
            break;
        }
        // Unlisted names return null; relSizeAnchor, from, to, x and y are not matched here, since
        // initTagActions registers them in the actions map instead.
        return null;
    }

    public ColorScheme2 getDrawingContainer() {
        return drawingContainer;
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.filter.xlsx.reader.DrawingMLGeneralDrawingImporter#getURI()
     */
    @Override
    public String getURI() {
        return "http://schemas.openxmlformats.org/drawingml/2006/chartDrawing";
    }

    public void initShape(int type) {
        // Clearing the previous shape's style, fill and line contexts keeps them from carrying
        // over into this shape.
        styleMap = null;
        fillContext = null;
        lineContext = null;

        // The default font comes from the cell format at the anchor's fromRow and fromCol, so the
        // anchor property must already be read.
        defaultFont = sheet.getBook().cellFontManager.getFont(sheet.getCellFormat(property.fromRow, property.fromCol).fontIndex);
        shape = this.drawingContainer.createShape(type, false, true);

        // Each shape gets a fresh id from the container, including shapes placed inside a group.
        long shapeID = drawingContainer.newShapeId();
        shape.setShapeID(shapeID);

        // getParent names the enclosing element; shapes inside grpSp join the current group and
        // get no anchor bounds here, while top-level shapes are bounded from their anchor and
        // added to the container's shape list.
        if (getParent().equals("grpSp")) {
            // if the parent of this shape is group shape
            GroupShape groupShape = getGroupShape();

            shape.setContainer(groupShape);
            groupShape.addChild(shape);
        } else {
            setShapeBounds(getParent(), shape);

            shape.setContainer(drawingContainer);
            drawingContainer.getShapes().addShape(shape);
        }
    }

    /* (non-Javadoc)
     * @see com.tf.cvcalc.filter.xlsx.reader.DrawingMLGeneralDrawingImporter#initTagActions()
     */
    @Override
    public void initTagActions() {
        // These names are looked up from the map rather than createTagAction; from and to share
        // the dummy action, while x and y have actions of their own.
        actions.put("relSizeAnchor", new TagChartDrawingRelSizeAnchorAction(this));
        actions.put("from", dummyAction);
        actions.put("to", dummyAction);
        actions.put("x", new TagChartDrawingXAction(this));
        actions.put("y", new TagChartDrawingYAction(this));
    }

    /**
     * @param containerDoc the chart document to set
     */
    public void setChartDoc(ChartDocument containerDoc) {
        // Any ChartDocument passed here must be a ChartDoc, or the cast throws
        // ClassCastException.
        this.chartDoc = (ChartDoc) containerDoc;
    }

    /**
     * @param chartHeight the chartHeight to set
     */
    public void setChartHeight(int chartHeight) {
        this.chartHeight = chartHeight;
    }

    /**
     * @param chartWidth the chartWidth to set
     */
    public void setChartWidth(int chartWidth) {
        this.chartWidth = chartWidth;
    }

    /**
     * @param drawingContainer the drawingContainer to set
     */
    public void setDrawingContainer(ColorScheme2 drawingContainer) {
        this.drawingContainer = drawingContainer;
    }


    /**
     * set shape bounds.<br>
     * 
     * must to be called after property setting to get the new property value
     * @param parentTag parent tag name
     * @param shape shape to use
     */
    public void setShapeBounds(String parentTag, IShape shape) {
        // relSizeAnchor stores from and to as fractions of the chart, so they become ratio bounds
        // directly and are scaled by chart size for the anchor; e.g. chartWidth 1000, fromX 0.1,
        // toX 0.4 gives x 100 and width 300. Any other parent tag leaves bounds and anchor
        // untouched.
        if (parentTag.equals("relSizeAnchor")) {
            shape.put(IShape.BOUNDS_MODE, 3);

            shape.setBounds(new ChildBounds(new RatioBounds(this.property.fromX, this.property.fromY, this.property.toX, this.property.toY)));

            IntRect anchor = new IntRect();
            // The int casts truncate toward zero, so 1000 * 0.1234 gives 123.
            anchor.x = (int) (this.chartWidth * this.property.fromX);
            anchor.y = (int) (this.chartHeight * this.property.fromY);
            anchor.width = (int) (this.chartWidth * (this.property.toX - this.property.fromX));
            anchor.height = (int) (this.chartHeight * (this.property.toY - this.property.fromY));

            shape.put(IShape.ANCHOR_RECT, anchor);
        } else if (parentTag.equals("absSizeAnchor")) {
            shape.put(IShape.BOUNDS_MODE, 3);

            // absSizeAnchor gives an absolute extent, converted here to a fraction of chart size;
            // e.g. chartWidth 1000, fromX 0.8, extX 400 gives right 1.2, which is then clamped to
            // 1.
            double right = this.property.fromX + (double) this.property.extX / this.chartWidth;
            double bottom = this.property.fromY + (double) this.property.extY / this.chartHeight;

            // Clamping keeps the ratio bounds inside the chart, but the anchor rectangle below
            // still uses the full extX and extY.
            if (right > 1) {
                right = 1;
            }
            if (bottom > 1) {
                bottom = 1;
            }

            shape.setBounds(new ChildBounds(new RatioBounds(this.property.fromX, this.property.fromY, right, bottom)));

            IntRect anchor = new IntRect();
            anchor.x = (int) (this.chartWidth * this.property.fromX);
            anchor.y = (int) (this.chartHeight * this.property.fromY);
            anchor.width = this.property.extX;
            anchor.height = this.property.extY;

            shape.put(IShape.ANCHOR_RECT, anchor);
        }
    }
}
