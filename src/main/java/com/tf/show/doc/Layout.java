package com.tf.show.doc;

/**
 * A slide layout: between a slide and its master (linkInfo.masterId names the master).
 */
public class Layout extends Slide {

    public Layout(ShowDoc doc) {
        super(doc);
    }

    @Override
    public boolean isLayout() {
        return true;
    }
}
