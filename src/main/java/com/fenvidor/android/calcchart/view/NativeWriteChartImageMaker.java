/*
 * Renders a cached chart to PNG bytes at a given size and density. Only charts cached as
 * SheetChartDocument are drawn, because the renderer needs their sheet. Any other type, or an
 * empty index, yields null.
 */
package com.fenvidor.android.calcchart.view;

import com.tf.cvcalc.doc.SheetChartDocument;
import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.util.ChartDocumentCache;
import com.fenvidor.android.calcchart.view.filter.xls.AndroidChartImageHelper;

public class NativeWriteChartImageMaker {
    public static byte[] makeByteArrayOfChartImage(int index, int width, int height, float density) {
        ChartDocument chartDoc = ChartDocumentCache.get(index);

        if (chartDoc != null && (chartDoc instanceof SheetChartDocument)) {
            return AndroidChartImageHelper.getInstance().makeByteArrayOfChartImage(chartDoc, ((SheetChartDocument)chartDoc).sheet, width, height, density);
        }
        return null;
    }
}
