/*
 * Runs the PowerPoint draw-and-insert ribbon. It toggles freehand ink mode, opens a shape picker
 * whose choice inserts an autoshape, starts image and photo insertion, reorders the selected
 * object, and keeps the colour swatches and the style formatter in step with the document
 * selection. prepare must run before onStart, because the listeners and helpers use the fragment,
 * containers, formatter and document view that it stores. currentToolName is shared state:
 * toggleDrawToolMode and getStrokeFillColors write it, and the formatter lookups read it. updateUI
 * reads the selection's colours and from them enables or disables the formatter icon and the
 * arrange buttons and repaints the swatches.
 */
package com.artifex.sonui.phoenix.powerpoint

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
import com.artifex.sonui.editor.DocumentViewPpt
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.CommonOfficeRibbonFragment
import com.artifex.sonui.phoenix.PowerPointDocumentFragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.StyleAttributes
import com.artifex.sonui.phoenix.StyleFormatterFragment
import com.artifex.sonui.phoenix.databinding.FragmentPowerPointDrawInsertRibbonBinding

/**
 * shapeMap keys are the autoShapeName values passed to toolsMenuDidHide, and a key that is not in
 * the map inserts nothing. Both line entries insert the same "Line" shape and differ only in their
 * properties string.
 */
class DrawInsertRibbonFragment : CommonOfficeRibbonFragment() {

    // Maps shape tool names to the autoshape name and properties to insert
    private val shapeMap = mapOf(
        "shape:speech_bubble_round" to ShapeData(name = "WedgeEllipseCallout", properties = ""),
        "shape:speech_bubble_square" to ShapeData(name = "WedgeRectCallout", properties = ""),
        "shape:square" to ShapeData(name = "Rect", properties = ""),
        "shape:square_rounded" to ShapeData(name = "RoundRect", properties = ""),
        "shape:circle" to ShapeData(name = "Ellipse", properties = ""),
        "shape:triangle_1" to ShapeData(name = "Triangle", properties = ""),
        "shape:triangle_2" to ShapeData(name = "RtTriangle", properties = ""),
        "shape:pentagon" to ShapeData(name = "Pentagon", properties = ""),
        "shape:star" to ShapeData(name = "Star", properties = ""),
        "shape:diamond" to ShapeData(name = "Diamond", properties = ""),
        "shape:large_arrow_1" to ShapeData(name = "Arrow", properties = ""),
        "shape:large_arrow_2" to ShapeData(name = "LeftRightArrow", properties = ""),
        "shape:line" to ShapeData(name = "Line", properties = ""),
        "shape:line_arrow" to ShapeData(name = "Line", properties = "end-decoration:\"arrow\""),
        "shape:textbox" to ShapeData(name = "TextBox", properties = "fill-color:transparent"),
    )

    /**
     * Holds the binding only between onCreateView and onDestroyView; it is null at any other time.
     */
    private var _binding: FragmentPowerPointDrawInsertRibbonBinding? = null
    /**
     * Accessing this outside the view lifecycle throws a NullPointerException because of the !!
     * operator.
     */
    private val binding get() = _binding!!

    /**
     * Every arrange action disables these buttons again, so a reorder can't be repeated until
     * updateUI sees a selection with both stroke and fill colours.
     */
    private fun enableArrangeButtons(enable: Boolean) {
        binding.buttonArrangeToBack.isEnabled = enable
        binding.buttonArrangeBackward.isEnabled = enable
        binding.buttonArrangeToFront.isEnabled = enable
        binding.buttonArrangeForward.isEnabled = enable

        val alpha = if (enable) enabledAlpha else disabledAlpha

        binding.buttonArrangeToBack.alpha = alpha
        binding.buttonArrangeBackward.alpha = alpha
        binding.buttonArrangeToFront.alpha = alpha
        binding.buttonArrangeForward.alpha = alpha
    }

    private fun enableStyleFormatterIcon(enable: Boolean = true) {
        binding.styleFormatter.isEnabled = enable
        binding.styleFormatter.alpha = if (enable) {
            1.0f // Fully enabled visual state
        } else {
            0.25f // Semi-transparent disabled visual state
        }
    }

