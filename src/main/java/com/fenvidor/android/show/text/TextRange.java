package com.fenvidor.android.show.text;

import com.tf.show.doc.text.PositionBias;

/**
 * A range of text in a shape: from a position in one paragraph to a position in another (the
 * same for a caret), each with the side it lies on and the element of the text it is in.
 */
public class TextRange {

    public final int startParagraph;
    public final PositionBias startLocation;
    public final int endParagraph;
    public final PositionBias endLocation;
    public final int startElement;
    public final int endElement;

    public TextRange(int startParagraph, PositionBias startLocation, int endParagraph, PositionBias endLocation,
                     int startElement, int endElement) {
        this.startParagraph = startParagraph;
        this.startLocation = startLocation;
        this.endParagraph = endParagraph;
        this.endLocation = endLocation;
        this.startElement = startElement;
        this.endElement = endElement;
    }

    /** True for a caret: both ends at one place. */
    public final boolean isCollapsed() {
        return this.startParagraph == this.endParagraph && this.startElement == this.endElement
                && this.startLocation == this.endLocation;
    }
}
