package com.tf.common.imageutil;

import java.util.Arrays;

import ax.bx.cx.Color2;

/**
 * How a picture is to be drawn: its colour filters (key colour, black and white, gray scale,
 * duotone, brightness and contrast, 50 leaving them as they are) and its effects (soft edges,
 * inner shadow, glow, reflection). The metafile readers draw a picture as it is and read none.
 */
public class DrawOptions {
    public Color2 keyColor;
    public boolean blackWhite;
    /** The gray level, 0 to 1, from which a pixel turns white in black and white. */
    public double blackWhiteThreshold = 0.5;
    public boolean grayscale;
    public boolean duotone;
    public Color2 duotoneColor1;
    public Color2 duotoneColor2;
    public int brightness = 50;
    public int contrast = 50;

    public boolean softEdges;
    public float softEdgeRadius;
    public boolean innerShadow;
    public int innerShadowAngle;
    public float innerShadowDistance;
    public float innerShadowBlur;
    public Color2 innerShadowColor;
    public boolean glow;
    public Color2 glowColor;
    public float glowRadius;

    public boolean reflection;
    public int reflectionColor;
    public int reflectionAngle;
    public int reflectionBlurRadius;
    public float reflectionStartSize;
    public float reflectionEndSize;
    public float reflectionStartAlpha;
    public float reflectionEndAlpha;
    public int reflectionStartFadeOffset;
    public int reflectionEndFadeOffset;
    public float reflectionHorizontalScale;
    public float reflectionVerticalScale;
    public float reflectionDistance;
    public int reflectionSkewAngle;

    /** Takes every option of the other. */
    public void copyFrom(DrawOptions o) {
        keyColor = o.keyColor;
        blackWhite = o.blackWhite;
        blackWhiteThreshold = o.blackWhiteThreshold;
        grayscale = o.grayscale;
        duotone = o.duotone;
        duotoneColor1 = o.duotoneColor1;
        duotoneColor2 = o.duotoneColor2;
        brightness = o.brightness;
        contrast = o.contrast;
        softEdges = o.softEdges;
        softEdgeRadius = o.softEdgeRadius;
        innerShadow = o.innerShadow;
        innerShadowAngle = o.innerShadowAngle;
        innerShadowDistance = o.innerShadowDistance;
        innerShadowBlur = o.innerShadowBlur;
        innerShadowColor = o.innerShadowColor;
        glow = o.glow;
        glowColor = o.glowColor;
        glowRadius = o.glowRadius;
        reflection = o.reflection;
        reflectionColor = o.reflectionColor;
        reflectionAngle = o.reflectionAngle;
        reflectionBlurRadius = o.reflectionBlurRadius;
        reflectionStartSize = o.reflectionStartSize;
        reflectionEndSize = o.reflectionEndSize;
        reflectionStartAlpha = o.reflectionStartAlpha;
        reflectionEndAlpha = o.reflectionEndAlpha;
        reflectionStartFadeOffset = o.reflectionStartFadeOffset;
        reflectionEndFadeOffset = o.reflectionEndFadeOffset;
        reflectionHorizontalScale = o.reflectionHorizontalScale;
        reflectionVerticalScale = o.reflectionVerticalScale;
        reflectionDistance = o.reflectionDistance;
        reflectionSkewAngle = o.reflectionSkewAngle;
    }

    private Object[] values() {
        return new Object[] {keyColor, blackWhite, blackWhiteThreshold, grayscale, duotone, duotoneColor1, duotoneColor2,
                brightness, contrast, softEdges, softEdgeRadius, innerShadow, innerShadowAngle, innerShadowDistance,
                innerShadowBlur, innerShadowColor, glow, glowColor, glowRadius, reflection, reflectionColor, reflectionAngle,
                reflectionBlurRadius, reflectionStartSize, reflectionEndSize, reflectionStartAlpha, reflectionEndAlpha,
                reflectionStartFadeOffset, reflectionEndFadeOffset, reflectionHorizontalScale, reflectionVerticalScale,
                reflectionDistance, reflectionSkewAngle};
    }

    /** Equal options draw a picture alike, so they key the same cached bitmap. */
    @Override
    public boolean equals(Object o) {
        return o instanceof DrawOptions && Arrays.equals(values(), ((DrawOptions) o).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }
}
