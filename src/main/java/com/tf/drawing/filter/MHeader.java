package com.tf.drawing.filter;

import java.io.Serializable;

/**
 * shape component basic field.
 * recVer (4 bits)
 * recInstance (12 bits)
 * recType (2 bytes)
 * recLen (4 bytes)
 */
public class MHeader implements Serializable, Cloneable {

    private static final long serialVersionUID = -3975583869184150874L;

    /**
     * 16 bits : both first 4 bits.
     */
    public int recVer;

    /**
     * 16 bits : both last 12 bits.
     */
    public int recInstance;

    /**
     * 2 bytes.
     */
    public int recType;

    /**
     * 4 bytes.
     */
    public long recLen;


    /**
     * default constructor.
     */
    public MHeader() {

    }

    /**
     * constructor.
     * 
     * @param recVer
     * @param recInstance
     * @param recType
     * @param recLen
     */
    public MHeader(int recVer, int recInstance, int recType, long recLen) {

        this.recVer = recVer;
        this.recInstance = recInstance;
        this.recType = recType;
        this.recLen = recLen;
    }

    /**
     * constructor to use verInstance as a param.
     * 
     * @param verInstance
     * @param recType
     * @param recLen
     */
    public MHeader (int verInstance, int recType, long recLen) {

        // The low 4 bits are recVer and the next 12 bits are recInstance. Bits above 16 are
        // dropped. Example: 0x1234 gives recVer 4 and recInstance 0x123.
        this.recVer = verInstance & 0xF;
        this.recInstance = (verInstance & 0xFFF0) >> 4;
        this.recType = recType;
        this.recLen = recLen;
    }
    
    /**
     * getter for recVer.
     * 
     * @return recVer
     */
    final public int getRecVer () {

        return this.recVer;
    }

    /**
     * setter for recVer and recInstance from a packed value. 
     * @param verInstance
     */
    final public void setRecVer (int verInstance) {
        // Sets both recVer and recInstance, despite the name, using the same split as the
        // constructor.
        this.recVer = verInstance & 0xF;
        this.recInstance = (verInstance & 0xFFF0) >> 4;
    }
    
    
    /**
     * getter for recInstance.
     * 
     * @return recInstance
     */
    final public int getRecInstance () {

        return this.recInstance;
    }

    /** The whole version-and-instance word: 0x0F, 0x1F, 0x2F for a container of instance 0, 1, 2. */
    final public int getInstance () {

        return (this.recInstance << 4) | this.recVer;
    }

    /**
     * pack recVer and recInstance into a int;
     * 
     * @return verInstance
     */
    final public int packVerInstance () {

        // Reverses the split when recVer fits in 4 bits and recInstance fits in 12: 4 | (0x123 <<
        // 4) = 0x1234. Values set directly through the fields can overlap bits.
        return this.recVer | (this.recInstance << 4);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {

        // Copies all four fields into a new header, so changes to the clone do not reach this
        // header.
        return new MHeader(this.recVer, this.recInstance, this.recType, this.recLen);
    }

    /**
     * getter for recType.
     * 
     * @return recType
     */
    final public int getRecType () {

        return this.recType;
    }

    /**
     * getter for recLen.
     * 
     * @return recLen
     */
    final public long getRecLen () {

        return this.recLen;
    }
    
    @Override
    public boolean equals (Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MHeader other = (MHeader) obj;
        if (recInstance != other.recInstance)
            return false;
        if (recLen != other.recLen)
            return false;
        if (recType != other.recType)
            return false;
        if (recVer != other.recVer)
            return false;
        return true;
    }

    /**
     * The record is a container when all four low bits of recVer are set, that is, when recVer is
     * 0xF once packed.
     */
    final public boolean isContainer () {
        int c = 0xf;
        return ((c & this.recVer) == c ? true : false);
    }
    
    
    @Override
    public int hashCode () {
        final int prime = 31;
        int result = 1;
        result = prime * result + recInstance;
        // Folds the 64-bit recLen into an int, as Long.hashCode does.
        result = prime * result + (int) (recLen ^ (recLen >>> 32));
        result = prime * result + recType;
        result = prime * result + recVer;
        return result;
    }
    
}
