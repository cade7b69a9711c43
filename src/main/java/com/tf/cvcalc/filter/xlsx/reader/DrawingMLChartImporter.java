package com.tf.cvcalc.filter.xlsx.reader;

import app.shared.util.StackUtils;
import ax.bx.cx.Color2;
import lib.common.core.Session;

import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.ChartDoc;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvchart.doc.AxisFormat;
import com.tf.cvchart.doc.ChartAreaFormat;
import com.tf.cvchart.doc.ChartDataEntry;
import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.DataPointFormat;
import com.tf.cvchart.doc.Series;
import com.tf.cvchart.doc.TextDocument;
import com.tf.cvchart.doc.UpDownBars;
import com.tf.cvchart.doc.rec.DateAxisRec;
import com.tf.cvchart.doc.rec.FloorWallRec;
import com.tf.cvchart.doc.rec.MarkerRec;
import com.tf.cvchart.doc.rec.TextStringRec;
import com.tf.cvchart.doc.rec.SeriesDataRec;
import com.tf.cvchart.doc.rec.View3DRec;
import com.tf.cvchart.doc.rec.charttype.DoughnutChartType;
import com.tf.cvchart.doc.TextFormat2;
import com.tf.cvchart.doc.util.ChartDocUtil;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.FillFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.WorkbookPart;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xml.sax.Attributes;

/**
 * Imports a chart part (xl/charts/chartN.xml) into a chart document: each chart element's tag
 * action fills the chart's groups, formats, axes, series, titles and the values of its caches.
 */
public class DrawingMLChartImporter extends XMLPartImporter {

    private static final String PACKAGE_RELATIONSHIP =
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/package";

    public WorkbookPart book;
    public SheetRef sheet;
    public ChartDocument chartDoc;
    public AxisInformation axisInformation = new AxisInformation(this);
    /** The title that the last c:title element made or took; its rich text (c:rich) is read into it. */
    public TextDocument titleDocument;
    /** The chart's size in pixels, as its anchor gives it; 0 when not known. */
    public int chartWidth;
    public int chartHeight;
    /** The current series' values, categories and bubble sizes by point, as its caches give them. */
    public HashMap<Short, ChartDataEntry> chartDataValue = new HashMap<Short, ChartDataEntry>();
    public HashMap<Short, ChartDataEntry> chartDataCategory = new HashMap<Short, ChartDataEntry>();
    public HashMap<Short, ChartDataEntry> chartDataBubble = new HashMap<Short, ChartDataEntry>();
    /** The index of the cache's point that is open. */
    public short pointIndex;
    /** The shape on the sheet that hosts the chart; null when the chart is a chart sheet's. */
    public CVHostControlShape hostControlShape;
    /** Parts of the chart (its user shapes) that are read once the chart is read. */
    public List<XMLPartImporter> childImporters = new ArrayList<XMLPartImporter>();

    public DrawingMLChartImporter(WorkbookPart book, XMLPartImporter parent, PartInput input, String partName,
            SheetRef sheet, Session session) throws PartNotFoundException {
        super(parent, input, partName, session);
        this.book = book;
        this.sheet = sheet;
        this.chartDoc = new ChartDoc(sheet);
    }

    public void setChartDoc(ChartDocument chartDoc) {
        this.chartDoc = chartDoc;
    }

