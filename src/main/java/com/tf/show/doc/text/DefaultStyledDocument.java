package com.tf.show.doc.text;

/**
 * The styled text of a slide's shape or table cell.
 */
public class DefaultStyledDocument extends AbstractDocument {
}
