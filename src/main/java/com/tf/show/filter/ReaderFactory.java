package com.tf.show.filter;

import app.shared.core.ByteSource;
import lib.common.core.Session;

import com.tf.show.filter.binary.PptReader;

/**
 * Makes the reader of a presentation's format. The tree holds the legacy (.ppt) reader only; an
 * Office Open XML package or an unknown file is refused as an invalid format (1002).
 */
public final class ReaderFactory {

    private ReaderFactory() {
    }

    public static AbstractShowReader createReader(ByteSource bytes, Session session) throws ShowFilterException {
        if (FormatDetector.detect(null, session, bytes) == FileFormat.LEGACY) {
            return new PptReader(session);
        }
        throw new ShowFilterException(1002);
    }
}
