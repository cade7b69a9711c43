package com.tf.show.doc.drawingmodel;

import com.tf.drawing.AutoShape;

/**
 * A shape of a slide. placeholderType is the placeholder the shape fills on its slide (3 date,
 * 4 slide number, 5 footer ...), 0 for none.
 */
public class ShowAutoShape extends AutoShape {

    public int placeholderType;

    /** Drops the shape's text, so a released slide keeps no text in memory. */
    public void dispose() {
        setOwnObjectProperty(CLIENT_TEXTBOX, null);
    }
}
