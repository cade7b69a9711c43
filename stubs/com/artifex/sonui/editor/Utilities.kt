// Stand-in for the com.artifex document SDK's UI utilities (served by no registry): keyboard, the
// app's data-leak handler, screen shape, MIME types and messages, on the Android framework.
package com.artifex.sonui.editor

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.widget.ProgressBar
import android.content.Context
import android.content.res.Configuration
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import com.artifex.sonui.editor.placementtool.AttachmentPlacementTool
import com.artifex.sonui.editor.placementtool.LinkPlacementTool
import com.artifex.sonui.editor.placementtool.StampPlacementTool

object Utilities {
    private var dataLeakHandlers: SODataLeakHandlers? = null

    @JvmStatic
    fun setDataLeakHandlers(handlers: SODataLeakHandlers?) { dataLeakHandlers = handlers }

    @JvmStatic
    fun getDataLeakHandlers(): SODataLeakHandlers? = dataLeakHandlers

    @JvmStatic
    @JvmOverloads
    fun hideKeyboard(context: Context?, callback: Any? = null) {
        val activity = context as? Activity ?: return
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    @JvmOverloads
    fun showKeyboard(context: Context?, callback: Any? = null) {
        val activity = context as? Activity ?: return
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, 0)
    }

    /** The SDK's own picker for inserted images; the stand-in inserts none, so it registers nothing. */
    @JvmStatic
    fun registerGetContentLauncher(context: Context?) {}

    /** A phone (smallest width under 600dp) held in landscape. */
    @JvmStatic
    fun isLandscapePhone(context: Context): Boolean = context.resources.configuration.let {
        it.orientation == Configuration.ORIENTATION_LANDSCAPE && it.smallestScreenWidthDp < 600
    }

    @JvmStatic
    fun getMimeType(path: String?): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(path?.substringAfterLast('.', "")?.lowercase())

    @JvmStatic
    fun getOpenErrorDescription(context: Context?, code: Int): String = "The document could not be opened ($code)"

    @JvmStatic
    fun isChromebook(context: Context?): Boolean = context?.packageManager?.hasSystemFeature("org.chromium.arc.device_management") == true

    /** A wait spinner shown over the screen until the caller dismisses it. */
    @JvmStatic
    fun createAndShowWaitSpinner(context: Context): Dialog = Dialog(context).apply {
        setCancelable(false)
        setContentView(ProgressBar(context))
        show()
    }

    /** A wait spinner with a message, shown until the caller dismisses it. */
    @JvmStatic
    fun showWaitDialog(context: Context, message: String?, cancelable: Boolean): Dialog =
        AlertDialog.Builder(context).setMessage(message).setView(ProgressBar(context)).setCancelable(cancelable).show()

    private var attachmentSelector: AttachmentPlacementTool.AttachmentSelector? = null

    /** The app's chooser of a file to attach (the SDK's attachment tool asks it). */
    @JvmStatic
    fun setAttachmentSelector(selector: AttachmentPlacementTool.AttachmentSelector?) { attachmentSelector = selector }

    @JvmStatic
    fun getAttachmentSelector(): AttachmentPlacementTool.AttachmentSelector? = attachmentSelector

    /** The SDK's own content picker; the stand-in has no activity to pick from, so it tells that nothing was picked. */
    @JvmStatic
    fun launchGetContents(mimeType: String, onPicked: java.util.function.Consumer<android.net.Uri?>) {
        android.os.Handler(android.os.Looper.getMainLooper()).post { onPicked.accept(null) }
    }

    private var linkSelector: LinkPlacementTool.LinkSelector? = null
    private var stampSelector: StampPlacementTool.StampSelector? = null

    /** The app's choosers for a link's target and a stamp (the SDK's placement tools ask them). */
    @JvmStatic
    fun setLinkSelector(selector: LinkPlacementTool.LinkSelector?) { linkSelector = selector }

    @JvmStatic
    fun getLinkSelector(): LinkPlacementTool.LinkSelector? = linkSelector

    @JvmStatic
    fun setStampSelector(selector: StampPlacementTool.StampSelector?) { stampSelector = selector }

    @JvmStatic
    fun getStampSelector(): StampPlacementTool.StampSelector? = stampSelector

    @JvmStatic
    fun yesNoMessage(context: Context, title: String?, body: String?, yes: String?, no: String?, onYes: Runnable?, onNo: Runnable?) {
        AlertDialog.Builder(context).setTitle(title).setMessage(body)
            .setPositiveButton(yes) { _, _ -> onYes?.run() }
            .setNegativeButton(no) { _, _ -> onNo?.run() }.show()
    }
}
