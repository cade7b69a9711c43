/*
 * When a date axis element ends, finalizes the date-axis record on axis format 0 of the current
 * chart group. It creates a default record if none exists, converts the unfixed min and max using
 * the workbook's 1904 date setting, and raises the major and minor units to at least the base
 * unit.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.AxisFormat;
import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.rec.DateAxisRec;
import com.tf.cvchart.doc.util.AxisDateUtil;
import com.tf.spreadsheet.doc.format.SerialNumberConversionException;

class TagdateAxAction extends TagAction {
  private final DrawingMLChartImporter drawingMLChartImporter;

  public TagdateAxAction(DrawingMLChartImporter drawingMLChartImporter) {
    this.drawingMLChartImporter = drawingMLChartImporter;
  }

  @Override
  public void end(String name) {
    ChartGroup chartGroup =
        drawingMLChartImporter.chartDoc
            .getChartGroup(drawingMLChartImporter.axisInformation.currentChartGroupIndex);
    AxisFormat axis = chartGroup.getAxisFormat((byte) 0);
    if (axis == null) {
      return;
    }

    if (axis.dateAxis == null) {
      axis.dateAxis = new DateAxisRec();
      // A freshly created record takes its default units from the importer before its base unit is
      // checked.
      drawingMLChartImporter.setAxcExtRecDefaultUnit(axis.dateAxis);
    }

    // unit 0 needs no conversion
    if (axis.dateAxis.baseUnit == 0) {
      return;
    }

    boolean is1904Date =
        drawingMLChartImporter.book.getWorkbookSettings().isDate1904();
    // A conversion failure is only logged: if min fails, max stays unconverted, and the unit
    // clamping below still runs.
    try {
      if (!axis.dateAxis.minFixed) {
        axis.dateAxis.min =
            AxisDateUtil.convert(axis.dateAxis.min, axis.dateAxis.baseUnit, is1904Date);
      }
      if (!axis.dateAxis.maxFixed) {
        axis.dateAxis.max =
            AxisDateUtil.convert(axis.dateAxis.max, axis.dateAxis.baseUnit, is1904Date);
      }
    } catch (SerialNumberConversionException e) {
      TFLog.b(TFLog.Category.CALC, e.getMessage(), e);
    }

    // For example, baseUnit 1 with majorUnit 0 gives majorUnit 1, while a major unit already above
    // the base unit is kept.
    if (axis.dateAxis.baseUnit > axis.dateAxis.majorUnit) {
      axis.dateAxis.majorUnit = axis.dateAxis.baseUnit;
    }
    if (axis.dateAxis.baseUnit > axis.dateAxis.minorUnit) {
      axis.dateAxis.minorUnit = axis.dateAxis.baseUnit;
    }
  }
}
