/*
 * Opens a private SharedPreferences file named firebase_custom_config from the app context when
 * constructed, and keeps a volatile static slot for one shared instance.
 */
package com.fendatec.wordoffice.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendatec.wordoffice.business.OfficeApp;


public final class FirebaseCustomConfigRepo {

	public final SharedPreferences
			mFirebaseCustomConfigSharePref = OfficeApp.Companion.context().getSharedPreferences("firebase_custom_config", Context.MODE_PRIVATE);
	
	public static volatile FirebaseCustomConfigRepo instance;
	
	/** The lock that guards the creation of instance. */
	public static final Object Companion = new Object();
}
