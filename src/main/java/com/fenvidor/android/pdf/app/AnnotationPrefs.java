package com.fenvidor.android.pdf.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenvidor.android.pdf.cpdf.Annotation;

/** The colours and line thicknesses that new annotations take, as the user last chose them. */
public final class AnnotationPrefs {
    private AnnotationPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The colour of the kind of annotation: notes yellow, pencil blue, shapes red until chosen. */
    public static int getColor(Context context, int type) {
        int color = type == Annotation.NOTE ? 0xFFFFEB3B : type == Annotation.PENCIL ? 0xFF1565C0 : 0xFFE53935;
        return prefs(context).getInt("tfp_color_" + type, color);
    }

    public static void setColor(Context context, int type, int color) {
        prefs(context).edit().putInt("tfp_color_" + type, color).apply();
    }

    public static int getPencilColor(Context context) {
        return getColor(context, Annotation.PENCIL);
    }

    public static int getTextBoxFillColor(Context context) {
        return prefs(context).getInt("tfp_text_box_fill_color", 0xFFFFFFFF);
    }

    public static void setTextBoxFillColor(Context context, int color) {
        prefs(context).edit().putInt("tfp_text_box_fill_color", color).apply();
    }

    /** The thickness of the kind: text boxes, pencil marks and the other shapes have one each. */
    public static float getThickness(Context context, int type) {
        String key = type == Annotation.TEXT_BOX ? "tfp_line_thickness" : type == Annotation.PENCIL ? "tfp_pencil_thickness" : "tfp_border_thickness";
        return prefs(context).getFloat(key, 1);
    }

    public static void setLineThickness(Context context, float thickness) {
        prefs(context).edit().putFloat("tfp_line_thickness", thickness).apply();
    }

    public static void setPencilThickness(Context context, float thickness) {
        prefs(context).edit().putFloat("tfp_pencil_thickness", thickness).apply();
    }

    public static void setBorderThickness(Context context, float thickness) {
        prefs(context).edit().putFloat("tfp_border_thickness", thickness).apply();
    }
}
