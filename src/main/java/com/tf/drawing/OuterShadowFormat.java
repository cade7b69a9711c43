/*
 * Keeps a shadow's two colours as object properties, with none of the boolean, int or double kind:
 * the constructor sizes those three arrays to zero and the object array to the four objectKeys. A
 * byte mask records which keys are set. setObjectProperty and removeObjectProperty keep the mask
 * current, and the isDefined answers and getKeySet come from it alone. An unset colour reads as
 * gray through getObjectDefaultValue.
 */
package com.tf.drawing;

import java.util.HashSet;
import java.util.Set;

/**
 * The shadow that a shape casts outside its outline: its colour.
 */
public class OuterShadowFormat extends Format {

    private static final long serialVersionUID = 1L;

    public static final IShape.Key color = new IShape.Key(4L, 0, 2);
    /** The second colour of a shadow that has two. */
    public static final IShape.Key secondaryColor = new IShape.Key(8L, 0, 3);
    public static final IShape.Key[] objectKeys = {RESOLVE_PARENT, STYLE_REFERENCE, color, secondaryColor};

    /**
     * One bit per set object key, taken from the key's flag; color and secondaryColor use 4 and 8,
     * so the cast to byte keeps their bits.
     */
    private byte shadow_object_StateMask = 0;

    public OuterShadowFormat() {
        this(false);
    }

    public OuterShadowFormat(boolean isStyleShape) {
        super(isStyleShape);
        this.booleanProps = new boolean[0];
        this.intProps = new int[0];
        this.doubleProps = new double[0];
        this.objectProps = new Object[objectKeys.length];
    }

    public final MSOColor getColor() {
        return (MSOColor) getObjectProperty(color);
    }

    public final void setColor(MSOColor value) {
        setObjectProperty(color, value);
    }

    public final MSOColor getSecondaryColor() {
        return (MSOColor) getObjectProperty(secondaryColor);
    }

    public final void setSecondaryColor(MSOColor value) {
        setObjectProperty(secondaryColor, value);
    }

    /** Gray unless set otherwise. */
    @Override
    public Object getObjectDefaultValue(IShape.Key key) {
        // Matched by flag, not by identity; each call builds a new MSOColor, so no instance is
        // shared between calls.
        return key.flag == color.flag || key.flag == secondaryColor.flag ? new MSOColor(0x808080) : null;
    }

    @Override
    public Set<IShape.Key> getKeySet() {
        HashSet<IShape.Key> keys = new HashSet<>();
        for (IShape.Key key : objectKeys) {
            if (isDefined_ObjectProperty(key)) {
                keys.add(key);
            }
        }
        return keys;
    }

    @Override
    public boolean isDefined_BooleanProperty(IShape.Key key) {
        return false;
    }

    @Override
    public boolean isDefined_IntProperty(IShape.Key key) {
        return false;
    }

    @Override
    public boolean isDefined_DoubleProperty(IShape.Key key) {
        return false;
    }

    @Override
    public boolean isDefined_ObjectProperty(IShape.Key key) {
        return (shadow_object_StateMask & key.flag) != 0L;
    }

    @Override
    public void removeBooleanProperty(IShape.Key key) {
    }

    @Override
    public void removeIntProperty(IShape.Key key) {
    }

    @Override
    public void removeDoubleProperty(IShape.Key key) {
    }

    @Override
    public void removeObjectProperty(IShape.Key key) {
        shadow_object_StateMask = (byte) (shadow_object_StateMask & ~key.flag);
    }

    @Override
    public void setObjectProperty(IShape.Key key, Object value) {
        super.setObjectProperty(key, value);
        // A null value clears the key's bit, so isDefined_ObjectProperty and getKeySet treat the
        // key as unset; any other value sets the bit.
        shadow_object_StateMask = (byte) (value != null ? shadow_object_StateMask | key.flag : shadow_object_StateMask & ~key.flag);
    }
}
