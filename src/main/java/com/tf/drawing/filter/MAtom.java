package com.tf.drawing.filter;

import java.util.Arrays;

/**
 * general class to have various data.
 */
public class MAtom extends MRecord {
    
    /**
     * the offset of reading.
     */
    public int offset = 0;
    
    /**
     * the data.
     */
    public int data[];


    /**
     * the constructor. 
     * 
     * @param header
     */
    public MAtom (MHeader header) {
        
        super(header);
    }

    /**
     * read short using offset.
     * 
     * @return a
     */
    final public int readShort () {
        
        // offset is a read cursor. Each read returns the value at the cursor and moves the cursor
        // past it, by 2 entries here and by 4 in the reads below.
        int a = ByteArrayUtil.getShort(this.data, this.offset);
        this.offset += 2;

        return a;
    }
    
    /**
     * read int using offset. (for 4 bytes)
     * 
     * @return a 
     */
    final public int readInt () {
        
        int a = ByteArrayUtil.getInt(this.data, this.offset);
        this.offset += 4;
        
        return a;
    }
    
    /**
     * read unsigned int as long using offset. (for 4 bytes)
     * 
     * @return a 
     */
    final public long readLong () {
        
        // getUInt gives the 4 bytes as an unsigned value in a long, so values above
        // Integer.MAX_VALUE stay positive.
        long a = ByteArrayUtil.getUInt(data, offset);
        this.offset += 4;
        
        return a;
    }
    

    /* (non-Javadoc)
     * @see com.tf.drawing.filter.MRecord#clone()
     */
    @Override
    public Object clone() {

        MHeader h = (MHeader) this.getHeader().clone();
        MAtom a = new MAtom(h);

        // Copies only the first recLen entries, so data must hold at least recLen entries. The
        // clone's cursor starts at 0 and the clone has no parent.
        int len = (int) this.getRecLen();
        int[] newData = new int[len];

        System.arraycopy(this.data, 0, newData, 0, len);
        a.data = newData;

        return a;
    }
    /* (non-Javadoc)
     * @see com.tf.drawing.filter.MRecord#equals(java.lang.Object)
     */
    @Override
    public boolean equals (Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        MAtom other = (MAtom) obj;
        // Equality covers header and parent (through super), the full data contents and the read
        // cursor, so the same atom read to different positions is not equal.
        if (!Arrays.equals(data, other.data)) {
            return false;
        }
        if (offset != other.offset) {
            return false;
        }
        return true;
    }
    /* (non-Javadoc)
     * @see com.tf.drawing.filter.MRecord#hashCode()
     */
    @Override
    public int hashCode () {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + Arrays.hashCode(data);
        result = prime * result + offset;
        return result;
    }
    
    
}
