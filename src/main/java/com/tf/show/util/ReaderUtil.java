package com.tf.show.util;

/**
 * Joins a partial reader to the slides that it read in part.
 */
public final class ReaderUtil {

    private ReaderUtil() {
    }

    /** Makes the loader the one that loads each slide's content when the slide is first shown. */
    public static void init(SlideLoader.Loader loader) {
        SlideLoader.setLoader(loader);
    }
}
