package com.tf.cvchart.doc.rec;

/** How far a pie slice is pulled out, in percent of the radius. */
public class ExplosionRec {

    public short value;
}
