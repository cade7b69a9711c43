/*
 * Immutable snapshot of the annotation controls: eight boolean flags plus a line thickness, all
 * set once in the constructor. equals, hashCode and toString each cover all nine fields. Two
 * snapshots built from the same arguments therefore compare equal, hash alike and print
 * identically.
 */
package com.fendatec.editor.bottom.ui_state;


public final class AnnotateUIState {
    public final boolean canDeleteSelection;
    public final boolean isAlterableTextSelection;
    public final boolean isAuthorEnable;
    public final boolean isDrawModeEnable;
    public final boolean isDrawModeOn;
    public final boolean isHighlightEnable;
    public final boolean isNoteModeEnable;
    public final boolean isNoteModeOn;
    public final float lineThickness;

    /**
     * Parameter order differs from field declaration order. Callers must pass
     * isAlterableTextSelection first and canDeleteSelection last, and because eight of the nine
     * are booleans, swapping two of them still compiles.
     */
    public AnnotateUIState(boolean isAlterableTextSelection, float lineThickness, boolean isNoteModeOn, boolean isNoteModeEnable, boolean isDrawModeOn, boolean isDrawModeEnable, boolean isHighlightEnable, boolean isAuthorEnable, boolean canDeleteSelection) {
        this.isAlterableTextSelection = isAlterableTextSelection;
        this.lineThickness = lineThickness;
        this.isNoteModeOn = isNoteModeOn;
        this.isNoteModeEnable = isNoteModeEnable;
        this.isDrawModeOn = isDrawModeOn;
        this.isDrawModeEnable = isDrawModeEnable;
        this.isHighlightEnable = isHighlightEnable;
        this.isAuthorEnable = isAuthorEnable;
        this.canDeleteSelection = canDeleteSelection;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnotateUIState)) {
            return false;
        }
        AnnotateUIState annotateUIState = (AnnotateUIState) obj;
        // Float.compare is used instead of == so that two NaN thicknesses count as equal while
        // 0.0f and -0.0f do not. This matches Float.hashCode, so equal objects always hash alike.
        if (this.isAlterableTextSelection != annotateUIState.isAlterableTextSelection || Float.compare(this.lineThickness, annotateUIState.lineThickness) != 0 || this.isNoteModeOn != annotateUIState.isNoteModeOn || this.isNoteModeEnable != annotateUIState.isNoteModeEnable || this.isDrawModeOn != annotateUIState.isDrawModeOn || this.isDrawModeEnable != annotateUIState.isDrawModeEnable || this.isHighlightEnable != annotateUIState.isHighlightEnable || this.isAuthorEnable != annotateUIState.isAuthorEnable || this.canDeleteSelection != annotateUIState.canDeleteSelection) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds one field and multiplies by 31, and int overflow wraps silently.
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a true
        // isAlterableTextSelection starts the hash at 1231*31 = 38161.
        int hash = Boolean.hashCode(this.isAlterableTextSelection) * 31;
        // Float.hashCode is the float's int bit pattern, so a thickness of 0.0f adds 0 while -0.0f
        // adds a different value.
        hash = (Float.hashCode(this.lineThickness) + hash) * 31;
        hash = (hash + Boolean.hashCode(this.isNoteModeOn)) * 31;
        hash = (hash + Boolean.hashCode(this.isNoteModeEnable)) * 31;
        hash = (hash + Boolean.hashCode(this.isDrawModeOn)) * 31;
        hash = (hash + Boolean.hashCode(this.isDrawModeEnable)) * 31;
        hash = (hash + Boolean.hashCode(this.isHighlightEnable)) * 31;
        hash = (hash + Boolean.hashCode(this.isAuthorEnable)) * 31;
        // The last field is added without a further multiply by 31, which keeps the same fold the
        // other UI state classes use.
        return Boolean.hashCode(this.canDeleteSelection) + hash;
    }

    @Override
    public final String toString() {
        // Fields print in constructor order, e.g. AnnotateUIState(isAlterableTextSelection=true,
        // lineThickness=2.0, isNoteModeOn=false, ...).
        StringBuilder sb = new StringBuilder("AnnotateUIState(isAlterableTextSelection=");
        sb.append(this.isAlterableTextSelection);
        sb.append(", lineThickness=");
        sb.append(this.lineThickness);
        sb.append(", isNoteModeOn=");
        sb.append(this.isNoteModeOn);
        sb.append(", isNoteModeEnable=");
        sb.append(this.isNoteModeEnable);
        sb.append(", isDrawModeOn=");
        sb.append(this.isDrawModeOn);
        sb.append(", isDrawModeEnable=");
        sb.append(this.isDrawModeEnable);
        sb.append(", isHighlightEnable=");
        sb.append(this.isHighlightEnable);
        sb.append(", isAuthorEnable=");
        sb.append(this.isAuthorEnable);
        sb.append(", canDeleteSelection=");
        return sb.append(this.canDeleteSelection).append(")").toString();
    }
}
