/*
 * Enumerates two PVVType constants, each carrying a fixed int code.
 */
package com.dortalor.sdk.android.chatapilib.dto;

import com.dortalor.ikmAiSdk.q50;
import com.dortalor.ikmAiSdk.st1;

public enum PVVType {
    /**
     * Codes are 0 and 9, not the ordinals 0 and 1; use getCode where the number matters.
     */
    TYPE35(0), TYPE4(9);

    private static final st1<PVVType> $ENTRIES = q50.A(values());
    private final int code;

    private PVVType(int code) {
        this.code = code;
    }

    public static st1<PVVType> getEntries() {
        return $ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }
}