    @Override
    public TagAction createTagAction(String name) {
        switch (name) {
        case "bar3DChart": return new TagBar3DChartAction(this);
        case "barDir": return new TagBarDirAction(this);
        case "baseTimeUnit": return new TagBaseTimeUnitAction(this);
        case "bubble3D": return new TagBubble3DAction(this);
        case "bubbleScale": return new TagBubbleScaleAction(this);
        case "bubbleSize": return new TagBubbleSizeAction(this);
        case "cat": return new TagCatAction(this);
        case "chart": return new TagChartAction(this);
        case "catAx": return new AxisAction((byte) 0, DUMMY_ACTION);
        case "dateAx": return new AxisAction((byte) 0, new TagdateAxAction(this));
        case "valAx": return new AxisAction((byte) 1, DUMMY_ACTION);
        case "serAx": return new AxisAction((byte) 2, DUMMY_ACTION);
        case "p":
        case "t": return new RichTitleTextAction();
        case "doughnutChart": return new TagDoughnutChartAction(this);
        case "downBars": return new TagDownBarsAction(this);
        case "explosion": return new TagExplosionAction(this);
        case "f": return new TagFAction(this);
        case "firstSliceAng": return new TagFirstSliceAngAction(this);
        case "formatCode": return new TagFormatCodeAction(this);
        case "forward": return new TagForwardAction(this);
        case "gapDepth": return new TagGapDepthAction(this);
        case "gapWidth": return new TagGapWidthAction(this);
        case "grouping": return new TagGroupingAction(this);
        case "idx": return new PointIndexAction(false);
        case "pt": return new PointIndexAction(true);
        case "radarStyle": return new TagRadarStyleAction(this);
        case "scatterStyle": return new TagScatterStyleAction(this);
        case "secondPiePt": return new TagSecondPiePtAction(this);
        case "secondPieSize": return new TagSecondPieSizeAction(this);
        case "separator": return new TagSeparatorAction(this);
        case "ser": return new TagSerAction(this);
        case "shape": return new TagShapeAction(this);
        case "showVal": return new TagShowValAction(this);
        case "showVertBorder": return new TagShowVertBorderAction(this);
        case "size": return new TagSizeAction(this);
        case "sizeRepresents": return new TagSizeRepresentsAction(this);
        case "smooth": return new TagSmoothAction(this);
        case "splitPos": return new TagSplitPosAction(this);
        case "splitType": return new TagSplitTypeAction(this);
        case "strCache": return new TagStrCacheAction(this);
        case "strLit": return new TagStrLitAction(this);
        case "symbol": return new TagSymbolAction(this);
        case "tickLblPos": return new TagTickLblPosAction(this);
        case "tickLblSkip": return new TagTickLblSkipAction(this);
        case "title": return new TagTitleAction(this);
        case "trendline": return new TagTrendlineAction(this);
        case "trendlineType": return new TagTrendlineTypeAction(this);
        case "upBars": return new TagUpBarsAction(this);
        case "userShapes": return new TagUserShapesAction(this);
        case "v": return new TagVAction(this);
        case "view3D": return new TagView3DAction(this);
        case "wireframe": return new TagWireframeAction(this);
        default: return DUMMY_ACTION;
        }
    }

    @Override
    public void initTagActions() {
    }

    @Override
    public String getURI() {
        return "http://schemas.openxmlformats.org/drawingml/2006/chart";
    }

    /** The index of a cache's point (pt) or of a formatted point (dPt's idx). */
    class PointIndexAction extends TagAction {
        private final boolean cachePoint;

        PointIndexAction(boolean cachePoint) {
            this.cachePoint = cachePoint;
        }

        @Override
        public void start(String name, Attributes attrs) {
            String value = attrs.getValue(cachePoint ? "idx" : "val");
            if (value == null) {
                return;
            }
            if (cachePoint) {
                pointIndex = Short.parseShort(value);
            } else if ("dPt".equals(getParent()) || "dLbl".equals(getParent())) {
                axisInformation.currentDataIdx = Short.parseShort(value);
            }
        }
    }

    /** An axis of the current chart group (0 category or date, 1 value, 2 series): its format is made as it starts. */
    class AxisAction extends TagAction {
        private final byte axis;
        private final TagAction endAction;

        AxisAction(byte axis, TagAction endAction) {
            this.axis = axis;
            this.endAction = endAction;
        }

        @Override
        public void start(String name, Attributes attrs) {
            ChartGroup group = chartDoc.getChartGroup(axisInformation.currentChartGroupIndex);
            if (group.getAxisFormat(axis) == null) {
                group.setAxisFormat(axis, new AxisFormat(chartDoc, axis, null));
            }
        }

        @Override
        public void end(String name) {
            endAction.end(name);
        }
    }

    /**
     * The paragraphs (a:p) and run or field texts (a:t) of a title's rich text
     * (c:title/c:tx/c:rich): the title's text, a line for each paragraph.
     */
    class RichTitleTextAction extends TagAction {
        private final StringBuilder text = new StringBuilder();

