/*
 * Compares the first bytes of a presentation with two fixed signatures, OLE2 first and then ZIP,
 * and returns the matching format or UNKNOWN. The path and session are not read.
 */
package com.tf.show.filter;

import app.shared.core.ByteSource;
import lib.common.core.Session;

/**
 * Tells a presentation's format by the signature at the start of its bytes.
 */
public final class FormatDetector {

    private static final int[] OLE2_SIGNATURE = {0xD0, 0xCF, 0x11, 0xE0, 0xA1, 0xB1, 0x1A, 0xE1};
    private static final int[] ZIP_SIGNATURE = {'P', 'K', 3, 4};

    private FormatDetector() {
    }

    public static FileFormat detect(String path, Session session, ByteSource bytes) {
        if (startsWith(bytes, OLE2_SIGNATURE)) {
            return FileFormat.LEGACY;
        }
        return startsWith(bytes, ZIP_SIGNATURE) ? FileFormat.OOXML : FileFormat.UNKNOWN;
    }

    private static boolean startsWith(ByteSource bytes, int[] signature) {
        // A null source or one shorter than the signature never matches, so empty input ends as
        // UNKNOWN.
        if (bytes == null || bytes.length() < signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            // The mask makes a negative signed byte compare as the unsigned value in the table.
            if ((bytes.byteAt(i) & 0xFF) != signature[i]) {
                return false;
            }
        }
        return true;
    }
}
