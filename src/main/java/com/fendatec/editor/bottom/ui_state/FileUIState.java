/*
 * Immutable value holding six flags for which file actions are available: save, save as, save as
 * PDF, set password, extract text and external access. Each flag is set once in the constructor.
 * equals, hashCode and toString all walk the six fields in constructor order.
 */
package com.fendatec.editor.bottom.ui_state;


public final class FileUIState {
    public final boolean canAccessToExternal;
    public final boolean canExtractText;
    public final boolean canSave;
    public final boolean canSaveAs;
    public final boolean canSaveAsPDF;
    public final boolean canSetPassword;

    /**
     * Parameter order differs from field declaration order. All six are booleans, so a misordered
     * call compiles and silently swaps capabilities.
     */
    public FileUIState(boolean canSave, boolean canSaveAs, boolean canSaveAsPDF, boolean canSetPassword, boolean canExtractText, boolean canAccessToExternal) {
        this.canSave = canSave;
        this.canSaveAs = canSaveAs;
        this.canSaveAsPDF = canSaveAsPDF;
        this.canSetPassword = canSetPassword;
        this.canExtractText = canExtractText;
        this.canAccessToExternal = canAccessToExternal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileUIState)) {
            return false;
        }
        FileUIState fileUIState = (FileUIState) obj;
        // Plain == on each boolean is enough here, since the class holds no floats or references.
        if (this.canSave != fileUIState.canSave || this.canSaveAs != fileUIState.canSaveAs || this.canSaveAsPDF != fileUIState.canSaveAsPDF || this.canSetPassword != fileUIState.canSetPassword || this.canExtractText != fileUIState.canExtractText || this.canAccessToExternal != fileUIState.canAccessToExternal) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the hash by multiplying by 31 and adding each flag in turn. With every flag false
        // each term is 1237, and int overflow wraps without error.
        int hash = Boolean.hashCode(this.canSave) * 31;
        hash = (hash + Boolean.hashCode(this.canSaveAs)) * 31;
        hash = (hash + Boolean.hashCode(this.canSaveAsPDF)) * 31;
        hash = (hash + Boolean.hashCode(this.canSetPassword)) * 31;
        hash = (hash + Boolean.hashCode(this.canExtractText)) * 31;
        return Boolean.hashCode(this.canAccessToExternal) + hash;
    }

    @Override
    public final String toString() {
        // Output looks like FileUIState(canSave=true, canSaveAs=false, canSaveAsPDF=true, ...), in
        // constructor order.
        StringBuilder sb = new StringBuilder("FileUIState(canSave=");
        sb.append(this.canSave);
        sb.append(", canSaveAs=");
        sb.append(this.canSaveAs);
        sb.append(", canSaveAsPDF=");
        sb.append(this.canSaveAsPDF);
        sb.append(", canSetPassword=");
        sb.append(this.canSetPassword);
        sb.append(", canExtractText=");
        sb.append(this.canExtractText);
        sb.append(", canAccessToExternal=");
        sb.append(this.canAccessToExternal);
        sb.append(")");
        return sb.toString();
    }
}
