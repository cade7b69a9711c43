package com.fendatec.wordoffice.service.new_screenshot

import android.content.Context
import android.database.ContentObserver

class NewFileDetector(val context: Context, val onFileChange: (() -> Unit)?) {

    var contentObserver: ContentObserver? = null
}
