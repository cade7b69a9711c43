/*
 * prepare stores the panel containers and the document view, and the setup methods wire clicks on
 * the binding fields. Each click writes a selection property of the DocumentViewOffice, then calls
 * the matching update method to redraw the ribbon from the view's state. The font name and font
 * size panels take turns in one area: opening one hides the other and the style formatter, and a
 * font pick or a tap on either backdrop hides both. setupFontStyleUI needs _fontStyleBinding to be
 * set; the other setup methods skip a missing binding.
 */
package com.artifex.sonui.phoenix

import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import androidx.fragment.app.FragmentContainerView
import com.artifex.solib.SODoc
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.phoenix.databinding.EditRibbonFontStylingBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonHorizontalAlignmentBinding
import com.artifex.sonui.phoenix.databinding.EditRibbonTextStylingBinding
import com.artifex.sonui.phoenix.databinding.FragmentFontChooserBinding
import com.artifex.sonui.phoenix.databinding.FragmentFontChooserItemBinding
import com.artifex.sonui.phoenix.databinding.FragmentFontSizeBinding

/**
 * The edit ribbon of the Word, Excel and PowerPoint documents: the font name and size of the
 * selection (each chosen in its panel), bold, italic, underline and strike-through, and the
 * paragraph alignment. A subclass inflates the style bindings into its own ribbon.
 */
open class OfficeCommonEditRibbonFragment : CommonOfficeRibbonFragment() {
    /**
     * Set only when the view given to prepare is a DocumentViewOffice; while it is null, clicks
     * change nothing and the update methods return at once.
     */
    var mDocViewOffice: DocumentViewOffice? = null
    var _fontStyleBinding: EditRibbonFontStylingBinding? = null
    /**
     * Throws NullPointerException while _fontStyleBinding is unset, and both font-style methods
     * read it without a guard.
     */
    val fontStyleBinding get() = _fontStyleBinding!!
    /**
     * Its root is moved into fontSizeContainer each time the size panel opens; when this is null,
     * that panel doesn't open.
     */
    var _fontSizeBinding: FragmentFontSizeBinding? = null
    var _textStyleBinding: EditRibbonTextStylingBinding? = null
    var _horizontalAlignmentBinding: EditRibbonHorizontalAlignmentBinding? = null
    private var chooseFontContainer: FragmentContainerView? = null
    private var fontSizeContainer: FragmentContainerView? = null
    private var styleFormatterContainer: FragmentContainerView? = null

    /** Must run before onStart: the panels' containers and the document view. */
    fun prepare(chooseFontContainer: FragmentContainerView, fontSizeContainer: FragmentContainerView,
                styleFormatterContainer: FragmentContainerView, styleFormatter: StyleFormatterFragment,
                view: DocumentView) {
        this.chooseFontContainer = chooseFontContainer
        this.fontSizeContainer = fontSizeContainer
        this.styleFormatterContainer = styleFormatterContainer
        mDocumentView = view
        // as? accepts a plain DocumentView without an error and leaves mDocViewOffice null.
        mDocViewOffice = view as? DocumentViewOffice
    }

    private fun hidePanels() {
        chooseFontContainer?.visibility = View.INVISIBLE
        fontSizeContainer?.visibility = View.INVISIBLE
    }

    fun setupFontStyleUI() {
        fontStyleBinding.fontName.setOnClickListener { showFontChooser() }
        fontStyleBinding.fontSize.setOnClickListener { showFontSize() }
    }

    /** Lists the document's fonts; the one picked becomes the selection's font. */
    private fun showFontChooser() {
        // Returns before changing any visibility when prepare hasn't supplied the container or the
        // view is not an office one.
        val container = chooseFontContainer ?: return
        val docView = mDocViewOffice ?: return
        styleFormatterContainer?.visibility = View.INVISIBLE
        // The list is rebuilt on every opening, so the items show the document's current fonts and
        // old rows don't pile up.
        container.removeAllViews()
        val chooser = FragmentFontChooserBinding.inflate(layoutInflater, container, true)
        for (font in docView.fontList) {
            val item = FragmentFontChooserItemBinding.inflate(layoutInflater, chooser.fontList, true)
            item.name.text = font
            item.root.setOnClickListener {
                // Captures this row's font, so each row sets its own name; afterwards the ribbon's
                // text and enabled state are refreshed.
                docView.selectionFontName = font
                hidePanels()
                updateFontStyleUI()
            }
        }
        chooser.buttonBackgroundBlocker.setOnClickListener { hidePanels() }
        fontSizeContainer?.visibility = View.INVISIBLE
        container.visibility = View.VISIBLE
    }

