/*
 * Picks the single colour element held in a colour choice and builds a ColorContext whose base
 * colour is an MSOColor. Scheme colours are first renamed through the colour map and kept as a
 * scheme index, so no theme is consulted here. Every other kind becomes a concrete RGB value
 * through a helper: the preset table, the system table, the HSL converter or the scRGB converter.
 * The returned context holds no colour operations yet.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import ax.bx.cx.Color2;

import com.tf.common.awt.HslConverter;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.MSOColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.ScRgbConverter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.IMsoArray;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.SystemColorConverter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ColorContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTHslColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPresetColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTScRgbColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSchemeColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSystemColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLEGColorChoice;

/**
 * Turns DrawingML colour elements into colour contexts.
 */
public final class ColorValues {

    private ColorValues() {
    }

    /**
     * The context of the chosen colour: a scheme colour stays a scheme index (type 8), mapped
     * through the colour map, other colours become RGB. Null for no choice or an unknown scheme
     * name.
     */
    public static ColorContext toColorContext(DrawingMLEGColorChoice choice, ColorMapping clrMap) {
        // An absent choice and a choice with no element both give null before any context is made.
        if (choice == null || choice.object == null) {
            return null;
        }
        Object color = choice.object;
        ColorContext context = new ColorContext();
        if (color instanceof DrawingMLCTSchemeColor) {
            String name = ((DrawingMLCTSchemeColor) color).val;
            // With the default map, bg1 is looked up as lt1. Without a map, the raw val (for
            // example bg1) goes to fromName unchanged.
            ColorSchemeKey key = ColorSchemeKey.fromName(clrMap != null ? clrMap.map(name) : name);
            if (key == null) {
                return null;
            }
            // The key's ordinal fills the low bits under the 0x08000000 flag, so the stored index
            // follows the declaration order of ColorSchemeKey.
            context.color = new MSOColor(0x08000000 | key.ordinal());
        } else if (color instanceof DrawingMLCTSRgbColor) {
            context.color = new MSOColor(new Color2(((DrawingMLCTSRgbColor) color).val.value.toPackedInt()));
        } else if (color instanceof DrawingMLCTPresetColor) {
            // An unknown preset name still yields a context, holding colour 0, unlike an unknown
            // scheme name.
            context.color = new MSOColor(new Color2(IMsoArray.getPresetColor(((DrawingMLCTPresetColor) color).val)));
        } else if (color instanceof DrawingMLCTSystemColor) {
            context.color = new MSOColor(new Color2(SystemColorConverter.toColor(((DrawingMLCTSystemColor) color).val)));
        } else if (color instanceof DrawingMLCTHslColor) {
            DrawingMLCTHslColor hsl = (DrawingMLCTHslColor) color;
            float[] rgb = HslConverter.hslToRgb(hsl.hue.value.value.intValue(), hsl.sat.value.intValue(), hsl.lum.value.intValue());
            context.color = new MSOColor(new Color2(rgb[0], rgb[1], rgb[2], 1f));
        } else if (color instanceof DrawingMLCTScRgbColor) {
            DrawingMLCTScRgbColor scRgb = (DrawingMLCTScRgbColor) color;
            // Each component is clamped to 0..100000 and gamma-encoded; for example, 50000 becomes
            // 0.5 and then about 0.735.
            context.color = new MSOColor(new Color2(ScRgbConverter.toComponent(scRgb.r.value.intValue()),
                    ScRgbConverter.toComponent(scRgb.g.value.intValue()), ScRgbConverter.toComponent(scRgb.b.value.intValue()), 1f));
        } else {
            return null;
        }
        return context;
    }
}
