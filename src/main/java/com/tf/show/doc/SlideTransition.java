/*
 * Wraps an optional CTSlideTransition element and can copy itself.
 */
package com.tf.show.doc;

import com.tf.show.doc.anim.CTSlideTransition;
import com.tf.show.doc.anim.DocElement;

import java.io.Serializable;

/**
 * Slide transition effects.
 */
public class SlideTransition implements Serializable, Cloneable {
    private static final long serialVersionUID = 7084052065855019803L;

    public CTSlideTransition element;

    @Override
    public Object clone() {
        // Builds a new instance instead of calling super.clone, so only element carries over, as
        // its own clone; a null element stays null.
        final SlideTransition trans = new SlideTransition();
        if (element != null) {
            trans.element = (CTSlideTransition) element.clone();
        }
        return trans;
    }
}
