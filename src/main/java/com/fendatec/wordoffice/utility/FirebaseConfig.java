/*
 * Abstract base that stores a config key string and declares Gson's ObjectConstructor.
 */
package com.fendatec.wordoffice.utility;

import com.google.gson.internal.ObjectConstructor;

public abstract class FirebaseConfig implements ObjectConstructor {
	
	public String key;
	
	public FirebaseConfig(String key) {
		this.key = key;
	}
}
