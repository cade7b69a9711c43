package shared.graphics.color;

import ax.bx.cx.Color2;

/**
 * The system colours that a drawing colour can name by index (0 to 18), as Windows' classic
 * scheme sets them: scroll bar, desktop, active and inactive caption, menu, window, window frame,
 * menu text, window text, caption text, active and inactive border, application workspace,
 * highlight, highlight text, button face, button shadow, gray text, button text.
 */
public final class SchemeColors {

    private SchemeColors() {
    }

    public static final Color2 SCHEME_INDEX_0 = new Color2(212, 208, 200);
    public static final Color2 SCHEME_INDEX_1 = new Color2(58, 110, 165);
    public static final Color2 SCHEME_INDEX_2 = new Color2(10, 36, 106);
    public static final Color2 SCHEME_INDEX_3 = new Color2(128, 128, 128);
    public static final Color2 SCHEME_INDEX_4 = new Color2(212, 208, 200);
    public static final Color2 SCHEME_INDEX_5 = new Color2(255, 255, 255);
    public static final Color2 SCHEME_INDEX_6 = new Color2(0, 0, 0);
    public static final Color2 SCHEME_INDEX_7 = new Color2(0, 0, 0);
    public static final Color2 SCHEME_INDEX_8 = new Color2(0, 0, 0);
    public static final Color2 SCHEME_INDEX_9 = new Color2(255, 255, 255);
    public static final Color2 SCHEME_INDEX_10 = new Color2(212, 208, 200);
    public static final Color2 SCHEME_INDEX_11 = new Color2(212, 208, 200);
    public static final Color2 SCHEME_INDEX_12 = new Color2(128, 128, 128);
    public static final Color2 SCHEME_INDEX_13 = new Color2(10, 36, 106);
    public static final Color2 SCHEME_INDEX_14 = new Color2(255, 255, 255);
    public static final Color2 SCHEME_INDEX_15 = new Color2(212, 208, 200);
    public static final Color2 SCHEME_INDEX_16 = new Color2(128, 128, 128);
    public static final Color2 SCHEME_INDEX_17 = new Color2(128, 128, 128);
    public static final Color2 SCHEME_INDEX_18 = new Color2(0, 0, 0);
}
