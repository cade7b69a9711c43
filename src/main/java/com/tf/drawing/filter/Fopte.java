package com.tf.drawing.filter;

import java.io.Serializable;

/**
 * One entry of an option table: the property id, its flags and its operand. For a complex entry
 * the operand is the byte length of its data.
 */
public class Fopte implements Serializable {

    public int PID;
    public boolean fBid;
    public boolean fComplex;
    public long op;
}
