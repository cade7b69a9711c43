/*
 * Reads the wireframe element's val attribute and stores its inverse as the solid flag of a chart
 * type in the current chart group, so a true val makes that chart type non-solid.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.rec.charttype.ChartTypeRec;

import org.xml.sax.Attributes;

class TagWireframeAction extends TagAction {
  private final DrawingMLChartImporter drawingMLChartImporter;

  public TagWireframeAction(DrawingMLChartImporter drawingMLChartImporter) {
    this.drawingMLChartImporter = drawingMLChartImporter;
  }

  @Override
  public void start(String name, Attributes attrs) {
    boolean wireframe = XlsxReadUtil.isTrue(attrs.getValue("val"));

    // The group must already hold at least one chart format whose chart type is a ChartTypeRec, or
    // the lookup or the cast fails.
    ChartGroup chartGroup =
        drawingMLChartImporter.chartDoc
            .getChartGroup(drawingMLChartImporter.axisInformation.currentChartGroupIndex);
    // applies to the most recently added chart type of the current group
    ((ChartTypeRec) chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1).chartType).solid =
        !wireframe;
  }
}
