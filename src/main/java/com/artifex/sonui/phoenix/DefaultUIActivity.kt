package com.artifex.sonui.phoenix

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.NUIActivity
import com.artifex.sonui.editor.Utilities

/**
 * The default UI activity.
 * The viewer fragment used depends on the document type.
 *
 * Derived classes can supply fragment instances for document types
 * not handled by MuPDF. See getNonMupdfDocFragment()
 *
 */
open class DefaultUIActivity : NUIActivity() {
	private var mDocFragment: DocumentFragment? = null
	private var mIsBeingRecreated : Boolean = false

	// create an editor fragment instance for the given file type
	open fun createDocFragment() : DocumentFragment {
		var fragment : DocumentFragment? = null
		var extUC = FileUtils.getExtension(filename)
		val extLC = extUC.lowercase()
		if (FileUtils.isDocSupportedByMupdf(filename)) {
			// The extension is lowercased first, so "PDF" also gets the PDF fragment. Every other
			// MuPDF type gets PDFOtherDocumentFragment.
			fragment = if (extLC == "pdf")
				PDFDocumentFragment()
			else
				PDFOtherDocumentFragment()
		}
		else {
			fragment = getNonMupdfDocFragment()
		}

		// This throws when MuPDF can't open the file and no subclass supplies a fragment.
		if (fragment == null)
			throw RuntimeException("sorry we don't support that document type yet")

		// onNewIntent uses this reference to set quick exit on the open document.
		mDocFragment = fragment
		return fragment!!
	}

	/**
	 * The Word, Excel or PowerPoint fragment by the file's extension; subclasses override this for
	 * other document types. Returning null makes createDocFragment throw.
	 */
	open fun getNonMupdfDocFragment() : DocumentFragment? {
		return when (FileUtils.getExtension(filename).lowercase()) {
			"doc", "docx", "odt", "rtf" -> WordDocumentFragment()
			"xls", "xlsx", "ods", "csv" -> ExcelDocumentFragment()
			"ppt", "pptx", "odp" -> PowerPointDocumentFragment()
			else -> null
		}
	}

	fun setDocFragmentStartData(fragment : DocumentFragment) {
		fragment.createSession = createSession
		fragment.session = session
		fragment.isTemplate = isTemplate
		fragment.foreignData = foreignData
		fragment.state = state
		fragment.customDocData = customDocData
		fragment.originalFileUri = intent.data
		fragment.defaultActivity = this
	}

	open fun setDocumentView(nuiView : DocumentView) {
		mNUIView = nuiView
	}

	// methods which override those in NUIActivity to do what the new UI needs.

	override fun onCreate(savedInstanceState: Bundle?) {
		if (getUseNewUI()) {
			// if the activity is being recreated, make a note so we don't
			// do the document open
			if (savedInstanceState != null)
				mIsBeingRecreated = true
			super.onCreate(savedInstanceState)
		} else {
			super.onCreate(savedInstanceState)
		}
	}

	override fun doStart() {
		// Both UI paths need intent data unless the activity was started from the explorer.
		if (!startedFromExplorer() && intent.data == null)
			throw RuntimeException("DefaultUIActivity: intent.data must not be null")

		if (getUseNewUI()) {
			// On recreation the fragment manager restores the existing fragment, so adding another
			// here would give two.
			if (mIsBeingRecreated) {
				mIsBeingRecreated = false;
				mDocFragment = supportFragmentManager.findFragmentById(R.id.modern_ui_container) as? DocumentFragment
				return
			}

			val handler = Handler(Looper.getMainLooper())
			// Posting runs this after the current call returns. commitNow adds the fragment at
			// once, even after state has been saved.
			handler.post(Runnable {
				val fragment = createDocFragment()
				supportFragmentManager
					.beginTransaction()
					.add(R.id.modern_ui_container, fragment, fragment.tag)
					.commitNowAllowingStateLoss()
			})
		} else {
			super.doStart()
		}
	}

	override fun setupUI() {
		if (getUseNewUI())
			setContentView(R.layout.sodk_editor_mui_activity)
		else
			super.setupUI()
	}

	override fun onNewIntent(intent: Intent) {
		if (getUseNewUI()) {
			if (isDocModified()) {
				Utilities.yesNoMessage(this,
					getString(R.string.phoenix_ui_new_intent_title),
					getString(R.string.phoenix_ui_new_intent_body),
					getString(R.string.phoenix_ui_new_intent_yes_button),
					getString(R.string.phoenix_ui_new_intent_no_button),
					({
						// set the quick exit flag before starting the new document
						mDocFragment!!.quickExit = true;
						setIntent(intent)
						start(intent)
					}),
					({
						// Declining keeps the current document open.
						cancelPendingEdit()
					})
				)
			} else {
				mDocFragment!!.quickExit = true;
				setIntent(intent)
				start(intent)
			}
		} else {
			super.onNewIntent(intent)
		}
	}

}
