/*
 * Holds one cell font's nine attributes as mutable state, read and written through accessors, with
 * colour and family as public fields. Superscript and subscript share the single script byte, so
 * their setters affect each other. equals and hashCode cover all nine attributes, which lets
 * FormatList.indexOf find an existing equal font. clone gives a copy whose fields can be changed
 * without touching the original.
 */
package com.tf.spreadsheet.doc.format;

import java.util.Objects;

/**
 * A font of cell text: name, size in points, colour index, style and family.
 */
public class CellFont implements Cloneable {

    private String name;
    private float size;
    public byte color;
    private boolean bold;
    private boolean italic;
    private byte underline;
    private boolean strikeout;
    /** 0 for normal text, 1 for superscript, 2 for subscript. */
    private byte script;
    public byte family;

    public CellFont(String name, float size, byte color, boolean bold, boolean italic, byte underline,
            boolean strikeout, byte script, byte family) {
        this.name = name;
        this.size = size;
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikeout = strikeout;
        this.script = script;
        this.family = family;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    /** 0 for none, 1 single, 2 double, 33 single accounting, 34 double accounting. */
    public byte getUnderline() {
        return underline;
    }

    public void setUnderline(byte underline) {
        this.underline = underline;
    }

    public boolean isStrikeout() {
        return strikeout;
    }

    public void setStrikeout(boolean strikeout) {
        this.strikeout = strikeout;
    }

    public boolean isSuperscript() {
        return script == 1;
    }

    public void setSuperscript(boolean superscript) {
        // Setting true makes the font superscript even if it was subscript. Setting false resets
        // script to 0 only when it is currently superscript, so a subscript font (script 2) stays
        // 2.
        script = superscript ? (byte) 1 : script == 1 ? 0 : script;
    }

    public boolean isSubscript() {
        return script == 2;
    }

    public void setSubscript(boolean subscript) {
        // Works the same way as setSuperscript: true turns a script of 1 into 2, and false resets
        // only a current 2 to 0, leaving superscript as it was.
        script = subscript ? (byte) 2 : script == 2 ? 0 : script;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone copies every field, and these are primitives and an immutable String,
            // so the copy shares no mutable state.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CellFont)) {
            return false;
        }
        CellFont f = (CellFont) o;
        return Objects.equals(name, f.name) && size == f.size && color == f.color && bold == f.bold
                && italic == f.italic && underline == f.underline && strikeout == f.strikeout
                && script == f.script && family == f.family;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, size, color, bold, italic, underline, strikeout, script, family);
    }
}
