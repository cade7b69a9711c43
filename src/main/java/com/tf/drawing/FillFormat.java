/*
 * Stores a shape's fill: a visibility flag, the fill kind and crop id as ints, opacity as a
 * double, and the colours, the gradient and the two resolve links as objects. Each kind of key has
 * its own byte mask of set flags. A setter stores the value through Format's slots and sets the
 * bit, while a remover only clears the bit. Reads go through Format, so an unset key falls back to
 * the RESOLVE_PARENT format, then the STYLE_REFERENCE format, then the defaults here: visible,
 * white colours and full opacity.
 */
package com.tf.drawing;

import com.tf.drawing.gradientmodel.GradientProperty;

import java.util.HashSet;
import java.util.Set;

/**
 * The fill of a shape: whether it is filled and its colours.
 */
public class FillFormat extends Format {

    private static final long serialVersionUID = 1L;

    /**
     * Flags are unique only within a kind, and the index gives the slot in that kind's array;
     * object indexes 0 and 1 are already taken by the two resolve links.
     */
    public static final IShape.Key visible = new IShape.Key(1L, 1, 0);
    public static final IShape.Key fillColor = new IShape.Key(4L, 0, 2);
    public static final IShape.Key secondaryColor = new IShape.Key(8L, 0, 3);
    /** The gradient of a gradient fill (a GradientProperty). */
    public static final IShape.Key gradient = new IShape.Key(16L, 0, 4);
    public static final IShape.Key[] booleanKeys = {visible};
    /**
     * The order of these arrays gives no slot, since each key carries its own index; their lengths
     * size the slot arrays in the constructor.
     */
    public static final IShape.Key[] objectKeys = {RESOLVE_PARENT, STYLE_REFERENCE, fillColor, secondaryColor, gradient};
    /** The id of the picture crop entry in the document's crop container; 0 or unset for none. */
    public static final IShape.Key INT_KEY_CROP = new IShape.Key(1L, 2, 0);
    /** The kind of fill (solid, pattern, picture, gradient...; 12 the background). */
    public static final IShape.Key FILL_TYPE_KEY = new IShape.Key(2L, 2, 1);
    public static final IShape.Key[] intKeys = {INT_KEY_CROP, FILL_TYPE_KEY};
    /** How opaque the fill is, from 0 to 1; opaque unless set. */
    public static final IShape.Key OPACITY = new IShape.Key(1L, 4, 0);

    /**
     * The masks are bytes and keep only the low eight bits, so any new key of any kind needs one
     * of the flags 1 to 128.
     */
    private byte fill_boolean_StateMask = 0;
    private byte fill_object_StateMask = 0;
    private byte fill_int_StateMask = 0;
    private byte fill_double_StateMask = 0;

    public FillFormat() {
        this(false);
    }

    public FillFormat(boolean isStyleShape) {
        super(isStyleShape);
        this.booleanProps = new boolean[booleanKeys.length];
        this.intProps = new int[intKeys.length];
        // A single double slot, which holds OPACITY at index 0.
        this.doubleProps = new double[1];
        this.objectProps = new Object[objectKeys.length];
    }

    public final MSOColor getFillColor() {
        // On a fresh format with nothing set and no parent, this returns a new white MSOColor from
        // the default, not null.
        return (MSOColor) getObjectProperty(fillColor);
    }

    public final void setFilled(boolean filled) {
        setBooleanProperty(visible, filled);
    }

    public final void setColor(MSOColor color) {
        setObjectProperty(fillColor, color);
    }

    public final MSOColor getSecondaryColor() {
        return (MSOColor) getObjectProperty(secondaryColor);
    }

    public final void setSecondaryColor(MSOColor color) {
        setObjectProperty(secondaryColor, color);
    }

    public final GradientProperty getGradient() {
        return (GradientProperty) getObjectProperty(gradient);
    }

    public final void setFillType(int fillType) {
        setIntProperty(FILL_TYPE_KEY, fillType);
    }

