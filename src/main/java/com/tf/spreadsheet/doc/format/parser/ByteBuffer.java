package com.tf.spreadsheet.doc.format.parser;

import java.util.Arrays;

/**
 * The growing byte array that RawFormatParser compiles a format into. Writes go to position,
 * which the parser moves back to patch reserved bytes; multi-byte values are big-endian, a char
 * takes two bytes and a string is its length as a short followed by its chars.
 */
public class ByteBuffer {

    public int position;
    private byte[] data;
    private int size;

    public ByteBuffer(int capacity) {
        this.data = new byte[capacity];
    }

    public void write(byte value) {
        if (position == data.length) {
            data = Arrays.copyOf(data, data.length * 2 + 1);
        }
        data[position++] = value;
        size = Math.max(size, position);
    }

    public void write(short value) {
        write((byte) (value >> 8));
        write((byte) value);
    }

    public void write(char value) {
        write((short) value);
    }

    public void writeInt(int value) {
        write((short) (value >> 16));
        write((short) value);
    }

    public void write(double value) {
        long bits = Double.doubleToLongBits(value);
        writeInt((int) (bits >> 32));
        writeInt((int) bits);
    }

    public void write(String text) {
        write((short) text.length());
        for (int i = 0; i < text.length(); i++) {
            write(text.charAt(i));
        }
    }

    /** The bytes written so far, up to the furthest position reached. */
    public byte[] toByteArray() {
        return Arrays.copyOf(data, size);
    }
}
