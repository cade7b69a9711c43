/*
 * Immutable value object pairing two boolean flags; equals compares both, hashCode combines both
 * in declaration order, and toString prints both, so two instances are equal exactly when both
 * flags match.
 */
package com.fendatec.editor.bottom.ui_state;

public final class InsertExcelUIState {
    public final  boolean freezeShown;
    public final boolean selectionCanHaveTextAltered;
    public InsertExcelUIState(boolean freezeShown, boolean selectionCanHaveTextAltered) {
        this.freezeShown = freezeShown;
        this.selectionCanHaveTextAltered = selectionCanHaveTextAltered;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InsertExcelUIState)) {
            return false;
        }
        // The instanceof check above already returned false for null and other types, so this cast
        // cannot fail.
        InsertExcelUIState state = (InsertExcelUIState) o;
        return freezeShown == state.freezeShown
                && selectionCanHaveTextAltered == state.selectionCanHaveTextAltered;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(freezeShown);
        // Multiplying by 31 makes order matter: (true, false) gives 1231*31 + 1237 = 39398.
        result = result * 31 + Boolean.hashCode(selectionCanHaveTextAltered);
        return result;
    }

    @Override
    public final String toString() {
        return "InsertExcelUIState(freezeShown=" + freezeShown + ", selectionCanHaveTextAltered="
                + selectionCanHaveTextAltered + ")";
    }
}
