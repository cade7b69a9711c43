package com.privenex.common;

/**
 * The editors' own message ids and shared value types.
 */
public class UDM {

    /** Message ids that the editors post to their handlers. */
    public interface USER_DEFINE_MESSAGE {
    }

    /** The colour palettes whose recent colours the app keeps, one a kind of colour. */
    public enum preferenceColor {
        FONT_COLORS,
        FONT_UNDER_COLORS,
        FILL_COLORS,
        LINE_COLORS,
        SHAPE_LINE_COLORS,
        TABLE_FILL_COLORS,
        TABLE_LINE_COLORS,
        SHEET_CELL_FILL_COLOR,
        ANNOTATION_FILL_COLOR,
        ANNOTATION_LINE_COLOR,
        INK_COLORS,
        FONT_HIGHLIGHT_COLORS,
        IMAGE_SATURATE_COLORS,
        PAGE_COLORS,
        IMAGE_ADJUST_COLORS,
        SLIDE_BACKGROUND_COLORS,
        SLIDE_ANIMATION_COLORS
    }

    /** What the save screen needs of an open document. */
    public static class SaveDocInfo {
        public int nFileOption;
        public String szOpenPath;
        public int nDocType;
        public boolean isEnableDirectSaving;
    }
}
