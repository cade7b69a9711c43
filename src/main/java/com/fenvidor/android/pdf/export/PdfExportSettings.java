package com.fenvidor.android.pdf.export;

/**
 * How a viewer exports PDF: the page size in points (A4 unless set), and, for all viewers, whether
 * the open one offers PDF export at all.
 */
public class PdfExportSettings {
    private static boolean enabled = true;

    public int pageWidth = 595;
    public int pageHeight = 842;
    public int margin = 36;

    public static void setEnabled(boolean enabled) {
        PdfExportSettings.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
