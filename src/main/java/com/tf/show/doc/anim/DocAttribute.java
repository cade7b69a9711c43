package com.tf.show.doc.anim;

/**
 * A named attribute of a DocElement. Its value may be text or a typed value such as a
 * SimpleTypeEnum.
 */
public class DocAttribute extends DocNode {

    private Object value;

    public DocAttribute(String name) {
        this(name, null);
    }

    public DocAttribute(String name, Object value) {
        super(name);
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public Object clone() {
        DocAttribute o = new DocAttribute(name, cloneObject(value));
        o.setCustomObject(cloneObject(custom));
        return o;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DocAttribute) {
            DocAttribute a = (DocAttribute) o;
            return super.equals(a) && (value == null ? a.value == null : value.equals(a.value));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return DocAttribute.class.hashCode();
    }

    /** The attribute as XML writes it: name="value", an enum by its value(). */
    @Override
    public String toString() {
        Object v = value instanceof SimpleTypeEnum ? ((SimpleTypeEnum) value).value() : value;
        return name + "=\"" + v + "\"";
    }
}
