package com.tf.drawing;

import app.common.util.ScreenPoint;

/**
 * A shape of the drawing model. Its properties are kept under keys.
 */
public interface IShape {

    /**
     * A property key: the bit of the property within its kind, the kind (0 object, 1 boolean,
     * 2 int, 4 double) and its index within that kind.
     */
    final class Key implements java.io.Serializable {

        public final long flag;
        public final int type;
        public final int index;

        public Key(long mask, int type, int index) {
            this.flag = mask;
            this.type = type;
            this.index = index;
        }

        @Override
        public String toString() {
            return "Key[" + type + ":" + index + "]";
        }
    }

    Key defaultKey = new Key(0L, 0, -1);

    Key SHAPE_TYPE = new Key(1L, 2, 0);

    Key ADJUST_HANDLES = new Key(1L, 0, 0);

    Key FORMULAS = new Key(2L, 0, 1);

    Key PATH = new Key(4L, 0, 2);

    Key TEXTBOX_RECT = new Key(8L, 0, 3);

    Key FILLED = new Key(1L, 1, 0);

    Key STROKED = new Key(2L, 1, 1);

    Key LINE_WIDTH = new Key(2L, 2, 1);

    Key LIMO = new Key(16L, 0, 4);

    /** The shape's text (an IClientTextbox). */
    Key CLIENT_TEXTBOX = new Key(32L, 0, 5);

    /** The properties that a new shape of a type takes by default. */
    Key TYPE_DEFAULT_PROPERTY = new Key(64L, 0, 6);

    /** The shape's 3D format (a Shape3DFormat). */
    Key THREE_D_KEY = new Key(128L, 0, 7);

    /** How the shape's bounds are given (an Integer; 3 for bounds relative to a chart). */
    Key BOUNDS_MODE = new Key(256L, 0, 8);

    /** The shape's rectangle within what holds it (an IntRect). */
    Key ANCHOR_RECT = new Key(512L, 0, 9);

    /** The shape's rotation in degrees, clockwise (a Double). */
    Key ROTATION = new Key(1L, 4, 0);

    /** Whether the user has selected the shape (a Boolean). */
    Key SELECTED = new Key(4L, 1, 2);

    /** Whether the shape is hidden on its slide (a Boolean). */
    Key HIDDEN = new Key(8L, 1, 3);

    /** Whether the shape is mirrored left to right, and top to bottom (Booleans). */
    Key FLIP_H = new Key(16L, 1, 4);

    Key FLIP_V = new Key(32L, 1, 5);

    long getShapeID();

    void setShapeID(long shapeID);

    /** The property set on this shape itself, or null. */
    Object getOwnObjectProperty(Key key);

    /** The shape's text, or null. */
    IClientTextbox getClientTextbox();

    BlipFormat getBlipFormat();

    void setFillFormat(FillFormat fillFormat);

    /** Drops every listener of the shape's changes. */
    void removeAllModelListener();

    /** A new shape with this shape's properties and adjust values. */
    IShape copy();

    CoordinateSpace getCoordinateSpace();

    /** Whether the shape is filled; true unless set otherwise. */
    boolean hasFill();

    /** Whether the shape's outline is drawn; true unless set otherwise. */
    boolean hasStroke();

    /** The outline width in EMUs, 9525 (3/4 point) unless set otherwise. */
    int getLineWidth();

    /** The point that the shape stretches about (limo), or null. */
    ScreenPoint getLimo();

    /** The adjust value at index, 0 when it is not set. */
    int getAdjustValue(int index);

    int getShapeType();

    /** The slide, group or drawing that holds the shape, which gives its scheme colours. */
    ColorScheme2 getContainer();

    void setContainer(ColorScheme2 container);

    /** Whether the shape lies in a group (its container is a shape). */
    boolean isChild();

    IBounds getBounds();

    LineFormat getLineFormat();

    FillFormat getFillFormat();

    void setLineFormat(LineFormat lineFormat);

    void setOuterShadowFormat(OuterShadowFormat outerShadowFormat);

    void setBounds(IBounds bounds);

    /** Sets a property of the shape. */
    void put(Key key, Object value);

    /** Whether the property is set on the shape. */
    boolean isDefined(Key key);

    /** The shape's 3D format; null when it has none. */
    Shape3DFormat getShape3DFormat();

    OuterShadowFormat getOuterShadowFormat();

    /** The picture effects: reflection, glow, soft edges and inner shadow, none enabled unless set. */
    ReflectionFormat getReflectionFormat();

    GlowFormat getGlowFormat();

    SoftEdgesFormat getSoftEdgesFormat();

    InnerShadowFormat getInnerShadowFormat();

    /** The rotation in degrees, 0 unless set. */
    double getRotation();

    void setRotation(double rotation);

    /** Whether the shape has a rotation of its own to turn by. */
    boolean isRotateOK();

    boolean isHidden();

    boolean isFlipH();

    boolean isFlipV();

    boolean isSelected();
}