        @Override
        public void start(String name, Attributes attrs) {
            text.setLength(0);
            if (name.equals("p") && inRichTitle(2) && titleDocument.text != null) {
                titleDocument.text.setText(titleDocument.text.getText() + "\n");
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        @Override
        public void end(String name) {
            if (name.equals("t") && inRichTitle(4)) {
                if (titleDocument.text == null) {
                    titleDocument.text = new TextStringRec(text.toString());
                } else {
                    titleDocument.text.setText(titleDocument.text.getText() + text);
                }
            }
        }

        /** Whether the element open at the depth (1 the innermost) is the c:rich of a title's c:tx. */
        private boolean inRichTitle(int depth) {
            return titleDocument != null && trace.size() > depth + 2 && "rich".equals(StackUtils.peekFromTop(trace, depth))
                    && "tx".equals(StackUtils.peekFromTop(trace, depth + 1)) && "title".equals(StackUtils.peekFromTop(trace, depth + 2));
        }
    }

    /** Whether the chart is read for another program's document (so with no workbook above it). */
    public boolean isAnotherModuleSupported() {
        return parent == null;
    }

    /** Whether the chart part has no workbook of its own data with it. */
    public boolean haveNoXLSX() {
        return rels == null || rels.getByType(URI.create(PACKAGE_RELATIONSHIP)) == null;
    }

    public ChartGroup addNewChartGroup() {
        ChartGroup group = new ChartGroup(chartDoc);
        chartDoc.chartGroups.add(group);
        return group;
    }

    public void initPlotAreaFrame(ChartGroup group) {
        group.plotAreaFrame = new ChartAreaFormat(chartDoc);
        applyDefaultStyleNoLineNoFillNoEffectToFrame(group.plotAreaFrame);
    }

    /** The 3-D view that the chart's view3D element gave, for a chart format of the type. */
    public View3DRec create3DRec(byte type) {
        View3DRec rec = new View3DRec();
        rec.rotation = axisInformation.rotY;
        rec.elevation = axisInformation.rotX;
        rec.perspective = axisInformation.perspective;
        rec.height = axisInformation.hPercent;
        rec.depth = axisInformation.depthPercent;
        rec.gapDepth = axisInformation.gap3d;
        return rec;
    }

    /** An automatic marker, which takes the series' own symbol and colours. */
    public MarkerRec getDefaultMarkerFormatRec() {
        MarkerRec marker = new MarkerRec();
        marker.autoFill = true;
        marker.autoLine = true;
        marker.autoSize = true;
        return marker;
    }

    /** A format of its own for the series' point that is open (dPt). */
    public DataPointFormat makeDataPointFormat(Series series) {
        short column = series.dataPointFormat != null ? series.dataPointFormat.key.column
                : (short) chartDoc.seriesList.indexOf(series);
        DataPointFormat format = ChartDocUtil.createDataPointFormat(chartDoc, column, axisInformation.currentDataIdx);
        series.dataPointFormats.add(format);
        return format;
    }

    /** A date axis' units before its file gives them: automatic, in days. */
    public void setAxcExtRecDefaultUnit(DateAxisRec rec) {
        rec.autoBaseUnit = true;
        rec.baseUnit = 0;
        rec.majorUnit = 0;
        rec.minorUnit = 0;
    }

    private Color2 themeColor(ColorSchemeKey key, Color2 fallback) {
        DrawingMLTheme theme = chartDoc.getTheme();
        Color2 color = theme != null && theme.getColorScheme() != null ? theme.getColorScheme().getColorValue(key) : null;
        return color != null ? color : fallback;
    }

    /** A text's font takes the theme's first dark colour. */
    public void applyDefaultStyleFontColorToTextDoc(TextDocument doc) {
        doc.fontColor = themeColor(ColorSchemeKey.dk1, new Color2(0, 0, 0));
    }

    /** The data labels of a chart format take the theme's first dark colour. */
    public void applyDefaultStyleFontColorToChartFormatDoc(ChartTypeContainer container) {
        if (container.xLabels == null) {
            container.xLabels = new TextFormat2(chartDoc);
        }
        applyDefaultStyleFontColorToTextDoc(container.xLabels.textDocument);
    }

    /** A solid thin line, as the theme draws the chart's area, floor and data table. */
    public void applyDefaultLineStyleToFloorNChartAreaNDataTable(DrawingMLTheme theme, FloorWallRec line, boolean thick) {
        line.automatic = false;
        line.mode = 0;
        line.weight = (short) (thick ? 1 : 0);
    }

    /** An area filled in the colour with the theme's fill style; the fill is given back. */
    public FillFormat makeFillEffectFormatNsetAreaFormatColor(FillFormatContext context, Color2 color, Color2 backColor,
            SeriesDataRec area) {
        FillFormat fill = new FillFormat();
        boolean filled = !"noFill".equals(context.fillType);
        fill.setFilled(filled);
        if (color != null) {
            fill.setColor(new MSOColor(color));
            area.foreground = color.getRGB();
        }
        if (backColor != null) {
            fill.setSecondaryColor(new MSOColor(backColor));
        }
        area.automatic = false;
        area.pattern = (short) (filled ? 1 : 0);
        return fill;
    }

    public void applyDefaultStyleNoLineNoFillNoEffectToFrame(ChartAreaFormat frame) {
        frame.floorWallRec.automatic = false;
        frame.floorWallRec.mode = 5;
        frame.seriesDataRec.automatic = false;
        frame.seriesDataRec.pattern = 0;
    }

    /** A 3-D chart's floor and walls are not filled. */
    public void applyDefaultStyleToFloorAndWalls(AxisFormat axis) {
        if (axis.seriesData != null) {
            axis.seriesData.automatic = false;
            axis.seriesData.pattern = 0;
        }
    }

    /** Up bars are filled in the theme's first light colour, down bars in its first dark one. */
    public void applyDefaultStyleToUpDownBars(UpDownBars bars, boolean up) {
        bars.frame = new ChartAreaFormat(chartDoc);
        applyDefaultLineStyleToFloorNChartAreaNDataTable(chartDoc.getTheme(), bars.frame.floorWallRec, false);
        bars.frame.seriesDataRec.automatic = false;
        bars.frame.seriesDataRec.foreground = up ? themeColor(ColorSchemeKey.lt1, new Color2(255, 255, 255)).getRGB()
                : themeColor(ColorSchemeKey.dk1, new Color2(0, 0, 0)).getRGB();
    }

    /** Trend and other lines: solid and thin. */
    public void applyDefaultStyleToOtherLines(FloorWallRec line) {
        applyDefaultLineStyleToFloorNChartAreaNDataTable(chartDoc.getTheme(), line, false);
    }

    /** The series of the chart format just read are filled automatically, each point in its own colour. */
    public void applyDefaultStyleToDataPoints_Fills2D() {
        applyAutomaticFills(true);
    }

    /** The series of the 3-D chart format just read are filled automatically. */
    public void applyDefaultStyleToDataPoints_Fills3D() {
        applyAutomaticFills(false);
    }

    private void applyAutomaticFills(boolean varyColors) {
        ChartTypeContainer container = chartDoc.getChartTypeContainer(axisInformation.chartOrder - 1);
        for (Series series : chartDoc.seriesList) {
            if (series.dataPointFormat != null && series.seriesIndex.order == axisInformation.chartOrder - 1
                    && series.dataPointFormat.areaFormat == null) {
                series.dataPointFormat.areaFormat = new SeriesDataRec();
                series.dataPointFormat.areaFormat.varyColors =
                        varyColors && container != null && container.chartType instanceof DoughnutChartType;
            }
        }
    }

    /** The chart-wide label flags were for the chart format just read: the next one starts afresh. */
    public void adjustVisibleEntireDataLabel() {
        axisInformation.labelFlagSet.clear();
    }

    /** Reads the chart, then the chart's other parts (its user shapes, named after the chart element). */
    @Override
    public boolean doImport() {
        boolean result = super.doImport();
        for (XMLPartImporter importer : childImporters) {
            importer.doImport();
        }
        return result;
    }

    /**
     * After the chart: each series counts the values, categories and bubble sizes that the chart's
     * data holds for it.
     */
    public void doPostProcessForChartDoc() {
        if (chartDoc.dataSheet != null) {
            for (Series series : chartDoc.seriesList) {
                if (series.dataPointFormat != null) {
                    short column = series.dataPointFormat.key.column;
                    series.seriesRec.valueCount = count((byte) 1, column);
                    series.seriesRec.bubbleCount = count((byte) 3, column);
                }
            }
        }
    }

    private int count(byte type, short column) {
        Map<Short, TreeMap<Short, ChartDataEntry>> columns = chartDoc.dataSheet.entries.get(type);
        return columns == null || columns.get(column) == null ? 0 : columns.get(column).size();
    }
}
