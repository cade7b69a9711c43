package com.tf.show.doc.table;

import com.tf.show.doc.text.DefaultStyledDocument;
import java.io.Serializable;

/**
 * A cell of a slide's table, with its text.
 */
public class TableCell implements Serializable {

    /** A cell's text. */
    public static class TextBody implements Serializable {
        public DefaultStyledDocument doc;
    }

    private final TextBody textBody = new TextBody();

    public TextBody getTextBody() {
        return textBody;
    }
}
