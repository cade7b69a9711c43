/*
 * Connects the SOClipboardHandler callbacks to the Android system clipboard. initClipboardHandler
 * must run first to store the activity and the ClipboardManager. Once releaseClipboardHandler
 * clears both, reads return an empty string and writes do nothing.
 */
package com.fendatec.editor

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.artifex.solib.SOClipboardHandler

class ClipboardHandler : SOClipboardHandler {
	@JvmField
	var mClipboard: ClipboardManager? = null
	@JvmField
	var mActivity: Activity? = null

	override fun initClipboardHandler(activity: Activity) {
		mActivity = activity
		mClipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
	}

	override fun releaseClipboardHandler() {
		mActivity = null
		mClipboard = null
	}

	override fun clipboardHasPlaintext(): Boolean {
		// Only checks that a primary clip exists, not that it holds text.
		return mClipboard != null && mClipboard!!.hasPrimaryClip()
	}

	override fun getPlainTextFromClipoard(): String {
		var text = ""
		if (clipboardHasPlaintext()) {
			val clipData = mClipboard?.primaryClip
				?: return text
			
			val item = clipData.getItemAt(0)
				?: return text

			// Only the first item is read; coerceToText uses the stored activity as its context,
			// and a null result becomes an empty string.
			text = item.coerceToText(mActivity)?.toString() ?: ""
		}
		return text
	}

	override fun putPlainTextToClipboard(text: String) {
		val clip = ClipData.newPlainText("text", text)
		// Writes are silently dropped before initialization or after release.
		if (mClipboard != null) {
			mClipboard!!.setPrimaryClip(clip)
		}
	}
}
