/*
 * Parses a VML number with an optional suffix: 'f' divides by 65536 and '%' divides by 100, so
 * "32768f" and "50%" both give 0.5.
 */
package com.tf.drawing.openxml.vml.im.types;

import java.io.Serializable;

import org.xml.sax.SAXException;

public class ST_Double implements Serializable {

				
	private static final long serialVersionUID = -1285795000945480627L;
	
	public static double parseScaled(String value) throws SAXException {
		if (value == null) {
			throw new SAXException("value not specified");
		}
		try {
			// Double.parseDouble itself accepts a trailing f or F, so the suffix is not stripped
			// here.
			if (value.endsWith("f") || value.endsWith("F")) {
				return Double.parseDouble(value) / 65536.0;
			} else if (value.endsWith("%")) {
				int lastIndex = value.lastIndexOf('%');
				value = value.substring(0, lastIndex);
				return Double.parseDouble(value) / 100.0;
			}
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			// Malformed text, like null input, is reported as a SAXException.
			throw new SAXException(e.getMessage(), e);
		}
	}
	
}
