package com.tf.cvchart.doc.rec;

/** A line format: automatic or not, its pattern (mode; 5 is none) and its weight. */
public class FloorWallRec {

    public boolean automatic;
    public short mode;
    public short weight;

    public FloorWallRec() {
    }

    public FloorWallRec(boolean automatic) {
        this.automatic = automatic;
    }

    /** The default line: automatic, solid and hairline. */
    public void setDefault() {
        automatic = true;
        mode = 0;
        weight = -1;
    }
}
