/*
 * Hosts a document editing view inside a fragment and connects the footer, menu, page-info panel,
 * search panel and dialogs to it. On the first onStart it runs the subclass's setupUI, then
 * finishStart configures the DocumentView and starts it from a supplied session, a restored file
 * state or the original URI, checked in that order. File operations go to the data-leak handlers
 * from Utilities when those are registered; otherwise they run locally, by writing a temporary
 * copy under documentFolder and copying it out, or by asking the system document picker through
 * resultLauncher, whose result goes to the single pending fileChosenListener. Most save, print and
 * share paths check and set mSaveInProgress so that a second request is ignored while one is
 * running, and exit finishes the view, clears temp files and finishes the activity.
 */
package com.artifex.sonui.phoenix

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView

import com.artifex.solib.ArDkUtils
import com.artifex.solib.ConfigOptions
import com.artifex.solib.FileUtils
import com.artifex.solib.SODocSaveListener
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.NUIDocView
import com.artifex.sonui.editor.NUIView
import com.artifex.sonui.editor.SODocSession
import com.artifex.sonui.editor.SOFileState
import com.artifex.sonui.editor.SOSaveAsComplete
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.PagesViewInfoButtonBinding
import com.artifex.sonui.phoenix.databinding.PagesViewInfoOptionsBinding

import java.io.File
import java.util.UUID

/**
 * Base fragment whose UI hooks are mostly open with empty bodies, so a subclass supplies the
 * actual header, footer, menu and panel containers while this class supplies the behaviour behind
 * them. The host activity is expected to be a DefaultUIActivity, because configOptions and
 * onCreateView cast to it.
 */
open class DocumentFragment : Fragment() {

    /**
     * Log tag taken from the class's simple name.
     */
    private val debugTag = DocumentFragment::class.java.simpleName

    /**
     * Must be assigned before onStart runs finishStart, since nearly every method here
     * dereferences it and an unset lateinit throws on first access.
     */
    lateinit var mDocumentView: DocumentView
    /**
     * Registered in onCreate; while it is null, openFileBrowser's safe call launches nothing and
     * no listener is ever called back.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Backing field for the menu binding; the non-null getter below throws if it is read while
     * still null, so setupMenuOptions needs it assigned first.
     */
    var _fileOperationsBinding: FileOperationsBinding? = null
    val fileOperationsBinding: FileOperationsBinding
        get() = _fileOperationsBinding!!

    /**
     * Filled in by setupPagesView, which inflates the info button into the supplied layout.
     */
    var _pagesViewInfoButtonBinding : PagesViewInfoButtonBinding? = null
    val pagesViewInfoButtonBinding: PagesViewInfoButtonBinding
        get() = _pagesViewInfoButtonBinding!!

    /**
     * updateUI checks this backing field directly and returns early when it is null, whereas
     * setupPagesView reads it through the throwing getter, so it must already be set when
     * setupPagesView runs.
     */
    var _pagesViewInfoOptionsBinding: PagesViewInfoOptionsBinding? = null
    val pagesViewInfoOptionsBinding: PagesViewInfoOptionsBinding
        get() = _pagesViewInfoOptionsBinding!!

    /**
     * Holds the last top margin applied to the document view by updateDocumentViewConstraints, for
     * example the search panel height while search is open and 0 after it closes.
     */
    var mTopBarHeight = 0

    /**
     * onStart runs every time the fragment becomes visible again; this flag lets setupUI and
     * finishStart run only on the first call.
     */
    var setupDone = false

    // temporary folder for this document, removed when the editor exits
    var documentFolder = ""

    /**
     * Only one listener is kept: each openFileBrowser call replaces it, so the picker result
     * always goes to whichever listener was supplied last.
     */
    private var fileChosenListener: OnFileChosenListener? = null
    // listener interface for file operations
    interface OnFileChosenListener {
        /**
         * Called with true and the chosen URI, which can be null, when the picker returns
         * RESULT_OK, and with false and null otherwise.
         */
        fun done(success: Boolean?, uri: Uri?)
    }

    // for opening a document
    var isTemplate = false
    /**
     * Set by finishStart for the session and restore paths; read by save, save-as, print, share
     * and the file browser to name or locate the document.
     */
    var originalFileUri: Uri? = null // where did we load the file from
    var defaultActivity: DefaultUIActivity? = null
    /**
     * Read by finishStart only when createSession is true, and by the close dialog to decide
     * between save and save-as.
     */
    var session // a starting session to use
            : SODocSession? = null
    /**
     * When true, finishStart dereferences session with !!, so session must be non-null at that
     * point.
     */
    var createSession = false // if we've been given a valid session
    /**
     * Used by finishStart to restart the view from a saved file state when no session is supplied.
     */
    var state: SOFileState? = null
    var scale = 0f
    var scrollX = 0
    var scrollY = 0

    // saving
    val BROWSER_OPEN = 1
    /**
     * Mode codes for openFileBrowser: BROWSER_OPEN selects ACTION_OPEN_DOCUMENT, and every other
     * value selects ACTION_CREATE_DOCUMENT with a MIME type chosen per mode.
     */
    val BROWSER_SAVE = 2
    val BROWSER_SAVE_PDF = 3
    val BROWSER_EXPORT_TXT = 4

    // status
    var quickExit = false // exit without prompting
    /**
     * Display name of the document, set in finishStart; shown in the footer and used by
     * openFileBrowser to guess a MIME type.
     */
    var filename = ""

    var customDocData: String? = null
    /**
     * Passed to DocumentView.start only on the session path in finishStart.
     */
    var foreignData : String? = null // The foreign data to be opened in the document

    /**
     * JvmField exposes this as a plain Java field with no getter or setter, so Java callers read
     * and write it directly.
     */
    @JvmField
    var mSaveInProgress = false

    /**
     * Alpha values paired with isEnabled throughout, so a disabled button is drawn at half
     * opacity.
     */
    val enabledAlpha = 1.0f
    val disabledAlpha = 0.5f

    var annotationColor = Color.parseColor("#FFFF0000")

    var somePagesLoaded = false

