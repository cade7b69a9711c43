package office.file.ui.editor;

/** Helpers of the edit popups (missing from the tree; written from their callers). */
public class Utilities {
    /** The value without a trailing ".0": 1 gives "1", 1.5 gives "1.5", 0.25 gives "0.25". */
    public static String formatFloat(float value) {
        String text = Float.toString(value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
