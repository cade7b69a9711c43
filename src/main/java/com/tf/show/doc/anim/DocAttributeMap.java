package com.tf.show.doc.anim;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The attributes of an element by name, in the order they were first set.
 */
public class DocAttributeMap implements Iterable<DocAttribute>, Serializable {

    private final LinkedHashMap<String, DocAttribute> nodes = new LinkedHashMap<>();

    public DocAttribute getNode(String name) {
        return nodes.get(name);
    }

    public Object getValue(String name) {
        DocAttribute attr = nodes.get(name);
        return attr != null ? attr.getValue() : null;
    }

    public List<DocAttribute> getAll() {
        return new ArrayList<>(nodes.values());
    }

    public boolean isEmpty() {
        return nodes.isEmpty();
    }

    public DocAttribute remove(String name) {
        return nodes.remove(name);
    }

    /** Sets the attribute, and returns the one it replaces or null. */
    public DocAttribute setNode(DocAttribute attr) {
        return nodes.put(attr.getName(), attr);
    }

    /** Sets the value of the named attribute, adding it if need be; returns the old value. */
    public Object setValue(String name, Object value) {
        DocAttribute attr = nodes.get(name);
        if (attr == null) {
            nodes.put(name, new DocAttribute(name, value));
            return null;
        }
        return attr.setValue(value);
    }

    @Override
    public Iterator<DocAttribute> iterator() {
        return nodes.values().iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocAttributeMap && nodes.equals(((DocAttributeMap) o).nodes);
    }

    @Override
    public int hashCode() {
        return nodes.hashCode();
    }
}
