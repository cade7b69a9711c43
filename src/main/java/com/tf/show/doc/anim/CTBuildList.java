package com.tf.show.doc.anim;

/**
 * A list of builds (bldLst): how shapes and paragraphs build in.
 */
public class CTBuildList extends DocElement {

    public CTBuildList(String name) {
        super(name);
    }

    @Override
    public DocNode newInstance() {
        return new CTBuildList(name);
    }
}
