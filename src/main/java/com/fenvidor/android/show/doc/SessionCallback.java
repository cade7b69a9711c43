package com.fenvidor.android.show.doc;

/**
 * What a document session is told while its document is read.
 */
public class SessionCallback {

    public final DocumentSession session;

    public SessionCallback(DocumentSession session) {
        this.session = session;
    }
}
