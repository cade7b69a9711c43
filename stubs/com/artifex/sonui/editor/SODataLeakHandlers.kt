// Stand-in for the com.artifex document SDK (served by no registry): the app's hook for the
// document UI's save, share and print actions, handed to Utilities.setDataLeakHandlers. A handler
// that the app does not write does nothing.
package com.artifex.sonui.editor

import com.artifex.solib.SODoc

interface SODataLeakHandlers {
    fun saveAsHandler(filename: String?, doc: SODoc, complete: SOSaveAsComplete) {}
    fun saveAsPdfHandler(filename: String?, doc: SODoc) {}
    fun exportPdfAsHandler(filename: String?, extension: String?, doc: SODoc) {}
    fun printHandler(session: SODocSession) {}
    fun openInHandler(filename: String?, doc: SODoc) {}
    fun shareHandler(filename: String?, doc: SODoc) {}
    fun shareAsPdfHandler(filename: String?, doc: SODoc) {}
    fun postSaveHandler(complete: SOSaveAsComplete) {}
    /** The app's own picker for a picture (or a camera photo) to insert; done tells whether it gave one. */
    fun getImageFromUser(done: (success: Boolean, uri: android.net.Uri) -> Unit) {}
    fun getPhotoFromUser(done: (success: Boolean, uri: android.net.Uri) -> Unit) {}
}
