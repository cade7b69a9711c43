/*
 * Runs the drawing-and-insert ribbon for a Word document: it turns freehand ink drawing on and
 * off, inserts pictures from a picker or the camera, and opens or closes a style formatter panel
 * for line colour, fill colour, width and opacity. prepare must run before onStart, because
 * onStart, setStrokeColor and the formatter methods read the lateinit fields it sets.
 * mDocViewOffice is null when the supplied view is not a DocumentViewOffice, and then the drawing
 * calls do nothing. hideStyleFormatter ends by calling updateUI, so closing the panel always
 * recomputes which icons are enabled from the current selection. Formatter edits come back through
 * setStyleAttributes and go either to the selected drawing or to the pen settings for new ink.
 */
package com.artifex.sonui.phoenix.word

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.FragmentContainerView

import com.artifex.sonui.editor.DocView
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.CommonOfficeRibbonFragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.StyleAttributes
import com.artifex.sonui.phoenix.StyleFormatterFragment
import com.artifex.sonui.phoenix.WordDocumentFragment
import com.artifex.sonui.phoenix.databinding.FragmentWordDrawInsertRibbonBinding

class DrawInsertRibbonFragment : CommonOfficeRibbonFragment() {

    lateinit var documentFragment: WordDocumentFragment
    lateinit var styleFormatterFragmentContainer: FragmentContainerView
    lateinit var styleFormatterInstance: StyleFormatterFragment
    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws
     * NullPointerException outside that window.
     */
    private var _binding: FragmentWordDrawInsertRibbonBinding? = null

    /**
     * Set only by prepare, and left null when the view given there is not a DocumentViewOffice.
     */
    private var mDocViewOffice: DocumentViewOffice? = null

    private val binding get() = _binding!!

