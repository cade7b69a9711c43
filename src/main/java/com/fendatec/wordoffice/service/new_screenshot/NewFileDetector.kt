/*
 * Holds a Context, an optional callback that takes a Uri, and a ContentObserver slot.
 */
package com.fendatec.wordoffice.service.new_screenshot

import android.content.Context
import android.net.Uri
import android.database.ContentObserver

class NewFileDetector(val context: Context, val onFileChange: ((Uri) -> Unit)?) {

    /**
     * Stays null until code outside this class assigns it.
     */
    var contentObserver: ContentObserver? = null
}
