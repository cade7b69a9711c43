package com.tf.common.framework.context;

import com.tf.spreadsheet.doc.WorkbookPart;

import lib.common.core.Session;

/**
 * What a document's loading shares: the session that it is read under.
 */
public class DocumentContext {

    private Session session;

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
}