    override fun getScrollView(): HorizontalScrollView {
        return binding.horizontalScrollView
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        _binding = FragmentWordDrawInsertRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A disabled icon stays visible but dimmed to a quarter opacity, so it cannot be clicked.
     */
    private fun enableStyleFormatterIcon(enable:Boolean = true) {
        val icon = binding.styleFormatter
        icon.isEnabled = enable
        if (enable)
            icon.alpha = 1.0f
        else
            icon.alpha = 0.25f
    }

    fun onShow() {
        // if the document doesn't support drawing, disable the relevant buttons
        val ox = mDocViewOffice
        // Nothing in this class makes these two views visible again, so once hidden they stay
        // hidden for this fragment's view.
        if (ox == null || !ox.docSupportsDrawing()) {
            binding.buttonDrawTool.visibility = View.GONE
            binding.styleFormatter.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()

        // initially disable the style formatter
        enableStyleFormatterIcon(false)

        // The selected state is flipped before toggleDrawToolMode runs, because that method reads
        // isSelected as the new state.
        binding.buttonDrawTool.setOnClickListener {
            // toggle state
            it.isSelected = !it.isSelected
            toggleDrawToolMode(it as ImageButton)
        }

        binding.buttonInsertImage.setOnClickListener {
            deselectAllToolIcons()
            enableStyleFormatterIcon(false)
            hideStyleFormatter()

            val leakHandlers = Utilities.getDataLeakHandlers()
            if (leakHandlers != null) {
                leakHandlers.getImageFromUser { success, uri ->
                    if (success)
                        insertImageFromUri(uri)
                    else
                        mGetImage.launch("image/*")
                }
            } else {
                mGetImage.launch("image/*")
            }
        }

        binding.buttonInsertPhoto.setOnClickListener {
            deselectAllToolIcons()
            enableStyleFormatterIcon(false)
            hideStyleFormatter()
            val leakHandlers = Utilities.getDataLeakHandlers()
            // launch camera
            if (leakHandlers != null) {
                leakHandlers.getPhotoFromUser { success, uri ->
                    if (success) {
                        insertImageFromUri(uri)
                    } else {
                        // The new photo URI is stored in mCapturedPhotoUri as well as passed to
                        // the camera launcher.
                        mCapturedPhotoUri = getUriForPhoto()
                        mCapturePhoto.launch(mCapturedPhotoUri)
                    }
                }
            } else {
                mCapturedPhotoUri = getUriForPhoto()
                mCapturePhoto.launch(mCapturedPhotoUri)
            }
        }

        binding.styleFormatter.setOnClickListener {
            toggleStyleFormatterMode(it as LinearLayout)
        }

        val configOptions = documentFragment.configOptions
        // Each insert button is hidden when its own config flag is off or editing as a whole is
        // disabled.
        if (!configOptions.isImageInsertEnabled || !configOptions.isEditingEnabled())
            binding.buttonInsertImage.visibility = View.GONE
        if (!configOptions.isPhotoInsertEnabled || !configOptions.isEditingEnabled())
            binding.buttonInsertPhoto.visibility = View.GONE

        val deleteButton = binding.buttonDelete
        val cutButton = binding.buttonCut
        val copyButton = binding.buttonCopy
        val pasteButton = binding.buttonPaste
        val undoButton = binding.buttonUndo
        val redoButton = binding.buttonRedo
        // mDocViewOffice may be null here; it is passed through unchanged.
        setupCommonButtons(
            deleteButton,
            cutButton,
            copyButton,
            pasteButton,
            undoButton,
            redoButton,
            mDocViewOffice
        )
    }

    /**
     * Must be called before the fragment starts; accessing the three lateinit fields earlier
     * throws UninitializedPropertyAccessException.
     */
    fun prepare(documentFragment: WordDocumentFragment,
                styleFormatterFragmentContainer: FragmentContainerView,
                styleFormatterInstance: StyleFormatterFragment,
                view: DocumentView?
    ) {
        this.documentFragment = documentFragment
        this.styleFormatterFragmentContainer = styleFormatterFragmentContainer
        this.styleFormatterInstance = styleFormatterInstance
        mDocumentView = view
        mDocViewOffice = view as? DocumentViewOffice
    }

    override fun setFillColor(color: Int) {
        // Only the layer with id item_color_block is tinted; mutate() keeps the tint from
        // spreading to other views that share the same drawable state, and SRC replaces the
        // layer's pixels with the colour.
        val background = binding.backgroundColor.background as LayerDrawable
        val shape = background.findDrawableByLayerId(R.id.item_color_block) as GradientDrawable
        shape.mutate().colorFilter = BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(color, BlendModeCompat.SRC)
    }

    override fun setStrokeColor(color: Int) {
        // also set the icon color to this stroke color
        val newStrokeColor = color
        val background = binding.foregroundColor.background as LayerDrawable
        val shape = background.findDrawableByLayerId(R.id.item_color_block) as GradientDrawable
        shape.mutate().colorFilter = BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(newStrokeColor, BlendModeCompat.SRC)

        // The same colour is also forwarded to the document fragment's callout colour button.
        documentFragment.setCalloutColorButton(newStrokeColor)
    }

    private fun toggleDrawToolMode(item: ImageButton) {
        // the style formatter belongs to the draw tool mode, so hide it first
        hideStyleFormatter()
        setIconSelected(item, null, item.isSelected)

        if (item.isSelected)
            currentToolName = defaultDrawToolName
        else
            currentToolName = null

        // enable the format icon if we have an active tool
        enableStyleFormatterIcon(item.isSelected)

        // The stored freehand style is applied to the document view and the colour swatches
        // whether drawing is being turned on or off; null attributes are skipped.
        val key = "drawing:freehand"
        val sa = styleFormatterInstance.getStyleAttributes(key)

        // Destructuring is positional, through component1 to component4 of StyleAttributes, so the
        // names here only follow that order.
        val (lineColor, fillColor, lineWidth, lineOpacity) = sa
        mDocViewOffice?.let {
            lineColor?.let { color -> it.setLineColor(color); setStrokeColor(color) }
            fillColor?.let { color -> it.setFillColor(color); setFillColor(color) }
            lineWidth?.let { width -> it.setLineThickness(width) }
            lineOpacity?.let { opacity -> it.setOpacity(opacity) }
        }
        if (item.isSelected)
            mDocViewOffice?.setDrawModeOn(DocView.AnnotMode.INK)
        else
            mDocViewOffice?.setDrawModeOff()
    }

    // deselect the draw tool and leave draw mode
    fun deselectAllToolIcons() {
        // Clears the draw button and drops draw mode, but leaves currentToolName and the formatter
        // icon for updateUI to settle.
        setIconSelected(binding.buttonDrawTool, null, false)
        mDocViewOffice?.setDrawModeOff()
    }

    fun updateUI() {
        updateCommonButtons(mDocViewOffice)

        // Without a DocumentViewOffice only the common buttons are updated, and the insert buttons
        // keep their current state.
        val dox = mDocViewOffice ?: return
        // Inserting needs a collapsed caret; for example, a selected range of text disables both
        // insert buttons.
        val ok = dox.isSelectionActive && dox.isSelectionCaret()
        binding.buttonInsertImage.isEnabled = ok
        binding.buttonInsertPhoto.isEnabled = ok
        if (ok) {
            binding.buttonInsertImage.alpha = enabledAlpha
            binding.buttonInsertPhoto.alpha = enabledAlpha
        }
        else {
            binding.buttonInsertImage.alpha = disabledAlpha
            binding.buttonInsertPhoto.alpha = disabledAlpha
        }

        // if the selection is a drawing, enable the style formatter icon
        // and show the stroke color of the existing annotation
        if (selectionIsDrawing()) {
            enableStyleFormatterIcon(true)
            // component1 is the stroke colour; getStrokeColor also sets currentToolName to the
            // freehand key as a side effect.
            val strokeColor = getStrokeColor().component1()
            strokeColor?.let {
                setStrokeColor(it)
            }
        } else {
            // no drawing selected and no active draw tool
            if (!binding.buttonDrawTool.isSelected) {
                currentToolName = null
                enableStyleFormatterIcon(false)
            }
        }
    }

    /**
     * The panel is made INVISIBLE, not GONE, because toggleStyleFormatterMode treats only
     * INVISIBLE as closed; with GONE every toggle would close it again.
     */
    override fun hideStyleFormatter() {
        styleFormatterInstance.onHide()
        styleFormatterFragmentContainer.visibility = View.INVISIBLE
        updateUI()
    }

    fun toggleStyleFormatterMode(item: LinearLayout? = null) {
        // toggle visibility of the style formatter panel
        if (styleFormatterFragmentContainer.visibility == View.INVISIBLE) {
            // The formatter gets this ribbon through prepare before onShow, and the extra true
            // argument is passed only when a drawing is selected.
            styleFormatterInstance.prepare(this)
            if (selectionIsDrawing())
                styleFormatterInstance.onShow(null, currentToolName, true)
            else
                styleFormatterInstance.onShow(null, currentToolName)
            styleFormatterInstance.showCurrentStyle()
            styleFormatterFragmentContainer.visibility = View.VISIBLE

        } else {
            hideStyleFormatter()
        }
    }

    // true when the selection is a drawing whose style can be edited
    fun selectionIsDrawing(): Boolean {
        val ox = mDocViewOffice ?: return false
        // All three selection queries must agree; a selection that can take a picture, or a text
        // selection that can be altered, does not count as a drawing.
        return ox.selectionPermitsInlineTextEntry() && !ox.selectionCanHavePictureInserted() && !ox.isSelectionAlterableTextSelection()
    }

    // return what's currently shown
    fun getStrokeColor(): StyleAttributes {
        // Returns the whole freehand style, not just the stroke colour, and sets currentToolName
        // so a formatter opened later uses the freehand tool.
        val key = "drawing:freehand"
        currentToolName = key
        val sa = styleFormatterInstance.getStyleAttributes(currentToolName)
        return sa
    }
    override fun setStyleAttributes(attrs:StyleAttributes) {
        val (strokeColor, fillColor, width, opacity) = attrs
        // Stroke colour, fill colour and width are required on every path; opacity is checked only
        // for the pen-settings branch below.
        if (strokeColor == null ||
            fillColor == null ||
            width == null)
            return

        mDocViewOffice?.let {
            if (selectionIsDrawing()) {

                // do set selection color here
                var strColor = colorIntToString(strokeColor)
                var fColor = colorIntToString(fillColor)
                it.setSelectionLineColor(strColor)
                it.setSelectionFillColor(fColor)
                it.setSelectionLineWidth(width)
            } else {
                // Without an opacity the pen settings are left entirely unchanged rather than
                // partly updated.
                if (opacity == null)
                    return

                it.setLineColor(strokeColor)
                it.setFillColor(fillColor)
                it.setLineThickness(width)
                it.setOpacity(opacity)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // itself may live on.
        _binding = null
    }

}
