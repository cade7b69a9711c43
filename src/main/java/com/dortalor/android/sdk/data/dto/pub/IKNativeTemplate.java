/*
 * Offers three fixed layout choices, exposed in declaration order through values() and a cached
 * getEntries() list.
 */
package com.dortalor.android.sdk.data.dto.pub;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum IKNativeTemplate {
    NORMAL_LAYOUT,
    EXIT_LAYOUT,
    BANNER_LAYOUT;

    /**
     * Built once from values(), so getEntries avoids the array copy that values() makes on every
     * call.
     */
    private static final EnumEntries<IKNativeTemplate> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<IKNativeTemplate> getEntries() {
        return $ENTRIES;
    }
}
