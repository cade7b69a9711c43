package com.tf.drawing.filter;

/**
 * Little-endian reads from record data that holds one byte per int element.
 */
public final class ByteArrayUtil {

    private ByteArrayUtil() {
    }

    /** The signed 16-bit value of the low byte lo and the high byte hi. */
    public static int toShort(int lo, int hi) {
        return (short) ((lo & 0xFF) | ((hi & 0xFF) << 8));
    }

    public static int getShort(int[] data, int offset) {
        return toShort(data[offset], data[offset + 1]);
    }

    public static int getInt(int[] data, int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8)
                | ((data[offset + 2] & 0xFF) << 16) | ((data[offset + 3] & 0xFF) << 24);
    }

    public static long getUInt(int[] data, int offset) {
        return getInt(data, offset) & 0xFFFFFFFFL;
    }

    /** The signed value of 1 to 4 little-endian bytes: two bytes give a short, four an int. */
    public static int toInt(int[] bytes) {
        int value = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        int unused = 32 - 8 * bytes.length;
        return unused > 0 ? (value << unused) >> unused : value;
    }
}
