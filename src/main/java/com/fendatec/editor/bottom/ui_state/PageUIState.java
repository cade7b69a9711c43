/*
 * Immutable value object with two boolean flags whose equals, hashCode and toString each use both
 * flags, so equal instances always share a hash.
 */
package com.fendatec.editor.bottom.ui_state;

public final class PageUIState {
    public final boolean isReflowEnable;
    public final boolean isCustomPageEnable;
    public PageUIState(boolean isReflowEnable, boolean isCustomPageEnable) {
        this.isReflowEnable = isReflowEnable;
        this.isCustomPageEnable = isCustomPageEnable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PageUIState)) {
            return false;
        }
        PageUIState state = (PageUIState) o;
        // Both flags must match; a difference in either makes the states unequal.
        return isReflowEnable == state.isReflowEnable
                && isCustomPageEnable == state.isCustomPageEnable;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(isReflowEnable);
        // For (false, true): 1237*31 + 1231 = 39578, unlike (true, false) at 39398, so swapped
        // flags hash differently.
        result = result * 31 + Boolean.hashCode(isCustomPageEnable);
        return result;
    }

    @Override
    public final String toString() {
        return "PageUIState(isReflowEnable=" + isReflowEnable + ", isCustomPageEnable=" + isCustomPageEnable + ")";
    }
}
