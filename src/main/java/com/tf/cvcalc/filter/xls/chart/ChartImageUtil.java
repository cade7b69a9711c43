/*
 * Renders a chart held by a drawing shape into a picture. It loads a platform-specific
 * ChartImageHelper by class name through reflection, works out the chart size from the shape's
 * bounds and converts it to pixels. It then asks the helper for image bytes and wraps them in a
 * TFPicture flagged as a chart image. Any failure along the way is logged and yields null.
 */
package com.tf.cvcalc.filter.xls.chart;

import ax.bx.cx.Rectangle2;
import app.shared.core.ByteSource;

import com.tf.base.TFLog;
import com.tf.common.imageutil.TFPicture;
import com.tf.common.util.DeviceUtil;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.ChartDoc;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.RectangularBounds;
import com.tf.drawing.IBounds;
import com.tf.spreadsheet.dex.ChartImageHelper;
import com.tf.spreadsheet.doc.util.UnitConverter;

public class ChartImageUtil {
    public static TFPicture makeChartImage(CVHostControlShape hostControlShape, IBounds bounds) {
        String className;
        IShape groupSP;
        double scaleX;
        double scaleY;
        // Both helper classes are resolved by name at run time, so a class that is absent surfaces
        // as an exception caught below.
        if (DeviceUtil.isAndroid()) {
            className = "com.fenvidor.android.calcchart.view.filter.xls.AndroidChartImageHelper";
        } else {
            className = "com.tf.cvchart.view.filter.SwingChartImageHelper";
        }
        try {
            Class<?> clazz = Class.forName(className);
            // The helper instance comes from its static no-argument getInstance method.
            ChartImageHelper chartImageHelper = (ChartImageHelper) clazz.getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            if (hostControlShape.hasChart()) {
                ChartDoc chart = (ChartDoc) hostControlShape.getChart();
                int chartWidth = 0;
                int chartHeight = 0;
                if (bounds instanceof RectangularBounds) {
                    chartWidth = ((RectangularBounds) bounds).getWidth();
                    chartHeight = ((RectangularBounds) bounds).getHeight();
                } else if (bounds instanceof ChildBounds) {
                    Rectangle2 groupBounds = (Rectangle2) hostControlShape.getObjectProperty(IShape.GROUP_BOUNDS);
                    if (groupBounds == null) {
                        // Take the bounds of the outermost rectangular group container.
                        groupSP = hostControlShape;
                        while (groupSP.getContainer() instanceof GroupShape) {
                            groupSP = (IShape) groupSP.getContainer();
                            if (groupSP.getBounds() instanceof RectangularBounds) {
                                groupBounds = ((RectangularBounds) groupSP.getBounds()).toRectangle();
                            }
                        }
                    }
                    RatioBounds ratioBounds = ((ChildBounds) bounds).ratioBounds;
                    scaleX = groupBounds.width;
                    chartWidth = (int) ((ratioBounds.right - ratioBounds.left) * scaleX + groupBounds.left);
                    scaleY = groupBounds.height;
                    chartHeight = (int) ((ratioBounds.bottom - ratioBounds.top) * scaleY + groupBounds.top);
                }
                int width = UnitConverter.toPixel(chartWidth);
                int height = UnitConverter.toPixel(chartHeight);
                // Zero-sized results fall back to 100 by 100 pixels. This includes bounds of any
                // other type, which leave both sizes at 0.
                if (width == 0 || height == 0) {
                    TFLog.error(TFLog.Category.CALC, "Chart bounds is invalidate");
                    width = 100;
                    height = 100;
                }
                byte[] chart2Bytes = chartImageHelper.makeByteArrayOfChartImage(chart, chart.data, width, height);
                // A null byte array from the helper ends in the null return, the same as a shape
                // without a chart.
                if (chart2Bytes != null) {
                    TFPicture picture = new TFPicture(ByteSource.fromBytes(chart2Bytes), 4);
                    picture.chartImage = true;
                    return picture;
                }
            }
        } catch (Throwable e) {
            // Throwable is caught, so reflection failures and errors inside the helper are logged
            // rather than propagated.
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
        }
        return null;
    }
}
