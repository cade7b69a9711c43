package com.tf.show.extra.simple;

import com.tf.drawing.IShape;

/**
 * The text of one shape of a slide, and where the searched word is first found in it: textMatch
 * is the word as the text writes it, null when the text lacks it.
 */
public class SearchResult {

    public final int slideIndex;
    public final IShape shape;
    public final String text;
    public final String textMatch;
    /** Where textMatch starts in the text; -1 for none. */
    public final int offset;

    public SearchResult(int slideIndex, IShape shape, String text, String textMatch, int offset) {
        this.slideIndex = slideIndex;
        this.shape = shape;
        this.text = text;
        this.textMatch = textMatch;
        this.offset = offset;
    }
}
