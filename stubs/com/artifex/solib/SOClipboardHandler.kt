// Stand-in for the com.artifex document SDK (native, served by no registry): the clipboard hook
// that the app hands to ArDkLib.
package com.artifex.solib

import android.app.Activity

interface SOClipboardHandler {
    fun initClipboardHandler(activity: Activity)
    fun releaseClipboardHandler()
    fun clipboardHasPlaintext(): Boolean
    fun getPlainTextFromClipoard(): String
    fun putPlainTextToClipboard(text: String)
}
