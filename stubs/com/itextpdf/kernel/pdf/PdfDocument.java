// Stand-in for iText's PDF document (iText is not used here for its licence), under the member
// names that the callers use, handing the work on to pdfbox: a document read from a PdfReader, or
// one written into a PdfWriter when it closes (encrypted as its settings ask); pages copy from one to the other.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.crypto.BadPasswordException;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PdfDocument implements java.io.Closeable {
    public static final Object a_6 = new Object();
    /** The document that is being written into this one, when a split runs over it (none). */
    public Object a_11;
    private final PDDocument document;
    private final PdfWriter writer;
    private final List<PdfDocument> sources = new ArrayList<>();
    private boolean copiedFrom;
    /** The written documents that hold pages of this one and are not saved yet. */
    private int openCopies;
    private boolean closed;

    public PdfDocument(PdfReader reader) throws IOException {
        byte[] password = reader.properties.password;
        try {
            this.document = PDDocument.load(new File(reader.path), password == null ? "" : new String(password, StandardCharsets.UTF_8));
        } catch (InvalidPasswordException e) {
            throw new BadPasswordException(e.getMessage());
        }
        this.writer = null;
    }

    public PdfDocument(PdfWriter writer) {
        this(writer, null);
    }

    public PdfDocument(PdfWriter writer, DocumentProperties properties) {
        this.document = new PDDocument();
        this.writer = writer;
    }

    /** Number of pages. */
    public int N() {
        return document.getNumberOfPages();
    }

    public int getNumberOfPages() {
        return N();
    }

    public void copyPagesTo(int start, int end, PdfDocument destination) throws IOException {
        f(start, end, destination);
    }

    /** Whether the document is tagged (pdfbox keeps no structure tree here). */
    public boolean l0() {
        return false;
    }

    /** Marks the document tagged. */
    public void C0() {
    }

    /** Whether the document has an outline. */
    public boolean e0() {
        return document.getDocumentCatalog().getDocumentOutline() != null;
    }

    /** Prepares the outline. */
    public void b() {
    }

    /** Sets whether outlines are read. */
    public void P(boolean read) {
    }

    /** Copies the given pages (1-based) to the end of the destination. */
    public void g(List<Integer> pages, PdfDocument destination, int insertAt, Object copier) throws IOException {
        for (int page : pages) {
            destination.document.importPage(document.getPage(page - 1));
        }
        copiedFrom = true;
        destination.sources.add(this);
        openCopies++;
    }

    /** Copies the pages from start to end (1-based, inclusive) to the end of the destination. */
    public void f(int start, int end, PdfDocument destination) throws IOException {
        List<Integer> pages = new ArrayList<>();
        for (int page = start; page <= end; page++) {
            pages.add(page);
        }
        g(pages, destination, destination.N() + 1, null);
    }

    /** The document's bytes as saved. */
    public byte[] d0(boolean serialize) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        return out.toByteArray();
    }

    /** A written document is saved to its writer; a source stays open until all its copies are saved. */
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = writer != null || !copiedFrom;
        if (writer != null) {
            if (writer.properties != null && writer.properties.protection != null) {
                document.protect(writer.properties.protection);
            }
            document.save(writer.out);
            document.close();
            for (PdfDocument source : sources) {
                if (--source.openCopies == 0) {
                    source.document.close();
                }
            }
            sources.clear();
        } else if (!copiedFrom) {
            document.close();
        }
    }
}
