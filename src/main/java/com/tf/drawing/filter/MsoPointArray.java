package com.tf.drawing.filter;

import app.common.util.ScreenPoint;

/**
 * <pre>
 * this class represents MsoPointArray.
 * </pre>
 * 
 */
public class MsoPointArray extends MsoArray {

    /**
     * constructor.
     * 
     * @param pid
     * @param data
     */
    public MsoPointArray(int pid, int[] data) {
        super(pid, data);
    }

    /**
     * get the point value from the array.
     * returns null if the index is out of range.
     * 
     * @param index
     * @return the point
     */
    @Override
    final public Object getPoint(int index) {

        // An empty array or an index outside 0 to count-1 gives null instead of throwing.
        if (this.isEmpty() || index < 0 || index >= this.getCount()) {
            return null;
        }

        // get ordinal address.
        int ordinal = this.header.sizeEachElement * index + 6;
        int len = this.header.sizeEachElement / 2;

        int a[] = new int[len];
        int b[] = new int[len];

        // The first half of the element is x and the second half is y. In the example above these
        // are entries 22 to 25 and 26 to 29.
        System.arraycopy(data, ordinal, a, 0, len);
        System.arraycopy(data, ordinal + len, b, 0, len);

        return new ScreenPoint(ByteArrayUtil.toInt(a), ByteArrayUtil.toInt(b));
    }


}
