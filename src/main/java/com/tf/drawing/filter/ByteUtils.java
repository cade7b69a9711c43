package com.tf.drawing.filter;

/**
 * Little-endian reads of unsigned values from record data that holds one byte per int element.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static int readUnsignedShort(int[] data, int pos) {
        return ByteArrayUtil.getShort(data, pos) & 0xFFFF;
    }

    public static int readInt(int[] data, int pos) {
        return ByteArrayUtil.getInt(data, pos);
    }
}
