package com.tf.drawing.filter;

/**
 * An array property whose elements are kept as their raw bytes.
 */
public class MsoBytesArray extends MsoArray {

    public MsoBytesArray(int pid, int[] data) {
        super(pid, data);
    }

    @Override
    public Object getPoint(int index) {
        if (isEmpty() || index < 0 || index >= getCount()) {
            return null;
        }
        int size = header.sizeEachElement;
        byte[] element = new byte[size];
        for (int i = 0; i < size; i++) {
            element[i] = (byte) data[size * index + 6 + i];
        }
        return element;
    }
}
