/*
 * Converts a VML color attribute string into an MSOColor, or returns null when the text fits none
 * of three accepted forms. parse trims and lowercases the input, then tries, in order, one of
 * sixteen color names, a '#' hex value, and a fill/line/lineorfill/shadow type followed by
 * darken/lighten/add/subtract(n). For the first two forms only the leading run of legal characters
 * is kept, so text after a separator is ignored rather than raising an error. Names resolve
 * through the nested NamedColor enum, whose constants each return a fixed shared MSOColor.
 */
package com.tf.drawing.openxml.vml.im.types;

import ax.bx.cx.Color2;

import com.tf.common.openxml.types.EnumUtil;
import com.tf.drawing.MSOColor;

public final class ST_ColorType {

	public static MSOColor parse(String value) {
		if (value == null) {
			return null;
		}
		value = value.trim().toLowerCase();
		StringBuffer stringBuffer;
		// avoid false match: "yellowgreen".equals("yellow")
		if (value.matches("(black|silver|gray|white|maroon|red|purple|fuchsia|green|lime|olive|yellow|navy|blue|teal|aqua)(\\W+.*)?")) {
			// The regex above needs the name to be the whole string or to be followed by at least
			// one non-word character, so "red", "red;x" and "blue ff" pass.
			stringBuffer = new StringBuffer(value.length());
			// only match the leading legal characters and don't throw
			// an exception
			for (int index = 0; index < value.length(); index++) {
				final char ch = value.charAt(index);
				// isDigit is true for any ASCII letter, digit or underscore, so the loop stops at
				// the first separator; "red;x" yields "red".
				boolean isDigit = ('a' <= ch && ch <= 'z');
				isDigit = isDigit || ('A' <= ch && ch <= 'Z');
				isDigit = isDigit || ('0' <= ch && ch <= '9');
				isDigit = isDigit || (ch == '_');
				if (isDigit == false) {
					break;
				}
				stringBuffer.append(value.charAt(index));
			}
			// The collected text is exactly one of the sixteen names the regex allowed, because
			// the character after the name is a non-word character.
			return NamedColor.forName(stringBuffer.toString()).getColor();
		} else if (value.matches("#[a-fA-F0-9]{1,6}?([^a-fA-F0-9]+.*)?")) {
			// The regex needs one to six hex digits after '#', optionally followed by a non-hex
			// character and any text, so "#ff0000" and "#f00 x" pass but seven hex digits do not.
			value = value.substring(1);
			// HEX character
			stringBuffer = new StringBuffer(value.length() - 1);
			// only match the leading legal characters and don't throw
			// an exception
			for (int index = 0; index < value.length(); index++) {
				final char ch = value.charAt(index);
				boolean isDigit = ('a' <= ch && ch <= 'f');
				isDigit = isDigit || ('A' <= ch && ch <= 'F');
				isDigit = isDigit || ('0' <= ch && ch <= '9');
				if (isDigit == false) {
					break;
				}
				stringBuffer.append(value.charAt(index));
			}
			// The digits are read in base 16 after expandShortHex, so "#f00" becomes "ff0000",
			// that is 0xFF0000, while "#12345" stays 0x12345.
			return new MSOColor(new Color2(Integer.parseInt(expandShortHex(stringBuffer.toString()), 16)));
		} else if (value
				.matches("(fill|lineorfill|shadow|line)\\s+(darken|lighten|add|subtract)\\s*\\x28\\s*\\d+\\s*\\x29")) {

			// match value here for color like "fill darken (100)" or
			// "line subtract(000)"
			// get the first match
			String colorType = value.split("\\s")[0];
			// remove colorType
			value = value.substring(colorType.length()).trim();
			// locate the brackets
			final int posBracket = value.indexOf('(');
			// The regex allows spaces around the process name and inside the brackets, so both
			// parts are trimmed; "line subtract(000)" gives process "subtract" and variable "000".
			final int endBracket = value.indexOf(')');
			// get value (process)
			String process = value.substring(0, posBracket).trim();
			// get variable
			String variable = value.substring(posBracket + 1, endBracket).trim();

			// The fields are OR-ed into one int. For "fill darken(100)", 240<<24 = 0xF0000000,
			// 100<<16 = 0x640000 and 256 = 0x100, which gives 0xF0640100.
			int result = 0;
			// first byte: color type
			int fc = -1;
			// The input is already lowercase, so equalsIgnoreCase against "lineOrFill" still
			// matches "lineorfill". The regex guarantees one of the four types and one of the four
			// processes, so neither fc nor proc stays -1.
			boolean isFill = colorType.equalsIgnoreCase("fill");
			fc = isFill ? 240 : fc;
			fc = colorType.equalsIgnoreCase("lineOrFill") ? 241 : fc;
			fc = colorType.equalsIgnoreCase("shadow") ? 243 : fc;
			fc = colorType.equalsIgnoreCase("line") ? 242 : fc;
			int fillType = fc;
			result |= (fillType << 24);
			// second byte: calculation process
			int proc = -1;
			proc = process.equalsIgnoreCase("darken") ? 256 : proc;
			proc = process.equalsIgnoreCase("lighten") ? 512 : proc;
			proc = process.equalsIgnoreCase("add") ? 768 : proc;
			proc = process.equalsIgnoreCase("subtract") ? 1024 : proc;
			result |= (proc);
			// third byte(s): value of variable
			result |= Integer.parseInt(variable) << 16;
			// The variable has passed the \d+ check, but digits beyond int range make the parseInt
			// above throw NumberFormatException instead of returning null.
			return new MSOColor(result);
		}
		// Any other text, including an empty or whitespace-only string, yields null.
		return null;
	}

