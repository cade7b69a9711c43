/*
 * Hosts a PDF document inside the phoenix UI: it inflates the layout, hands the document view to
 * the activity, and wires the header buttons to three ribbons (edit, redactions, signatures),
 * which the toggle methods keep to at most one visible at a time. Whenever the view changes, the
 * callout and info widgets are repositioned over the current selection and their buttons are
 * chosen from what the selection allows. The menu options hold the text export, the author field
 * and a signing save-as flow, and a table-of-contents dialog is built from the document's TOC
 * entries. setupUI must run before updateUI, deselectRibbonUI or the toggle methods, because it
 * assigns the lateinit ribbon fragments that those methods use. All view access goes through the
 * binding, which exists only between onCreateView and onDestroyView.
 */
package com.artifex.sonui.phoenix

import android.app.AlertDialog
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentContainerView

import com.artifex.solib.ArDkLib
import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.editor.NUIDocView
import com.artifex.sonui.editor.SOSaveAsComplete
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.databinding.FileOperationsBinding
import com.artifex.sonui.phoenix.databinding.FragmentPdfDocumentBinding
import com.artifex.sonui.phoenix.databinding.PagesViewInfoOptionsBinding
import com.artifex.sonui.phoenix.pdf.DrawingToolsFragment
import com.artifex.sonui.phoenix.pdf.EditRibbonFragment
import com.artifex.sonui.phoenix.pdf.PdfLinkSelector
import com.artifex.sonui.phoenix.pdf.PlacementToolsFragment
import com.artifex.sonui.phoenix.pdf.RedactionsRibbonFragment
import com.artifex.sonui.phoenix.pdf.SignaturesRibbonFragment
import com.artifex.sonui.phoenix.pdf.TextToolsFragment

import java.io.File
import java.util.UUID

class PDFDocumentFragment : DocumentFragment()
{
    private var _binding: FragmentPdfDocumentBinding? = null // Only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Stored in onCreateView so that onSomePagesLoaded can pass it to setupPagesView later.
     */
    private lateinit var mInflater: LayoutInflater

    /**
     * The three ribbon fragments are looked up by tag and prepared in setupUI. Reading them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var editRibbonFragment: EditRibbonFragment
    private lateinit var redactionsRibbonFragment: RedactionsRibbonFragment
    private lateinit var signaturesRibbonFragment: SignaturesRibbonFragment

    /**
     * An unchecked cast, so mDocumentView must be the DocumentViewPdf bound in onCreateView.
     * Otherwise this getter throws ClassCastException.
     */
    internal val documentViewPdf: DocumentViewPdf
        get() = mDocumentView as DocumentViewPdf

    private val debugTag = "PDFDocumentFragment"

    /**
     * The main binding is inflated first, because the file-operations and pages-info bindings are
     * inflated straight into containers that belong to it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentPdfDocumentBinding.inflate(inflater, container, false)
        _fileOperationsBinding = FileOperationsBinding.inflate(inflater, binding.fileOperationsContainer)
        _pagesViewInfoOptionsBinding = PagesViewInfoOptionsBinding.inflate(inflater, binding.pagesViewInfoOptionsContainer)

        mDocumentView = binding.docView
        mDocumentView.setUseLifecycle(false)

        // This registers the PDF link selector through a static Utilities setter rather than on
        // this fragment's own view.
        Utilities.setLinkSelector(PdfLinkSelector())

        val activity = defaultActivity
        activity?.setDocumentView(mDocumentView)

        mInflater = inflater

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs once pages are available. It sets up the header, menu and pages-view info button again,
     * then seeds annotationColor from the view's current line color so that the callout style
     * button shows it.
     */
    override fun onSomePagesLoaded() {
        setupHeaderButtons()
        setupMenuOptions()
        val infoButtonContainer = binding.documentView.findViewById<LinearLayout>(R.id.info_button_container)
        setupPagesView(mInflater, infoButtonContainer, binding.pagesViewInfoOptionsContainer, binding.backgroundBlockerView)

        annotationColor = documentViewPdf.lineColor
        setButtonForegroundColor(binding.calloutWidgetButtonB, annotationColor)
    }

