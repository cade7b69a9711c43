/*
 * Writes the workbook as PDF in the background. doInBackground opens the target file and calls
 * writePdf. writePdf picks the sheets and lets writeSheet lay each one out at 100% zoom and cut it
 * into pages. onPostExecute then passes the result to each added listener. PrintAction also calls
 * writePdf directly to fill a print job.
 */
package com.fenvidor.android.calc.action;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.fenvidor.android.calc.CalcPreferences;
import com.fenvidor.android.calc.view.CellRenderer;
import com.fenvidor.android.calc.view.RenderContext;
import com.fenvidor.android.calc.view.SheetLayout;
import com.fenvidor.android.calc.view.SheetRenderer;
import com.fenvidor.android.calcchart.view.data.HorizontalExtent;
import com.fenvidor.android.calcchart.view.data.VerticalExtent;
import com.fenvidor.android.pdf.export.PdfExportSettings;
import com.fenvidor.android.print.tfmp.PrintSettings;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a workbook as PDF off the UI thread: each shown sheet (or the active one) is cut into
 * pages of whole rows and columns, drawn at 100% with its grid, in the order down, then across.
 * The arguments are the activity, the file's path, whether all sheets go in, two unused page
 * numbers, the settings and, for a print, the print screen's options. Mode 1 exports to send,
 * mode 2 to print.
 */
public class PdfExportTask extends AsyncTask<Object, Void, Boolean> {
    public final Workbook book;
    public int exportMode;
    public PrintSettings printSettings;
    /**
     * Listeners are notified in the order they were added.
     */
    private final List<ExportListener> listeners = new ArrayList<>();

    public PdfExportTask(Workbook book) {
        this.book = book;
    }

    public void addListener(ExportListener listener) {
        this.listeners.add(listener);
    }

    @Override
    protected Boolean doInBackground(Object... args) {
        // The output path is args[1]; the stream is closed when writing ends, even on failure.
        try (FileOutputStream out = new FileOutputStream((String) args[1])) {
            // Boolean.TRUE.equals treats a null or non-Boolean args[2] as false, so only the
            // active sheet goes in.
            writePdf((Context) args[0], this.book, Boolean.TRUE.equals(args[2]), (PdfExportSettings) args[5], out);
            return Boolean.TRUE;
        } catch (IOException e) {
            // An IO failure becomes a false result for the listeners instead of an exception.
            return Boolean.FALSE;
        }
    }

    /** Writes the shown sheets (allSheets) or the active one as PDF pages to out. */
    public static void writePdf(Context context, Workbook book, boolean allSheets, PdfExportSettings settings,
                                OutputStream out) throws IOException {
        PdfDocument document = new PdfDocument();
        try {
            boolean showHidden = CalcPreferences.showHiddenSheets(context);
            for (int i = 0; i < book.getSheetCount(); i++) {
                Sheet sheet = book.getSheet(i);
                // With allSheets, hidden sheets are skipped unless the preference shows them;
                // without it, every sheet but the active one is skipped.
                if (allSheets ? (sheet.isHidden() && !showHidden) : i != book.getActiveSheetIndex()) {
                    continue;
                }
                writeSheet(context, document, sheet, settings);
            }
            // When no sheet made a page, one blank page is added, so the written document always
            // has a page.
            if (document.getPages().isEmpty()) {
                document.finishPage(document.startPage(
                        new PdfDocument.PageInfo.Builder(settings.pageWidth, settings.pageHeight, 1).create()));
            }
            document.writeTo(out);
        } finally {
            // The document is closed even when writing throws.
            document.close();
        }
    }

    private static void writeSheet(Context context, PdfDocument document, Sheet sheet, PdfExportSettings settings) {
        SheetLayout layout = new SheetLayout(context);
        // Laid out at zoom 1.0, so the PDF does not depend on the zoom on screen.
        layout.init(null, sheet, 1.0f);
        float density = context.getResources().getDisplayMetrics().density;
        // The layout is in pixels at 96 dpi times the density; a page is in points.
        float scale = 72f / (96f * density);
        // The printable area is converted to layout pixels: at density 2 the scale is 72/192 =
        // 0.375, so 540 points of width become 1440 pixels.
        int width = (int) ((settings.pageWidth - 2 * settings.margin) / scale);
        int height = (int) ((settings.pageHeight - 2 * settings.margin) / scale);
        CellRenderer cells = new CellRenderer(context, 3);
        SheetRenderer grid = new SheetRenderer(context);
        cells.setLayout(layout);
        cells.setSize(width, height);
        grid.setSize(width, height);
        RenderContext render = new RenderContext();
        render.setSheet(sheet);
        render.setLayout(layout);
        render.setFocusIndex(3);
        VerticalExtent rows = new VerticalExtent();
        HorizontalExtent columns = new HorizontalExtent();
        // Pages run down the rows in the outer loop and across the columns in the inner loop, so
        // every column strip of a row band is written before the next band starts.
        for (int top = 0; top < layout.contentHeight; ) {
            // Rows are measured from top, the start of this band.
            layout.scrollTops[1] = top;
            layout.measureRows(3, height, rows);
            // A row that would cross the page's bottom is moved to the next page, unless it is the
            // only row; this way a row taller than a page still gets a page and top keeps
            // advancing.
            if (rows.end > rows.start && layout.getRowTop(rows.end + 1, false) - top > height) {
                rows.end--;
            }
            for (int left = 0; left < layout.contentWidth; ) {
                layout.scrollLefts[1] = left;
                layout.measureColumns(3, width, columns);
                // The same rule holds for a column that crosses the right edge of the page.
                if (columns.end > columns.start && layout.getColumnLeft(columns.end + 1, false) - left > width) {
                    columns.end--;
                }
                render.setStartRow(rows.start);
                render.setEndRow(rows.end);
                render.startColumn = columns.start;
                render.setEndColumn(columns.end);
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(
                        settings.pageWidth, settings.pageHeight, document.getPages().size() + 1).create());
                Canvas canvas = page.getCanvas();
                // The canvas moves in by the margin and is then scaled, so the drawing happens in
                // layout pixels from the top left of the printable area.
                canvas.translate(settings.margin, settings.margin);
                canvas.scale(scale, scale);
                // The clip ends at the right and bottom edges of the last whole column and row, so
                // parts of cells moved to the next page are not drawn here.
                canvas.clipRect(0, 0, layout.getColumnLeft(columns.end + 1, false) - left,
                        layout.getRowTop(rows.end + 1, false) - top);
                // The grid is drawn first so that the cell content is painted on top of the lines.
                grid.draw(canvas, render, true, true);
                cells.draw(canvas, render, true);
                document.finishPage(page);
                // The next strip starts at the left edge of the first column that did not fit.
                left = layout.getColumnLeft(columns.end + 1, false);
            }
            // The next band starts at the top of the first row that did not fit.
            top = layout.getRowTop(rows.end + 1, false);
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // This runs on the UI thread after the background work, so listeners can show messages and
        // start intents.
        for (ExportListener listener : this.listeners) {
            listener.onExported(done);
        }
    }
}
