/*
 * Handles the start of a chart's 3-D view element by flagging the chart as 3-D and installing two
 * freshly built axis formats at slots 0 and 1 of chart group 0. Both formats get identical
 * series-data, floor and axis-position records before the importer's default floor-and-wall style
 * is applied to each.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.AxisFormat;
import com.tf.cvchart.doc.FloorFormat;
import com.tf.cvchart.doc.rec.AxisPositionRec;
import com.tf.cvchart.doc.rec.SeriesDataRec;

import org.xml.sax.Attributes;

class TagView3DAction extends TagAction {
  private final DrawingMLChartImporter drawingMLChartImporter;

  public TagView3DAction(DrawingMLChartImporter drawingMLChartImporter) {
    this.drawingMLChartImporter = drawingMLChartImporter;
  }

  @Override
  public void start(String name, Attributes attrs) {
    // This flag is shared state on the importer, and this action only ever sets it to true.
    drawingMLChartImporter.axisInformation.is3d = true;

    // This action always targets chart group 0, not the current chart group index that the other
    // tag actions read.
    AxisFormat axisFormat = new AxisFormat(drawingMLChartImporter.chartDoc, (short) 0, null);
    drawingMLChartImporter.chartDoc.getChartGroup(0).setAxisFormat((byte) 0, axisFormat);

    AxisFormat axisFormat2 = new AxisFormat(drawingMLChartImporter.chartDoc, (short) 1, null);
    drawingMLChartImporter.chartDoc.getChartGroup(0).setAxisFormat((byte) 1, axisFormat2);

    axisFormat.seriesData = new SeriesDataRec();
    axisFormat.floorFormat = new FloorFormat((short) 3);
    axisFormat.seriesData.varyColors = false;
    axisFormat.seriesData.dataType = 0;
    axisFormat.axisPosition = new AxisPositionRec((byte) 2, (byte) 0, (byte) 3);

    axisFormat2.seriesData = new SeriesDataRec();
    axisFormat2.floorFormat = new FloorFormat((short) 3);
    axisFormat2.seriesData.varyColors = false;
    axisFormat2.seriesData.dataType = 0;
    axisFormat2.axisPosition = new AxisPositionRec((byte) 2, (byte) 0, (byte) 3);

    // Styling runs last, once each format has its series-data, floor and axis-position records.
    drawingMLChartImporter.applyDefaultStyleToFloorAndWalls(axisFormat);
    drawingMLChartImporter.applyDefaultStyleToFloorAndWalls(axisFormat2);
  }
}
