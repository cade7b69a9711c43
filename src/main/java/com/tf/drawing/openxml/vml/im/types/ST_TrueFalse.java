/*
 * Parses a VML boolean attribute into True or False, and each constant returns its boolean through
 * toBoolean.
 */
package com.tf.drawing.openxml.vml.im.types;

import app.core.util.StringHelper;

import org.xml.sax.SAXException;

public enum ST_TrueFalse {
	True {
		@Override
		public final boolean toBoolean() {
			return true;
		}
	}, False {
		@Override
		public final boolean toBoolean() {
			return false;
		}
	};

	private static final ST_TrueFalse[] VALUES = { True, False };

	/**
	 * Only the exact, case-sensitive strings "t", "true", "f" and "false" are accepted; null or
	 * anything else, such as "True", throws a SAXException that includes the value.
	 */
	public static ST_TrueFalse parse(final String value) throws SAXException {
		if (value != null) {
			if (value.equals("f") || value.equals("false")) {
				return False;
			} else if (value.equals("t") || value.equals("true")) {
				return True;
			}
		}
		String builder = StringHelper.concat("invalid ST_TrueFalse value : ", value);
		throw new SAXException(builder.toString());
	}

	/**
	 * Return boolean representation of this enum value.
	 * 
	 * @return boolean
	 */
	public abstract boolean toBoolean();

}// End : enum ST_TrueFalse
