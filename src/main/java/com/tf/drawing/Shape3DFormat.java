/*
 * Keeps a shape's two 3D colours as object properties only: the constructor makes the boolean, int
 * and double arrays empty and the object array as long as objectKeys. A byte mask tracks which
 * keys hold a value. setObjectProperty and removeObjectProperty update the mask, and the isDefined
 * checks and getKeySet read it, so the other three kinds always report nothing defined. The
 * secondary colour can be set here but has no getter.
 */
package com.tf.drawing;

import java.util.HashSet;
import java.util.Set;

/**
 * The 3D look of a shape: the colours of its extrusion (primary) and of its contour (secondary).
 */
public class Shape3DFormat extends Format {

    private static final long serialVersionUID = 1L;

    public static final IShape.Key PRIMARY_COLOR_KEY = new IShape.Key(4L, 0, 2);
    public static final IShape.Key SECONDARY_COLOR_KEY = new IShape.Key(8L, 0, 3);
    public static final IShape.Key[] objectKeys = {RESOLVE_PARENT, STYLE_REFERENCE, PRIMARY_COLOR_KEY, SECONDARY_COLOR_KEY};

    /**
     * Bit flags of the set object keys; the colour keys use 4 and 8.
     */
    private byte threeD_object_StateMask = 0;

    public Shape3DFormat() {
        this(false);
    }

    public Shape3DFormat(boolean isStyleShape) {
        super(isStyleShape);
        this.booleanProps = new boolean[0];
        this.intProps = new int[0];
        this.doubleProps = new double[0];
        this.objectProps = new Object[objectKeys.length];
    }

    public final MSOColor getPrimaryColor() {
        return (MSOColor) getObjectProperty(PRIMARY_COLOR_KEY);
    }

    public final void setPrimaryColor(MSOColor color) {
        setObjectProperty(PRIMARY_COLOR_KEY, color);
    }

    public final void setSecondaryColor(MSOColor color) {
        setObjectProperty(SECONDARY_COLOR_KEY, color);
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
        return (threeD_object_StateMask & key.flag) != 0L;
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
        // This method touches only the mask and does not call super, so whatever Format holds for
        // the key stays, but isDefined_ObjectProperty and getKeySet no longer report it.
        threeD_object_StateMask = (byte) (threeD_object_StateMask & ~key.flag);
    }

    @Override
    public void setObjectProperty(IShape.Key key, Object value) {
        super.setObjectProperty(key, value);
        // Storing null clears the key's bit as removing does; any other value sets it.
        threeD_object_StateMask = (byte) (value != null ? threeD_object_StateMask | key.flag : threeD_object_StateMask & ~key.flag);
    }
}
