package com.sysafen.officemanager.excel;

/**
 * The function name being typed in a formula: the last run of letters, digits and dots, after the
 * last operator, bracket, comma or space.
 */
public class FunctionUtil {

	private static int lastWordStart(String text) {
		int i = text.length();
		while (i > 0) {
			char c = text.charAt(i - 1);
			if (!Character.isLetterOrDigit(c) && c != '.' && c != '_')
				break;
			i--;
		}
		return i;
	}

	/** The word at the end of the formula text, "" when it ends with an operator. */
	public static String getFunctionName(String text) {
		return text.substring(lastWordStart(text));
	}

	/** The formula text without the word at its end. */
	public static String removeLastWord(String text) {
		return text.substring(0, lastWordStart(text));
	}
}