    /**
     * Reads button.isSelected as the new state, so the caller must flip or clear the selection
     * first, as onStart and toolsMenuDidShow do.
     */
    private fun toggleDrawToolMode(button: ImageButton) {
        hideStyleFormatter()
        shapeToolsFragmentContainer.visibility = View.INVISIBLE
        // The shape tool icon is always cleared, so it is never selected at the same time as the
        // draw tool.
        setIconSelected(binding.buttonShapeTool, null, false)
        setIconSelected(button, null, button.isSelected)

        if (button.isSelected) {
            // A selected tool uses the default draw tool name. Otherwise the name becomes null,
            // and the formatter lookup below is made with null.
            currentToolName = defaultDrawToolName
        } else {
            currentToolName = null
        }

        enableStyleFormatterIcon(button.isSelected)

        // The formatter's stored attributes are destructured by position as stroke, fill, width
        // and opacity, and each one is applied only when it is non-null.
        val (stroke, fill, width, opacity) = styleFormatterInstance.getStyleAttributes(
            currentToolName
        )

        mDocViewOffice?.apply {
           stroke?.let {
               setLineColor(it)
               // The qualified call reaches this fragment's swatch painter rather than a method of
               // the same name on the document view receiver.
               this@DrawInsertRibbonFragment.setStrokeColor(it)
           }

           fill?.let {
               setFillColor(it)
               this@DrawInsertRibbonFragment.setFillColor(it)
           }

            width?.let { setLineThickness(it) }
            opacity?.let { setOpacity(it) }
        }

        // Ink mode is switched last, after the pen colours, thickness and opacity are set.
        if (button.isSelected) {
            mDocViewOffice?.setDrawModeOn(DocView.AnnotMode.INK)
        } else {
            mDocViewOffice?.setDrawModeOff()
        }
    }

    /**
     * Clears only the draw tool icon and turns draw mode off. The shape tool icon is handled in
     * toggleDrawToolMode and toolsMenuDidHide.
     */
    fun deselectAllToolIcons() {
        setIconSelected(binding.buttonDrawTool, null, false)
        mDocViewOffice?.setDrawModeOff()
    }

    override fun getScrollView(): HorizontalScrollView {
        return binding.horizontalScrollView
    }

    /**
     * Builds colours from the selection's colour strings. Both "transparent" gives a default
     * StyleAttributes. Both "none" is treated as ink: the tool name becomes "drawing:freehand" and
     * only the stored stroke is returned. If exactly one is "none", the tool name becomes
     * "shape:general" and the stored attributes are returned. Otherwise both strings go through
     * colorStringToInt. Every path except the null-view and transparent ones overwrites
     * currentToolName.
     */
    fun getStrokeFillColors(): StyleAttributes {
        if (mDocViewOffice == null) return StyleAttributes()
        val stroke = mDocViewOffice!!.getSelectionLineColor()
        val fill = mDocViewOffice!!.getSelectionFillColor()

        if (stroke.equals("transparent") && fill.equals("transparent")) {
            return StyleAttributes()
        }
        if (stroke.equals("none") && fill.equals("none")) {
            currentToolName = "drawing:freehand"
            val lineColor = styleFormatterInstance.getStyleAttributes(currentToolName).strokeColor
            return StyleAttributes(strokeColor = lineColor)
        } else {
            currentToolName = "shape:general"
            if (stroke.equals("none") || fill.equals("none")) {
                val colors = styleFormatterInstance.getStyleAttributes(currentToolName)
                return colors
            }
        }
        return StyleAttributes(
            strokeColor = colorStringToInt(stroke),
            fillColor = colorStringToInt(fill)
        )
    }

