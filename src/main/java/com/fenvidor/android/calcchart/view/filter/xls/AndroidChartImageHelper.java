/*
 * Draws a chart document onto an ARGB_8888 bitmap of the requested size and returns the image as
 * PNG bytes. It works through a single shared instance that is created lazily.
 */
package com.fenvidor.android.calcchart.view.filter.xls;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.ChartDocument;
import com.tf.spreadsheet.dex.ChartImageHelper;
import com.tf.spreadsheet.doc.SheetRef;
import com.fenvidor.android.calcchart.view.chart.ChartView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AndroidChartImageHelper
        implements ChartImageHelper
{
  private static AndroidChartImageHelper instance;

  public static AndroidChartImageHelper getInstance()
  {
    synchronized (AndroidChartImageHelper.class) {
      if (instance == null)
      {
          instance = new AndroidChartImageHelper();
      }
    }
    return instance;
  }

  @Override
  public byte[] makeByteArrayOfChartImage(ChartDocument model, SheetRef sheet, int width, int height) {
    // Interface entry point; it renders at scale 1.
    return makeByteArrayOfChartImage(model, sheet, width, height, 1.0F);
  }

  public byte[] makeByteArrayOfChartImage(ChartDocument model, SheetRef sheet, int width, int height, float scaling) {
    // Locking on the Bitmap class serializes every render through this method, including the
    // temporary change to the sheet's scale.
    synchronized (Bitmap.class) {
      byte[] bArray = null;
      Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas cv = new Canvas(bm);
      // The sheet's scale is swapped for scaling while the chart is laid out and painted, then set
      // back.
      float prevScale = sheet.getScale();
      sheet.setScale(scaling);
      synchronized (ChartView.class) {
        ChartView chartView = new ChartView(model, sheet, sheet);
        chartView.layoutChart();
        chartView.paint(cv, 0, 0, width, height);
      }
      sheet.setScale(prevScale);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
      bArray = baos.toByteArray();
      // Bitmap memory is freed right after compressing, since only the bytes are returned.
      bm.recycle();
      try {
        baos.close();
      }
      catch (IOException localIOException) {
        TFLog.error(TFLog.Category.CALC, localIOException.getMessage(), localIOException);
      }
      return bArray;
    }
  }
}
