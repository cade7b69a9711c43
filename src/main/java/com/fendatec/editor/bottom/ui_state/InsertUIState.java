/*
 * Immutable value of three flags for inserting an image, a photo or a shape. The flags are
 * compared, hashed and printed field by field in constructor order.
 */
package com.fendatec.editor.bottom.ui_state;


public final class InsertUIState {
    public final boolean canInsertImage;
    public final boolean canInsertPhoto;
    public final boolean canInsertShape;

    public InsertUIState(boolean canInsertImage, boolean canInsertPhoto, boolean canInsertShape) {
        this.canInsertImage = canInsertImage;
        this.canInsertPhoto = canInsertPhoto;
        this.canInsertShape = canInsertShape;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsertUIState)) {
            return false;
        }
        InsertUIState insertUIState = (InsertUIState) obj;
        // Two instances are equal only when all three flags match.
        if (this.canInsertImage != insertUIState.canInsertImage || this.canInsertPhoto != insertUIState.canInsertPhoto || this.canInsertShape != insertUIState.canInsertShape) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With all three flags true each term is 1231, so the hash is (1231*31+1231)*31+1231 =
        // 1231*993 = 1222383.
        int hash = (Boolean.hashCode(this.canInsertImage) * 31 + Boolean.hashCode(this.canInsertPhoto)) * 31;
        return Boolean.hashCode(this.canInsertShape) + hash;
    }

    @Override
    public final String toString() {
        // Prints e.g. InsertUIState(canInsertImage=true, canInsertPhoto=false,
        // canInsertShape=true).
        StringBuilder sb = new StringBuilder("InsertUIState(canInsertImage=");
        sb.append(this.canInsertImage);
        sb.append(", canInsertPhoto=");
        sb.append(this.canInsertPhoto);
        sb.append(", canInsertShape=");
        return sb.append(this.canInsertShape).append(")").toString();
    }
}
