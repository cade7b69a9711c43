/*
 * Enumerates editor error codes, each carrying a fixed int that getValue returns; getEntries
 * exposes the constants as a Kotlin EnumEntries list built once from values().
 */
package com.artifex.sonui.editor;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ErrorCode {

    PAGE_NOT_FOUND(17),

    CHECK_PERMISSION(18),

    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Get the int value of this error code.
     * @return Value.
     */
    public final int getValue() { return value; }
    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

}
