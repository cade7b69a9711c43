package com.tf.show.doc.anim;

/**
 * A slide transition element (transition): its effect, speed and advance.
 */
public class CTSlideTransition extends DocElement {

    public CTSlideTransition(String name) {
        super(name);
    }

    @Override
    public DocNode newInstance() {
        return new CTSlideTransition(name);
    }
}
