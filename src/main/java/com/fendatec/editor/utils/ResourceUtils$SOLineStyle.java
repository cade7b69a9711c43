package com.fendatec.editor.utils;

/**
 * Line styles, each with a dash pattern of 2, 4 or 6 lengths.
 */
public enum ResourceUtils$SOLineStyle {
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

    /**
     * Always equal to ordinal(), running 0 to 10; keep them in step when adding or reordering
     * constants.
     */
    public final int type;
    /**
     * This array is shared by every user of the constant, so callers must not modify it.
     */
    public final float[] pattern;

    private ResourceUtils$SOLineStyle(int type, float[] pattern) {
        this.type = type;
        this.pattern = pattern;
    }
}
