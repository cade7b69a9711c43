package com.fenvidor.android.calc;

import android.net.Uri;

import lib.common.core.Session;

import com.rensanor.io.RoBinary;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.context.DocumentContextManager;
import com.tf.common.framework.documentloader.DocumentLoader;
import com.tf.common.framework.documentloader.LoadItem;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.filter.facade.CVCalcFilter;
import com.tf.spreadsheet.filter.FileLoader;
import com.tf.spreadsheet.filter.FilterContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Loads the viewer's document (the intent's uri) into a new workbook through the engine's filter
 * for its kind: comma- or tab-separated text, a BIFF (.xls) or an Office Open XML workbook. The viewer listens
 * to the workbook while it loads, and its handler then gets the loaded book (message 256).
 */
public class CalcLoader implements LoadItem {
    private final CalcViewerActivity activity;

    public CalcLoader(CalcViewerActivity activity) {
        this.activity = activity;
    }

    /** The engine's loader for a file name: .csv by commas, .tsv and .txt by tabs, .xls BIFF, else xlsx. */
    public static FileLoader createFileLoader(String name, Workbook book, Session session) {
        String lower = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".csv")) {
            return CVCalcFilter.getInstance().createCVTxtLoader(book, session, true);
        }
        if (lower.endsWith(".tsv") || lower.endsWith(".txt")) {
            return CVCalcFilter.getInstance().createCVTxtLoader(book, session, false);
        }
        if (lower.endsWith(".xls")) {
            return CVCalcFilter.getInstance().createCVXlsLoader(book, session);
        }
        return CVCalcFilter.getInstance().createCVXlsxLoader(book, session);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    @Override
    public void load(DocumentLoader loader) throws Exception {
        // The viewer's context is busy while its document loads.
        DocumentContext viewerContext = DocumentContextManager.getInstance().getContext(this.activity.getType());
        if (viewerContext != null) {
            viewerContext.setBusy(true);
        }
        try {
            loadBook(loader);
        } finally {
            if (viewerContext != null) {
                viewerContext.setBusy(false);
            }
        }
    }

    private void loadBook(DocumentLoader loader) throws Exception {
        Uri uri = this.activity.documentUri;
        byte[] data;
        try (InputStream in = this.activity.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no content at " + uri);
            }
            data = read(in);
        }
        Workbook book = new Workbook();
        book.getContext().setDocument(uri.getLastPathSegment(), uri.getPath());
        // The viewer listens to the book before it loads, so that it hears each sheet as it is read.
        this.activity.attachWorkbook(book);
        FileLoader fileLoader = createFileLoader(uri.getLastPathSegment(), book, new Session());
        FilterContext context = new FilterContext(RoBinary.fromBytes(data), uri.getPath());
        context.password = ((DocumentLoadHandler) loader).password;
        fileLoader.setFileFilterContext(context);
        if (!fileLoader.doFilter()) {
            throw new IOException("the file could not be read: " + uri);
        }
        this.activity.getHandler().obtainMessage(256, book).sendToTarget();
    }
}
