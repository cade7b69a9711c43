package com.tf.show.doc.anim;

/**
 * A graphic object build (bldGraphic) of a shape, by its shape id.
 */
public class CTTLGraphicalObjectBuild extends DocElement {

    public CTTLGraphicalObjectBuild(String name) {
        super(name);
    }

    @Override
    public DocNode newInstance() {
        return new CTTLGraphicalObjectBuild(name);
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