    /**
     * Places the callout and info widgets over the selection in screen coordinates. Example:
     * top=400, scrollY=100, mTopBarHeight=120 gives y=360, and a visible edit ribbon of height 80
     * makes it 440. With no selection, every edge defaults to 0.
     */
    override fun onViewChanged() {
        if (!configOptions.isEditingEnabled) return
        val top = selectionRect?.top ?: 0
        val right = selectionRect?.right ?: 0
        val left = selectionRect?.left ?: 0
        var y = top - scrollY + mTopBarHeight / 2

        // Only the first visible ribbon's height is added. This matches the toggle methods, which
        // make the other two ribbons INVISIBLE whenever one is shown.
        if (binding.editRibbon.visibility == View.VISIBLE) {
            y += binding.editRibbon.height
        } else if (binding.redactionsRibbon.visibility == View.VISIBLE) {
            y += binding.redactionsRibbon.height
        } else if (binding.signaturesRibbon.visibility == View.VISIBLE) {
            y += binding.signaturesRibbon.height
        }

        binding.calloutWidget.translationX = (right - scrollX).toFloat()
        binding.calloutWidget.translationY = y.toFloat()
        // The info widget is centred on the selection. For example, left=100, right=300 and
        // scrollX=50 give 150, and a 40px-wide button then moves it to 130. measure(0,0) uses an
        // UNSPECIFIED spec, so measuredWidth is the button's natural width even before layout.
        binding.infoWidget.translationX = ((right.toFloat() + left) / 2 - scrollX).toFloat()
        binding.infoWidgetButton.measure(0, 0)
        binding.infoWidget.translationX = binding.infoWidget.translationX - binding.infoWidgetButton.measuredWidth/2
        binding.infoWidget.translationY = y.toFloat()

        // Button A shows the delete icon for a deletable selection and the copy icon for plain
        // selected text. The click handler in setupSelectionCallOutWidgets makes the same choice,
        // so icon and action stay in step.
        if (documentViewPdf.canDeleteSelection() ||
            documentViewPdf.selectedText != null)
        {
            if (documentViewPdf.canDeleteSelection()) {
                binding.calloutWidgetButtonA.setImageResource(R.drawable.sodk_editor_mui_ic_icon_delete)
                if (documentViewPdf.selectionCanStyleBeChanged) {
                    binding.calloutWidgetButtonB.visibility = View.VISIBLE
                } else {
                    binding.calloutWidgetButtonB.visibility = View.INVISIBLE
                }
            } else {
                binding.calloutWidgetButtonA.setImageResource(R.drawable.sodk_editor_mui_ic_icon_copy)
                binding.calloutWidgetButtonB.visibility = View.INVISIBLE
            }
            binding.calloutWidget.visibility = View.VISIBLE
        } else {
            binding.calloutWidget.visibility = View.INVISIBLE
        }

        if (documentViewPdf.isSelectionLink) {
            binding.infoWidget.visibility = View.VISIBLE
        } else {
            binding.infoWidget.visibility = View.INVISIBLE
        }
    }

    /**
     * Ribbons and tool containers are set to GONE here, but showUI restores only the header and
     * footer. The ribbons stay hidden until a toggle shows them again.
     */
    override fun hideUI() {
        binding.header.visibility = View.GONE
        binding.footer.visibility = View.GONE
        binding.editRibbon.visibility = View.GONE
        binding.redactionsRibbon.visibility = View.GONE
        binding.signaturesRibbon.visibility = View.GONE
        binding.drawingToolsFragmentContainer.visibility = View.GONE
        binding.placementToolsFragmentContainer.visibility = View.GONE
        binding.textToolsFragmentContainer.visibility = View.GONE
    }

    override fun showUI() {
        binding.header.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
    }

    /**
     * Clears the selected state of all three ribbon toggle icons after the base reset.
     */
    override fun resetUI() {
        super.resetUI()
        setIconSelected(binding.buttonToggleRedactionsRibbon, false)
        setIconSelected(binding.buttonToggleSignatureRibbon, false)
        setIconSelected(binding.buttonToggleEditRibbon, false)
    }

