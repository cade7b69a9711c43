package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.AxisFormat;
import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.rec.charttype.BarChartType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The class to maintain the axis information.
 */
class AxisInformation {

    /**
     * The id of axis.
     */
    public int currentAxisId;

    /**
     * The index of chart group that the current axis belongs.
     */
    public short currentChartGroupIndex;

    /**
     * The index of chart format(series) of a axis.
     */
    public short currentChartFormatIndex;

    /**
     * The AxisFormat for the current category or value axis.
     */
    public AxisFormat currentAxisDoc;

    /**
     * The index for the series in the current chart.
     */
    public short seriesOrder;

    /**
     * The index of the current (data) point within the current series.
     */
    public short currentIdx;

    /**
     * The index of the current data point's value for two-dimensional data points.
     */
    public short currentDataIdx;

    /**
     * This specifies whether the bars are shown in a horizontal direction.
     */
    public boolean isBarDirectionX;

    /**
     * The direction of error bars.
     */
    public boolean isErrBarDirectionX;

    /**
     * separator between user specified text and value or percentage.
     * This is used to customized datalabel.
     */
    public String separator;

    /**
     * type of chart
     */
    public byte currentChartType;

    /**
     * The map table to hold the index of chart group, key is axis id,
     * value is chart group index.
     */
    public HashMap<Integer,Short> axIdChartGroupTable;

    /**
     * The map table to hold the index of chart format, key is axis id,
     * value is the index of currentChartFormatIndex.
     */
    public HashMap<Integer,Short> axIdChartFormatTable;

    /**
     * 3D charts.
     */
    public boolean is3d;

    /**
     * Specifies the perspective that shall be used to display a three-dimensional chart.
     * 0(orthographically projected) or 30(by default).
     */
    public short perspective;

    /**
     * Whether perspective value has been set with the value.
     */
    public boolean isPerspective;

    /**
     * The value for "DepthPercent" attribute of the c:depthPercent element.
     * Specifies a depth between category axes as a percentage of the category axis length.
     */
    public short depthPercent;

    /**
     * Whether depthPercent value has been set with the value.
     */
    public boolean isDepthPercent;

    /**
     * The value for "HPercent" attribute of the c:hPercent element.
     * Specifies height of the main chart plot area as a percentage of the width of the plot area.
     */
    public short hPercent;

    /**
     * Whether HPercent value has been set with the value.
     */
    public boolean isHPercent;

    /**
     * The value for "RotX" attribute of the c:rotX element.
     * Specifies the X-axis rotation of a three-dimensional chart.
     */
    public short rotX;

    /**
     * Whether RotX value has been set with the value.
     */
    public boolean isRotX;

    /**
     * The value for "RotY" attribute of the c:rotY element.
     * Specifies the Y-axis rotation of a three-dimensional chart.
     */
    public short rotY;

    /**
     * Whether RotY value has been set with the value.
     */
    public boolean isRotY;

    /**
     * Allows categories in a line, bar, surface, or column chart to be plotted at right angles to the value axis.
     */
    public boolean rAngAx;

    /**
     * Whether rAngAx value has been set with the value.
     */
    public boolean isRAngAx;

    /**
     * The value for "Gap" attribute of the c:gapWidth element.
     * Gap between bar or column clusters, as a percentage of the bar or column width.
     */
    public short gap3d;

    /**
     * Whether gap3d value has been set with the value.
     */
    public boolean isGap3d;

    /**
     * The value for "GapWidth" attribute of the c:gapWidth element.
     * Gap between bar or column clusters, as a percentage of the bar or column width in "UpDown line".
     */
    public short upDownBarGap;

    /**
     * The order of the current chart.
     */
    public short chartOrder;

    /**
     * In line chart supports the series line in the chart
     * if showMarker is false, should show series line.
     */
    public boolean chartLineVisible;

    /**
     * In line chart supports the series marker in the chart
     * if showMarker is true, should show series marker.
     */
    public boolean chartMarkerVisible;

    /**
     * if smooth is true, should draw smooth line.
     */
    public boolean chartLineSmooth;

    /**
     * whether the crossBetween attribute is true for valueAxis or categoryAxis.
     */
    public boolean[] isAxisCrossBetween;

    /**
     * whether the orientation attribute is max value for value or category axis.
     */
    public boolean[][] isAxisAtMaximum;

    /**
     * This is for the label of data is hidden or shown in this series
     */
    public boolean isDLblsShowLegendKey;

    /**
     * This is for the label of data is hidden or shown in this point
     */
    public boolean isDLblShowLegendKey;

    //
    // c:trendline
    //
    public ArrayList<Integer> trendlineEquation;

    public int errorbarCount;

    /**
     * Set of labeled series in current group. All labels should appear or hide in every series.
     */
    public HashSet<Integer> labelFlagSet;

    public boolean isPivot;

