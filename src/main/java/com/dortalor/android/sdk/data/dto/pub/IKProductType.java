/*
 * Defines two product kinds, each carrying the string passed to its constructor. INAPP maps to
 * "inapp" and SUBS to "subscription", both read back through getValue.
 */
package com.dortalor.android.sdk.data.dto.pub;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum IKProductType {
    INAPP("inapp"), SUBS("subscription");

    /**
     * Cached once, so getEntries returns the same list without copying the array on each call.
     */
    private static final EnumEntries<IKProductType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    IKProductType(@NotNull String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<IKProductType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
