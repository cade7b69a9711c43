package com.tf.drawing.filter;

import java.io.Serializable;

/**
 * <pre>
 * this class represents complex array member's header.
 * </pre>
 */
public class ComplexHeader implements Serializable, Cloneable {

    private static final long serialVersionUID = 7051215019929554439L;
    
    /**
     * the number of elements.
     */
    public int numElement;
    
    /**
     * the number of malloc.
     */
    private int numMalloc;
    
    /**
     * the size of each element.
     */
    public int sizeEachElement;
    
    /**
     * constructor.
     * 
     * @param numElement
     * @param numMalloc
     * @param sizeEachElement
     */
    public ComplexHeader(int numElement,int numMalloc, int sizeEachElement) {
        this.numElement = numElement;
        this.numMalloc = numMalloc;
        this.sizeEachElement = sizeEachElement;
    }

    /**
     * get size of header + body.
     * 
     * @param data
     * @return size of the complex block(= header + body)
     */
    final public static int computeSize(int [] data, int offset) {

        // The header takes 6 entries from offset. A null array, a negative offset or a shorter
        // array gives size 0.
        if (offset < 0 || data == null || data.length < offset + 6) {
            return 0;
        }

        // Entries offset and offset+1 give the element count, and entries offset+4 and offset+5
        // give the element size. Entries offset+2 and offset+3 do not affect the size.
        int numElement = ByteArrayUtil.toShort(data[offset + 0], data[offset + 1]);
        int sizeEachElement = ByteArrayUtil.toShort(data[offset + 4], data[offset + 5]);

        // a negative element count is treated as zero
        numElement = numElement < 0? 0 : numElement;
        
        // Example: 3 elements of size 8 give 6 + 24 = 30. A negative element size counts as 4, so
        // 3 elements give 6 + 12 = 18. A negative element count gives 6.
        final int size = 
            // header size.
            6
            // body size.
            + (Math.max(numElement, 0) 
                    * (sizeEachElement < 0 ? 4 : sizeEachElement) /*each size*/);
        
        return size;
    }

    @Override
    public Object clone() {
        // Builds a new header with the same three values, so the two headers can be changed
        // independently.
        return new ComplexHeader(this.numElement, this.numMalloc, this.sizeEachElement);
    }
    
}
