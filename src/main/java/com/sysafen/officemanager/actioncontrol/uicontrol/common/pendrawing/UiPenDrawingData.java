package com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Each pen mode's colour and size (1 ink, 2 pencil, 5 highlighter, 8 ruler; a size of 1 to 500),
 * kept on the device. Nothing is known of a mode before init reads them.
 */
public class UiPenDrawingData {

    public static class PenData {
        public int penColor;
        public int penSize;

        PenData(int penColor, int penSize) {
            this.penColor = penColor;
            this.penSize = penSize;
        }
    }

    private static final String PREFERENCES = "PEN_DRAWING_DATA";
    private static final int[] PEN_MODES = { 1, 2, 5, 8 };
    private static final int[] DEFAULT_COLORS = { Color.BLACK, Color.DKGRAY, Color.YELLOW, Color.BLUE };
    private static final int DEFAULT_SIZE = 150;
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The mode's colour and size, or null before init or for a mode that is no pen. */
    public static PenData getPenData(Context context, int penMode) {
        if (sPreferences == null)
            return null;
        for (int i = 0; i < PEN_MODES.length; i++)
            if (PEN_MODES[i] == penMode)
                return new PenData(sPreferences.getInt("color" + penMode, DEFAULT_COLORS[i]), sPreferences.getInt("size" + penMode, DEFAULT_SIZE));
        return null;
    }

    public static void setPenData(Context context, int penMode, int penColor, int penSize) {
        if (sPreferences == null)
            init(context);
        sPreferences.edit().putInt("color" + penMode, penColor).putInt("size" + penMode, penSize).apply();
    }
}
