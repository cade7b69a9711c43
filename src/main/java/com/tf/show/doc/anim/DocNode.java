/*
 * Base node holding a required name and an optional custom payload. Cloning first builds a fresh
 * instance of the runtime class through its public String constructor, then copies the payload
 * through cloneObject, and subclasses copy their own state after that. Equality compares the name
 * and the payload.
 */
package com.tf.show.doc.anim;

import com.tf.base.TFLog;
import com.tf.base.TFLog.Category;

import java.io.Serializable;
import java.lang.reflect.Constructor;

/**
 * The abstract superclass for all the other components.
 *
 */
public abstract class DocNode implements Serializable, Cloneable {
    private static final long serialVersionUID = -2875451859095980725L;

    public Object custom;
    public final String name;

    public DocNode(String name) {
        // Error Handling...
        if (name == null) {
            // The name is required because equals and getName use it without a null check.
            throw new IllegalArgumentException("Node name should be specified.");
        }

        this.name = name;
    }

    /**
     * Returns the argument itself when it is null, is not Cloneable, or when the reflective call
     * fails, in which case the failure is only logged. getMethod finds only public methods, so a
     * Cloneable whose clone stays protected is shared rather than copied.
     */
    public static Object cloneObject(Object o) {
        Object clone = o;

        if (o instanceof Cloneable) {
            try {
                clone = o.getClass().getMethod("clone").invoke(o);
            } catch (Exception e) {
                TFLog.d(Category.SHOW, e.getMessage(), e);
            }
        }

        return clone;
    }

    @Override
    public Object clone() {
        // This is null when newInstance fails, and clone then returns null instead of throwing.
        DocNode o = newInstance();

        if (o != null) {
            o.setCustomObject(cloneObject(custom));
        }

        return o;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DocNode) {
            DocNode n = (DocNode)o;
            return name.equals(n.name) && (custom == null ? n.custom == null : custom.equals(n.custom));
        }

        return false;
    }

    public Object getCustomObject() {
        return custom;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Returns one constant for each DocNode that does not override it, so equal nodes always
        // hash alike even though custom can change.
        return DocNode.class.hashCode();
    }

    public DocNode newInstance() {
        DocNode o = null;

        try {
            // Needs a public constructor that takes a single String; the new node keeps only the
            // name.
            Constructor<? extends DocNode> constructor =  getClass().getConstructor(String.class);
            o = constructor.newInstance(name);
        } catch (Exception e) {
            TFLog.d(Category.SHOW, e.getMessage(), e);
        }

        return o;
    }

    public void setCustomObject(Object value) {
        custom = value;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder(getClass().getName());
        str.append("(");
        str.append(name);

        if (custom != null) {
            str.append("|");
            str.append(custom.toString());
        }

        str.append(")");

        return str.toString();
    }
}
