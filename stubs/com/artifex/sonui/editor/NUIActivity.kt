// Stand-in for the com.artifex document SDK's document activity (native SDK, served by no registry,
// not rebuilt): it reads the document that its intent names and hands the UI the start data (file
// name, session, saved state, config options); the SDK's own legacy UI is not rebuilt, so the new UI
// (DefaultUIActivity) is always used.
package com.artifex.sonui.editor

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.artifex.solib.ArDkLib
import com.artifex.solib.ConfigOptions
import com.artifex.solib.FileUtils

open class NUIActivity : AppCompatActivity() {
    /** The name of the document that the intent names. */
    var filename: String = ""
    var createSession = false
    var session: SODocSession? = null
    var isTemplate = false
    var foreignData: String? = null
    var state: SOFileState? = null
    var customDocData: String? = null
    @JvmField
    protected var mNUIView: DocumentView? = null
    val docConfigOptions: ConfigOptions get() = ArDkLib.getAppConfigOptions()

    fun getUseNewUI(): Boolean = true

    /** The activity was started from the SDK's own file browser, which is not rebuilt. */
    fun startedFromExplorer(): Boolean = false

    fun isDocModified(): Boolean = mNUIView?.isDocumentModified == true

    fun cancelPendingEdit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupUI()
        start(intent)
    }

    open fun setupUI() {}

    /** Takes the document's start data from the intent, then starts it. */
    fun start(intent: Intent) {
        filename = FileUtils.fileNameFromUri(this, intent.data) ?: ""
        doStart()
    }

    open fun doStart() {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }
}
