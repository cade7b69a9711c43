package com.tf.show.util;

/**
 * Loads the shapes of a slide that was read in part (a partial reader registers itself here).
 */
public final class SlideLoader {

    /** Loads a master (type 1), a layout (2) or a slide (3) by its id. */
    public interface Loader {
        boolean load(int type, int slideId);
    }

    private static Loader loader;

    private SlideLoader() {
    }

    public static void setLoader(Loader l) {
        loader = l;
    }

    /** Whether the slide is loaded; with no loader registered the slide was read whole. */
    public static boolean load(int type, int slideId) {
        return loader == null || loader.load(type, slideId);
    }
}