    var selectionRect: Rect? = null

    var started = false

    /**
     * Empty hook for subclasses that react to view changes.
     */
    open fun onViewChanged() { }

    /**
     * Called when some pages of the document have loaded
     */
    open fun onSomePagesLoaded() { }

    /**
     * Print the filename in the footer.
     */
    open fun printFileNameInFooter() { }

    /**
     * Define any UI setup (visibility, etc)
     *
     * Primarily just calls inner methods
     */
    open fun setupUI() { }

    /**
     * Set up the close button, shown only on Chromebooks
     */
    open fun setupCloseButton(button: ImageButton) {
        // Outside Chromebooks the button is removed from layout with GONE; on Chromebooks a tap
        // takes the same path as the back handler, aboutToClose.
        if (Utilities.isChromebook(context)) {
            button.visibility = View.VISIBLE
            button.setOnClickListener { aboutToClose() }
        } else {
            button.visibility = View.GONE
        }
    }

    /**
     * Get the document config options from the activity
     */
    val configOptions: ConfigOptions get() {
        // Reads the options from the host activity each time it is accessed; it throws if the
        // fragment is detached, because of the !!, or if the activity is not a DefaultUIActivity.
        val options = (activity as DefaultUIActivity?)!!.docConfigOptions
        return options
    }

    /**
     * Callback for updating the page number on screen
     */
    open fun updatePageNumber(text: String) { }

    /**
     * Set up the callbacks for the nav buttons
     */
    open fun setupFooter(footer: View) {
        // possibly hide undo/redo buttons
        if (!configOptions.isEditingEnabled()) {
            // Only visibility changes when editing is disabled; the click listeners below are
            // still attached to the hidden buttons.
            footer.findViewById<ImageButton>(R.id.buttonUndo).visibility = View.GONE
            footer.findViewById<ImageButton>(R.id.buttonRedo).visibility = View.GONE
        }

        // setup footer listeners
        footer.findViewById<ImageButton>(R.id.buttonUndo).setOnClickListener { mDocumentView.undo() }
        footer.findViewById<ImageButton>(R.id.buttonRedo).setOnClickListener { mDocumentView.redo() }
        footer.findViewById<ImageButton>(R.id.buttonThumbnailer).setOnClickListener {
            // The thumbnail button toggles the page list by asking the view for its current state
            // instead of keeping a flag here.
            if (mDocumentView.isPageListVisible)
                mDocumentView.hidePageList()
            else
                mDocumentView.showPageList()
        }
    }

    /**
     * Set up the file operation buttons of the options menu
     */
    open fun setupMenuOptions() {

        // Each button gets its click listener first and then has its visibility set from the
        // config options, so a hidden button still has a working listener.
        val menuBtnSave = fileOperationsBinding.menuBtnSave
        menuBtnSave.setOnClickListener { onSaveButton { updateUI() } }
        if (configOptions.isSaveEnabled()) {
            menuBtnSave.visibility = View.VISIBLE
        } else {
            menuBtnSave.visibility = View.GONE
        }

        // save is only available for a modified document that is not a template
        val docSession = NUIDocView.currentNUIDocView()?.session
        val fileState = docSession?.fileState
        if (mDocumentView.isDocumentModified && docSession != null && fileState != null && !fileState.isTemplate) {
            fileOperationsBinding.menuBtnSave.isEnabled = true
            fileOperationsBinding.menuBtnSave.alpha = enabledAlpha
        } else {
            fileOperationsBinding.menuBtnSave.isEnabled = false
            fileOperationsBinding.menuBtnSave.alpha = disabledAlpha
        }

        val menuBtnSaveAs = fileOperationsBinding.menuBtnSaveAs
        menuBtnSaveAs.setOnClickListener { onSaveAsButton { updateUI() } }
        if (configOptions.isSaveAsEnabled()) {
            menuBtnSaveAs.visibility = View.VISIBLE
        } else {
            menuBtnSaveAs.visibility = View.GONE
        }

        val menuBtnSavePdf = fileOperationsBinding.menuBtnSavePdf
        menuBtnSavePdf.setOnClickListener { onSaveAsPdfButton() }
        // When shouldConfigureSaveAsPDFButton is false, visibility is left as the layout defines
        // it; the share-as-PDF button below is hidden explicitly in that case instead.
        if (mDocumentView.shouldConfigureSaveAsPDFButton()) {
            if (configOptions.isSaveAsPdfEnabled()) {
                menuBtnSavePdf.visibility = View.VISIBLE
            } else {
                menuBtnSavePdf.visibility = View.GONE
            }
        }

        val menuBtnPrint = fileOperationsBinding.menuBtnPrint
        menuBtnPrint.setOnClickListener { onPrintButton() }
        // Print is hidden only when ordinary printing and secure printing are both disabled;
        // either one alone keeps it visible.
        if (!configOptions.isPrintingEnabled() && !configOptions.isSecurePrintingEnabled()) {
            menuBtnPrint.visibility = View.GONE
        } else {
            menuBtnPrint.visibility = View.VISIBLE
        }

        val menuBtnShare = fileOperationsBinding.menuBtnShare
        menuBtnShare.setOnClickListener { onShareButton() }
        if (configOptions.isShareEnabled()) {
            menuBtnShare.visibility = View.VISIBLE
        } else {
            menuBtnShare.visibility = View.GONE
        }

        val menuBtnOpenIn = fileOperationsBinding.menuBtnOpenIn
        menuBtnOpenIn.setOnClickListener { onOpenInButton() }
        if (configOptions.isOpenInEnabled()) {
            menuBtnOpenIn.visibility = View.VISIBLE
        } else {
            menuBtnOpenIn.visibility = View.GONE
        }

        val menuBtnShareAsPdf = fileOperationsBinding.menuBtnShareAsPdf
        menuBtnShareAsPdf.setOnClickListener { onShareAsPdfButton() }
        if (mDocumentView.shouldConfigureShareAsPDFButton()) {
            if (configOptions.isShareAsPDFEnabled()) {
                menuBtnShareAsPdf.visibility = View.VISIBLE
            } else {
                menuBtnShareAsPdf.visibility = View.GONE
            }
        } else {
            menuBtnShareAsPdf.visibility = View.GONE
        }
    }