    /**
     * Ribbons and tool containers start INVISIBLE rather than GONE, so they still take part in
     * layout and have a height when a toggle first reads it.
     */
    override fun setupUI() {
        binding.editRibbon.visibility = View.INVISIBLE
        binding.redactionsRibbon.visibility = View.INVISIBLE
        binding.signaturesRibbon.visibility = View.INVISIBLE
        binding.drawingToolsFragmentContainer.visibility = View.INVISIBLE
        binding.textToolsFragmentContainer.visibility = View.INVISIBLE
        binding.placementToolsFragmentContainer.visibility = View.INVISIBLE
        binding.styleFormatterFragmentContainer.visibility = View.INVISIBLE

        // Each tagged child fragment must exist, because the non-null casts throw otherwise. The
        // style formatter is fetched first because the edit ribbon's prepare takes it, but the
        // formatter is prepared only once the edit ribbon is ready.
        val styleFormatterFragment = childFragmentManager.findFragmentByTag("style_formatter_fragment") as StyleFormatterFragment
        editRibbonFragment = childFragmentManager.findFragmentByTag("edit_ribbon_fragment") as EditRibbonFragment
        editRibbonFragment.prepare(this, binding.drawingToolsFragmentContainer, binding.textToolsFragmentContainer, binding.placementToolsFragmentContainer, binding.styleFormatterFragmentContainer, styleFormatterFragment, documentViewPdf)

        redactionsRibbonFragment = childFragmentManager.findFragmentByTag("redactions_ribbon_fragment") as RedactionsRibbonFragment
        redactionsRibbonFragment.prepare(this, documentViewPdf)

        signaturesRibbonFragment = childFragmentManager.findFragmentByTag("signatures_ribbon_fragment") as SignaturesRibbonFragment
        signaturesRibbonFragment.prepare(this, documentViewPdf)

        // The tool fragments receive the already prepared edit ribbon, so they must be prepared
        // after it.
        val drawingToolsFragment = childFragmentManager.findFragmentByTag("drawing_tools_fragment") as DrawingToolsFragment
        drawingToolsFragment.prepare(editRibbonFragment)

        val textToolsFragment = childFragmentManager.findFragmentByTag("text_tools_fragment") as TextToolsFragment
        textToolsFragment.prepare(editRibbonFragment)

        val placementToolsFragment = childFragmentManager.findFragmentByTag("placement_tools_fragment") as PlacementToolsFragment
        placementToolsFragment.prepare(editRibbonFragment, mDocumentView as DocumentViewPdf)

        styleFormatterFragment.prepare(editRibbonFragment)

        setupHeaderButtons()
        setupSelectionCallOutWidgets()
        setupMenuOptions()

        // The menu options start hidden, even though setupMenuOptions has just filled them.
        hideMenuOptions()

        setupFooter(binding.footer)
    }

    /**
     * The menu is rebuilt only while it is showing. The TOC button is enabled and dimmed according
     * to whether the document has a table of contents.
     */
    override fun updateUI() {
        super.updateUI()
        if (binding.menuOptionsScrollView.visibility == View.VISIBLE) {
            super.setupMenuOptions()
        }

        binding.buttonTOC.isEnabled = documentViewPdf.isTOCEnabled
        if (documentViewPdf.isTOCEnabled)
            binding.buttonTOC.alpha = enabledAlpha
        else
            binding.buttonTOC.alpha = disabledAlpha

        editRibbonFragment.updateUI()
        redactionsRibbonFragment.updateUI()
        signaturesRibbonFragment.updateUI()
        updateFooter(binding.footer)
    }

    /**
     * Measuring before requestLayout lets the footer label resize to fit a longer page string.
     */
    override fun updatePageNumber(text: String) {
        binding.footer.findViewById<TextView>(R.id.pageIndication).text = text
        binding.footer.findViewById<TextView>(R.id.pageIndication).measure(0,0)
        binding.footer.findViewById<TextView>(R.id.pageIndication).requestLayout()
    }

