/*
 * Runs the annotate tab of the editor's bottom bar. It wires the highlight, draw, draw-color,
 * line-size, clear, note and author controls, and refreshes their state from a DocumentView. Each
 * click handler first logs a tracking event. It then either forwards to one of the two listener
 * fields, or casts that listener to the editor fragment to reach its binding and document view.
 * For the draw and note toggles, a click only flips the switch, and the switch's checked-change
 * listener does the tracking and forwarding. updateBottomUI, updateButtonPremium and
 * setupButtonBackground push state the other way, from the document view and parent fragment into
 * the buttons.
 */
package com.fendatec.editor.bottom

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewDoc
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.editor.DocumentViewPpt
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.activity.PdfEditorFragment
import com.fendatec.editor.bottom.listener.BottomAnnotateListener
import com.fendatec.editor.bottom.listener.BottomAnnotatePDFListener
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import com.fendatec.editor.utils.ResourceUtils
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.databinding.LayoutReadTabAnnotateBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setCustomEnable
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class BottomAnnotateFragment : BaseBottomFragment<LayoutReadTabAnnotateBinding>(R.layout.layout_read_tab_annotate) {
    /**
     * Receives draw, draw-color, note-mode and author events. The more-color, line-size and clear
     * handlers also cast it to DocEditorFragment to reach the editor's binding and document view.
     */
    var bottomEventListener: BottomAnnotateListener? = null
    /**
     * Receives highlight events. The more-color highlight handler casts it to PdfEditorFragment.
     */
    var bottomEventPDFListener: BottomAnnotatePDFListener? = null

    override fun bindView() {
        super.bindView()
        // Every handler below is attached through this nullable binding, so if the cast fails no
        // listeners are set at all.
        val binding = mBinding as? LayoutReadTabAnnotateBinding

        binding?.btnHighlight?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_highlight_default", userFilePath, userType)

            // The plain button calls onHighlight with no argument, while the swatches below pass
            // their view tag as the color.
            bottomEventPDFListener?.onHighlight()
        }

        binding?.highlightColorFirst?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_highlight_color_first", userFilePath, userType)
            // The swatch's tag is turned into a string and passed as the color; a null tag would
            // arrive as the text "null".
            bottomEventPDFListener?.onHighlight(it.tag.toString())
        }
        binding?.highlightColorSecond?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_highlight_color_second", userFilePath, userType)
            bottomEventPDFListener?.onHighlight(it.tag.toString())
        }
        binding?.highlightColorThird?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_highlight_color_third", userFilePath, userType)
            bottomEventPDFListener?.onHighlight(it.tag.toString())
        }
        binding?.highlightColorFourth?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_highlight_color_fourth", userFilePath, userType)
            bottomEventPDFListener?.onHighlight(it.tag.toString())
        }

        binding?.highlightColorFifth?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_highlight_color_fifth", userFilePath, userType)
            bottomEventPDFListener?.onHighlight(it.tag.toString())
        }

        binding?.highlightColorSixth?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_highlight_color_sixth", userFilePath, userType)
            bottomEventPDFListener?.onHighlight(it.tag.toString())
        }

        binding?.highlightColorMore?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_highlight_more_color", userFilePath, userType)
            // A null listener ends the handler quietly, but a non-null listener of another type
            // would make this cast throw.
            val pdfFragment = bottomEventPDFListener as PdfEditorFragment? ?: return@setOnWaitClickListener
            // Custom highlight colors need a text selection first; with none, the user only gets a
            // toast.
            if (pdfFragment.pdfDocumentView?.selectionAsText == null) {
                Toast.makeText(
                    pdfFragment.context,
                    pdfFragment.getString(R.string.you_must_select_text_first),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val customList = (pdfFragment.mBinding as? ActivityEditDocumentBinding)
                    ?.bottomEdit?.bottomEditCustomList ?: return@setOnWaitClickListener
                // The action that shows the custom color list is stored on the fragment first.
                // Free users run it at once; otherwise it stays pending while the unlock prompt is
                // shown.
                pdfFragment.pendingPremiumTask = { customList.root.visible() }
                if (pdfFragment.isUserFreeToEdit()) {
                    pdfFragment.pendingPremiumTask?.invoke()
                } else {
                    pdfFragment.showUnlockFeature(28)
                }
            }
        }

        binding?.btnDraw?.setOnWaitClickListener {
            // The row click just inverts the switch; the tracking and listener call for the new
            // state happen in the checked-change listener below.
            CustomTracking.trackingEditFileAction("click_draw", userFilePath, userType)
            (mBinding as? LayoutReadTabAnnotateBinding)?.btnDraw?.let { button ->
                button.setButtonChecked(!button.switchCompat.isChecked)
            }
        }

        // Sends "check_draw" or "uncheck_draw" depending on the new state, then reports that state
        // to the listener.
        binding?.btnDraw?.switchCompat?.setOnCheckedChangeListener { _, isChecked ->
            CustomTracking.trackingEditFileAction(
                (if (isChecked) "check" else "uncheck") + "_draw",
                userFilePath,
                userType
            )
            bottomEventListener?.onDrawChange(isChecked)
        }

        binding?.annotateColorFirst?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_draw_color_first", userFilePath, userType)
            // The swatch outline is updated before the listener is told, so the bar shows the
            // chosen color even if no listener is set.
            updateDrawColor(it.tag.toString())
            bottomEventListener?.onDrawColorChange(it.tag.toString())
        }
        binding?.annotateColorSecond?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_draw_color_second", userFilePath, userType)
            updateDrawColor(it.tag.toString())
            bottomEventListener?.onDrawColorChange(it.tag.toString())
        }
        binding?.annotateColorThird?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_draw_color_third", userFilePath, userType)
            updateDrawColor(it.tag.toString())
            bottomEventListener?.onDrawColorChange(it.tag.toString())
        }
        binding?.annotateColorFourth?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_draw_color_fourth", userFilePath, userType)
            updateDrawColor(it.tag.toString())
            bottomEventListener?.onDrawColorChange(it.tag.toString())
        }

        binding?.annotateColorMore?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_draw_more_color", userFilePath, userType)
            // This uses the same cast pattern as the highlight more-color handler: a null listener
            // returns early, and a non-null listener must be a DocEditorFragment.
            val editorFragment = bottomEventListener as DocEditorFragment? ?: return@setOnWaitClickListener
            val customList = (editorFragment.mBinding as? ActivityEditDocumentBinding)
                ?.bottomEdit?.bottomEditCustomList ?: return@setOnWaitClickListener
            editorFragment.pendingPremiumTask = { customList.root.visible() }
            if (editorFragment.isUserFreeToEdit()) {
                editorFragment.pendingPremiumTask?.invoke()
            } else {
                editorFragment.showUnlockFeature(19)
            }
        }

        // Opens the shared picker panel as a horizontal, snapping list of line thicknesses,
        // preselected at the document view's current thickness.
        binding?.btnDrawLine?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_draw_size", userFilePath, userType)
            val editorFragment = bottomEventListener as DocEditorFragment? ?: return@setOnWaitClickListener
            val picker = (editorFragment.mBinding as? ActivityEditDocumentBinding)
                ?.bottomEdit?.bottomEditKakanPicker ?: return@setOnWaitClickListener
            val root = picker.root
            root.visible()
            // If the fragment has no context, the title becomes empty instead of null.
            picker.titleCustom.text = editorFragment.context?.getString(R.string.choose_size).orEmpty()
            // Consume clicks on the picker so they don't reach the views below
            editorFragment.setOnWaitClickListener(root, false) {}
            editorFragment.setOnWaitClickListener(picker.btnCustomBack, false) { picker.root.gone() }
            val lineThinList = ResourceUtils.getLineThinList()
            val adapter = FontSizeAdapter(editorFragment.mainColorFilter(), 6)
            val rcvPicker = picker.rcvPicker
            rcvPicker.adapter = adapter
            // The picker view is reused on every click, and PagerSnapHelper.attachToRecyclerView
            // throws if a fling listener is already set, so the old one is cleared first.
            rcvPicker.onFlingListener = null
            // This drops the scroll listener from an earlier opening, whose own offset counter
            // would otherwise keep changing the thickness too.
            rcvPicker.clearOnScrollListeners()
            PagerSnapHelper().attachToRecyclerView(rcvPicker)
            // Each item is treated as one dimension wide, so an item's index times this value
            // gives its scroll distance.
            val dimension = editorFragment.resources.getDimension(R.dimen._38sdp)
            // This offset is local to this opening and grows with each horizontal scroll delta.
            var scrollOffset = 0
            adapter.set(lineThinList)
            for (index in lineThinList.indices) {
                val thickness = lineThinList[index].toFloat()
                val currentThickness = editorFragment.mDocumentView?.lineThickness
                // An item is selected and scrolled to only when its value equals the view's
                // thickness exactly; with no match, nothing is preselected.
                if (currentThickness != null && thickness == currentThickness) {
                    adapter.selectedItem = index
                    // Scroll the picker to the current line thickness
                    rcvPicker.post {
                        picker.rcvPicker.scrollBy((dimension * index).toInt(), 0)
                    }
                }
            }
            rcvPicker.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollOffset += dx
                    // This converts pixels to an item index. For example, with a 100px item width,
                    // an offset of 240 gives 2.4, which rounds to 2, while 250 gives 2.5, which
                    // rounds to 3.
                    val position = Math.round(scrollOffset / dimension)
                    // Over-scrolling past either end gives an index outside the list, which is
                    // ignored.
                    if (position in lineThinList.indices) {
                        adapter.selectedItem = position
                        // Thickness is applied to the document as soon as the snap position
                        // changes; there is no confirm step.
                        editorFragment.mDocumentView?.setLineThickness(lineThinList[position].toFloat())
                    }
                }
            })
        }

        binding?.btnAnnotateClear?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_clear_annotate", userFilePath, userType)
            val editorFragment = bottomEventListener as DocEditorFragment? ?: return@setOnWaitClickListener
            // Clear removes whatever is currently selected in the document view, not every
            // annotation.
            editorFragment.mDocumentView?.deleteSelection()
        }

        // This works like the draw row: the click inverts the note switch, and the switch listener
        // below reports the change.
        binding?.btnAddNote?.setOnWaitClickListener {
            (mBinding as? LayoutReadTabAnnotateBinding)?.btnAddNote?.let { button ->
                button.setButtonChecked(!button.switchCompat.isChecked)
            }
        }

        // Sends "check_add_note" or "uncheck_add_note", then switches note mode through the
        // listener.
        binding?.btnAddNote?.switchCompat?.setOnCheckedChangeListener { _, isChecked ->
            CustomTracking.trackingEditFileAction(
                (if (isChecked) "check" else "uncheck") + "_add_note",
                userFilePath,
                userType
            )
            bottomEventListener?.onNoteModeChange(isChecked)
        }

        binding?.btnAuthor?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_author", userFilePath, userType)
            bottomEventListener?.onAuthor()
        }
    }

    override fun observeData() {}

    /**
     * Backgrounds are applied only when the parent is a DocEditorFragment; otherwise the buttons
     * keep their layout defaults.
     */
    override fun setupButtonBackground() {
        val binding = mBinding as? LayoutReadTabAnnotateBinding ?: return
        (parentFragment as? DocEditorFragment)?.let { editorFragment ->
            val mainPressBackground = editorFragment.mainPressBackground()
            binding.btnHighlight.setBackground(mainPressBackground)
            binding.btnDraw.setBackground(mainPressBackground)
            binding.btnAnnotateClear.setBackground(mainPressBackground)
            binding.btnAddNote.setBackground(mainPressBackground)
            binding.btnAuthor.setBackground(mainPressBackground)
        }
        (parentFragment as? DocEditorFragment)?.let { editorFragment ->
            val mainCheckedBackground = editorFragment.mainCheckedBackground()
            // Only the two toggle rows get a checked-state background.
            binding.btnDraw.setCheckedBackground(mainCheckedBackground)
            binding.btnAddNote.setCheckedBackground(mainCheckedBackground)
        }
    }

    override fun trackingFragmentName(): String = "BottomAnnotateFm"

    /**
     * Syncs visibility, enablement and checked state with the given view. Highlight, note and
     * author controls are shown only for PDF views.
     */
    override fun updateBottomUI(view: DocumentView) {
        val isPdf = view is DocumentViewPdf
        // Highlight colors are usable only on a PDF view whose current text selection can be
        // altered.
        val canHighlight = view is DocumentViewPdf && view.isAlterableTextSelection
        val binding = mBinding as? LayoutReadTabAnnotateBinding

        // The enable state is set on the container and on each child swatch, so every color dims
        // together.
        binding?.layoutHighlightColor?.setCustomEnable(canHighlight)
        binding?.layoutHighlightColor?.let { layout ->
            for (index in 0 until layout.childCount) {
                layout.getChildAt(index).setCustomEnable(canHighlight)
            }
        }
        binding?.layoutHighlightColor?.let { layout ->
            layout.visibility = if (isPdf) View.VISIBLE else View.GONE
            // The container's plain enabled flag follows the selection alone, separately from the
            // combined flag applied above.
            layout.isEnabled = view.isAlterableTextSelection
        }
        binding?.btnHighlight?.let { button ->
            button.visibility = if (isPdf) View.VISIBLE else View.GONE
            // The highlight button stays enabled whenever it is visible, whatever the selection.
            button.isEnabled = true
        }
        updateDrawSize(view.lineThickness)
        binding?.btnAddNote?.let { button ->
            button.visibility = if (isPdf) View.VISIBLE else View.GONE
            // Note mode shows as checked only on a PDF, even if the view reports it on elsewhere.
            button.setButtonChecked(view.isNoteModeOn && isPdf)
        }
        binding?.btnAuthor?.visibility = if (isPdf) View.VISIBLE else View.GONE

        // Both buttons are hidden exactly when the view is not a PDF, so the divider shows only
        // for PDFs.
        if (binding?.btnAddNote?.visibility == View.GONE && binding?.btnAuthor?.visibility == View.GONE) {
            binding?.divider?.gone()
        } else {
            binding?.divider?.visible()
        }

        // Draw colors need draw mode to be on and a PDF, Doc or Ppt view. The line-size button
        // below checks only draw mode.
        val canDraw = view.isDrawModeOn &&
            (isPdf || view is DocumentViewDoc || view is DocumentViewPpt)
        binding?.layoutDrawColor?.setCustomEnable(canDraw)
        binding?.layoutDrawColor?.let { layout ->
            for (index in 0 until layout.childCount) {
                layout.getChildAt(index).setCustomEnable(canDraw)
            }
        }
        binding?.btnDrawLine?.setCustomEnable(view.isDrawModeOn)
        binding?.btnDraw?.setButtonChecked(view.isDrawModeOn)
        // Clear is enabled only while the view has a selection it can delete.
        binding?.btnAnnotateClear?.setCustomEnable(view.canDeleteSelection())
    }

    override fun updateButtonPremium() {
        // Without a DocEditorFragment parent, the user counts as not free, so both buttons show as
        // premium.
        val userFreeToEdit = (parentFragment as? DocEditorFragment)?.isUserFreeToEdit() ?: false
        val binding = mBinding as? LayoutReadTabAnnotateBinding ?: return
        binding.btnHighlight.setPremium(!userFreeToEdit)
        binding.btnDraw.setPremium(!userFreeToEdit)
    }

    /**
     * Outlines the draw swatch whose tag equals the color and clears the others; if no tag
     * matches, all four are cleared.
     */
    fun updateDrawColor(color: String) {
        val binding = mBinding as? LayoutReadTabAnnotateBinding
        val colorViews = listOf(
            binding?.annotateColorFirst,
            binding?.annotateColorSecond,
            binding?.annotateColorThird,
            binding?.annotateColorFourth
        )
        for (colorView in colorViews) {
            if (colorView?.tag == color) {
                colorView?.background = ContextCompat.getDrawable(nonNullContext, R.drawable.r25_blue)
            } else {
                colorView?.background = null
            }
        }
    }

    /**
     * Whole sizes drop the decimal part, so 3.0 shows as "3" while 2.5 shows as "2.5".
     */
    fun updateDrawSize(size: Float) {
        val strokeView = (mBinding as? LayoutReadTabAnnotateBinding)?.btnStrokeCurrent
        if (size % 1 == 0f) {
            strokeView?.text = size.toInt().toString()
        } else {
            strokeView?.text = size.toString()
        }
    }
}