    /**
     * Set up the pages view info button and its options
     */
    open fun setupPagesView(inflater: LayoutInflater, infoLayout: LinearLayout, infoDialoglayout: LinearLayout, blockerView: FrameLayout) {
        // Inflating with infoLayout as parent attaches the button to it. The reflow row is only
        // ever made visible here, never hidden, so its default visibility comes from the options
        // layout.
        _pagesViewInfoButtonBinding = PagesViewInfoButtonBinding.inflate(inflater, infoLayout)
        infoLayout.visibility = View.VISIBLE

        if (mDocumentView.hasReflow()) pagesViewInfoOptionsBinding.infoReflowContainer.visibility = View.VISIBLE

        val infoButton = pagesViewInfoButtonBinding.infoButton
        // Tapping the info button shows a full-area blocker under the options panel; tapping the
        // blocker hides both again, so a tap outside the panel closes it.
        infoButton.setOnClickListener { v: View? ->
            blockerView.visibility = View.VISIBLE
            infoDialoglayout.visibility = View.VISIBLE
            blockerView.setOnClickListener { view1: View? -> hidePageViewInfoDialog(infoDialoglayout, blockerView) }
        }

        val infoBtnFirstPage = pagesViewInfoOptionsBinding.infoBtnFirstPage
        infoBtnFirstPage.setOnClickListener { mDocumentView.firstPage(); }
        val infoBtnLastPage = pagesViewInfoOptionsBinding.infoBtnLastPage
        infoBtnLastPage.setOnClickListener { mDocumentView.lastPage(); }
        val infoBtnPreviousPage = pagesViewInfoOptionsBinding.infoBtnPreviousPage
        // Previous and next walk the view's navigation history, not the page order; updateUI
        // enables them only when history exists in that direction.
        infoBtnPreviousPage.setOnClickListener { mDocumentView.historyPrevious(); }
        val infoBtnNextPage = pagesViewInfoOptionsBinding.infoBtnNextPage
        infoBtnNextPage.setOnClickListener { mDocumentView.historyNext(); }

        val infoSwitchReflow = pagesViewInfoOptionsBinding.infoSwitchReflow
        // The chosen mode depends only on the view's current flowMode: when it equals 1 reflow is
        // turned on, otherwise normal flow is restored, and the isChecked argument is not read.
        infoSwitchReflow.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (mDocumentView.flowMode == 1) mDocumentView.setFlowModeReflow() else mDocumentView.setFlowModeNormal()
        }
    }

    /**
     * Hands this fragment to the activity so it can fill in the start fields such as session,
     * state and originalFileUri; this base class returns no view of its own.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as DefaultUIActivity?)!!.setDocFragmentStartData(this)
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Activity Result API needs the launcher registered before the fragment reaches
        // STARTED, so it is done here in onCreate rather than when a button is pressed.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            var success = false
            var uri: Uri? = null
            // On RESULT_OK the listener receives true with the picked URI from the result intent,
            // or true with null when no data came back; any other result code reports false and
            // null.
            if (result!!.resultCode == Activity.RESULT_OK) {
                success = true
                // pass on the chosen file, if any
                if (fileChosenListener != null) {
                    val resultData = result.data
                    if (resultData != null) uri = resultData.data
                    if (fileChosenListener != null) fileChosenListener!!.done(success, uri)
                }
            } else {
                if (fileChosenListener != null) fileChosenListener!!.done(false, null)
            }
        }
        super.onCreate(savedInstanceState)

        // shared temp files path
        val tempPath = FileUtils.getTempPathRoot(context)
        // Every instance uses the same fixed subfolder name, for example "<temp
        // root>/_default_ui_temp_files/", so deleteTempFiles clears files left by earlier
        // documents as well as this one's. The boolean result of mkdirs is not checked.
        documentFolder = tempPath + File.separator + "_default_ui_temp_files" + File.separator
        File(documentFolder).mkdirs()
    }

    override fun onStart() {
        super.onStart()
        // setupUI runs before finishStart, so subclass views and bindings exist before the
        // document view is started and can send update callbacks.
        if (!setupDone) {
            setupDone = true
            setupUI()
            finishStart()
        }
    }

    private fun finishStart() {

        // The search panel is handed the view first; the config options, data-leak handlers and
        // listeners are then set before any start call, so they are in place when loading begins.
        SearchFragment.instance?.prepare(mDocumentView)

        mDocumentView.setDocConfigOptions(configOptions)
        mDocumentView.setDocDataLeakHandler(Utilities.getDataLeakHandlers())
        mDocumentView.setDocStateListener(object : NUIView.DocStateListener {
            override fun docLoaded() { }
            override fun done() { exit()}
        })
        // The shared temp folder is cleared before the document is started, so leftovers from a
        // previous run cannot be mistaken for this document's files.
        deleteTempFiles()
        mDocumentView.setDocumentListener(DocumentFragmentFinishStartListener(this,this))
        mDocumentView.setShowLegacyUI(false)

        // Start source precedence: a supplied session wins, then a restored file state, and only
        // then the original URI; in the first two cases originalFileUri is rebuilt as a file URI
        // from the session's user path or the state's opened path.
        if (createSession) {
            filename = session!!.fileName
            mDocumentView.start(session,null, foreignData)
            originalFileUri = Uri.fromFile(File(session!!.userPath))
        } else if (state != null) { // we are being restored
            filename = state!!.fileName
            originalFileUri = Uri.fromFile(File(state!!.openedPath))
            mDocumentView.start(state,null)
        } else {
            filename = FileUtils.fileNameFromUri(context, originalFileUri)
            mDocumentView.start(originalFileUri, 0, false, isTemplate)
        }

        // The view is resumed straight after starting, and the back handler returns true to tell
        // the view the event was consumed, routing it to aboutToClose.
        mDocumentView.onResume()
        mDocumentView.setGoBackHandler {
            aboutToClose()
            true
        }
        mDocumentView.setOnUpdateUI(Runnable { updateUI() })
    }

    /**
     * Overridable method to provide temporary removal prior to resetting the UI
     * Should be added/removed at the same time as resetUI
     */
    open fun hideUI() { }

    /**
     * Overridable method to show previously hidden gui elements
     * Should be added/removed at the same time as resetUI
     */
    open fun showUI() { }

    /**
     * Overridable method for exiting fullscreen mode
     */
    open fun resetUI() {
        // Default full-screen exit is simply hiding and then showing the subclass's UI again, so
        // overriding hideUI and showUI is enough for most subclasses.
        hideUI()
        showUI()
    }

    /**
     * Update the history navigation buttons
     */
    open fun updateUI() {
        // Returns early when setupPagesView has not yet supplied the options binding, so the view
        // can call this before the page-info panel exists.
        if (null == _pagesViewInfoOptionsBinding) return
        if (mDocumentView.hasPreviousHistory()) {
            pagesViewInfoOptionsBinding.infoBtnPreviousPage.isEnabled = true
            pagesViewInfoOptionsBinding.infoBtnPreviousPage.alpha = enabledAlpha
        } else {
            pagesViewInfoOptionsBinding.infoBtnPreviousPage.isEnabled = false
            pagesViewInfoOptionsBinding.infoBtnPreviousPage.alpha = disabledAlpha
        }
        if (mDocumentView.hasNextHistory()) {
            pagesViewInfoOptionsBinding.infoBtnNextPage.isEnabled = true
            pagesViewInfoOptionsBinding.infoBtnNextPage.alpha = enabledAlpha
        } else {
            pagesViewInfoOptionsBinding.infoBtnNextPage.isEnabled = false
            pagesViewInfoOptionsBinding.infoBtnNextPage.alpha = disabledAlpha
        }
    }

    /**
     * Update the footer's file name and undo/redo buttons
     */
    fun updateFooter(footer: View) {
        // Each button is enabled and dimmed from canUndo and canRedo, so the footer shows the
        // state at the moment of the call and has to be called again after each edit.
        footer.findViewById<TextView>(R.id.fileName).text = filename

        // enable undo/redo as available
        if (mDocumentView.canUndo()) {
            footer.findViewById<ImageButton>(R.id.buttonUndo).isEnabled = true
            footer.findViewById<ImageButton>(R.id.buttonUndo).alpha = enabledAlpha
        } else {
            footer.findViewById<ImageButton>(R.id.buttonUndo).isEnabled = false
            footer.findViewById<ImageButton>(R.id.buttonUndo).alpha = disabledAlpha
        }
        if (mDocumentView.canRedo()) {
            footer.findViewById<ImageButton>(R.id.buttonRedo).isEnabled = true
            footer.findViewById<ImageButton>(R.id.buttonRedo).alpha = enabledAlpha
        } else {
            footer.findViewById<ImageButton>(R.id.buttonRedo).isEnabled = false
            footer.findViewById<ImageButton>(R.id.buttonRedo).alpha = disabledAlpha
        }
    }

    /**
     * Setup the full screen view button
     */
    fun setupFullScreenReader(button: ImageButton) {
        // The top margin is set to zero before entering full screen, because the header that
        // needed the space is hidden; the callback passed to enterFullScreen restores the UI and
        // history buttons when full screen ends.
        button.setOnClickListener { v: View? ->
            hideUI()
            Toast.makeText(activity, getString(R.string.phoenix_ui_fullscreen_warning), Toast.LENGTH_SHORT).show()

            // prepare for fullscreen by setting marginTop to 0
            val layoutParams = mDocumentView.layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
            mDocumentView.setLayoutParams(layoutParams)

            mDocumentView.enterFullScreen(Runnable {
                resetUI()
                updateUI()
            })
        }
        // The button is only hidden when full screen is disabled; it is never set visible here, so
        // the layout's own visibility applies otherwise.
        if (!configOptions.isFullscreenEnabled) {
            button.visibility = View.GONE
        }
    }

    /**
     * Opening search first resets any full-screen state, then shows the panel and pushes the
     * document down by the panel height, or by 0 when no SearchFragment instance exists.
     */
    open fun setupSearch(button: ImageButton) {
        button.setOnClickListener { view -> // open search panel
            resetUI()
            getSearchFragment()?.visibility = View.VISIBLE
            SearchFragment.instance?.focusInput()
            updateDocumentViewConstraints(SearchFragment.instance?.getPanelHeight() ?: 0)
        }
        // The listener is attached to the SearchFragment singleton; when no instance exists yet,
        // none is attached and panel close or search calls will not reach this fragment.
        SearchFragment.instance?.mSearchListener = object : SearchFragment.SearchListener {
            override fun onClose() { // Close the search panel
                getSearchFragment()?.visibility = View.GONE
                updateDocumentViewConstraints(0)
            }

            override fun searchBackward(value : String) {
                mDocumentView.searchBackward(value)
            }

            override fun searchForward(value : String) {
                mDocumentView.searchForward(value)
            }
        }
    }

    /**
     * Update the top margin of the DocumentView based on visible options
     */
    fun updateDocumentViewConstraints(marginTop: Int) {
        // Applies the margin and records it, for example 120 while the search panel is open and 0
        // after onClose, then refreshes the history buttons.
        Log.i(debugTag, "updateDocumentViewConstraints, marginTop:$marginTop")

        // apply the new top margin
        mTopBarHeight = marginTop
        val layoutParams = mDocumentView.layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, marginTop, 0, 0)
        mDocumentView.setLayoutParams(layoutParams)
        updateUI()
    }

    /**
     * Get the SearchFragment. SearchFragment should be inside the layout of child.
     */
    open fun getSearchFragment(): FragmentContainerView? {
        // Default is null, so aboutToClose skips the search-panel step unless a subclass returns
        // its container.
        return null
    }

    /**
     * Get the style formatter fragment. It should be inside the layout of child.
     */
    open fun getStyleFormatterFragment(): FragmentContainerView? {
        // Default is null, so aboutToClose skips the style-formatter step unless a subclass
        // returns its container.
        return null
    }

    open fun hideMenuOptions() { }

    /**
     * Default is null, so aboutToClose skips the menu step unless a subclass overrides this.
     */
    open fun getMenuOptionsView(): ScrollView? {
        return null
    }

    /**
     * Selection is shown with an inset background and a tint; clearing sets both to null, removing
     * any background the icon had from its layout.
     */
    fun setIconSelected(icon: ImageButton, selected: Boolean = true) {
        icon.isSelected = selected

        if (selected) {
            icon.setBackgroundResource(R.drawable.sodk_editor_mui_icon_inset_selected_bg)
            icon.imageTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.ui_icon_selected_tint, null))
        } else {
            icon.background = null
            icon.imageTintList = null
        }
    }

    /**
     * Handle a request to close the document
     */
    open fun aboutToClose() {
        // Each step handles one layer and returns, so repeated back presses peel off the UI in
        // this order: style formatter, search panel, menu, keyboard, then the document itself. For
        // example, with search open and unsaved edits, the first press only closes search and the
        // second shows the save dialog; quickExit skips all of it.
        if (quickExit) {
            exit()
            return
        }
        val styleFormatterFragment = getStyleFormatterFragment()
        if (null != styleFormatterFragment && styleFormatterFragment.visibility == View.VISIBLE) {
            // The non-null cast throws when no child fragment has the "style_formatter_fragment"
            // tag, so a subclass that returns a visible container must also add the fragment under
            // that tag.
            val fragment = childFragmentManager.findFragmentByTag("style_formatter_fragment") as StyleFormatterFragment
            fragment.onHide()
            getStyleFormatterFragment()?.visibility = View.INVISIBLE
            return
        }
        val searchFragment = getSearchFragment()
        if (null != searchFragment && searchFragment.visibility == View.VISIBLE) {
            SearchFragment.instance?.closeSearch()
            return
        }
        val menuOptionsView = getMenuOptionsView()
        if (menuOptionsView != null && menuOptionsView.visibility == View.VISIBLE) {
            hideMenuOptions()
            return
        }
        if (mDocumentView.isKeyboardVisible) {
            Utilities.hideKeyboard(context)
            return
        }
        if (mDocumentView.isDocumentModified) {

            // Offers three choices: save then exit, keep editing, or discard and exit. Exit is
            // passed as the save callback, so it runs only after the save path reports back.
            val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.Theme_ModernUI_Dialog))
            builder.setTitle(getString(R.string.phoenix_ui_exit_confirmation_title))
            builder.setPositiveButton(getString(R.string.phoenix_ui_save_changes)) { dialog: DialogInterface, which: Int ->
                dialog.cancel()
                val fState = session?.fileState
                // With doTemplateCheckOnClose false the first test is true and plain save is used;
                // when it is true, save-as is used unless the starting session exists with a
                // non-template file state. Note this reads the session field, not the current
                // NUIDocView session.
                if(!doTemplateCheckOnClose() || (session != null && fState != null && !fState.isTemplate)){
                    onSaveButton{ exit()}
                } else{
                    onSaveAsButton {exit()}
                }
            }
            builder.setNeutralButton(getString(R.string.phoenix_ui_continue_editing)) { dialog: DialogInterface, which: Int -> dialog.cancel() }
            builder.setNegativeButton(getString(R.string.phoenix_ui_discard_changes)) { dialog: DialogInterface, which: Int ->
                dialog.cancel()
                exit()
            }
            val dialog = builder.create()
            dialog.show()
        } else {
            exit()
        }
    }

    /**
     * Whether closing a template should prompt for save-as instead of save.
     */
    open fun doTemplateCheckOnClose(): Boolean {
        // Default false makes the close dialog use plain save even for templates; subclasses
        // return true to send templates to save-as.
        return false
    }

    /**
     * Clean up temp files and finish the activity
     */
    fun exit() {
        // The view is finished before temp files are removed; the activity is finished only if the
        // fragment is still attached to one.
        mDocumentView.finish()

        // delete cache files
        deleteTempFiles()
        if (activity!=null)
            activity!!.finish()
    }

    /**
     * Delete the temporary document folder.
     */
    fun deleteTempFiles() {
        // An empty path means onCreate has not yet set the folder, so nothing is deleted.
        if (documentFolder.isNotEmpty()) {
            FileUtils.deleteRecursive(documentFolder, false)
        }
    }

    /**
     * Ask the user for the document password
     */
    fun handlePassword() {
        // The password can be submitted by the OK button, the IME done action or the Enter key.
        // Those paths call dismiss, which does not fire the cancel listener, whereas Cancel and
        // the back key cancel the dialog and so exit the document.
        val builder = AlertDialog.Builder(requireContext(), R.style.Theme_ModernUI_Dialog)
        builder.setTitle(getString(R.string.phoenix_ui_password))
        val input = EditText(requireContext())
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        builder.setView(input)
        builder.setPositiveButton(getString(R.string.phoenix_ui_dialog_okay)) { dialog: DialogInterface, which: Int ->
            mDocumentView.providePassword(input.text.toString())
        }
        builder.setNegativeButton(getString(R.string.phoenix_ui_dialog_cancel)) { dialog: DialogInterface, which: Int -> dialog.cancel() }
        builder.setOnCancelListener { exit() }
        val dialog = builder.show()
        input.isFocusableInTouchMode = true
        input.requestFocus()
        input.setOnEditorActionListener { v: TextView?, actionId: Int, ev: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mDocumentView.providePassword(input.text.toString())
                dialog.dismiss()
            }
            // Returning false does not consume the action, so default handling still runs after
            // the password is provided.
            false
        }
        dialog.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, keyEvent: KeyEvent? ->
            if (keyEvent!!.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                mDocumentView.providePassword(input.text.toString())
                dialog!!.dismiss()
            }
            false
        }
        // The cast throws if the fragment has no context, since null cannot be cast to a non-null
        // InputMethodManager.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Handle the save button clicked
     *
     * @param doneRunnable callback when the operation is complete
     */
    fun onSaveButton(doneRunnable: Runnable) {

        // Saves in two ways depending on where the file came from. For a content URI the view
        // writes to a fresh UUID-named file in documentFolder, which is then copied out to the
        // URI, because the view cannot write there directly. Other schemes are saved in place by
        // the view. The !! throws if originalFileUri or its scheme is null.
        if (mSaveInProgress) return
        val scheme = originalFileUri?.scheme!!
        if ("content" == scheme) {// saving to somewhere we can't use directly
            val wstatus = Utilities.createAndShowWaitSpinner(requireContext())
            mSaveInProgress = true
            val tempPath = File(documentFolder, UUID.randomUUID().toString()).absolutePath
            mDocumentView.saveTo(tempPath, SODocSaveListener { result: Int, errCode: Int ->
                wstatus.dismiss()
                // A result of 0 means the write succeeded; errCode is not read on this path, and a
                // failed copy or write only shows the error toast.
                if (result == 0) {
                    if (FileUtils.copyLocalToUri(context, tempPath, originalFileUri!!)) {
                        updateUI()
                        Toast.makeText(activity, R.string.phoenix_ui_save_complete, Toast.LENGTH_SHORT).show()
                        // The flag is cleared and doneRunnable runs only after postSave returns,
                        // so a close-and-exit waits for any data-leak post-save step to finish.
                        postSave {
                            mSaveInProgress = false
                            doneRunnable.run()
                        }
                    } else {
                        Toast.makeText(activity, R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
                        mSaveInProgress = false
                        doneRunnable.run()
                    }
                } else {
                    Toast.makeText(activity, R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
                    mSaveInProgress = false
                    doneRunnable.run()
                }
                updateUI()
            })
        } else {
            mDocumentView.save { result: Boolean ->
                updateUI()
                if (result) {
                    Toast.makeText(activity, R.string.phoenix_ui_save_complete, Toast.LENGTH_SHORT).show()
                    postSave {
                        mSaveInProgress = false
                        doneRunnable.run()
                    }
                } else {
                    Toast.makeText(activity, R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
                    mSaveInProgress = false
                    doneRunnable.run()
                }
            }
        }
    }

    /**
     * Handle save-as button clicked.
     */
    fun onSaveAsButton(savedRunnable: Runnable? = null) {
        // When data-leak handlers are registered, save-as is delegated entirely to them and the
        // mSaveInProgress check below is never reached; on success the view reloads and the new
        // URI is adopted. The current NUIDocView is used without a null check, so it must exist.
        val dataLeakHandler = Utilities.getDataLeakHandlers()
        if (dataLeakHandler != null) {
            val doc = NUIDocView.currentNUIDocView().session.doc
            if (doc != null) {
                dataLeakHandler.saveAsHandler(FileUtils.fileNameFromUri(activity, originalFileUri), doc, object : SOSaveAsComplete {
                    override fun onComplete(errCode: Int, newUri: String?) {
                        if (errCode == 0) {
                            mDocumentView.reload()
                            originalFileUri = Uri.parse(newUri)
                            printFileNameInFooter()
                            savedRunnable?.run()
                        }
                    }

                    override fun onFilenameSelected(filename: String?): Boolean {
                        return true
                    }
                })
            }
            return
        }
        // Without handlers, a system picker chooses the destination; the work starts only after
        // the user picks a URI.
        if (mSaveInProgress) return

       openFileBrowser(BROWSER_SAVE, object : OnFileChosenListener {
            override fun done(success: Boolean?, uri: Uri?) {
                if (success==true) {
                    if (uri != null) {
                        val fileState = NUIDocView.currentNUIDocView().session.fileState
                        val wstatus = Utilities.createAndShowWaitSpinner(requireContext())
                        mSaveInProgress = true

                        // first, save where we are
                        val localPath = fileState.internalPath
                        // The internal copy is brought up to date first (skipped when unmodified),
                        // then copied to the picked URI; on success the file state's user path and
                        // originalFileUri both move to the new location and the view reloads from
                        // the internal path. savedRunnable runs only on success, so a close that
                        // depends on it does not exit after a failure.
                        doInternalSave(localPath) { result: Int, errCode: Int ->
                            wstatus.dismiss()
                            if (result == 0) {
                                // if inner save was ok, copy out
                                if (FileUtils.copyLocalToUri(context, localPath, uri)) {

                                    fileState.setUserPath(FileUtils.getFilePathFromContentUri(requireContext(),uri))

                                    originalFileUri = uri
                                    printFileNameInFooter()
                                    mDocumentView.reload(fileState.getInternalPath())
                                    Toast.makeText(activity, R.string.phoenix_ui_save_complete, Toast.LENGTH_SHORT).show()
                                    if (savedRunnable!=null) savedRunnable.run()
                                } else {
                                    Toast.makeText(activity, R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                fileState.setUserPath(null)
                                Toast.makeText(activity, R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
                            }
                            mSaveInProgress = false
                        }
                    } else {
                        Toast.makeText(activity, R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * With data-leak handlers registered printing is delegated and ignores mSaveInProgress;
     * otherwise the flag stays set until the print callback runs.
     */
    fun onPrintButton(){
        val dataLeakHandler = Utilities.getDataLeakHandlers()
        if (dataLeakHandler != null) {
            val session = NUIDocView.currentNUIDocView().session
            if(session != null)
                dataLeakHandler.printHandler(session)

            return
        }

        if (mSaveInProgress) return

        var filename = FileUtils.fileNameFromUri(activity, originalFileUri)
        // Strips the text after the last dot before adding the suffix, for example "Report.docx"
        // becomes "Report - printed.pdf", "a.b.c" becomes "a.b - printed.pdf" and "notes" becomes
        // "notes - printed.pdf".
        filename =
            if (filename.contains(".")) filename.substring(0, filename.lastIndexOf('.')) else filename
        filename = "$filename - printed.pdf"

        mSaveInProgress = true
        mDocumentView.print(filename) {
            mSaveInProgress = false
            Toast.makeText(activity, R.string.phoenix_ui_print_complete, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Open-in and share use the same local path, shareInternal, and differ only in the intent
     * action: ACTION_VIEW here, ACTION_SEND for share.
     */
    fun onOpenInButton() {
        val dataLeakHandler = Utilities.getDataLeakHandlers()
        if (dataLeakHandler != null) {
            val doc = NUIDocView.currentNUIDocView().session.doc
            if (doc != null)
                dataLeakHandler.openInHandler(FileUtils.fileNameFromUri(activity, originalFileUri), doc)
            return
        }
        shareInternal(Intent.ACTION_VIEW)
    }

    /**
     * Delegated to the share handler when one is registered; otherwise sent with ACTION_SEND
     * through shareInternal.
     */
    fun onShareButton() {
        val dataLeakHandler = Utilities.getDataLeakHandlers()
        if (dataLeakHandler != null) {
            val doc = NUIDocView.currentNUIDocView().session.doc
            if (doc != null)
                dataLeakHandler.shareHandler(FileUtils.fileNameFromUri(activity, originalFileUri), doc)
            return
        }
        shareInternal(Intent.ACTION_SEND)
    }

    /**
     * The picker is opened in PDF mode so the created document has the application/pdf type.
     */
    fun onSaveAsPdfButton() {
        val dataLeakHandler = Utilities.getDataLeakHandlers()
        if (dataLeakHandler != null) {
            val doc = NUIDocView.currentNUIDocView().session.doc
            if (doc != null)
                dataLeakHandler.saveAsPdfHandler(FileUtils.fileNameFromUri(activity, originalFileUri), doc)
            return
        }

        if (mSaveInProgress) return
        openFileBrowser(BROWSER_SAVE_PDF, SaveAsPdfFileChosenListener(this, mDocumentView))
    }

    /**
     * sharePdfInternal makes its own data-leak handler check, so none is needed here.
     */
    fun onShareAsPdfButton() {
        sharePdfInternal(Intent.ACTION_SEND)
    }

    /**
     * Holds the fragment and view explicitly instead of being an inner class. The PDF is exported
     * to a UUID-named file with a ".pdf" suffix in documentFolder, copied to the picked URI, and
     * the temporary file is deleted whatever the outcome; the spinner is dismissed after that.
     */
    private class SaveAsPdfFileChosenListener(private val mDocumentFragment: DocumentFragment, private val mDocumentView: DocumentView) : OnFileChosenListener {
        override fun done(success: Boolean?, uri: Uri?) {
            if (success!=true) return
            if (uri != null) {
                val wstatus = Utilities.createAndShowWaitSpinner(mDocumentFragment.requireContext())
                // first, write to the local cache
                val tempPath = File(mDocumentFragment.documentFolder, UUID.randomUUID().toString()).absolutePath
                val tempPathPdf = "$tempPath.pdf"
                mDocumentView.exportTo(tempPathPdf, "pdf") { result: Int, errCode: Int ->
                    if (result == 0) {
                        // if inner save was ok, copy out
                        if (FileUtils.copyLocalToUri(mDocumentFragment.context, tempPathPdf, uri)) {
                            Toast.makeText(mDocumentFragment.activity, R.string.phoenix_ui_save_complete, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(mDocumentFragment.activity, R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(mDocumentFragment.activity, R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
                    }
                    File(tempPathPdf).delete()
                    wstatus.dismiss()
                }
            } else {
                Toast.makeText(mDocumentFragment.activity, R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Open the system file browser to choose a file to open or save to.
     */
    fun openFileBrowser(mode: Int, listener: OnFileChosenListener, title: String? = null) {
        // Example: BROWSER_SAVE with filename "x.docx" uses the MIME type guessed from that name;
        // BROWSER_EXPORT_TXT uses text/plain and BROWSER_SAVE_PDF uses application/pdf. When no
        // type can be guessed, the picker is given application/pdf plus the list of supported
        // types as alternatives.
        var intent: Intent? = null
        if (mode == BROWSER_OPEN) intent = Intent(Intent.ACTION_OPEN_DOCUMENT) else intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        if (mode == BROWSER_EXPORT_TXT) intent.type = "text/plain" else if (mode == BROWSER_SAVE_PDF) intent.type = "application/pdf" else intent.type = Utilities.getMimeType(filename)
        if (intent.type == null) {
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, ArDkUtils.supportedMimeTypes())
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Read, write and persistable grants are requested so the returned URI can be written to
        // by the later copy.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        if (title!=null) intent.putExtra(Intent.EXTRA_TITLE, title)
        // The listener is stored before launching so the result callback registered in onCreate
        // can find it.
        fileChosenListener = listener

        resultLauncher?.launch(intent)
    }

    /** internal save using the doc object  */
    private fun doInternalSave(localPath: String, listener: SODocSaveListener) {
        // When nothing has changed the save is skipped and success (0, 0) is reported at once on
        // the calling thread, so callers go straight on to copy the existing internal file.
        if (mDocumentView.isDocumentModified) mDocumentView.saveTo(localPath, listener) else listener.onComplete(0, 0)
    }

    /**
     * Makes a shareable copy of the document under the app cache directory in a fresh UUID folder
     * named after the user path, or the opened path when there is none, and offers it through a
     * FileProvider URI in a chooser. The path is registered with addDeleteOnClose so the view
     * removes it when the document closes.
     */
    fun shareInternal(intentAction: String) {
        if (mSaveInProgress) return
        val session = NUIDocView.currentNUIDocView().session
        if (session == null) return
        mSaveInProgress = true
        // Captured before the internal save and restored once it succeeds, so sharing does not
        // alter the changes flag held in the file state.
        val originalHasChanges = session.doc.hasBeenModified
        var shareFileName: String?
        val fileState = session.fileState
        shareFileName = if (fileState.userPath != null) File(fileState.userPath).name else File(fileState.openedPath).name

        // create a temp links based on the filename
        val shareTempPath = (requireContext().cacheDir.absolutePath
                + File.separator + "share" + File.separator
                + UUID.randomUUID() + File.separator + shareFileName)
        File(shareTempPath).mkdirs()
        // no point for this file to be left around
        mDocumentView.addDeleteOnClose(shareTempPath)

        // saves to cache directory, using the os supplied path name
        val wstatus = Utilities.createAndShowWaitSpinner(requireContext())
        val localPath = fileState.internalPath
        doInternalSave(localPath) { result: Int, errCode: Int ->
            wstatus.dismiss()
            if (result == 0) {
                // if inner save was ok, copy out
                fileState.setHasChanges(originalHasChanges)
                if (FileUtils.copyFile(localPath, shareTempPath,true)) {
                    // The authority is the package name plus ".provider", which has to match a
                    // FileProvider declared in the app manifest or getUriForFile throws.
                    val intentData = FileProvider.getUriForFile(requireContext(),
                            requireContext().applicationContext.packageName + ".provider",
                            File(shareTempPath))
                    val intent = intentForAction(intentAction, intentData)
                    // intentForAction returns null for actions other than SEND and VIEW, so the !!
                    // restricts callers to those two.
                    requireActivity().startActivity(Intent.createChooser(intent!!, resources.getString(R.string.phoenix_ui_share_with)))
                } else {
                    Toast.makeText(activity, R.string.phoenix_ui_share_error, Toast.LENGTH_SHORT).show()
                }
            } else {
                // The error code is inserted into the localised message with String.format, so
                // that string resource must contain a matching format specifier.
                val errMsg = resources.getString(R.string.phoenix_ui_error_saving_document_code)
                val fullErrMsg = String.format(errMsg, errCode)
                Toast.makeText(activity, fullErrMsg, Toast.LENGTH_SHORT).show()
            }
            mSaveInProgress = false
        }
    }

    /**
     * Unlike shareInternal, the document is exported straight to PDF at the share path instead of
     * being saved internally and copied, and the file state's changes flag is left alone.
     */
    fun sharePdfInternal(intentAction: String) {
        val dataLeakHandler = Utilities.getDataLeakHandlers()
        if (dataLeakHandler != null) {
            val doc = NUIDocView.currentNUIDocView().session.doc
            if (doc != null)
                dataLeakHandler.shareAsPdfHandler(FileUtils.fileNameFromUri(activity, originalFileUri), doc)
            return
        }
        if (mSaveInProgress) return
        val session = NUIDocView.currentNUIDocView().session
        if (session == null) return
        mSaveInProgress = true

        // need a temp filename
        var shareFileName: String?
        val fileState = session.fileState
        shareFileName = if (fileState.userPath != null) File(fileState.userPath).name else File(fileState.openedPath).name

        // create a temp links based on the filename
        val shareTempPath = (requireContext().cacheDir.absolutePath
                + File.separator + "share" + File.separator
                + UUID.randomUUID() + File.separator + shareFileName + ".pdf")
        File(shareTempPath).mkdirs()
        // no point for this file to be left around
        mDocumentView.addDeleteOnClose(shareTempPath)

        // saves to cache directory, using the os supplied path name
        val wStatus = Utilities.createAndShowWaitSpinner(requireContext())
        mDocumentView.exportTo(shareTempPath, "pdf") { result: Int, errCode: Int ->
            wStatus.dismiss()
            if (result == 0) {
                val intentData = FileProvider.getUriForFile(requireContext(), requireContext().applicationContext.packageName + ".provider", File(shareTempPath))
                val intent = intentForAction(intentAction, intentData)
                requireActivity().startActivity(Intent.createChooser(intent!!, resources.getString(R.string.phoenix_ui_share_with)))
            } else {
                val errMsg = resources.getString(R.string.phoenix_ui_error_saving_document_code)
                val fullErrMsg = String.format(errMsg, errCode)
                Toast.makeText(activity, fullErrMsg, Toast.LENGTH_SHORT).show()
            }
            mSaveInProgress = false
        }
    }

    /**
     * With data-leak handlers registered, the view reloads only when their post-save step reports
     * errCode 0, but whenDone runs in every case; without handlers whenDone runs at once.
     */
    private fun postSave(whenDone: Runnable) {
        val dataLeakHandler = Utilities.getDataLeakHandlers()
        if (dataLeakHandler != null) {
            dataLeakHandler.postSaveHandler(object : SOSaveAsComplete {
                override fun onComplete(errCode: Int, newUri: String?) {
                    if (errCode == 0) mDocumentView.reload()
                    whenDone.run()
                }

                override fun onFilenameSelected(filename: String?): Boolean {
                    return true
                }
            })
        } else {
            whenDone.run()
        }
    }

    /**
     * SEND carries the URI in EXTRA_STREAM and VIEW carries it as the intent data; both take the
     * MIME type guessed from the URI string and grant read access to the receiving app.
     */
    fun intentForAction(intentAction: String, uri: Uri): Intent? {
        if (intentAction == Intent.ACTION_SEND) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = Utilities.getMimeType(uri.toString())
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return intent
        } else if (intentAction == Intent.ACTION_VIEW) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(uri, Utilities.getMimeType(uri.toString()))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return intent
        }
        return null
    }

    /**
     * Undoes what the info button's listener did; the blocker goes INVISIBLE rather than GONE, and
     * its click listener stays attached.
     */
    fun hidePageViewInfoDialog(infoDialogLayout: LinearLayout, blockerView: FrameLayout) {
        blockerView.visibility = View.INVISIBLE
        infoDialogLayout.visibility = View.GONE
    }

    /**
     * If a redaction can be removed that takes priority; otherwise the current selection is
     * deleted.
     */
    fun processDeleteAction() {
        if (mDocumentView.canRemoveRedaction()){
            mDocumentView.redactRemove()
        } else {
            mDocumentView.deleteSelection()
        }
    }

    /**
     * The button's foreground must be a LayerDrawable with at least one layer, or the cast or
     * getDrawable(0) throws; only the first layer is tinted.
     */
    fun setButtonForegroundColor(btn: ImageButton, color: Int) {
        val ld =  btn.foreground as LayerDrawable
        ld.getDrawable(0).setTint(color)
    }
}
