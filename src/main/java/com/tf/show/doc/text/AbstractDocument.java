package com.tf.show.doc.text;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The text of a shape as runs of characters, each run with its attributes (such as a field).
 */
public abstract class AbstractDocument implements Serializable {

    /** A run of characters [start, end) with its attributes. */
    public static class Element implements Serializable {
        public final int start;
        public final int end;
        public final Map<Object, Object> attributes;

        Element(int start, int end, Map<Object, Object> attributes) {
            this.start = start;
            this.end = end;
            this.attributes = attributes;
        }
    }

    private final StringBuilder text = new StringBuilder();
    private final List<Element> elements = new ArrayList<>();

    /** Adds the text at the end as one run with the attributes (none when null). */
    public void append(String s, Map<Object, Object> attributes) {
        int start = text.length();
        text.append(s);
        elements.add(new Element(start, text.length(), attributes != null ? attributes : new HashMap<>()));
    }

    public int getLength() {
        return text.length();
    }

    public String getText() {
        return text.toString();
    }

    /** The run that holds the character at the offset; the last run at or past the end; null with no text. */
    public Element getCharacterElement(int offset) {
        for (Element e : elements) {
            if (offset >= e.start && offset < e.end) {
                return e;
            }
        }
        return elements.isEmpty() ? null : elements.get(elements.size() - 1);
    }

    /** Drops the text and its runs. */
    public void dispose() {
        text.setLength(0);
        elements.clear();
    }
}
