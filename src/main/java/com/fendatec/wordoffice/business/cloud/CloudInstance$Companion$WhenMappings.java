/*
 * Maps CloudDriveType ordinals to switch case numbers: GOOGLE_DRIVE maps to 1, ONE_DRIVE maps to
 * 2, and every other constant maps to 0.
 */
package com.fendatec.wordoffice.business.cloud;

import com.fendatec.wordoffice.model.CloudDriveType;

public abstract class CloudInstance$Companion$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the enum's count, and any entry left unset stays 0. Catching
        // NoSuchFieldError leaves an entry unset when a constant is missing at runtime.
        int[] mapping = new int[CloudDriveType.values().length];
        try {
            mapping[CloudDriveType.GOOGLE_DRIVE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[CloudDriveType.ONE_DRIVE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
