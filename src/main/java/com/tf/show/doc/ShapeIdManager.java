package com.tf.show.doc;

import java.io.Serializable;

/**
 * Gives the shapes of a presentation their ids. Ids start above 1024, as the drawing records
 * keep the ids below that for themselves.
 */
public class ShapeIdManager implements Serializable {

    private long last = 1024;

    /** Reserves the next id and returns it. */
    public long reserveShapeId(Slide slide) {
        return ++last;
    }

    /** The id reserved last. */
    public int nextShapeId(Slide slide) {
        return (int) last;
    }
}
