/*
 * Hashtable-backed dictionary that keeps its cross-reference table, so that indirect values can be
 * resolved on lookup.
 */
package com.fenvidor.android.pdf.pdf;

import java.util.Enumeration;
import java.util.Hashtable;

public class PDFDict extends Hashtable {
	
	private static final long serialVersionUID = 1L;
	public PDFXRef xref;

	public PDFDict(PDFXRef xref) {
		super(8);
		this.xref = xref;
	}

	/**
	 * Stores a plain value chosen by the number's type tag: 2 stores realValue, 1 stores
	 * integerValue, and any other tag stores value, except that 14 stores nothing.
	 */
	public final void putNumber(String key, PDFNumber value) {
		if (key == null)
			return;
		if (value.type == 14)
			return;
		if (value.type == 2)
			put(key, value.realValue);
		else if (value.type == 1)
			put(key, value.integerValue);
		else {
			put(key, value.value);
		}
	}
	
	/**
	 * Hashtable rejects null keys and values, so null input is skipped silently.
	 */
	public final void putObject(String key, Object objects) {
		if (key == null)
			return;
		if (objects == null)
			return;
		put(key, objects);
	}
	
	public final boolean isType(String type) {
		Object typ = get("/Type");
		return typ == type;
	}

	/**
	 * Indirect references are resolved through xref, and other values are returned as stored.
	 */
	public final Object getResolved(String key) {
		Object value = get(key);
		if (value instanceof PDFIndirectRef)
			return this.xref.resolve((PDFIndirectRef) value);
		return value;
	}
	
	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();
		
		str.append("<<");
		String key;
		// Pairs appear in Hashtable enumeration order, with no separator between pairs.
		for (Enumeration keys = keys(); keys.hasMoreElements();) {
			key = (String) keys.nextElement();
			str.append(key).append(' ').append(get(key));
		}
		str.append(">>");
		
		return str.toString();
	}
}