    /** Filled, in white, with a white second colour, unless set otherwise. */
    @Override
    public boolean getBooleanDefaultValue(IShape.Key key) {
        // Compares flags, not objects, so a boolean key with flag 1 counts as visible and defaults
        // to true; any other boolean key defaults to false.
        return key.flag == visible.flag;
    }

    @Override
    public double getDoubleDefaultValue(IShape.Key key) {
        // OPACITY is matched by identity; any other double key gets the base default of 0.
        return key == OPACITY ? 1.0 : super.getDoubleDefaultValue(key);
    }

    @Override
    public Object getObjectDefaultValue(IShape.Key key) {
        if (key.flag == fillColor.flag || key.flag == secondaryColor.flag) {
            // A new colour is built on each call, so changing a returned default does not affect
            // later reads.
            return new MSOColor(0xFFFFFF);
        }
        return null;
    }

    @Override
    public Set<IShape.Key> getKeySet() {
        HashSet<IShape.Key> keys = new HashSet<>();
        for (IShape.Key key : booleanKeys) {
            if (isDefined_BooleanProperty(key)) {
                keys.add(key);
            }
        }
        for (IShape.Key key : intKeys) {
            if (isDefined_IntProperty(key)) {
                keys.add(key);
            }
        }
        for (IShape.Key key : objectKeys) {
            if (isDefined_ObjectProperty(key)) {
                keys.add(key);
            }
        }
        // Opacity is the only double key and has no key list, so it is checked on its own.
        if (isDefined_DoubleProperty(OPACITY)) {
            keys.add(OPACITY);
        }
        return keys;
    }

    @Override
    public boolean isDefined_BooleanProperty(IShape.Key key) {
        // The byte is widened before the AND, so a flag of 128 still tests correctly even though
        // it makes the byte negative.
        return (fill_boolean_StateMask & key.flag) != 0L;
    }

    @Override
    public boolean isDefined_IntProperty(IShape.Key key) {
        return (fill_int_StateMask & key.flag) != 0L;
    }

    @Override
    public boolean isDefined_DoubleProperty(IShape.Key key) {
        return (fill_double_StateMask & key.flag) != 0L;
    }

    @Override
    public boolean isDefined_ObjectProperty(IShape.Key key) {
        return (fill_object_StateMask & key.flag) != 0L;
    }

    @Override
    public void removeBooleanProperty(IShape.Key key) {
        // Only the flag is cleared; the old value stays in its slot but is no longer read, because
        // the getters check the mask first.
        fill_boolean_StateMask = (byte) (fill_boolean_StateMask & ~key.flag);
    }

    @Override
    public void removeIntProperty(IShape.Key key) {
        fill_int_StateMask = (byte) (fill_int_StateMask & ~key.flag);
    }

    @Override
    public void setIntProperty(IShape.Key key, int value) {
        super.setIntProperty(key, value);
        fill_int_StateMask = (byte) (fill_int_StateMask | key.flag);
    }

    @Override
    public void removeDoubleProperty(IShape.Key key) {
        fill_double_StateMask = (byte) (fill_double_StateMask & ~key.flag);
    }

    @Override
    public void setDoubleProperty(IShape.Key key, double value) {
        super.setDoubleProperty(key, value);
        fill_double_StateMask = (byte) (fill_double_StateMask | key.flag);
    }

    @Override
    public void removeObjectProperty(IShape.Key key) {
        fill_object_StateMask = (byte) (fill_object_StateMask & ~key.flag);
    }

    @Override
    public void setBooleanProperty(IShape.Key key, boolean value) {
        super.setBooleanProperty(key, value);
        fill_boolean_StateMask = (byte) (fill_boolean_StateMask | key.flag);
    }

    @Override
    public void setObjectProperty(IShape.Key key, Object value) {
        super.setObjectProperty(key, value);
        // Storing null clears the flag, so a null colour falls back to the parent, the style or
        // the white default.
        fill_object_StateMask = (byte) (value != null ? fill_object_StateMask | key.flag : fill_object_StateMask & ~key.flag);
    }
}
