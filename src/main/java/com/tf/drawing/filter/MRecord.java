/*
 * Forms the base of a record tree: each record keeps a header with its version, instance, type and
 * length, plus a link to the container that holds it. MContainer.addChild sets that link, and the
 * accessors read the header fields directly. equals and hashCode take in both the header and the
 * parent, so they follow the parent chain up to the root.
 */
package com.tf.drawing.filter;

import java.io.Serializable;

/**
 * 
 * this class represents leaf in rDFFRecord tree.
 */
public abstract class MRecord implements Serializable, Cloneable {

    private static final long serialVersionUID = -304172400648665434L;

    /**
     * Shared, not copied: the setters below write into this same MHeader, so anyone else holding
     * it sees the change.
     */
    private MHeader header = null;
    
    private MRecord parent = null;

    
    /**
     * default constructor.
     * 
     * @param header
     */
    public MRecord (MHeader header) {

        // A null header is kept as given; equals and hashCode allow it, but the setters and
        // getters would throw NullPointerException.
        this.header = header;
    }

    /**
     * setter for verInstance.
     * 
     * @param recVer
     * @param recInstance
     */
    public void setVerInstance (int recVer, int recInstance) {

        this.header.recVer = recVer;
        this.header.recInstance = recInstance;
    }

    /**
     * setter for recLen.
     * 
     * @param recLen
     */
    public void setRecLen (long recLen) {

        this.header.recLen = recLen;
    }
    
    /**
     * setter for parent.
     * 
     * @param record
     */
    public void setParent (MRecord record) {
        this.parent = record;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() {

        // The base copy is null; MAtom and MContainer override this to build a new record with a
        // cloned header.
        return null;
    }

    /**
     * getter for header.
     * 
     * @return MHeader
     */
    public MHeader getHeader () {

        return this.header;
    }
    
    @Override
    public boolean equals (Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MRecord other = (MRecord) obj;
        if (header == null) {
            if (other.header != null)
                return false;
        } else if (!header.equals(other.header))
            return false;
        // Parents are compared with equals, which compares their own headers and parents in turn,
        // up to the root.
        if (parent == null) {
            if (other.parent != null)
                return false;
        } else if (!parent.equals(other.parent))
            return false;
        return true;
    }
    
    
    public int getRecInstance() {
        return header.recInstance;
    }
    
    
    public int getRecType() {
        return header.recType;
    }

    
    /** The record type, as getRecType. */
    public int getType() {
        return header.recType;
    }


    public long getRecLen() {
        return header.recLen;
    }


    @Override
    public int hashCode () {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((header == null) ? 0 : header.hashCode());
        result = prime * result + ((parent == null) ? 0 : parent.hashCode());
        return result;
    }
    
}
