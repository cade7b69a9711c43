package com.tf.show.doc.anim;

/**
 * A list of time nodes (tnLst): the animations of a slide.
 */
public class CTTimeNodeList extends DocElement {

    public CTTimeNodeList(String name) {
        super(name);
    }

    @Override
    public DocNode newInstance() {
        return new CTTimeNodeList(name);
    }
}
