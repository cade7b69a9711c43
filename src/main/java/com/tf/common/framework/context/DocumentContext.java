package com.tf.common.framework.context;

import com.tf.common.api.DocumentHandle;
import com.tf.spreadsheet.doc.WorkbookPart;

import lib.common.core.Session;

import java.io.File;
import java.util.HashMap;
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
