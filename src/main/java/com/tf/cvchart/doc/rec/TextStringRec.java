package com.tf.cvchart.doc.rec;

/** A text of the chart: its characters, flags and length. */
public class TextStringRec {

    public int flags;
    public byte length;
    private String text;

    public TextStringRec() {
    }

    public TextStringRec(String text) {
        setText(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
