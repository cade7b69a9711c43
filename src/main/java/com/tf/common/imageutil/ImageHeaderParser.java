/*
 * Identifies picture formats from their leading bytes and reads pixel sizes from JPEG, TIFF and
 * PICT headers. Every format test goes through startsWith. The size readers decode fields with the
 * little-endian readShort and readInt or the big-endian u16be, and throw EOFException when a field
 * lies past the end. readTiffSize takes any first byte other than 'I' as big-endian, so it relies
 * on isTiff having matched.
 */
package com.tf.common.imageutil;

import app.shared.core.ByteSource;

import common.image.size.ImageSize;

import java.io.EOFException;
import java.io.IOException;

/**
 * Recognises picture formats by their first bytes and reads the sizes that their headers hold.
 */
public final class ImageHeaderParser {

    private ImageHeaderParser() {
    }

    /**
     * Bytes are masked to 0..255 so signed values such as 0x89 match the int signature, and input
     * shorter than the signature fails before any read.
     */
    private static boolean startsWith(ByteSource s, int... magic) {
        if (s.length() < magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            if ((s.byteAt(i) & 0xff) != magic[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPng(ByteSource s) {
        return startsWith(s, 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A);
    }

    public static boolean isGif(ByteSource s) {
        return startsWith(s, 'G', 'I', 'F', '8');
    }

    public static boolean isBmp(ByteSource s) {
        return startsWith(s, 'B', 'M');
    }

    public static boolean isJpeg(ByteSource s) {
        return startsWith(s, 0xFF, 0xD8);
    }

    public static boolean isTiff(ByteSource s) {
        // "II" marks little-endian, so 42 follows as 42, 0, while "MM" marks big-endian, so it
        // follows as 0, 42.
        return startsWith(s, 'I', 'I', 42, 0) || startsWith(s, 'M', 'M', 0, 42);
    }

    /** A placeable metafile, which starts with its key and holds its bounds and units an inch. */
    public static boolean isWmf(ByteSource s) {
        return startsWith(s, 0xD7, 0xCD, 0xC6, 0x9A);
    }

    /** An enhanced metafile: a header record (type 1) with the " EMF" signature at 40. */
    public static boolean isEmf(ByteSource s) {
        // startsWith checks only four bytes, so the length test is what keeps the reads at 40 to
        // 43 in range.
        return s.length() >= 44 && startsWith(s, 1, 0, 0, 0)
                && s.byteAt(40) == ' ' && s.byteAt(41) == 'E' && s.byteAt(42) == 'M' && s.byteAt(43) == 'F';
    }

    /** A PICT file: a 512-byte header, the picture size, a frame and a version opcode. */
    public static boolean isPict(ByteSource s) {
        if (s.length() < 524) {
            return false;
        }
        // Bytes 522 and 523 form v big-endian, so 0x11, 0x01 give 0x1101; a v of 0x0011 also needs
        // byte 524 to be 0x02.
        int v = ((s.byteAt(522) & 0xff) << 8) | (s.byteAt(523) & 0xff);
        return v == 0x1101 || (v == 0x0011 && s.length() >= 526 && (s.byteAt(524) & 0xff) == 0x02);
    }

    public static short readShort(byte lo, byte hi) {
        // Little-endian: lo 0x34 and hi 0x12 give 0x1234; the cast makes values from 0x8000 upward
        // negative.
        return (short) ((lo & 0xff) | ((hi & 0xff) << 8));
    }

    public static int readInt(byte b0, byte b1, byte b2, byte b3) {
        return (b0 & 0xff) | ((b1 & 0xff) << 8) | ((b2 & 0xff) << 16) | ((b3 & 0xff) << 24);
    }

    private static int u16be(ByteSource s, int pos) throws EOFException {
        if (pos + 1 >= s.length()) {
            throw new EOFException();
        }
        return ((s.byteAt(pos) & 0xff) << 8) | (s.byteAt(pos + 1) & 0xff);
    }

    /** The size in the first start-of-frame marker. */
    public static ImageSize readJpegSize(ByteSource s) throws IOException {
        int pos = 2;
        while (pos + 4 <= s.length()) {
            if ((s.byteAt(pos) & 0xff) != 0xFF) {
                throw new IOException("Bad JPEG marker at " + pos);
            }
            int marker = s.byteAt(pos + 1) & 0xff;
            // A 0xFF after 0xFF is fill, and moving one byte lets the next 0xFF be read as the
            // marker prefix.
            if (marker == 0xFF) {
                pos++;
                continue;
            }
            // These markers carry no length field, so only their two bytes are skipped.
            if (marker == 0xD8 || marker == 0x01 || (marker >= 0xD0 && marker <= 0xD7)) {
                pos += 2;
                continue;
            }
            int len = u16be(s, pos + 2);
            boolean sof = marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC;
            if (sof) {
                // The frame header holds precision at pos+4, height at pos+5 and width at pos+7,
                // and the constructor takes width first.
                return new ImageSize(u16be(s, pos + 7), u16be(s, pos + 5));
            }
            // The length counts its own two bytes but not the marker, so a segment of length 16 at
            // 2 moves pos to 20.
            pos += 2 + len;
        }
        throw new EOFException();
    }

    /** The ImageWidth (256) and ImageLength (257) of the first directory. */
    public static ImageSize readTiffSize(ByteSource s) throws IOException {
        boolean le = s.byteAt(0) == 'I';
        int ifd = tiffInt(s, 4, le);
        int count = tiffShort(s, ifd, le);
        int width = -1;
        int height = -1;
        for (int i = 0; i < count; i++) {
            // Entries are 12 bytes after the 2-byte count, so with the directory at 8, entry 1
            // starts at 22.
            int entry = ifd + 2 + i * 12;
            int tag = tiffShort(s, entry, le);
            int type = tiffShort(s, entry + 2, le);
            // Type 3 is a 16-bit value in the first two bytes of the value field, and any other
            // type is read as 32 bits.
            int value = type == 3 ? tiffShort(s, entry + 8, le) : tiffInt(s, entry + 8, le);
            if (tag == 256) {
                width = value;
            } else if (tag == 257) {
                height = value;
            }
        }
        if (width < 0 || height < 0) {
            throw new IOException("TIFF without image size");
        }
        return new ImageSize(width, height);
    }

    private static int tiffShort(ByteSource s, int pos, boolean le) throws EOFException {
        if (pos + 1 >= s.length()) {
            throw new EOFException();
        }
        return le ? readShort(s.byteAt(pos), s.byteAt(pos + 1)) & 0xffff : u16be(s, pos);
    }

    private static int tiffInt(ByteSource s, int pos, boolean le) throws EOFException {
        if (pos + 3 >= s.length()) {
            throw new EOFException();
        }
        return le ? readInt(s.byteAt(pos), s.byteAt(pos + 1), s.byteAt(pos + 2), s.byteAt(pos + 3))
                : (u16be(s, pos) << 16) | u16be(s, pos + 2);
    }

    /** The size of the picture frame (top, left, bottom, right after the 512-byte header). */
    public static ImageSize readPictSize(ByteSource s) throws IOException {
        int top = (short) u16be(s, 514);
        int left = (short) u16be(s, 516);
        int bottom = (short) u16be(s, 518);
        int right = (short) u16be(s, 520);
        // The frame words are signed: top 0, left 0, bottom 100 and right 200 give 200 by 100.
        return new ImageSize(right - left, bottom - top);
    }
}
