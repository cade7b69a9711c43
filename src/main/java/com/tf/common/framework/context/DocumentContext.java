package com.tf.common.framework.context;

import com.tf.common.api.DocumentHandle;
import com.tf.common.framework.documentloader.DocumentLoader;
import com.tf.spreadsheet.doc.WorkbookPart;

import lib.common.core.Session;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * What a document's loading and viewing share: the session that it is read under, the document's
 * name and file, its flags by name (such as "drm_file"), and whether it is busy or closed.
 */
public class DocumentContext {

    private Session session;
    private String documentName;
    private DocumentFile documentFile;
    private final Map<String, Boolean> flags = new HashMap<>();
    private volatile boolean busy;
    private volatile boolean closed;
    private DocumentLoader loader;
    private Object format;

    /** The contexts of documents that are no DocumentHandle (a presentation's ShowDoc), by document. */
    private static final Map<Object, DocumentContext> attached = Collections.synchronizedMap(new IdentityHashMap<>());

    /** The file that a document was read from. */
    public static class DocumentFile {
        private final String path;

        public DocumentFile(String path) {
            this.path = path;
        }

        /** The folder that holds the file. */
        public String getParentPath() {
            return new File(path).getParent();
        }
    }

    /** The context of the document; null for none. */
    public static DocumentContext of(DocumentHandle handle) {
        return handle == null ? null : handle.getContext();
    }

    /** Gives the document a context of its own, read under the session. */
    public static DocumentContext attach(Object document, Session session) {
        DocumentContext context = new DocumentContext();
        context.session = session;
        attached.put(document, context);
        return context;
    }

    /** The context that attach gave the document; null for none. */
    public static DocumentContext get(Object document) {
        return attached.get(document);
    }

    public static void detach(Object document) {
        attached.remove(document);
    }

    public void setModified(boolean modified) {
        setBoolean("modified", modified);
    }

    /** The file that the document is read from. */
    public void setFilePath(String path) {
        this.documentFile = path == null ? null : new DocumentFile(path);
    }

    /** The loader that reads the document. */
    public void setLoader(DocumentLoader loader) {
        this.loader = loader;
    }

    /** The document's file format. */
    public void setFormat(Object format) {
        this.format = format;
    }

    /** The session of the workbook's loading. */
    public static Session sessionOf(WorkbookPart book) {
        return book.getContext().getSession();
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    /** Forgets the last loading, before the next begins. */
    public void reset() {
        session = null;
    }

    /** Names the document and the file (its path) that it is read from. */
    public void setDocument(String name, String path) {
        this.documentName = name;
        this.documentFile = path == null ? null : new DocumentFile(path);
    }

    public String getDocumentName() {
        return documentName;
    }

    public DocumentFile getDocumentFile() {
        return documentFile;
    }

    /** The flag of the name; def when it is not set. */
    public boolean getBoolean(String name, boolean def) {
        Boolean value = flags.get(name);
        return value != null ? value : def;
    }

    public void setBoolean(String name, boolean value) {
        flags.put(name, value);
    }

    /** Whether the document may be changed: not when its "read_only" flag is set. */
    public boolean canEdit() {
        return !getBoolean("read_only", false);
    }

    /** A document made in the viewer and never saved: its "new" flag. */
    public boolean isNew() {
        return getBoolean("new", false);
    }

    /** A document opened from a template: its "template" flag. */
    public boolean isTemplate() {
        return getBoolean("template", false);
    }

    /** The path of the file that the document is read from; null for none. */
    public String getPath() {
        return documentFile == null ? null : documentFile.path;
    }

    /** Whether the document is loading. */
    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
