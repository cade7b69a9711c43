package com.tf.show.doc;

/**
 * A slide master: the top of a slide's chain of parents, which holds its own theme and colour map.
 */
public class Master extends Slide {

    public Master(ShowDoc doc) {
        super(doc);
    }

    /** A master has no parent: its background is its own, whatever its link flags say. */
    @Override
    public com.tf.drawing.IShape resolveBackground() {
        return background;
    }

    @Override
    public boolean isMaster() {
        return true;
    }
}
