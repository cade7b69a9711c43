package com.tf.show.doc;

import java.io.Serializable;

/**
 * A slide's speaker notes.
 */
public class Notes implements Serializable {

    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** The first non-empty line of the notes, trimmed; null with no text. */
    public String getSummary() {
        if (text == null) {
            return null;
        }
        for (String line : text.split("[\\r\\n\\u000b]")) {
            if (!line.trim().isEmpty()) {
                return line.trim();
            }
        }
        return "";
    }
}
