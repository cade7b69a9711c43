/*
 * Asks the user for a link destination and returns it to the caller, which waits for the answer.
 * doSelectLink blocks on a lock while the dialogs run on the UI thread. A query dialog offers a
 * page link or a web link. The page link uses a bottom popup and gives "#page=N". The web link
 * uses a URL input dialog and gives the typed text. done or doCancel wakes the waiting thread,
 * which returns the destination, or null if the user cancelled. postExecutes holds dismiss
 * actions. Each step pops the previous one, so the open dialog closes before the next one appears.
 */
package com.artifex.sonui.phoenix.pdf

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import android.widget.EditText

import com.artifex.sonui.editor.DocPdfPageView
import com.artifex.sonui.editor.DocPdfView
import com.artifex.sonui.editor.DocView
import office.file.ui.editpopup.NUIPopupWindow
import com.artifex.sonui.editor.placementtool.LinkPlacementTool
import com.artifex.sonui.phoenix.R

import java.net.MalformedURLException
import java.net.URL
import java.util.Stack

class PdfLinkSelector :
	LinkPlacementTool.LinkSelector
{
	// Set by doSelectLink; the page link's Done button reads the DocPdfView through it.
	private var mPageView: DocPdfPageView? = null
	private var canceled = false
	// Guards the handoff between the waiting caller thread and the UI thread that finishes the
	// dialog.
	private val lock = Object()
	private var destination: String? = null
	// Every dialog or popup pushes its own dismiss action after it is shown.
	private val postExecutes = Stack<Runnable>()

	fun IsValidUrl(url: String): Boolean {
		try {
			// A string with no scheme, such as "example", throws here and returns false. Otherwise
			// both Android checks must also pass.
			URL(url)
			return (URLUtil.isValidUrl(url)
					&& Patterns.WEB_URL.matcher(url).matches())
		}
		catch (e: MalformedURLException) {
			return false
		}
	}

	private fun doCancel() {
		// Dismisses whatever dialog or popup is currently on top, if one exists.
		if (postExecutes.size > 0) {
			val exe = postExecutes.pop()
			exe.run()
		}
		synchronized(lock) {
			// Set under the lock before notify so the woken thread sees it and returns null.
			canceled = true
			lock.notify()
		}
	}

	// Leaves canceled false, so the waiting thread returns destination.
	private fun done() {
		if (postExecutes.size > 0) {
			val exe = postExecutes.pop()
			exe.run()
		}

		synchronized(lock) {
			lock.notify()
		}
	}

	private fun executePageLink(context: Context) {
		val activity = context as Activity
		val inflater = activity.layoutInflater
		val dlgView = inflater.inflate(R.layout.fragment_link_page_guidance, null)

		val pop = NUIPopupWindow(dlgView,
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT)
		pop.isOutsideTouchable = false
		pop.isFocusable = false
		val root = activity.findViewById<View>(android.R.id.content)
		// Anchored to the bottom of the activity's content view. The page used is whichever is
		// most visible when Done is tapped.
		pop.showAtLocation(root, Gravity.BOTTOM, 0, 0)

		val comp = dlgView.findViewById<Button>(R.id.link_page_cancel)
		comp.setOnClickListener { v: View? ->
			doCancel()
		}

		val ok = dlgView.findViewById<Button>(R.id.link_page_done)
		ok.setOnClickListener { v: View? ->
			val dv: DocView? = mPageView!!.docView
			val pv = dv as DocPdfView
			// Gives "#page=<page>" with one added to mostVisiblePage; a mostVisiblePage of 2 gives
			// "#page=3".
			destination = "#page="
			destination += (pv.mostVisiblePage + 1).toString()
			done()
		}
		// Done and cancel in this popup pop this action, so the popup is dismissed before the
		// waiting thread wakes.
		postExecutes.push { pop.dismiss() }
	}

	private fun executeQueryDialog(context: Context): String? {
		// Both are reset on every call so that an earlier selection cannot carry over.
		canceled = false
		destination = ""
		val activity = context as Activity
		val inflater = activity.getLayoutInflater()
		val dlgView = inflater.inflate(R.layout.fragment_link_query_dialog, null)
		// The dialog is built on the UI thread, while this thread goes on to wait below.
		activity.runOnUiThread {
			showQueryDialog(context, dlgView)
		}

		// now, block until the dialog completes
		try {
			synchronized(lock) {
				// Released by the notify in done or doCancel.
				lock.wait()
			}
		}
		catch (e: InterruptedException) {
			Log.e("LinkSelector", "Interrupt", e)
		}

		// For example, a page choice with mostVisiblePage 2 returns "#page=3", and any cancel path
		// returns null.
		if (!canceled)
		{
			return destination
		}

		return null
	}

	private fun showQueryDialog(context: Context, dlgView: View) {
		val builder = AlertDialog.Builder(context)
		builder.setView(dlgView).setCancelable(true)
		val dialog = builder.create()
		dialog.setOnCancelListener { v: DialogInterface? -> doCancel() }

		val page = dlgView.findViewById<Button>(R.id.link_dialog_choice_page)
		page.setOnClickListener { v: View? ->
			postExecutes.pop().run()
			executePageLink(context)
		}

		val web = dlgView.findViewById<Button>(R.id.link_dialog_choice_web)
		web.setOnClickListener { v: View? ->
			postExecutes.pop().run()
			executeWebInputDialog(context)
		}

		val cancel = dlgView.findViewById<Button>(R.id.link_dialog_choice_cancel)
		cancel.setOnClickListener { v: View? -> doCancel() }

		dialog.show()
		// Pushed after show, so the page and web buttons can pop it.
		postExecutes.push { dialog.dismiss() }
	}

	private fun executeWebInputDialog(context: Context) {
		val activity = context as Activity
		val inflater = activity.getLayoutInflater()
		val dlgView = inflater.inflate(R.layout.fragment_link_web_input_dialog, null)
		val dlgInput = dlgView.findViewById<EditText>(R.id.link_dialog_web_input)
		dlgInput.setText("http://")
		dlgInput.setSelection(7)
		dlgInput.requestFocus()
		activity.runOnUiThread {
			showWebInputDialog(context, dlgView, dlgInput)
		}
	}

	private fun showWebInputDialog(context: Context, dlgView: View, dlgInput: EditText) {
		val builder = AlertDialog.Builder(context)
		builder.setView(dlgView).setCancelable(true)
		val dialog = builder.create()
		dialog.setOnCancelListener { v: DialogInterface? -> doCancel() }

		val ok = dlgView.findViewById<Button>(R.id.web_dialog_ok)
		// Starts disabled. WebInputTextWatcher is given this selector and the button so it can
		// change that state as the user types.
		setButtonEnable(ok, false)
		ok.setOnClickListener { v: View? -> this.onWebInputOk(dlgInput, v) }

		val cancel = dlgView.findViewById<Button>(R.id.web_dialog_cancel)
		cancel.setOnClickListener { v: View? ->
			postExecutes.pop().run()
			doCancel()
		}

		dlgInput.addTextChangedListener(WebInputTextWatcher(dlgInput, this, ok))
		dialog.show()
		postExecutes.push { dialog.dismiss() }
	}

	fun setButtonEnable(button: Button, enable: Boolean) {
		button.setEnabled(enable)
		// A disabled button is dimmed to a quarter of full opacity.
		button.alpha = if (enable) 1.0f else 0.25f
	}

	private fun onWebInputOk(dlgInput: EditText, v: View?) {
		val input = dlgInput.text.toString()
		// The order is: dismiss the input dialog, store the text, then wake the waiting thread.
		postExecutes.pop().run()
		setDestination(input)
		done()
	}

	private fun setDestination(input: String) {
		destination = input
	}

	// Blocks until the user picks a page, enters a URL, or cancels.
	override fun doSelectLink(pageView: DocPdfPageView): String? {
		mPageView = pageView
		val context = pageView.context
		return executeQueryDialog(context)
	}

	// Lets the placement tool end the selection from outside. The top dialog is dismissed and the
	// waiting call returns null.
	override fun cancel() {
		doCancel()
	}
}