    override fun getMenuOptionsView(): ScrollView {
        return binding.menuOptionsScrollView
    }

    override fun getSearchFragment(): FragmentContainerView {
        return binding.searchFragment
    }

    override fun getStyleFormatterFragment(): FragmentContainerView {
        return binding.styleFormatterFragmentContainer
    }

    /**
     * Resolves the display name from originalFileUri each time. The signing flow calls this after
     * it changes the URI.
     */
    override fun printFileNameInFooter() {
        filename = FileUtils.filenameFromUri(context, originalFileUri)
        binding.footer.findViewById<TextView>(R.id.fileName).text = filename
    }

    /**
     * Opens the shared InkColorFragment on the view's current line color. If no instance exists,
     * only the container becomes visible.
     */
    private fun openColorPicker() {
        binding.colorPickerFragment.visibility = View.VISIBLE
        InkColorFragment.instance?.colorPickerOpened(mDocumentView.lineColor)
    }

    /**
     * The chosen color is stored before the selection is purged, and only then is the picker
     * hidden.
     */
    private fun closeColorPicker() {
        InkColorFragment.instance?.storeSelectedColor()
        InkColorFragment.instance?.purgeSelectedColor()
        binding.colorPickerFragment.visibility = View.GONE
    }

    /**
     * One color updates three places: the callout style button's tint, the line color used for new
     * ink, and the ink color of the current selection.
     */
    private fun annotationColorChosen(color: Int) {
        annotationColor = color

        setButtonForegroundColor(binding.calloutWidgetButtonB, color)

        documentViewPdf.lineColor = color
        documentViewPdf.selectionInkColor = color
    }

    /**
     * Both widgets start INVISIBLE. onViewChanged decides later whether they are shown.
     */
    private fun setupSelectionCallOutWidgets() {
        binding.calloutWidget.visibility = View.INVISIBLE
        binding.infoWidget.visibility = View.INVISIBLE

        // button a is a copy or delete action
        binding.calloutWidgetButtonA.setOnClickListener {
            if (documentViewPdf.canDeleteSelection()) {
                processDeleteAction()
            } else if (documentViewPdf.selectedText != null) {
                // Selected text that can't be deleted is copied to the clipboard.
                val text = documentViewPdf.selectedText!!
                ArDkLib.getClipboardHandler().putPlainTextToClipboard(text)
                Toast.makeText(activity, getString(R.string.phoenix_ui_msg_text_copied_to_clipboard), Toast.LENGTH_SHORT)
                .show()
            }
        }

        // Button B opens the style formatter, but only for a deletable selection. onViewChanged
        // hides the button in every other case.
        binding.calloutWidgetButtonB.setOnClickListener {
            if (documentViewPdf.canDeleteSelection()) {
                editRibbonFragment.toggleStyleFormatterMode()
            }
        }

        // The info button acts only when the selection is a link. It then updates that link's
        // destination.
        binding.infoWidgetButton.setOnClickListener {
            if (documentViewPdf.isSelectionLink) {
                documentViewPdf.updateSelectedLinkDestination()
            }
        }
    }

    /**
     * Opening the menu hides the keyboard and turns off edit-ribbon modes first. It also hides the
     * share-as-PDF entry every time the base setup shows it.
     */
    private fun showMenuOptions() {
        Utilities.hideKeyboard(context)
        editRibbonFragment.turnOffModes()
        super.setupMenuOptions()
        fileOperationsBinding.menuBtnShareAsPdf.visibility = View.GONE
        binding.buttonMore.setBackgroundResource(R.drawable.sodk_editor_mui_tab_button_hl)
        binding.menuOptionsScrollView.visibility = View.VISIBLE
        binding.backgroundBlockerView.visibility = View.VISIBLE
    }

    /**
     * The background blocker is hidden together with the menu, so taps reach the document again.
     */
    override fun hideMenuOptions() {
        binding.buttonMore.setBackgroundResource(R.drawable.sodk_editor_mui_tab_button)
        binding.menuOptionsScrollView.visibility = View.INVISIBLE
        binding.backgroundBlockerView.visibility = View.INVISIBLE
    }

