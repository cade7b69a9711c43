package com.tf.drawing.filter;

import java.io.Serializable;
import java.util.Iterator;

/**
 * this class contains the content like POINT, PointF...
 * 
 */
public abstract class MsoArray implements IMsoArray, Serializable {

    private static final long serialVersionUID = -5487224489778833346L;
    
    /**
     * the property ID.
     */
    private int pid;
    
    /**
     * the header data.
     */
    public ComplexHeader header;
    
    /**
     * the elements data.
     */
    public int data[];

    /**
     * constructor.
     * 
     * @param pid
     * @param data
     */
    public MsoArray(int pid, int[] data) {
        this.pid = pid;
        // A header exists only when data has at least 6 entries. Entries 0, 2 and 4 start the
        // count, the malloc number and the element size, and a negative element size is replaced
        // by 4.
        this.header = 
            data == null || data.length < 6 
            ? null
                : new ComplexHeader(
                        ByteArrayUtil.getShort(data, 0), 
                        ByteArrayUtil.getShort(data, 2), 
                        ByteArrayUtil.getShort(data, 4) < 0 ? 4 : ByteArrayUtil.getShort(data, 4));
        // The array is stored as given, not copied.
        this.data = data;
    }
    
    /**
     * static factory method to create a Mso**Array.
     * 
     * @param pid property ID.
     * @param data property data.
     * @return IMsoArray interface object.
     */
    public static IMsoArray create(int pid, int[] data) {
        IMsoArray a = null;

        // The property ID chooses the element type. Any ID not listed here gives null.
        switch (pid) {
        case  325:
        case  407:
        case  899:
            a = new MsoPointArray(pid, data);
            break;
        case  326:
        case  337:
        case  338:
        case  343:
        case  463:
        case  928:
            a = new MsoIntegerArray(pid, data);
            break;
        case  341:
        case  342:
            a = new MsoBytesArray(pid, data);
            break;
        default:
            a = null;
        }

        return a;
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.filter.IMsoArray#isEmpty()
     */
    @Override
    final public boolean isEmpty() {
        // The array is empty when there is no data, when data has at most one entry, when there
        // is no header, or when the header reports zero or fewer elements.
        return this.data == null || this.data.length <= 1 || this.header == null ? true : this.header.numElement <= 0;
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.filter.IMsoArray#getCount()
     */
    @Override
    final public int getCount() {
        // Never negative, because an empty array reports 0.
        return this.isEmpty() ? 0 : this.header.numElement;
    }

    @Override
    final public Iterator iterator() {
        return new ArrayIterator(this);
    }
    
    @Override
    public Object clone () {
        // The data is copied and the object is rebuilt through create, so the copy has the same
        // concrete class and pid but does not share the array.
        int likeData[] = new int[this.data.length];
        System.arraycopy(this.data, 0, likeData, 0, this.data.length);
        return MsoArray.create(this.pid, likeData);
    }


}
