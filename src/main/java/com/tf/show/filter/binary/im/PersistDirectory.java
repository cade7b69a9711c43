package com.tf.show.filter.binary.im;

import app.shared.core.ByteSource;

import lib.common.core.Session;

import java.util.Vector;

/**
 * The persist objects of a presentation: where each top-level record lies in the document stream,
 * with the document and pictures streams that they are read from.
 */
public class PersistDirectory {

    public final Vector<PersistDirectoryEntry> entries = new Vector<>();
    public ByteSource documentBinary;
    public ByteSource picturesBinary;
    public final Session session;

    public PersistDirectory(Session session) {
        this.session = session;
    }

    /** Lets go of the streams once the document is built. */
    public void release() {
        documentBinary = null;
        picturesBinary = null;
    }
}
