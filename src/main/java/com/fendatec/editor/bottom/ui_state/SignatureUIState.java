/*
 * Immutable value object of two boolean flags; equality, hash and string form are all built from
 * both fields, in declaration order.
 */
package com.fendatec.editor.bottom.ui_state;

public final class SignatureUIState {
    public final boolean canDeleteSelection;
    public final boolean hasSignature;
    public SignatureUIState(boolean canDeleteSelection, boolean hasSignature) {
        this.canDeleteSelection = canDeleteSelection;
        this.hasSignature = hasSignature;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SignatureUIState)) {
            return false;
        }
        SignatureUIState state = (SignatureUIState) o;
        // Equal only when both flags match, the same pair that hashCode combines.
        return canDeleteSelection == state.canDeleteSelection
                && hasSignature == state.hasSignature;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(canDeleteSelection);
        // Starts from the first flag's Boolean hash (1231 or 1237), then scales by 31 before
        // adding the second; (true, true) gives 1231*31 + 1231 = 39392.
        result = result * 31 + Boolean.hashCode(hasSignature);
        return result;
    }

    @Override
    public final String toString() {
        return "SignatureUIState(canDeleteSelection=" + canDeleteSelection + ", hasSignature=" + hasSignature + ")";
    }
}
