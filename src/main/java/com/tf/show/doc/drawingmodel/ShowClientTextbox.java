/*
 * Wraps one styled text document as a shape's client textbox, holding it by reference in a public
 * field.
 */
package com.tf.show.doc.drawingmodel;

import com.tf.drawing.IClientTextbox;
import com.tf.show.doc.text.DefaultStyledDocument;
import java.io.Serializable;

/**
 * The text of a slide's shape.
 */
public class ShowClientTextbox implements IClientTextbox, Serializable {

    public DefaultStyledDocument textDoc;

    public ShowClientTextbox(DefaultStyledDocument textDoc) {
        this.textDoc = textDoc;
    }
}
