package com.tf.show.util;

import com.tf.show.doc.Master;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;

/**
 * Finds the master at the top of a slide's chain of parents.
 */
public final class MasterFinder {

    private MasterFinder() {
    }

    /** The master itself for a master; null when the chain ends without one. */
    public static Master find(ShowDoc doc, Slide slide) {
        Slide s = slide;
        while (s != null && !s.isMaster()) {
            s = doc.getParentSlide(s);
        }
        return (Master) s;
    }
}
