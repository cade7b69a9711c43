package com.tf.show.doc.anim;

/**
 * The timing of a slide (timing): its time node list and its build list.
 */
public class CTSlideTiming extends DocElement {

    public CTSlideTiming(String name) {
        super(name);
    }

    @Override
    public DocNode newInstance() {
        return new CTSlideTiming(name);
    }

    public CTTimeNodeList getTimeNodeList() {
        return (CTTimeNodeList) getChildNode("tnLst");
    }

    public CTBuildList getBuildList() {
        return (CTBuildList) getChildNode("bldLst");
    }
}
