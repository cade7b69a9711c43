package com.fenvidor.android.show.doc;

import com.tf.show.filter.event.ShowEvent;

/**
 * The reader's listener of a document session: what the reader tells of its progress goes to the
 * session's callback.
 */
public class DocumentSession$1 implements ShowEvent {

    public final DocumentSession session;
    public final SessionCallback callback;

    public DocumentSession$1(DocumentSession session, SessionCallback callback) {
        this.session = session;
        this.callback = callback;
    }
}