    /** A slider from the smallest to the largest font size; letting go sets the selection's size. */
    private fun showFontSize() {
        val container = fontSizeContainer ?: return
        val docView = mDocViewOffice ?: return
        val sizeBinding = _fontSizeBinding ?: return
        styleFormatterContainer?.visibility = View.INVISIBLE
        (sizeBinding.root.parent as? android.view.ViewGroup)?.removeView(sizeBinding.root)
        container.removeAllViews()
        container.addView(sizeBinding.root)
        // The seek bar counts from 0, so sizes are offset by min: with min 8, max 72 and a
        // selection of 12, max becomes 64 and progress becomes 4. toInt truncates, so a size of
        // 10.5 counts as 10.
        val min = docView.minFontSize.toInt()
        sizeBinding.seekBar.max = docView.maxFontSize.toInt() - min
        sizeBinding.seekBar.progress = docView.selectionFontSize.toInt() - min
        sizeBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only the label follows the drag; the document changes once, on release.
                fontStyleBinding.fontSize.text = (progress + min).toString()
            }
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {
                docView.selectionFontSize = (bar.progress + min).toDouble()
            }
        })
        sizeBinding.buttonBackgroundBlocker.setOnClickListener { hidePanels() }
        chooseFontContainer?.visibility = View.INVISIBLE
        container.visibility = View.VISIBLE
    }

    fun updateFontStyleUI() {
        val docView = mDocViewOffice ?: return
        fontStyleBinding.fontName.text = docView.selectionFontName ?: ""
        fontStyleBinding.fontSize.text = docView.selectionFontSize.toInt().toString()
        // Controls are enabled for an active selection or a caret, and disabled otherwise.
        enableViewGroup(fontStyleBinding.root as android.view.ViewGroup, docView.isSelectionActive || docView.isSelectionCaret())
    }

    fun setupTextStyleUI() {
        val styles = _textStyleBinding ?: return
        // Each button flips the value it reads from the view, then repaints all four buttons from
        // the view's state rather than from the click.
        styles.buttonBold.setOnClickListener { mDocViewOffice?.let { it.selectionIsBold = !it.selectionIsBold }; updateTextStyleUI() }
        styles.buttonItalic.setOnClickListener { mDocViewOffice?.let { it.selectionIsItalic = !it.selectionIsItalic }; updateTextStyleUI() }
        styles.buttonUnderline.setOnClickListener { mDocViewOffice?.let { it.selectionIsUnderlined = !it.selectionIsUnderlined }; updateTextStyleUI() }
        styles.buttonStrikethrough.setOnClickListener { mDocViewOffice?.let { it.selectionIsStrikethrough = !it.selectionIsStrikethrough }; updateTextStyleUI() }
    }

    fun updateTextStyleUI() {
        val styles = _textStyleBinding ?: return
        val docView = mDocViewOffice ?: return
        setIconSelected(styles.buttonBold, null, docView.selectionIsBold)
        setIconSelected(styles.buttonItalic, null, docView.selectionIsItalic)
        setIconSelected(styles.buttonUnderline, null, docView.selectionIsUnderlined)
        setIconSelected(styles.buttonStrikethrough, null, docView.selectionIsStrikethrough)
    }

    /**
     * Built fresh on each call; empty when there is no alignment binding, so the setup and update
     * loops then do nothing.
     */
    private fun alignments(): List<Pair<ImageButton, SODoc.HorizontalAlignment>> {
        val align = _horizontalAlignmentBinding ?: return emptyList()
        return listOf(
            align.buttonAlignLeft to SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT,
            align.buttonAlignCenter to SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER,
            align.buttonAlignRight to SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT,
            align.buttonAlignJustify to SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_JUSTIFY
        )
    }

    fun setupHorizontalAlignmentUI() {
        for ((button, alignment) in alignments()) {
            button.setOnClickListener {
                mDocViewOffice?.selectionHorizontalAlignment = alignment
                updateHorizontalAlignmentUI()
            }
        }
    }

    fun updateHorizontalAlignmentUI() {
        // Compares the alignment values rather than the enum objects; with no office view or no
        // current alignment, nothing is repainted.
        val current = mDocViewOffice?.selectionHorizontalAlignment?.alignment ?: return
        for ((button, alignment) in alignments()) setIconSelected(button, null, alignment.alignment == current)
    }
}
