/*
 * Maps a sysClr name to a packed RGB int by position: the name's index in NAMES selects the Color2
 * at the same index in COLORS, whose getRGB gives the result.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import ax.bx.cx.Color2;
import shared.graphics.color.SchemeColors;

/**
 * The RGB value of a system colour (sysClr) name, in Windows' classic scheme.
 */
public final class SystemColorConverter {

    /**
     * NAMES and COLORS are parallel, with nineteen entries each, so adding or reordering a name
     * needs the same change in COLORS.
     */
    private static final String[] NAMES = { "scrollBar", "background", "activeCaption", "inactiveCaption", "menu",
            "window", "windowFrame", "menuText", "windowText", "captionText", "activeBorder", "inactiveBorder",
            "appWorkspace", "highlight", "highlightText", "btnFace", "btnShadow", "grayText", "btnText" };

    private static final Color2[] COLORS = { SchemeColors.SCHEME_INDEX_0, SchemeColors.SCHEME_INDEX_1,
            SchemeColors.SCHEME_INDEX_2, SchemeColors.SCHEME_INDEX_3, SchemeColors.SCHEME_INDEX_4,
            SchemeColors.SCHEME_INDEX_5, SchemeColors.SCHEME_INDEX_6, SchemeColors.SCHEME_INDEX_7,
            SchemeColors.SCHEME_INDEX_8, SchemeColors.SCHEME_INDEX_9, SchemeColors.SCHEME_INDEX_10,
            SchemeColors.SCHEME_INDEX_11, SchemeColors.SCHEME_INDEX_12, SchemeColors.SCHEME_INDEX_13,
            SchemeColors.SCHEME_INDEX_14, SchemeColors.SCHEME_INDEX_15, SchemeColors.SCHEME_INDEX_16,
            SchemeColors.SCHEME_INDEX_17, SchemeColors.SCHEME_INDEX_18 };

    private SystemColorConverter() {
    }

    /** 0xRRGGBB of the named colour; black for another name. */
    public static int toColor(String name) {
        // This is a linear search with case-sensitive equals, so windowtext or a null name finds
        // nothing and falls through to 0.
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return COLORS[i].getRGB();
            }
        }
        return 0;
    }
}
