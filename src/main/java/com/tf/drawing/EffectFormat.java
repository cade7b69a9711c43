/*
 * Serves as the base of the effect formats, where one long bit mask records which keys are set,
 * whatever their kind, and the values live in Format's typed arrays as sized by the subclass. A
 * setter stores the value and adds the key's flag to the mask. A remover only clears the flag and
 * leaves the value in its slot, so a removed key reads through the parent, the style or the
 * default again.
 */
package com.tf.drawing;

import java.util.HashSet;
import java.util.Set;

/**
 * The base of a picture effect's format (reflection, glow, soft edges, inner shadow): one bit of
 * its keys' flags tells which keys are set; lengths (EMU) are kept as Long objects.
 */
public abstract class EffectFormat extends Format {

    private static final long serialVersionUID = 1L;

    /**
     * The keys that getKeySet checks; each needs a flag of its own across all kinds, because a
     * single mask holds them all.
     */
    private final IShape.Key[] keys;
    private long stateMask;

    /**
     * The counts size the slot arrays, so every key's index must be below the count for its kind.
     */
    protected EffectFormat(boolean isStyleShape, IShape.Key[] keys, int booleans, int ints, int doubles, int objects) {
        super(isStyleShape);
        this.keys = keys;
        this.booleanProps = new boolean[booleans];
        this.intProps = new int[ints];
        this.doubleProps = new double[doubles];
        this.objectProps = new Object[objects];
    }

    /** Alpha, the only fraction of these formats, is whole unless set. */
    @Override
    public double getDoubleDefaultValue(IShape.Key key) {
        // Returns 1 for any double key, not just alpha.
        return 1;
    }

    @Override
    public Set<IShape.Key> getKeySet() {
        HashSet<IShape.Key> set = new HashSet<>();
        for (IShape.Key key : keys) {
            if (isDefined(key)) {
                set.add(key);
            }
        }
        return set;
    }

    @Override
    public boolean isDefined_BooleanProperty(IShape.Key key) {
        // The key's kind plays no part in these checks; all four test the same mask.
        return (stateMask & key.flag) != 0L;
    }

    @Override
    public boolean isDefined_IntProperty(IShape.Key key) {
        return (stateMask & key.flag) != 0L;
    }

    @Override
    public boolean isDefined_DoubleProperty(IShape.Key key) {
        return (stateMask & key.flag) != 0L;
    }

    @Override
    public boolean isDefined_ObjectProperty(IShape.Key key) {
        return (stateMask & key.flag) != 0L;
    }

    @Override
    public void removeBooleanProperty(IShape.Key key) {
        stateMask &= ~key.flag;
    }

    @Override
    public void removeIntProperty(IShape.Key key) {
        stateMask &= ~key.flag;
    }

    @Override
    public void removeDoubleProperty(IShape.Key key) {
        stateMask &= ~key.flag;
    }

    @Override
    public void removeObjectProperty(IShape.Key key) {
        stateMask &= ~key.flag;
    }

    @Override
    public void setBooleanProperty(IShape.Key key, boolean value) {
        super.setBooleanProperty(key, value);
        stateMask |= key.flag;
    }

    @Override
    public void setIntProperty(IShape.Key key, int value) {
        super.setIntProperty(key, value);
        stateMask |= key.flag;
    }

    @Override
    public void setDoubleProperty(IShape.Key key, double value) {
        super.setDoubleProperty(key, value);
        stateMask |= key.flag;
    }

    @Override
    public void setObjectProperty(IShape.Key key, Object value) {
        super.setObjectProperty(key, value);
        // A null value clears the flag, so the key falls back to the parent, the style or the
        // default again.
        stateMask = value != null ? stateMask | key.flag : stateMask & ~key.flag;
    }
}
