package com.tf.common.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tells the kinds of files apart.
 */
public final class UriUtil {

    private static final byte[] COMPOUND_FILE_SIGNATURE = {
            (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1 };

    private UriUtil() {
    }

    /** Whether the stream starts with the signature of an OLE2 compound file. */
    public static boolean isCompoundFile(InputStream in) throws IOException {
        byte[] head = new byte[COMPOUND_FILE_SIGNATURE.length];
        int read = 0;
        for (int n; read < head.length && (n = in.read(head, read, head.length - read)) > 0;) {
            read += n;
        }
        if (read < head.length) {
            return false;
        }
        for (int i = 0; i < head.length; i++) {
            if (head[i] != COMPOUND_FILE_SIGNATURE[i]) {
                return false;
            }
        }
        return true;
    }
}
