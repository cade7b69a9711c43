package com.tf.show.doc.anim;

/**
 * The shape that an animation targets (spTgt), by its shape id.
 */
public class CTTLShapeTargetElement extends DocElement {

    public CTTLShapeTargetElement(String name) {
        super(name);
    }

    @Override
    public DocNode newInstance() {
        return new CTTLShapeTargetElement(name);
    }

    private static final String SHAPE_ID = "spid";

    /** The id of the shape that the element names, or null. */
    public Long getShapeID() {
        return (Long) getAttributeValue(SHAPE_ID);
    }

    public void setShapeID(Long value) {
        setAttributeValue(SHAPE_ID, value);
    }
}