	/**
	 * Doubles each character of a hex string of at most three digits, so "f00" becomes "ff0000"
	 * and "ab" becomes "aabb"; longer strings are returned unchanged.
	 */
	private static String expandShortHex(String value) {
		if (value.length() > 3) {
			// longer values are used as they are
			return value;
		}
		StringBuffer stringBuffer = new StringBuffer(6);
		for (int i = 0; i < value.length(); i++) {
			stringBuffer.append("" + value.charAt(i) + value.charAt(i));
		}
		return stringBuffer.toString();
	}

	/**
	 * Maps the sixteen names that parse accepts, plus the not_named fallback, to the colors in the
	 * static fields below; not_named gives null.
	 */
	static enum NamedColor {

		not_named {
			@Override
			public final MSOColor getColor() {
				return null;
			}
		}, black {
			@Override
			public final MSOColor getColor() {
				return blackColor;
			}
		}, silver {
			@Override
			public final MSOColor getColor() {
				return silverColor;
			}
		}, gray {
			@Override
			public final MSOColor getColor() {
				return grayColor;
			}
		}, white {
			@Override
			public final MSOColor getColor() {
				return whiteColor;
			}
		}, maroon {
			@Override
			public final MSOColor getColor() {
				return maroonColor;
			}
		}, red {
			@Override
			public final MSOColor getColor() {
				return redColor;
			}
		}, purple {
			@Override
			public final MSOColor getColor() {
				return purpleColor;
			}
		}, fuchsia {
			@Override
			public final MSOColor getColor() {
				return fuchsiaColor;
			}
		}, green {
			@Override
			public final MSOColor getColor() {
				return greenColor;
			}
		}, lime {
			@Override
			public final MSOColor getColor() {
				return limeColor;
			}
		}, olive {
			@Override
			public final MSOColor getColor() {
				return oliveColor;
			}
		}, yellow {
			@Override
			public final MSOColor getColor() {
				return yellowColor;
			}
		}, navy {
			@Override
			public final MSOColor getColor() {
				return navyColor;
			}
		}, blue {
			@Override
			public final MSOColor getColor() {
				return blueColor;
			}
		}, teal {
			@Override
			public final MSOColor getColor() {
				return tealColor;
			}
		}, aqua {

			@Override
			public final MSOColor getColor() {
				return aquaColor;
			}
		};

		private static final NamedColor[] allColors = { not_named, black, silver, gray, white, maroon, red, purple,
				fuchsia, green, lime, olive, yellow, navy, blue, teal, aqua };

		/**
		 * Lowercases the name and lets EnumUtil choose the constant, with not_named passed as the
		 * default; a null name is passed on as null.
		 */
		public static NamedColor forName(final String name) {
			String toLowerCase = (name != null ? name.toLowerCase() : null);
			return EnumUtil.valueOf(NamedColor.class, toLowerCase, not_named);
		}

		public abstract MSOColor getColor();

		/**
		 * Each lookup returns the same instance for a given name; colors without a Color2 constant
		 * are built from an RGB int, such as 0x800000 for maroon.
		 */
		public static final MSOColor blackColor = MSOColor.BLACK, silverColor = new MSOColor(Color2.SILVER),
				grayColor = new MSOColor(Color2.GRAY), whiteColor = MSOColor.WHITE,
				maroonColor = new MSOColor(new Color2(0x800000)), redColor = new MSOColor(Color2.RED),
				purpleColor = new MSOColor(new Color2(0x800080)), fuchsiaColor = new MSOColor(Color2.FUCHSIA),
				greenColor = new MSOColor(new Color2(0x008000)), limeColor = new MSOColor(Color2.LIME),
				oliveColor = new MSOColor(new Color2(0x808000)), yellowColor = new MSOColor(Color2.YELLOW),
				navyColor = new MSOColor(new Color2(0x000080)), blueColor = new MSOColor(Color2.BLUE),
				tealColor = new MSOColor(new Color2(0x008080)), aquaColor = new MSOColor(Color2.AQUA);
	};
}
