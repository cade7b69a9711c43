package com.tf.common.util;

import app.shared.core.ByteSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

import lib.common.core.Session;

/**
 * Inflates the deflate-compressed (zlib) data that metafile pictures are stored as.
 */
public final class InflateUtils {

    private InflateUtils() {
    }

    /**
     * The inflated bytes of the source, in memory. The key and the session name the picture that
     * asks; the result is kept by that picture, not by the session.
     */
    public static ByteSource inflate(ByteSource source, String key, Session session) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(source.length() * 4);
        try (InputStream in = new InflaterInputStream(source.openStream())) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
        }
        return ByteSource.fromBytes(out.toByteArray());
    }
}