    //
    // c:dPt
    //
    /**
     * The index of c:dPt.
     */
    public short formatIndex;

    //
    // c:majorTickMark
    //
    public char[][] axPosition;

    //
    // c:crosses
    //
    public HashMap<AxisFormat, Integer> axisCrossAxIdMap;
    public HashMap<Integer, Object> axisCrossValueMap;

    //
    // layout
    //
    /**
     * layout target.
     */
    public String layoutTarget;

    /**
     * manualLayout.xEdge.
     */
    public boolean isXEdge;

    /**
     * manualLayout.yEdge.
     */
    public boolean isYEdge;

    /**
     * manualLayout.wEdge.
     */
    public boolean isWEdge;

    /**
     * manualLayout.hEdge.
     */
    public boolean isHEdge;

    /**
     * manualLayout.x.
     */
    public double x;

    /**
     * manualLayout.y.
     */
    public double y;

    /**
     * manualLayout.w.
     */
    public double w;

    /**
     * manualLayout.h.
     */
    public double h;

    private final DrawingMLChartImporter drawingMLChartImporter;

    /**
     * The construct.
     * @param drawingMLChartImporter a importer
     */
    public AxisInformation(DrawingMLChartImporter drawingMLChartImporter) {
        // The tables and arrays must be allocated before initialize(), which clears and fills
        // them; calling it first would throw a NullPointerException.
        this.drawingMLChartImporter = drawingMLChartImporter;

        this.axIdChartGroupTable = new HashMap<Integer,Short>();
        this.axIdChartFormatTable = new HashMap<Integer,Short>();
        this.isAxisCrossBetween = new boolean[2];
        // The first dimension must equal isAxisCrossBetween.length, because initialize() indexes
        // isAxisAtMaximum[i] with i bounded by that length.
        this.isAxisAtMaximum = new boolean[2][2];
        this.trendlineEquation = new ArrayList<Integer>();
        this.labelFlagSet = new HashSet<Integer>();
        this.axisCrossAxIdMap = new HashMap<AxisFormat, Integer>();
        this.axisCrossValueMap = new HashMap<Integer, Object>();
        this.axPosition = new char[2][2];

        initialize();
        initializeLayout();
    }

    /**
     * Checks whether two chart types can be placed in the same chart group.
     */
    private boolean isChartTypeCompatible(byte chartType1, boolean is3D1,
                                          byte chartType2, boolean is3D2){
        // A type always matches itself with the same 3D flag; this check comes first so that types
        // refused below (e.g. 11 with 11) can still share a group.
        if(chartType1 == chartType2 && is3D1 == is3D2){
            return true;
        }

        // Types 11 and 10, and type 0 with the 3D flag set, never share a group with any other
        // type or flag combination.
        if(chartType1 == 11 ||
                chartType2 == 11 ||
                chartType1 == 10 ||
                chartType2 == 10 ||
                (chartType1 == 0 && is3D1) ||
                (chartType2 == 0 && is3D2)){
            return false;
        }else if(chartType1 == 0 ||
                chartType1 == 6 ||
                chartType1 == 2 ||
                chartType1 == 5){
            // Types 0, 6, 2 and 5 mix only with each other.
            return (chartType2 == 0 ||
                    chartType2 == 6 ||
                    chartType2 == 2 ||
                    chartType2 == 5);
        }else if(chartType1 == 4 ||
                chartType1 == 15 ||
                chartType1 == 8){
            // Types 4, 15 and 8 mix only with each other.
            return (chartType2 == 4 ||
                    chartType2 == 15 ||
                    chartType2 == 8);
        }

        // Any other non-identical pair is incompatible.
        return false;
    }

    /**
     * Initializes this before import each axis.
     */
    public void initialize() {
        // Resets per-axis state only: errorbarCount, both cross maps and the layout fields keep
        // their values; layout has its own reset in initializeLayout().
        currentChartGroupIndex = 0;
        currentChartFormatIndex = 0;
        currentAxisId = 0;
        seriesOrder = 0;
        currentIdx = 0;
        currentDataIdx = 0;
        isBarDirectionX = false;
        isErrBarDirectionX = false;
        separator = null;
        // Holds 18 until setChartGroupFormatIndex records the imported type.
        currentChartType = 18;
        axIdChartFormatTable.clear();
        axIdChartGroupTable.clear();
        trendlineEquation.clear();
        labelFlagSet.clear();
        is3d = false;
        // These defaults apply while the matching is* flag is false; the flags tell whether a
        // value came from the file.
        perspective = 30;
        depthPercent = 100;
        hPercent = 94;
        rotX = 15;
        rotY = 20;
        gap3d = 150;
        rAngAx = false;
        isRAngAx = false;
        isGap3d = false;
        isDepthPercent = false;
        isHPercent = false;
        isRotY = false;
        isRotX = false;
        isPerspective = false;
        upDownBarGap = 150;
        chartOrder = 0;
        chartLineVisible = false;
        // By default markers are shown and the series line is hidden.
        chartMarkerVisible = true;
        chartLineSmooth = false;
        for (int i = 0; i < isAxisCrossBetween.length; i++) {
            isAxisCrossBetween[i] = false;
            for (int j = 0; j < isAxisAtMaximum[i].length; j++) {
                isAxisAtMaximum[i][j] = false;
            }
        }
        isDLblsShowLegendKey = false;
        isDLblShowLegendKey = false;
        isPivot = false;
        formatIndex = 0;
        for (int i = 0; i < axPosition.length; i++) {
            for (int j = 0; j < axPosition[i].length; j++) {
                // A space marks a slot with no position recorded.
                axPosition[i][j] = ' ';
            }
        }
    }

