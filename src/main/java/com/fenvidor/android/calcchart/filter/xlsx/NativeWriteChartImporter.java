/*
 * Builds a chart document from a chart part of an Office Open XML package and stores it in
 * ChartDocumentCache under an index the caller gives. The archive, its reader and its session stay
 * open across calls and are rebuilt only when a different file path is passed. The imported theme
 * is kept until a different theme part name arrives. Each call finds the embedded workbook the
 * chart part links to, imports it into a new WorkbookPart or falls back to one empty sheet, then
 * runs a DrawingML chart importer against the first sheet. newInstance must run before getInstance
 * returns anything but null.
 */
package com.fenvidor.android.calcchart.filter.xlsx;

import android.content.Context;

import ax.bx.cx.ByteArrayStream;
import ax.bx.cx.ByteSource;
import ax.bx.cx.Session;

import com.tf.base.TFLog;
import com.tf.common.openxml.OpenXmlPackageReader;
import com.tf.common.openxml.exceptions.InvalidContentTypeException;
import com.tf.common.openxml.types.ContentType;
import com.tf.common.openxml.types.PartName;
import com.tf.cvcalc.doc.SheetChartDocument;
import com.tf.cvchart.ChartThemeContainer;
import com.tf.cvchart.doc.util.ChartDocumentCache;
import com.tf.drawing.ColorScheme2;
import com.tf.io.PartInput;
import com.tf.spreadsheet.dex.ChartImporter;
import com.tf.spreadsheet.dex.ImporterFactory;
import com.tf.spreadsheet.dex.ThemeImporter;
import com.tf.spreadsheet.doc.EncodingSettings;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.WorkbookPart;
import com.fenvidor.android.common.app.DocumentSession;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class NativeWriteChartImporter
{
  /**
   * Single shared importer. It is null until newInstance runs, and each later newInstance call
   * replaces it, dropping the cached archive and theme.
   */
  private static NativeWriteChartImporter instance;
  private OpenXmlPackageReader packageReader;
  private Context context;
  /**
   * Archive of the outer file, reused by the theme and chart importers on later calls for the same
   * path.
   */
  private PartInput archive;
  private Session session;
  /**
   * Path of the file behind archive and packageReader. It is null while no file has opened, which
   * makes the next call reopen.
   */
  private String filePath;
  /**
   * Name of the theme part handled last. It is reset to null when the file changes, so the theme
   * is imported again.
   */
  private String themePartName;
  /**
   * Theme handed to each SheetChartDocument. It keeps its last value if a theme import fails or
   * the name is empty.
   */
  private ColorScheme2 themeContainer;

  private NativeWriteChartImporter(Context context)
  {
    this.context = context;
  }

  public static NativeWriteChartImporter getInstance()
  {
    return instance;
  }

  public static void newInstance(Context context)
  {
    instance = new NativeWriteChartImporter(context);
  }

  /**
   * Imports the chart part xmlPartName of the file at filePath and caches it at chartIndex.
   * Failures are logged, not thrown. A failure to open the file or to import the chart returns
   * without caching. A missing or broken embedded workbook only falls back to a one-sheet
   * workbook.
   */
  public void importChart(String filePath, String xmlPartName, String themePartName, int chartIndex)
  {
    PartInput padInput = null;
    // The file is reopened only for a new path. Both cached names are cleared first, so a failed
    // open leaves filePath null and the next call tries again.
    if ((!filePath.equals(this.filePath)) || (this.filePath == null))
    {
      this.filePath = null;
      this.themePartName = null;
      this.session = new DocumentSession(this.context, "file://" + filePath);
      ByteArrayStream byteSource = ByteSource.fromFile(filePath);
      try
      {
        this.archive = PartInput.open(byteSource);
      }
      catch (IOException localIOException1)
      {
        TFLog.error(TFLog.Category.CALC, localIOException1.getMessage(), localIOException1);
        return;
      }
      finally
      {
        // The byte source is released whether opening the archive worked or failed.
        byteSource.release();
      }
      try {
        this.packageReader = new OpenXmlPackageReader(this.archive);
      } catch (Throwable localThrowable1) {
        TFLog.error(TFLog.Category.CALC, localThrowable1.getMessage(), localThrowable1);
        return;
      }
      // Set only after both the archive and the reader opened, so a half-open state is never taken
      // as current.
      this.filePath = filePath;
    }
    try
    {
      PartName ptSignPart = this.packageReader.getPartName(xmlPartName);
      URI xURI = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package");
      InputStream[] mainStreams = null;
      // The embedded workbook may be stored under one of several content types
      try {
        // Tried in order: the spreadsheet content type, then the generic package type, then a
        // third type. Each fallback runs only when the previous attempt throws
        // InvalidContentTypeException.
        ContentType contentType = new ContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mainStreams = this.packageReader.getRelatedStreams(ptSignPart, xURI, contentType);
      }
      catch (InvalidContentTypeException localInvalidContentTypeException1)
      {
        try
        {
          ContentType contentType = new ContentType("application/vnd.openxmlformats-officedocument.package");
          mainStreams = this.packageReader.getRelatedStreams(ptSignPart, xURI, contentType);
        }
        catch (InvalidContentTypeException localInvalidContentTypeException2)
        {
          ContentType contentType = new ContentType("application/haansoftxlsx");
          mainStreams = this.packageReader.getRelatedStreams(ptSignPart, xURI, contentType);
        }
      }
      // If no package relationship gave streams, an OLE object relationship is tried as the last
      // source.
      if (mainStreams == null)
      {
        xURI = new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/oleObject");
        ContentType contentType = new ContentType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/oleObject");
        mainStreams = this.packageReader.getRelatedStreams(ptSignPart, xURI, contentType);
      }
      // Only the first related stream is opened as the embedded workbook.
      if ((mainStreams != null) && (mainStreams[0] != null)) {
        ByteSource byteSource = ByteSource.fromStream(this.session, mainStreams[0]);
        if (byteSource != null)
          padInput = PartInput.open(byteSource);
        mainStreams[0].close();
      }
    }
    catch (Throwable localThrowable2) {
      TFLog.error(TFLog.Category.CALC, localThrowable2.getMessage(), localThrowable2);
    }
    EncodingSettings.reset();

    WorkbookPart workbookPart = new WorkbookPart();
    workbookPart.initialize();

    // dataImported marks whether sheet data came from the embedded workbook. A failed import
    // clears the flag and creates one empty sheet, so getSheet(0) below still has a sheet.
    if (padInput != null) {
      workbookPart.dataImported = true;
      try {
        ImporterFactory.getInstance().createCVXlsxImporter(workbookPart, padInput,
                this.session).doImport();
      }
      catch (Exception exception) {
        TFLog.error(TFLog.Category.CALC, exception.getMessage(), exception);
        workbookPart.dataImported = false;
        workbookPart.createSheets(1);
      }
    } else {
      workbookPart.createSheets(1);
    }

    // The theme is imported only when the part name or the file changes. An empty name keeps whatever
    // themeContainer an earlier call left.
    if ((!themePartName.equals(this.themePartName)) || (this.themePartName == null))
    {
      this.themePartName = themePartName;
      if (!themePartName.equals("")) {
        try {
          // The theme is read from the outer archive, not from the embedded workbook.
          ThemeImporter themeImporter = ImporterFactory.getInstance().createThemeImporter(this.archive,
                  themePartName, workbookPart, this.session);
          themeImporter.doImport();

          this.themeContainer = new ChartThemeContainer(themeImporter.getTheme());
        } catch (Exception localException) {
          TFLog.error(TFLog.Category.CALC, localException.getMessage(), localException);
        }
      }
    }
    // The chart is bound to the first sheet, which the branches above always leave in place.
    SheetRef sheetRef = workbookPart.getSheet(0);
    SheetChartDocument chart = new SheetChartDocument(this.themeContainer, sheetRef);
    try {
      ChartImporter chartImporter = ImporterFactory.getInstance().createDrawingMLChartImporter(workbookPart, this.archive, xmlPartName, sheetRef, this.session);
      chartImporter.setChartDoc(chart);
      chartImporter.doImport();
    }
    catch (Exception localException) {
      TFLog.error(TFLog.Category.CALC, localException.getMessage(), localException);
      return;
    }
    // Reached only when the chart import succeeded, so a failed import caches nothing for
    // chartIndex.
    ChartDocumentCache.put(chartIndex, chart);
  }
}
