package com.tf.show.extra.simple;

import com.tf.drawing.IShape;

/**
 * A place a searched word is found: the slide, the shape and its text, the word as the text
 * writes it (textMatch) and where it starts in the text.
 */
public class SearchResult {

    public final int slideIndex;
    public final IShape shape;
    public final String text;
    public final String textMatch;
    public final int offset;

    public SearchResult(int slideIndex, IShape shape, String text, String textMatch, int offset) {
        this.slideIndex = slideIndex;
        this.shape = shape;
        this.text = text;
        this.textMatch = textMatch;
        this.offset = offset;
    }
}
