/*
 * Reads element index as sizeEachElement bytes after the first six data entries and sign-extends
 * them, so bytes FF FF give -1.
 */
package com.tf.drawing.filter;

/**
 * An array property whose elements are little-endian integers.
 */
public class MsoIntegerArray extends MsoArray {

    public MsoIntegerArray(int pid, int[] data) {
        super(pid, data);
    }

    @Override
    public Object getPoint(int index) {
        // An empty array or an index out of range gives null, not an exception.
        if (isEmpty() || index < 0 || index >= getCount()) {
            return null;
        }
        int size = header.sizeEachElement;
        int[] element = new int[size];
        System.arraycopy(data, size * index + 6, element, 0, size);
        return Integer.valueOf(ByteArrayUtil.toInt(element));
    }
}
