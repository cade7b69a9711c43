package com.fendatec.editor.utils;

import java.util.HashMap;
import java.util.List;

import kotlin.LazyKt__LazyKt;
import kotlin.Pair;

/**
 * Fixed pick lists for the editor's colour and line-width controls. Each call builds a new list.
 */
public abstract class ResourceUtils {
    static {
        new HashMap<>();
    }

    /**
     * 18 entries in display order, each pairing two "#RRGGBB" strings; the first string in a pair
     * is never repeated.
     */
    public static List getColorList() {
        return LazyKt__LazyKt.listOf(new Pair[]{new Pair("#000000", "#2489FF"), new Pair("#FFFFFF", "#2489FF"), new Pair("#D8D8D8", "#2489FF"), new Pair("#808080", "#000000"), new Pair("#EFECE5", "#2489FF"), new Pair("#294779", "#FFFFFF"), new Pair("#2F6EBB", "#FFFFFF"), new Pair("#B45654", "#FFFFFF"), new Pair("#A2BB67", "#FFFFFF"), new Pair("#7A65A0", "#FFFFFF"), new Pair("#66AAC1", "#FFFFFF"), new Pair("#ED9B59", "#FFFFFF"), new Pair("#EC3225", "#FFFFFF"), new Pair("#FFFF55", "#2489FF"), new Pair("#DEE5EF", "#2489FF"), new Pair("#EFDCDE", "#2489FF"), new Pair("#EEF1E0", "#2489FF"), new Pair("#50AD5C", "#FFFFFF")});
    }

    /**
     * 11 widths in ascending order, from 0.25 to 24.
     */
    public static List getLineThinList() {
        return LazyKt__LazyKt.listOf(new Float[]{Float.valueOf(0.25f), Float.valueOf(0.5f), Float.valueOf(1.0f), Float.valueOf(1.5f), Float.valueOf(3.0f), Float.valueOf(4.5f), Float.valueOf(6.0f), Float.valueOf(8.0f), Float.valueOf(12.0f), Float.valueOf(18.0f), Float.valueOf(24.0f)});
    }
}
