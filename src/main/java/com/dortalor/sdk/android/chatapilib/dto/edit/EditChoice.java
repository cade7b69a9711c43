/*
 * Pairs one returned text with its position; both fields are object types and stay null until set.
 */
package com.dortalor.sdk.android.chatapilib.dto.edit;

public final class EditChoice {

    private Integer index;

    private String text;

    public final Integer getIndex() {
        return this.index;
    }

    public final String getText() {
        return this.text;
    }

    public final void setIndex(Integer index) {
        this.index = index;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
