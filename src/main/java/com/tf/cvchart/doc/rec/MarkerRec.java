package com.tf.cvchart.doc.rec;

/**
 * A series' marker: its symbol (0 none, 1 square, 2 diamond, 3 triangle, 4 x, 5 star, 6 dot,
 * 7 dash, 8 circle, 9 plus), its size in twips, a picture, and which parts are automatic or hidden.
 */
public class MarkerRec {

    public int symbolType;
    public short size = 100;
    public boolean auto = true;
    public boolean autoFill;
    public boolean autoLine;
    public boolean autoSize;
    public boolean picture;
    public boolean hideInterior;
}
