/*
 * Stand-in for the native document engine's chart property records (the engine is a renderer and
 * is not rebuilt): the values that the chart pages read and write. The stand-in engine holds no
 * chart, so a record it hands out is empty; one that a page fills keeps what it is given.
 */
package com.privenex.office.evengine;

public class CoCoreChartProperty {

    /** The chart kinds that the data label page tells apart. */
    public enum ChartTypeList {
        Verticalbar,
        Stacked_Verticalbar,
        Horizontalbar,
        Stacked_Horizontalbar,
        Pie,
        Pie_3d,
        Line,
        Scatter,
        Doughnut
    }

    public enum ChartAxisShow {
        X_Gridline,
        Y_Gridline,
        X_MinorGridline,
        Y_MinorGridline,
        X_Axis,
        Y_Axis
    }

    private static ChartTypeList typeAt(int position) {
        ChartTypeList[] types = ChartTypeList.values();
        return position >= 0 && position < types.length ? types[position] : types[0];
    }

    /** The selected chart's shared values: its kind and font. */
    public static class CommonChartProperty {
        public int nChart;
        public int nFontSize;
        public String szFontName;
    }

    /** A sheet's chart: its type (a position in the chart grid), style, legend and series. */
    public static class ChartProperty {
        public int nMainType;
        public int nSubType;
        public int nChartStyle;
        public int eLegend;
        public int nSeriesIn;
        public int bPlotVisOnly;

        public void setChartTypePosition(int position) {
            nMainType = position;
            nSubType = 0;
        }

        public ChartTypeList getChartTypeList() {
            return typeAt(nMainType);
        }
    }

    /** A Word or slide chart: its type and its data sheet (series names, item names, values). */
    public static class WordSlideChartProperty {
        public int mainType;
        public int subType;
        public int serialCount;
        public int itemCount;
        public String[] strArrName;
        public String[] strArrItemName;
        public String[] strArrData;

        public void setSlideChartTypePosition(int position) {
            mainType = position;
            subType = 0;
        }

        public ChartTypeList getChartTypeList() {
            return typeAt(mainType);
        }
    }
}
