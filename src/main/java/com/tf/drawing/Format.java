package com.tf.drawing;

import java.io.Serializable;
import java.util.Set;

/**
 * A set of shape format properties (line, fill, picture ...) kept in typed slots, one per key of
 * the subclass. A subclass records which keys are set on the instance; a key that is not set is
 * read from the format under RESOLVE_PARENT (the format of the shape's master or style), then
 * from the one under STYLE_REFERENCE, and else is the subclass's default.
 */
public abstract class Format implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The format that keys which are not set here are resolved from. */
    public static final IShape.Key RESOLVE_PARENT = new IShape.Key(1L, 0, 0);
    /** The format of the style that the shape refers to, asked after the parent. */
    public static final IShape.Key STYLE_REFERENCE = new IShape.Key(2L, 0, 1);

    /** Whether this format belongs to a style shape (the default shape of a document). */
    public final boolean isStyleShape;

    public boolean[] booleanProps;
    public int[] intProps;
    public double[] doubleProps;
    public Object[] objectProps;

    public Format(boolean isStyleShape) {
        this.isStyleShape = isStyleShape;
    }

    public abstract boolean isDefined_BooleanProperty(IShape.Key key);

    public abstract boolean isDefined_IntProperty(IShape.Key key);

    public abstract boolean isDefined_DoubleProperty(IShape.Key key);

    public abstract boolean isDefined_ObjectProperty(IShape.Key key);

    public abstract void removeBooleanProperty(IShape.Key key);

    public abstract void removeIntProperty(IShape.Key key);

    public abstract void removeDoubleProperty(IShape.Key key);

    public abstract void removeObjectProperty(IShape.Key key);

    /** The value of a key that is set nowhere. */
    public boolean getBooleanDefaultValue(IShape.Key key) {
        return false;
    }

    public int getIntDefaultValue(IShape.Key key) {
        return 0;
    }

    public double getDoubleDefaultValue(IShape.Key key) {
        return 0;
    }

    public Object getObjectDefaultValue(IShape.Key key) {
        return null;
    }

    /** The keys that are set on this instance. */
    public abstract Set<IShape.Key> getKeySet();

    public void setBooleanProperty(IShape.Key key, boolean value) {
        booleanProps[key.index] = value;
    }

    public void setIntProperty(IShape.Key key, int value) {
        intProps[key.index] = value;
    }

    public void setDoubleProperty(IShape.Key key, double value) {
        doubleProps[key.index] = value;
    }

    public void setObjectProperty(IShape.Key key, Object value) {
        objectProps[key.index] = value;
    }

    public boolean getOwnBooleanProperty(IShape.Key key) {
        return booleanProps[key.index];
    }

    public int getOwnIntProperty(IShape.Key key) {
        return intProps[key.index];
    }

    public double getOwnDoubleProperty(IShape.Key key) {
        return doubleProps[key.index];
    }

    public Object getOwnObjectProperty(IShape.Key key) {
        return objectProps[key.index];
    }

    /** The format that an unset key is read from: the parent, else the style; null when there is neither. */
    private Format resolveFrom(IShape.Key key, int kind) {
        for (IShape.Key link : new IShape.Key[] {RESOLVE_PARENT, STYLE_REFERENCE}) {
            Object o = isDefined_ObjectProperty(link) ? objectProps[link.index] : null;
            if (o instanceof Format && o != this) {
                Format f = (Format) o;
                if (f.isDefined(key, kind) || f.resolveFrom(key, kind) != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Whether the key is set on this format itself, by the kind of the key. */
    public boolean isDefined(IShape.Key key) {
        return isDefined(key, key.type);
    }

    private boolean isDefined(IShape.Key key, int kind) {
        switch (kind) {
            case 1:
                return isDefined_BooleanProperty(key);
            case 2:
                return isDefined_IntProperty(key);
            case 4:
                return isDefined_DoubleProperty(key);
            default:
                return isDefined_ObjectProperty(key);
        }
    }

    public boolean getBooleanProperty(IShape.Key key) {
        if (isDefined_BooleanProperty(key)) {
            return getOwnBooleanProperty(key);
        }
        Format from = resolveFrom(key, 1);
        return from != null ? from.getBooleanProperty(key) : getBooleanDefaultValue(key);
    }

    public int getIntProperty(IShape.Key key) {
        if (isDefined_IntProperty(key)) {
            return getOwnIntProperty(key);
        }
        Format from = resolveFrom(key, 2);
        return from != null ? from.getIntProperty(key) : getIntDefaultValue(key);
    }

    public double getDoubleProperty(IShape.Key key) {
        if (isDefined_DoubleProperty(key)) {
            return getOwnDoubleProperty(key);
        }
        Format from = resolveFrom(key, 4);
        return from != null ? from.getDoubleProperty(key) : getDoubleDefaultValue(key);
    }

    public Object getObjectProperty(IShape.Key key) {
        if (isDefined_ObjectProperty(key)) {
            return getOwnObjectProperty(key);
        }
        Format from = resolveFrom(key, 0);
        return from != null ? from.getObjectProperty(key) : getObjectDefaultValue(key);
    }

    /** A length (EMU) kept as a Long object; 0 where none is set. */
    public long getLongProperty(IShape.Key key) {
        Object value = getObjectProperty(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /** A copy of this format: a new format of its class with each key that is set on this one. */
    public Format copyFormat() {
        Format copy = copyFormat(null);
        for (IShape.Key key : getKeySet()) {
            switch (key.type) {
                case 1:
                    copy.setBooleanProperty(key, getOwnBooleanProperty(key));
                    break;
                case 2:
                    copy.setIntProperty(key, getOwnIntProperty(key));
                    break;
                case 4:
                    copy.setDoubleProperty(key, getOwnDoubleProperty(key));
                    break;
                default:
                    copy.setObjectProperty(key, getOwnObjectProperty(key));
            }
        }
        return copy;
    }

    /**
     * Whether this format is a shared constant that must not be changed; the formats of this
     * model are each their shape's own.
     */
    public boolean isConstant() {
        return false;
    }

    /**
     * The format that the subclass copies its set keys into: the one given, or a new empty format
     * of this class.
     */
    public Format copyFormat(Format format) {
        if (format != null) {
            return format;
        }
        try {
            return getClass().getConstructor(boolean.class).newInstance(isStyleShape);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " has no (boolean) constructor", e);
        }
    }
}
