/*
 * Holds two tables of eleven percentage formats that share one index, where entry i has i decimal
 * places. The wheel index is used to look up formats, so both arrays must keep the same order and
 * length.
 */
package office.file.ui.editpopup;

public class EditNumberFormatPercentage {
    /**
     * Labels are built with String.format in the default locale, so the decimal separator follows
     * the device; index 2 gives 0.12% in an English locale.
     */
    public static final String[] descriptions = {
            String.format("%d", 0) + "%",
            String.format("%.1f", 0.1) + "%",
            String.format("%.2f", 0.12) + "%",
            String.format("%.3f", 0.123) + "%",
            String.format("%.4f", 0.1234) + "%",
            String.format("%.5f", 0.12345) + "%",
            String.format("%.6f", 0.123456) + "%",
            String.format("%.7f", 0.1234567) + "%",
            String.format("%.8f", 0.12345678) + "%",
            String.format("%.9f", 0.123456789) + "%",
            String.format("%.10f", 0.1234567890) + "%"
    };

    /**
     * Patterns passed to setSelectedCellFormat, where the number of zeros after the point equals
     * the index.
     */
    public static final String[] formats = {
            "0%",
            "0.0%",
            "0.00%",
            "0.000%",
            "0.0000%",
            "0.00000%",
            "0.000000%",
            "0.0000000%",
            "0.00000000%",
            "0.000000000%",
            "0.0000000000%"
    };
}
