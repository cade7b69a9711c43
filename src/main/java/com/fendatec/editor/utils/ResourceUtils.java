/*
 * Provides fixed option lists for formatting pickers: a list of colour pairs, a list of line
 * widths, and an enum of line styles. Each style carries a numeric type and a float pattern.
 */
package com.fendatec.editor.utils;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;

public abstract class ResourceUtils {
    static {
        new HashMap<>();
    }

    /**
     * Returns 18 pairs in a fixed order, each holding two hex colour strings. The second entry is
     * always one of "#2489FF", "#000000" or "#FFFFFF".
     */
    public static List<Pair<String, String>> getColorList() {
        return CollectionsKt.listOf(new Pair[]{new Pair("#000000", "#2489FF"), new Pair("#FFFFFF", "#2489FF"), new Pair("#D8D8D8", "#2489FF"), new Pair("#808080", "#000000"), new Pair("#EFECE5", "#2489FF"), new Pair("#294779", "#FFFFFF"), new Pair("#2F6EBB", "#FFFFFF"), new Pair("#B45654", "#FFFFFF"), new Pair("#A2BB67", "#FFFFFF"), new Pair("#7A65A0", "#FFFFFF"), new Pair("#66AAC1", "#FFFFFF"), new Pair("#ED9B59", "#FFFFFF"), new Pair("#EC3225", "#FFFFFF"), new Pair("#FFFF55", "#2489FF"), new Pair("#DEE5EF", "#2489FF"), new Pair("#EFDCDE", "#2489FF"), new Pair("#EEF1E0", "#2489FF"), new Pair("#50AD5C", "#FFFFFF")});
    }

    public static List<Float> getLineThinList() {
        // Returns 11 widths in ascending order, from 0.25 up to 24.
        return CollectionsKt.listOf(new Float[]{Float.valueOf(0.25f), Float.valueOf(0.5f), Float.valueOf(1.0f), Float.valueOf(1.5f), Float.valueOf(3.0f), Float.valueOf(4.5f), Float.valueOf(6.0f), Float.valueOf(8.0f), Float.valueOf(12.0f), Float.valueOf(18.0f), Float.valueOf(24.0f)});
    }

    /**
     * In declaration order, each constant's type equals its ordinal, running from 0 to 10. Each
     * pattern array holds 2, 4 or 6 values.
     */
    public enum SOLineStyle {
        SOLID(0, new float[]{1.0f, 0.0f}),
        DASH_SYS(1, new float[]{1.0f, 1.0f}),
        DOT_SYS(2, new float[]{1.0f, 3.0f}),
        DASH_DOT_SYS(3, new float[]{3.0f, 1.0f}),
        DASH_DOT_DOT_SYS(4, new float[]{4.0f, 3.0f}),
        DOT_GEL(5, new float[]{8.0f, 3.0f}),
        DASH_GEL(6, new float[]{3.0f, 1.0f, 1.0f, 1.0f}),
        LONG_DASH_GEL(7, new float[]{4.0f, 3.0f, 1.0f, 3.0f}),
        DASH_DOT_GEL(8, new float[]{8.0f, 3.0f, 1.0f, 3.0f}),
        LONG_DASH_DOT_GEL(9, new float[]{3.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f}),
        LONG_DASH_DOT_DOT_GEL(10, new float[]{8.0f, 3.0f, 1.0f, 3.0f, 1.0f, 3.0f});

        public final int type;
        /**
         * The arrays are handed out directly, so writing into one changes it for every user of
         * that constant.
         */
        public final float[] pattern;

        SOLineStyle(int type, float[] pattern) {
            this.type = type;
            this.pattern = pattern;
        }
    }
}
