package com.zaldavan.util;

/**
 * Colour conversions between the app's ARGB ints and the engine's BGR order.
 */
public class ColorUtil {

	/** Swaps the red and blue bytes, keeping alpha and green: the same swap goes either way. */
	public static int BGRtoRGB(int color) {
		return (color & 0xFF00FF00) | ((color & 0xFF) << 16) | ((color >> 16) & 0xFF);
	}
}
