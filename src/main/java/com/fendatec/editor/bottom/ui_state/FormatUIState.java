/*
 * Immutable value object holding one boolean flag; equality, hashing and text form all use only
 * that flag.
 */
package com.fendatec.editor.bottom.ui_state;

public final class FormatUIState {
    public final boolean isSelectionAutoShapeOrImage;
    public FormatUIState(boolean isSelectionAutoShapeOrImage) {
        this.isSelectionAutoShapeOrImage = isSelectionAutoShapeOrImage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof FormatUIState)) {
            return false;
        }
        FormatUIState state = (FormatUIState) o;
        return isSelectionAutoShapeOrImage == state.isSelectionAutoShapeOrImage;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, matching equals.
        return Boolean.hashCode(isSelectionAutoShapeOrImage);
    }

    @Override
    public final String toString() {
        return "FormatUIState(isSelectionAutoShapeOrImage=" + isSelectionAutoShapeOrImage + ")";
    }
}
