/*
 * Keys and values sit in parallel arrays of fixed length 20, and only the first count entries are
 * live.
 */
package com.tf.cvcalc.filter.xlsx.reader;

/**
 * This class is a simple array map implementation.
 */
public class CVWorksheetImporter2$SimpleArrayMap {
	public String[] name;
	public String[] value;
	public int count;

	public CVWorksheetImporter2$SimpleArrayMap() {
		name = new String[20];
		value = new String[20];
		count = 0;
	}

	public void clear() {
		count = 0;
	}

	public String get(String key) {
		int size = count;
		// Linear search that returns the first match; put does not check for an existing key.
		for (int i = 0; i < size; i++) {
			if (key.equals(name[i])) {
				return value[i];
			}
		}

		return null;
	}

	public void put(String key, String val) {
		name[count] = key;
		value[count] = val;
		count++;
	}
}