    /**
     * updateUI runs after hiding, so the icons and swatches match the current selection again.
     */
    override fun hideStyleFormatter() {
        styleFormatterInstance.onHide()
        styleFormatterFragmentContainer.visibility = View.INVISIBLE
        updateUI()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment machinery adds the returned root view
        // itself.
        _binding = FragmentPowerPointDrawInsertRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun onShow() {
        // A null document view also hides the button, because the comparison is with true. Nothing
        // here ever shows it again.
        if (mDocViewOffice?.docSupportsDrawing() != true) {
            binding.buttonDrawTool.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()

        // The formatter icon starts disabled until a tool or a selection enables it.
        enableStyleFormatterIcon(false)

        binding.buttonDrawTool.setOnClickListener {
            // The selection is flipped before toggleDrawToolMode, which reads it as the new state.
            it.isSelected = !it.isSelected
            toggleDrawToolMode(it as ImageButton)
        }

        binding.buttonInsertImage.setOnClickListener {
            // Leaves ink mode, closes the shape menu and hides the formatter before the image
            // picker opens.
            deselectAllToolIcons()
            toolsMenuDidHide(0)
            enableStyleFormatterIcon(false)
            hideStyleFormatter()
            val dataleakHandlers = Utilities.getDataLeakHandlers()
            if (dataleakHandlers != null) {
                dataleakHandlers.getImageFromUser { gotAlternateImage, uri ->
                    if (gotAlternateImage) {
                        insertImageFromUri(uri)
                    } else {
                        mGetImage.launch("image/*")
                    }
                }
            } else {
                mGetImage.launch("image/*")
            }
        }

        binding.buttonInsertPhoto.setOnClickListener {
            deselectAllToolIcons()
            toolsMenuDidHide(0)
            enableStyleFormatterIcon(false)
            hideStyleFormatter()
            val dataleakHandlers = Utilities.getDataLeakHandlers()
            if (dataleakHandlers != null) {
                dataleakHandlers.getPhotoFromUser { gotAlternatePhoto, uri ->
                    if (gotAlternatePhoto) {
                        insertImageFromUri(uri)
                    } else {
                        // A new photo URI is created for each capture, stored in mCapturedPhotoUri
                        // and passed to the capture launcher.
                        mCapturedPhotoUri = getUriForPhoto()
                        mCapturePhoto.launch(mCapturedPhotoUri)
                    }
                }
            } else {
                mCapturedPhotoUri = getUriForPhoto()
                mCapturePhoto.launch(mCapturedPhotoUri)
            }
        }

        val configOptions = documentFragment.configOptions
        // These checks only hide buttons, and either a disabled feature or disabled editing is
        // enough to hide one.
        if (!configOptions.isImageInsertEnabled || !configOptions.isEditingEnabled) {
            binding.buttonInsertImage.visibility = View.GONE
        }

        if (!configOptions.isPhotoInsertEnabled || !configOptions.isEditingEnabled) {
            binding.buttonInsertPhoto.visibility = View.GONE
        }
        binding.buttonShapeTool.setOnClickListener {
            // Shape tool type 0 opens the shape picker container.
            toolsMenuDidShow(0)
        }

        binding.styleFormatter.setOnClickListener {
            // The cast throws if the styleFormatter view is not a LinearLayout.
            toggleStyleFormatterMode(it as LinearLayout)
        }

        // Each arrange button casts the document view to DocumentViewPpt, which throws for any
        // other view type. Nothing happens while no document view is set.
        binding.buttonArrangeToBack.setOnClickListener {
            mDocViewOffice?.let {
                (it as DocumentViewPpt).setSelectionArrangeBack()
                enableArrangeButtons(false)
            }
        }

        binding.buttonArrangeBackward.setOnClickListener {
            mDocViewOffice?.let {
                (it as DocumentViewPpt).setSelectionArrangeBackwards()
                enableArrangeButtons(false)
            }
        }

        binding.buttonArrangeToFront.setOnClickListener {
            mDocViewOffice?.let {
                (it as DocumentViewPpt).setSelectionArrangeFront()
                enableArrangeButtons(false)
            }
        }

        binding.buttonArrangeForward.setOnClickListener {
            mDocViewOffice?.let {
                (it as DocumentViewPpt).setSelectionArrangeForwards()
                enableArrangeButtons(false)
            }
        }

        // Passes the document view stored by prepare, so prepare must have run before this.
        setupCommonButtons(
            binding.buttonDelete,
            binding.buttonCut,
            binding.buttonCopy,
            binding.buttonPaste,
            binding.buttonUndo,
            binding.buttonRedo,
            mDocViewOffice
        )
    }

    /**
     * Each lateinit property throws UninitializedPropertyAccessException if it is read before
     * prepare assigns it.
     */
    lateinit var documentFragment: PowerPointDocumentFragment
    lateinit var shapeToolsFragmentContainer: FragmentContainerView
    lateinit var styleFormatterFragmentContainer: FragmentContainerView
    lateinit var styleFormatterInstance: StyleFormatterFragment

    /**
     * Stays null until prepare runs, and most methods then skip their document calls.
     */
    private var mDocViewOffice: DocumentViewOffice? = null

    /**
     * The documentView parameter is nullable, but the cast below throws on null or on a view that
     * is not a DocumentViewOffice.
     */
    fun prepare(
        documentFragment: PowerPointDocumentFragment,
        shapeToolsFragmentContainer: FragmentContainerView,
        styleFormatterFragmentContainer: FragmentContainerView,
        styleFormatterInstance: StyleFormatterFragment,
        documentView: DocumentView?
    ) {
        this.documentFragment = documentFragment
        this.shapeToolsFragmentContainer = shapeToolsFragmentContainer
        this.styleFormatterFragmentContainer = styleFormatterFragmentContainer
        this.styleFormatterInstance = styleFormatterInstance
        this.mDocumentView = documentView
        this.mDocViewOffice = documentView as DocumentViewOffice
    }

    /**
     * Tints the colour block layer of the background swatch using SRC mode, so the fill colour
     * replaces the layer's own colour. mutate keeps the tint from reaching other users of the same
     * drawable state. The callout button follows the fill only when the selection has a fill
     * colour. Note that getStrokeFillColors may also change currentToolName.
     */
    override fun setFillColor(fill: Int) {
        val backgroundColor = binding.backgroundColor.background as LayerDrawable
        val colorBlock =
            backgroundColor.findDrawableByLayerId(R.id.item_color_block) as GradientDrawable
        colorBlock.mutate()
            .colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(fill, BlendModeCompat.SRC)
        if (mDocViewOffice?.isSelectionAutoshapeOrImage() == true) {
            val colors = getStrokeFillColors()
            if (colors.fillColor != null) {
                documentFragment.setCalloutColorButton(fill)
            }
        }
    }

    /**
     * The callout button takes the stroke colour only when the selection has a stroke but no fill.
     * For example, an ink selection whose strings are both "none" yields only a stroke.
     */
    override fun setStrokeColor(stroke: Int) {
        val foregroundColor = binding.foregroundColor.background as LayerDrawable
        val colorBlock =
            foregroundColor.findDrawableByLayerId(R.id.item_color_block) as GradientDrawable
        colorBlock.mutate()
            .colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(stroke, BlendModeCompat.SRC)

        if (mDocViewOffice?.isSelectionAutoshapeOrImage() == true) {
            val colors = getStrokeFillColors()
            if (colors.strokeColor != null && colors.fillColor == null) {
                documentFragment.setCalloutColorButton(stroke)
            }
        }
    }

    override fun setStyleAttributes(newStyle: StyleAttributes) {
        // Destructures components one to four and seven. A missing stroke, fill or width ignores
        // the whole update.
        val (stroke, fill, width, opacity, _, _, lineType) = newStyle
        if (stroke == null) return
        if (fill == null) return
        if (width == null) return
        mDocViewOffice?.let {
            // A selected autoshape or image receives string colours, width and an optional line
            // type. Otherwise the values set the drawing pen, and that path also needs opacity.
            if (it.isSelectionAutoshapeOrImage()) {
                it.setSelectionLineColor(colorIntToString(stroke))
                it.setSelectionFillColor(colorIntToString(fill))
                it.setSelectionLineWidth(width)
                lineType?.let { newLineType ->
                    it.setSelectionLineType(newLineType)
                }
            } else {
                if (opacity == null) return
                it.setLineColor(stroke)
                it.setFillColor(fill)
                it.setLineThickness(width)
                it.setOpacity(opacity)
            }
        }
    }

    /**
     * Opens the formatter when its container is hidden and closes it otherwise. The freehand tool
     * is shown without the third argument, and every other tool passes true.
     */
    fun toggleStyleFormatterMode(button: LinearLayout? = null) {
        if (styleFormatterFragmentContainer.visibility == View.INVISIBLE) {
            styleFormatterInstance.prepare(this)
            if (currentToolName.equals("drawing:freehand")) {
                styleFormatterInstance.onShow(null, currentToolName)
            } else {
                styleFormatterInstance.onShow(null, currentToolName, true)
            }

            mDocViewOffice?.let { dv ->
                val stroke = dv.getSelectionLineColor()
                val fill = dv.getSelectionFillColor()
                // If either selection colour is "none", the stored attributes for the tool repaint
                // the swatches. Otherwise the selection's parsed colours set the formatter's
                // buttons.
                if (stroke.equals("none") || fill.equals("none")) {
                    styleFormatterInstance.getStyleAttributes(currentToolName).let {
                        val (stroke, fill) = it
                        stroke?.let { setStrokeColor(it) }
                        fill?.let { setFillColor(it) }
                    }
                } else {
                    val st = colorStringToInt(stroke)
                    val fl = colorStringToInt(fill)
                    styleFormatterInstance.setStrokeButtonColor(st)
                    styleFormatterInstance.setFillButtonColor(fl)
                }

                val styleAttributes = dv.getSelectionLineType()
                styleFormatterInstance.setLineType(styleAttributes)
            }
            // The current style is shown only after the colours and line type are seeded.
            styleFormatterInstance.showCurrentStyle()
            styleFormatterFragmentContainer.visibility = View.VISIBLE
        } else {
            hideStyleFormatter()
        }
    }

    /**
     * Closes the menu for toolType, where only 0, the shape picker, has a button and container. A
     * non-null show means a shape was chosen, and only its presence matters, not its value. For
     * example, "shape:line_arrow" calls insertAutoShape with "Line" and the arrow end-decoration
     * properties. A name missing from shapeMap is still stored in defaultShapeToolName but inserts
     * nothing. The image and photo buttons pass 0 with no show, which only hides the container.
     */
    fun toolsMenuDidHide(
        toolType: Int? = null,
        show: Int? = null,
        autoShapeName: String? = null
    ) {
        show?.let { deselectAllToolIcons() }

        val (button, container) = when (toolType) {
            0 -> binding.buttonShapeTool to shapeToolsFragmentContainer
            else -> null to null
        }

        container?.visibility = View.INVISIBLE

        button?.let {
            if (show != null) {
                it.isSelected = true

                // The cast to DocumentViewPpt throws for any other document view type.
                if (autoShapeName != null && toolType == 0) {
                    defaultShapeToolName = autoShapeName
                    if (mDocViewOffice != null) {
                        val ppt = (mDocViewOffice as DocumentViewPpt)
                        shapeMap.get(autoShapeName)
                            ?. let {
                                ppt.insertAutoShape(
                                    it.name,
                                    it.properties
                                )
                            }
                    }
                }
            }
        }
    }


    /**
     * For type 0, the draw icon is cleared first, so toggleDrawToolMode turns ink off, clears the
     * tool name and hides the formatter. The container is then made visible. Any other type leaves
     * the container hidden.
     */
    fun toolsMenuDidShow(toolType: Int) {
        shapeToolsFragmentContainer.visibility = View.INVISIBLE

        val container = when (toolType) {
            0 -> {
                deselectAllToolIcons()
                val button = binding.buttonDrawTool
                toggleDrawToolMode(button)
                enableStyleFormatterIcon(false)
                shapeToolsFragmentContainer
            }

            else -> null
        }

        container?.let {
            it.visibility = View.VISIBLE
        }
    }

    fun updateUI() {
        // The common buttons are refreshed even when there is no document view.
        updateCommonButtons(mDocViewOffice)
        if (mDocViewOffice == null) {
            return
        }
        // With both colours present, the formatter icon, both swatches and the arrange buttons are
        // enabled. With a stroke only, the formatter is enabled and the stroke swatch painted,
        // then the return inside let leaves updateUI. With neither colour, or with no autoshape or
        // image selected, the formatter and arrange buttons are disabled.
        if (mDocViewOffice?.isSelectionAutoshapeOrImage() == true) {
            val colors = getStrokeFillColors()
            val stroke = colors.strokeColor
            val fill = colors.fillColor
            if (stroke == null || fill == null) {
                stroke?.let {
                    enableStyleFormatterIcon(true)
                    setStrokeColor(stroke)
                    enableArrangeButtons(false)
                    return
                }
                enableArrangeButtons(false)
                enableStyleFormatterIcon(false)
            } else {
                enableStyleFormatterIcon(true)
                setStrokeColor(stroke)
                setFillColor(fill)
                enableArrangeButtons(true)
            }
        } else {
            enableArrangeButtons(false)
            enableStyleFormatterIcon(false)
        }
    }

    /**
     * name is the autoshape type passed to insertAutoShape, and properties is passed as given;
     * most entries leave it empty.
     */
    data class ShapeData(val name: String, val properties: String)
}
