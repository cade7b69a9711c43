/*
 * Builds Android intents for a save-as dialog in another app, and broadcasts that a save has
 * finished. Each intent is limited with setPackage to the package in packageId; while that field
 * is null, the intent is not tied to any one package.
 */
package com.sysafen.clientlib;

import android.content.Context;
import android.content.Intent;

public class NetfficeConnect {
	
	public static String packageId;

	public static Intent createSaveAsIntent(final String init_name, final String extension, final String init_dir) {
		Intent intent = new Intent("com.sysafen.intent.action.SAVE_AS");
		intent.setPackage(packageId);
		// A null name becomes "Unnamed"; a null extension or directory is passed on as a null
		// extra.
		intent.putExtra("init_name", init_name != null ? init_name : "Unnamed");
		intent.putExtra("extension", extension);
		intent.putExtra("init_dir", init_dir);
		return intent;
	}
	
	public static void notifySaveCompleted(final Context context, final String filePath) {
		Intent i = new Intent("com.sysafen.intent.action.SAVE_COMPLETED");
		i.putExtra("com.sysafen.intent.extra.FILE_PATH", filePath);
		i.setPackage(packageId);
		// Sent as a broadcast, so it reaches receivers rather than starting an activity.
		context.sendBroadcast(i);
	}

	/*
	 * Define multiple extensions and the selected index of those presented in dialog
	 */
	public static Intent createSaveAsIntent(final String init_name, final String[] extensions, final int selected_idx, final String init_dir) {
		Intent intent = new Intent("com.sysafen.intent.action.SAVE_AS");
		intent.setPackage(packageId);
		intent.putExtra("init_name", init_name != null ? init_name : "Unnamed");
		// The list form uses different extra keys from the single-extension form, so the receiving
		// app must read these keys.
		intent.putExtra("com.office24.intent.extra.EXTENSIONS", extensions);
		intent.putExtra("com.office24.intent.extra.SELECTED_EXT_IDX", selected_idx);
		intent.putExtra("init_dir", init_dir);
		return intent;
	}
}
