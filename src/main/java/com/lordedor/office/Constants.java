package com.lordedor.office;

/**
 * Build switches of the HWP viewer.
 */
public final class Constants {
    /** Turns on the viewer's debug logging. */
    public static final boolean DEBUG = false;

    private Constants() {
    }
}