    /**
     * Initializes layout info.
     */
    public void initializeLayout() {
        isXEdge = false;
        isYEdge = false;
        isWEdge = false;
        isHEdge = false;
        layoutTarget = null;
        // The chained assignment sets all four to 0.0.
        x = y = w = h = 0;
    }

    /**
     * Maintains chart mapping information for every imported axis data.
     * @param id axis id
     */
    public void registerAxId(int id) {
        // Captures the indices current at call time, so call it after setChartGroupFormatIndex;
        // registering an id again overwrites its earlier entries.
        this.axIdChartGroupTable.put(id, currentChartGroupIndex);
        this.axIdChartFormatTable.put(id, currentChartFormatIndex);
    }

    /**
     * Find and set the valid chart group for the imported chart type and series.
     *
     * @param chartType the imported chart type
     * @param barDir the bar direction
     */
    public void setChartGroupFormatIndex(byte chartType, String barDir) {
        // Recorded even when no group matches and only a warning is logged.
        currentChartType = chartType;

        // While group 0 has no formats, the chart goes to group 0, format 0 with no compatibility
        // check; group 0 must already exist.
        if (this.drawingMLChartImporter.chartDoc.getChartGroup(0).chartFormats.size() == 0) {
            currentChartGroupIndex = 0;
            currentChartFormatIndex = 0;
            return;
        }

        // Null, empty or "col" leaves barDirX false; any other value sets it. barDirX is what gets
        // compared against the existing groups' flags.
        boolean barDirX = false;
        if (barDir != null && barDir.length() != 0 && !barDir.equals("col")) {
            barDirX = true;
        }

        // With exactly one group, appending to it happens only when its first format is type 4, 15
        // or 8 and compatible; anything else creates group 1.
        if(this.drawingMLChartImporter.chartDoc.chartGroups.size() == 1){
            byte prevChartType = this.drawingMLChartImporter.chartDoc.getChartGroup(0).getChartFormat(0).grouping;
            // The existing group's flag is read from BarChartType.isHorizontal() only for type 0,
            // whose record must then be a BarChartType; other types use false.
            boolean prevIs3D = prevChartType == 0 ?
                    ((BarChartType)(this.drawingMLChartImporter.chartDoc.getChartGroup(0).getChartFormat(0).chartType)).isHorizontal() : false;

            if((prevChartType == 4 ||
                    prevChartType == 15 ||
                    prevChartType == 8) &&
                    isChartTypeCompatible(chartType, barDirX, prevChartType, prevIs3D)){

                // The new format index equals the current count, so it goes after the existing
                // ones: a group holding 3 formats gives index 3.
                currentChartFormatIndex = (short) this.drawingMLChartImporter.chartDoc.getChartGroup(currentChartGroupIndex).chartFormats.size();
            }else{
                currentChartGroupIndex = 1;
                currentChartFormatIndex = 0;

                // A group created here gets its plot area frame set up immediately.
                ChartGroup chartGroup = this.drawingMLChartImporter.addNewChartGroup();
                this.drawingMLChartImporter.initPlotAreaFrame(chartGroup);
            }

            return;
        }

        // With two or more groups, the first compatible one in index order wins and no group is
        // created; every group needs a format 0.
        for (short i = 0; i < this.drawingMLChartImporter.chartDoc.chartGroups.size(); i++) {
            byte chrtType = this.drawingMLChartImporter.chartDoc.getChartGroup(i).getChartFormat(0).grouping;
            boolean is3D = chrtType == 0 ?
                    ((BarChartType)(this.drawingMLChartImporter.chartDoc.getChartGroup(i).getChartFormat(0).chartType)).isHorizontal() : false;

            if (isChartTypeCompatible(chartType, barDirX,
                    chrtType, is3D)) {

                currentChartGroupIndex = i;
                currentChartFormatIndex = (short) this.drawingMLChartImporter.chartDoc.getChartGroup(currentChartGroupIndex).chartFormats.size();
                return;
            }
        }

        // On no match, both indices keep their previous values.
        TFLog.warn(TFLog.Category.CALC, "Chart type match problem occurred.");
    }
}
