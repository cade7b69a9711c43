package com.tf.common.imageutil.util;

import app.shared.core.ByteSource;

import com.tf.common.imageutil.ImageHeaderParser;

/**
 * Tells a picture's format from its bytes, with the type numbers of TFPicture: 0 GIF, 1 JPEG,
 * 2 WMF, 3 BMP, 4 PNG, 6 BMP core header, 7 EMF, 8 PICT, 9 TIFF; -1 when it is none of them.
 */
public final class ImageTypeDetector {

    private ImageTypeDetector() {
    }

    public static int detect(ByteSource s) {
        if (ImageHeaderParser.isPng(s)) {
            return 4;
        } else if (ImageHeaderParser.isJpeg(s)) {
            return 1;
        } else if (ImageHeaderParser.isGif(s)) {
            return 0;
        } else if (ImageHeaderParser.isBmp(s)) {
            return 3;
        } else if (ImageHeaderParser.isTiff(s)) {
            return 9;
        } else if (ImageHeaderParser.isWmf(s)) {
            return 2;
        } else if (ImageHeaderParser.isEmf(s)) {
            return 7;
        } else if (ImageHeaderParser.isPict(s)) {
            return 8;
        } else if (s.length() >= 4 && s.byteAt(0) == 12 && s.byteAt(1) == 0 && s.byteAt(2) == 0 && s.byteAt(3) == 0) {
            // a device-independent bitmap without file header, with the 12-byte core header
            return 6;
        }
        return -1;
    }
}
