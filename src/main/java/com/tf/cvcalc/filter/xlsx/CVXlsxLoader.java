/*
 * Loads an .xlsx workbook into a Workbook. setFileFilterContext must be called first to supply
 * bytes or a file path and any password. doFilter then reads the bytes, decrypts them when they
 * are an encrypted compound file, opens the package and runs the importer. Once the importer
 * exists, progress and unsupported-feature queries are forwarded to it; before that they return
 * defaults.
 */
package com.tf.cvcalc.filter.xlsx;

import lib.common.core.Session;
import app.shared.core.ByteSource;

import com.tf.base.DebugLog;
import com.tf.common.filter.crypto.CryptoManager;
import com.tf.common.util.UriUtil;
import com.tf.cvcalc.doc.exception.CVPasswordCheckException;
import com.tf.cvcalc.doc.exception.IllegalPasswordException;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.filter.IProgressCheckable;
import com.tf.cvcalc.filter.xlsx.reader.CVXlsxImporter;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.format.IBookHolder;
import com.tf.spreadsheet.doc.util.CalcMemoryManager;
import com.tf.spreadsheet.filter.FilterContext;
import com.tf.spreadsheet.filter.LossInfo;
import com.tf.spreadsheet.filter.FileLoader;

import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class CVXlsxLoader implements IProgressCheckable, IBookHolder, FileLoader {
    /**
     * Held per loader. doFilter reads it only when the context supplied no
     * bytes.
     */
    private String filePath;
    private ByteSource binary;
    private FilterContext context;
    private CVXlsxImporter reader;
    private final Workbook book;
    private final Session session;

    /**
     * The book is initialized and the memory manager is set up with init(false) as soon as the
     * loader is built, before any data is read.
     */
    public CVXlsxLoader(Workbook book, Session session) {
        this.book = book;
        this.session = session;
        book.initialize();
        CalcMemoryManager.getInstance().init(false);
    }

    /**
     * This method is public and non-final, so a subclass can return a different importer; doFilter
     * obtains its importer only through this method.
     */
    public CVXlsxImporter createXlsxImporetr(Workbook book, PartInput input, Session session) throws PartNotFoundException {
        return new CVXlsxImporter(book, input, session);
    }

    @Override
    @SneakyThrows
    public boolean doFilter() {
        this.book.getContext().reset();
        if (this.binary == null) {
            this.binary = ByteSource.fromFile(new File(filePath));
        }
        // The stream is used only to detect the compound-file signature and is closed at once;
        // later reads open their own streams from the source.
        InputStream in = this.binary.openStream();
        boolean compoundFile = UriUtil.isCompoundFile(in);
        in.close();
        // Encrypted workbooks are stored in a compound file and must be decrypted first.
        if (compoundFile && CryptoManager.isEncrypted(this.binary, this.session)) {
            // A missing password throws CVPasswordCheckException and a wrong one throws
            // IllegalPasswordException, both before any import starts.
            if (this.context.password == null) {
                throw new CVPasswordCheckException();
            }
            CryptoManager cryptoManager = new CryptoManager(this.binary, this.session);
            if (cryptoManager.checkPassword(this.context.password)) {
                ByteSource tempByteArray = cryptoManager.decrypt();
                // The encrypted source is released and replaced by the decrypted bytes, and the
                // package is then opened from those bytes.
                this.binary.release();
                this.binary = tempByteArray;
            } else {
                throw new IllegalPasswordException(this.context.password);
            }
        }
        PartInput input = PartInput.open(this.binary);
        // The source is released once PartInput has opened it. The PartInput is closed in the
        // finally block whatever the import returns.
        this.binary.release();
        try {
            this.reader = createXlsxImporetr(this.book, input, this.session);
            return this.reader.doImport();
        } catch (PartNotFoundException e) {
            if (DebugLog.isDebug()) {
                e.printStackTrace();
            }
            return false;
        } finally {
            input.close();
        }
    }

    @Override
    public com.tf.cvcalc.doc.Workbook getBook() {
        return this.book;
    }

    public ByteSource getBytes() {
        return this.binary;
    }

    public List getCriticalUnSupportedList() {
        // The unsupported lists are null until doFilter has created an importer.
        if (this.reader != null) {
            return this.reader.getCriticalUnsupportedList();
        }
        return null;
    }

    public LossInfo[] getDynamicLossList() {
        return null;
    }

    @Override
    public int getPreferredExportFilterID() {
        return 254;
    }

    @Override
    public int getProgressMax() {
        // Before doFilter creates the importer, progress reports a fixed range of 0 to 100 with a
        // value of 0.
        if (this.reader != null) {
            return this.reader.getProgressMax();
        }
        return 100;
    }

    @Override
    public int getProgressMin() {
        if (this.reader != null) {
            return this.reader.getProgressMin();
        }
        return 0;
    }

    @Override
    public int getProgressValue() {
        if (this.reader != null) {
            return this.reader.getProgressValue();
        }
        return 0;
    }

    public LossInfo[] getStaticLossList() {
        return null;
    }

    @Override
    public List getUnSupportedList() {
        if (this.reader != null) {
            return this.reader.getUnsupportedList();
        }
        return null;
    }

    @Override
    public void setFileFilterContext(FilterContext context) {
        this.context = context;
        // Calling this again replaces the context and its bytes, so each doFilter uses the latest
        // context's source and password.
        this.binary = this.context.bytes;
        if (this.binary == null) {
            filePath = this.context.getFilePath();
        }
    }
}