    /**
     * The header listener flips btn.isSelected before calling this, so the flag already holds the
     * new state. A selected button shows its ribbon and moves the document view down by the
     * ribbon's height. A deselected one hides it and passes 0. The other two ribbons and their
     * icons are always cleared.
     */
    fun toggleEditRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.redactionsRibbon.visibility = View.INVISIBLE
        binding.signaturesRibbon.visibility = View.INVISIBLE
        val ribbonHeight = if (btn.isSelected) {
            binding.editRibbon.visibility = View.VISIBLE
            binding.editRibbon.height
        } else {
            binding.editRibbon.visibility = View.INVISIBLE
            0
        }
        // onViewChanged runs after the constraint change, so the callout widgets pick up the new
        // ribbon offset.
        updateDocumentViewConstraints(ribbonHeight)
        onViewChanged()

        setIconSelected(binding.buttonToggleRedactionsRibbon, false)
        setIconSelected(binding.buttonToggleSignatureRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    /**
     * Follows the same pattern as toggleEditRibbon, with the redactions ribbon as the one being
     * toggled.
     */
    fun toggleRedactionsRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.editRibbon.visibility = View.INVISIBLE
        binding.signaturesRibbon.visibility = View.INVISIBLE
        val ribbonHeight = if (btn.isSelected) {
            binding.redactionsRibbon.visibility = View.VISIBLE
            binding.redactionsRibbon.height
        } else {
            binding.redactionsRibbon.visibility = View.INVISIBLE
            0
        }
        updateDocumentViewConstraints(ribbonHeight)
        onViewChanged()

        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleSignatureRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    /**
     * Follows the same pattern as toggleEditRibbon, with the signatures ribbon as the one being
     * toggled.
     */
    fun toggleSignaturesRibbon(btn: ImageButton) {
        deselectRibbonUI()
        binding.editRibbon.visibility = View.INVISIBLE
        binding.redactionsRibbon.visibility = View.INVISIBLE
        val ribbonHeight = if (btn.isSelected) {
            binding.signaturesRibbon.visibility = View.VISIBLE
            binding.signaturesRibbon.height
        } else {
            binding.signaturesRibbon.visibility = View.INVISIBLE
            0
        }
        updateDocumentViewConstraints(ribbonHeight)
        onViewChanged()

        setIconSelected(binding.buttonToggleEditRibbon, false)
        setIconSelected(binding.buttonToggleRedactionsRibbon, false)
        setIconSelected(btn, btn.isSelected)
    }

    /**
     * Tints only a visible style button. A hidden one is tinted again on its next use through
     * annotationColorChosen or onSomePagesLoaded.
     */
    fun setCalloutColorButton(newColor: Int) {
        if (binding.calloutWidgetButtonB.visibility == View.VISIBLE) {
            setButtonForegroundColor(binding.calloutWidgetButtonB, newColor)
        }
    }

    /**
     * Called before any ribbon switch. It saves pending note data first, then closes the edit
     * ribbon's tool menus and clears its tool icon selection.
     */
    fun deselectRibbonUI() {
        (mDocumentView as DocumentViewPdf).saveNoteData()
        editRibbonFragment.toolsMenuDidHide(0)
        editRibbonFragment.toolsMenuDidHide(1)
        editRibbonFragment.toolsMenuDidHide(2)
        editRibbonFragment.deselectAllToolIcons()
    }

    /**
     * Back handling closes one overlay at a time, in order: the pages info dialog, then the color
     * picker, then the menu. Only when none is open does the base close run.
     */
    override fun aboutToClose() {
        if (binding.pagesViewInfoOptionsContainer.visibility == View.VISIBLE) {
            hidePageViewInfoDialog(binding.pagesViewInfoOptionsContainer, binding.backgroundBlockerView)
        } else if (binding.colorPickerFragment.visibility == View.VISIBLE) {
            closeColorPicker()
        } else if (binding.menuOptionsScrollView.visibility == View.VISIBLE) {
            hideMenuOptions()
        } else {
            super.aboutToClose()
        }
    }

    /**
     * TOC entries arrive one by one through the listener, and the dialog is built only in done().
     * Row positions in the dialog match the order of lstEntries, which is what the click index
     * relies on.
     */
    private fun displayTOC() {
        val tocContent = TocContentCreate()
        documentViewPdf.enumeratePdfToc(object: DocumentView.EnumeratePdfTocListener {
            override fun nextTocEntry(handle:Int, parent_handle: Int, page:Int, label: String , url: String, x: Float, y: Float) {
                tocContent.addItem(TocData(handle, parent_handle, page, label, url, x, y))
            }
            override fun done() {
                val lstEntries = tocContent.getListEntries()
                val numentries = lstEntries.size

                var entries = arrayOfNulls<CharSequence>(numentries)
                for (i in 0 until numentries) {
                    entries[i] = lstEntries[i].tabIndent + lstEntries[i].label
                }
                val builder = AlertDialog.Builder(context, R.style.Theme_ModernUI_Dialog)
                val message = getString(R.string.phoenix_ui_table_of_contents)
                builder.setTitle(message)
                builder.setItems(entries) { dialog, which ->
                    val ed = lstEntries[which]
                    // A non-negative page jumps inside the document to a 1x1 rect at the entry's
                    // point. Any other entry is opened as a URL through an ACTION_VIEW intent.
                    if (ed.page >= 0) {
                        val rect = RectF(ed.x, ed.y, ed.x+1, ed.y+1)
                        documentViewPdf.gotoInternalLocation(ed.page, rect)
                    }
                    else {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ed.url)))
                    }
                }
                builder.create().show()
            }
        })

    }

    /**
     * If data leak handlers are registered, export is handed to them as "txt" and nothing else
     * runs. Otherwise the user picks a destination, the text is exported to a UUID-named temp file
     * in documentFolder, and that file is copied to the chosen URI.
     */
    private fun onPDFExportAsButton() {
        val dataLeakHandlers = Utilities.getDataLeakHandlers()
        if (dataLeakHandlers != null) {
            val session = NUIDocView.currentNUIDocView().session
            val doc = session.getDoc()
            filename = FileUtils.filenameFromUri(context, originalFileUri)
            dataLeakHandlers.exportPdfAsHandler(filename, "txt", doc)
            return
        }

        val dv = documentViewPdf
        openFileBrowser(BROWSER_EXPORT_TXT, object: OnFileChosenListener {
            override fun done(isOK: Boolean?, uri: Uri?) {
                if (isOK == true) {
                    if (uri == null) {
                        Toast.makeText(activity, R.string.phoenix_ui_save_error, Toast.LENGTH_SHORT).show()
                    } else {
                        val tempName = UUID.randomUUID().toString()
                        val path = File(documentFolder, tempName).absolutePath
                        // A toast reports success only when the export returns err 0 and the copy
                        // to the URI also succeeds. Both outcomes refresh the UI.
                        dv.exportTo(path, "txt") { err, _ ->
                            if (err == 0) {
                                if (FileUtils.copyLocalToUri(context, path, uri))
                                    Toast.makeText(activity, R.string.phoenix_ui_export_complete, Toast.LENGTH_SHORT)
                                        .show()
                                else
                                    Toast.makeText(activity, R.string.phoenix_ui_export_error, Toast.LENGTH_SHORT)
                                        .show()
                            } else {
                                Toast.makeText(activity, R.string.phoenix_ui_export_error, Toast.LENGTH_SHORT).show()
                            }
                            updateUI()
                        }
                    }
                } else {
                    // file picker cancelled
                    updateUI()
                }
            }
        })
    }

    /**
     * The export button's visibility is changed only when the view asks for it to be configured,
     * and it is shown only when the config enables PDF export-as.
     */
    override fun setupMenuOptions() {
        binding.buttonMore.isEnabled = true
        super.setupMenuOptions()

        fileOperationsBinding.menuBtnPdfExportAs.setOnClickListener { onPDFExportAsButton() }

        if (documentViewPdf.shouldConfigureExportPdfAsButton()) {
            val config = configOptions
            if ((config != null) && config.isPdfExportAsEnabled) {
                fileOperationsBinding.menuBtnPdfExportAs.visibility = View.VISIBLE
            } else {
                fileOperationsBinding.menuBtnPdfExportAs.visibility = View.GONE
            }
        }

        binding.editAuthorName.setText(documentViewPdf.persistedAuthor, TextView.BufferType.EDITABLE)
        binding.editAuthorName.isFocusableInTouchMode = true
        // The author is committed on the IME Done action and also when the field loses focus.
        // Returning false lets the default editor action handling run as well.
        binding.editAuthorName.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                documentViewPdf.author = binding.editAuthorName.getText().toString()
                Log.i(debugTag, "--> author is: ${documentViewPdf}.author")
                binding.editAuthorName.clearFocus()
            }
            false
        })
        binding.editAuthorName.setOnFocusChangeListener({ v, hasFocus ->
            if (!hasFocus) {
                documentViewPdf.author = binding.editAuthorName.getText().toString()
                Log.i(debugTag, "--> author is: ${documentViewPdf}.author")
            }
        })
        // The author header and field are hidden when editing is off or author entry is disabled.
        if (!configOptions.isEditingEnabled || !configOptions.isDocAuthEntryEnabled) {
            binding.menuOptionsHeader.visibility = View.GONE
            binding.titleAuthor.visibility = View.GONE
            binding.editAuthorName.visibility = View.GONE
        }

        // tempPath lives in this handler object so that signingDone can reload the file that
        // saveAsHandler wrote. The suggested name is the result of getNameOnly followed by "
        // (signed).pdf".
        documentViewPdf.setSigningHandler(object: NUIDocView.SigningHandler {
            var tempPath: String? = null
            override fun saveAsHandler(filename: String?, complete: SOSaveAsComplete?) {
                val suffix = FileUtils.getNameOnly(filename) + " (signed).pdf"
                openFileBrowser(BROWSER_SAVE, object:OnFileChosenListener {
                    override fun done(isOK: Boolean?, uri: Uri?) {
                        // onComplete receives 0 when the save and copy both succeed, 1 when the
                        // filename is rejected or the save or copy fails, and 2 when the picker is
                        // cancelled or returns no URI.
                        if (isOK == true && uri != null) {
                            var path = File(documentFolder, UUID.randomUUID().toString()).absolutePath
                            tempPath = path
                            if (complete!!.onFilenameSelected(tempPath)) {
                                documentViewPdf.saveTo(tempPath, { err, detail ->
                                    if (err == 0) {
                                        // On success the fragment adopts the chosen URI as its
                                        // file, so the footer name and later saves refer to the
                                        // signed copy.
                                        if (FileUtils.copyLocalToUri(context, tempPath, uri)) {
                                            originalFileUri = uri
                                            printFileNameInFooter()
                                            complete.onComplete(0, null)
                                        } else {
                                            complete.onComplete(1, null)
                                        }
                                    } else {
                                        complete.onComplete(1, null)
                                    }
                                })
                            } else {
                                complete.onComplete(1, null)
                            }
                        } else {
                            complete!!.onComplete(2, null)
                        }
                    }
                }, suffix)
            }
            // The document is reloaded only when a temp path was recorded, which happens once the
            // user has picked a destination.
            override fun signingDone() {
                if (tempPath != null) {
                    documentViewPdf.reload(tempPath)
                }
            }
        })

        binding.backgroundBlockerView.setOnClickListener { hideMenuOptions() }
    }

    /**
     * Each toggle listener flips the button's selected state before the matching toggle method
     * reads it.
     */
    fun setupHeaderButtons() {
        setupCloseButton(binding.buttonCloseDoc)

        binding.buttonToggleEditRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            toggleEditRibbon(it as ImageButton)
        }

        binding.buttonToggleRedactionsRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            toggleRedactionsRibbon(it as ImageButton)
        }

        binding.buttonToggleSignatureRibbon.setOnClickListener {
            it.isSelected = !it.isSelected
            toggleSignaturesRibbon(it as ImageButton)
        }

        // With editing disabled, all three ribbon buttons are removed. Otherwise each one depends
        // on its own flag. For example, signing enabled with only e-signatures on still shows the
        // signatures button, but signing disabled hides it whatever the signature flags say.
        val config = configOptions
        if (!config.isEditingEnabled) {
            binding.buttonToggleEditRibbon.visibility = View.GONE
            binding.buttonToggleRedactionsRibbon.visibility = View.GONE
            binding.buttonToggleSignatureRibbon.visibility = View.GONE
        } else {
            if (!config.isPDFAnnotationEnabled)
                binding.buttonToggleEditRibbon.visibility = View.GONE
            if (!config.isRedactionsEnabled)
                binding.buttonToggleRedactionsRibbon.visibility = View.GONE
            if (!config.isFormSigningFeatureEnabled || !(config.isDigitalSignaturesEnabled || config.isESignaturesEnabled))
                binding.buttonToggleSignatureRibbon.visibility = View.GONE
        }

        binding.buttonMore.setOnClickListener {
            Log.i(debugTag, "more button pressed")
            // The menu's visibility decides the action: INVISIBLE opens it, any other state closes
            // it.
            if (binding.menuOptionsScrollView.visibility == View.INVISIBLE)
                showMenuOptions()
            else
                hideMenuOptions()
        }

        binding.buttonTOC.setOnClickListener {
            Log.i(debugTag, "table of contents button pressed")
            displayTOC()
        }

        setupSearch(binding.buttonFind)
        setupFullScreenReader(binding.buttonFullScreenReader)

        // Routes colors picked in the shared InkColorFragment to annotationColorChosen. Nothing is
        // wired if no instance exists yet.
        InkColorFragment.instance?.mInkColorListener = object: InkColorFragment.InkColorListener {
            override fun colorChosen(color: Int) {
                annotationColorChosen(color)
            }
        }
    }

    /**
     * Holds one TOC entry as reported by the document. level and tabIndent start empty and are
     * filled in by TocContentCreate.addItem.
     */
    class TocData
    {
        var level = 0
        var handle = 0
        var parentHandle = 0
        var page = 0
        var label = ""
        var url = ""
        var x = 0f
        var y = 0f
        var tabIndent = ""

        constructor(handle: Int, parentHandle: Int, page: Int, label: String, url: String, x: Float, y: Float) {
            this.handle = handle
            this.parentHandle = parentHandle
            this.page = page
            this.label = label
            this.url = url
            this.x = x
            this.y = y
            this.tabIndent = ""
        }
    }

    /**
     * Collects TOC entries in the order they arrive. It keeps a map by handle so that each new
     * entry can find its ancestors among those already added.
     */
    class TocContentCreate
    {
        private val listEntries = ArrayList<TocData>()
        private val mapEntries = HashMap<Int, TocData>()

        // The level counts the steps up parent handles until one is 0 or an ancestor is missing
        // from the map. Example: entry 5 has parent 3, entry 3 has parent 1, and entry 1 has
        // parent 0, which gives level 2 and an indent of two eight-space groups. A parent that has
        // not been added yet still counts one step. A repeated handle replaces the map entry but
        // is appended to the list again.
        fun addItem(item: TocData)
        {
            mapEntries.put(item.handle, item)
            var i = 0
            var parent: TocData? = item
            while (parent != null) {
                if (parent.parentHandle == 0)
                    break
                i++
                parent = mapEntries[parent.parentHandle]
            }
            item.level = i
            var tabIndent = ""
            i = 0
            while (i < item.level) {
                tabIndent = "        " + tabIndent
                i++
            }
            item.tabIndent = tabIndent
            listEntries.add(item)
        }

        // Returns the live list itself, not a copy.
        fun getListEntries(): ArrayList<TocData> {
            return listEntries
        }
    }
}
