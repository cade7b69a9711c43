package com.tf.spreadsheet.doc.parser;

/**
 * A token of a number-format code. Special tokens (the decorations between the format's
 * characters) are chained on specialToken of the regular token that follows them: specialToken
 * points at the nearest one before, and next links each special to the one after it.
 */
public class Token {

    public int kind;
    public String image;
    public Token next;
    public Token specialToken;

    public Token() {
    }

    public Token(int kind, String image) {
        this.kind = kind;
        this.image = image;
    }

    @Override
    public String toString() {
        return image;
    }
}
