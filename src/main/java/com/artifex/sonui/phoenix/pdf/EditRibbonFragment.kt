/*
 * Drives a PDF annotation toolbar with three tool buttons (draw, text, placement), per-tool popup
 * menus, a style formatter panel, and delete, undo and redo buttons, all acting on one
 * DocumentViewPdf. prepare() must supply the document fragment, popup containers, formatter and
 * document view before any handler fires or public method is called, because nearly every method
 * reads them. A tap flips the button's selected flag, a toggle*ToolMode method syncs the other
 * icons and the color swatches, and an enforce*Mode method switches the view so the other two
 * modes are off. updateUI then re-reads the view to refresh icons and button states. A popup
 * choice arrives through toolsMenuDidHide, which records the mode and tool name and re-enables
 * that tool; formatter changes come back through setFillColor, setStrokeColor and
 * setStyleAttributes.
 */
package com.artifex.sonui.phoenix.pdf

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.FragmentContainerView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.artifex.sonui.editor.DocView
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.editor.Utilities
import com.artifex.sonui.phoenix.CommonRibbonFragment
import com.artifex.sonui.phoenix.PDFDocumentFragment
import com.artifex.sonui.phoenix.R
import com.artifex.sonui.phoenix.StyleAttributes
import com.artifex.sonui.phoenix.StyleFormatterFragment
import com.artifex.sonui.phoenix.databinding.FragmentPdfEditRibbonBinding

/**
 * EditRibbonFragment is the fragment for the Edit Ribbon containing the draw, text
 * and placement tools (and sub-menus), which can be used to annotate the open PDF document
 * Also supports the Style Attribute formatter, and registers a Stamp selector.
 *
 * The Edit Ribbon inflates its layout fragment_pdf_edit_ribbon.xml.
 *
 */
class EditRibbonFragment: CommonRibbonFragment() {
    /**
     * Which tool group is active. It is set by the enforce*Mode methods and, as a side effect, by
     * toolnameFromSelection; NONE means no tool mode was switched on here.
     */
    enum class EditMode {DRAW, TEXT, PLACEMENT, NONE }


    // reference to the parent DocumentFragment;  needs to be set by the caller
    // via prepare()
    lateinit var documentFragment: PDFDocumentFragment
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentPdfEditRibbonBinding? = null
    /**
     * Assigned only in prepare; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var styleFormatterInstance: StyleFormatterFragment
    /**
     * Assigned in prepare and read only through the documentViewPdf cast below.
     */
    private var _documentView: DocumentView? = null

    // references to all *other* menu containers...
    lateinit var drawingToolsFragmentContainer: FragmentContainerView
    /**
     * The formatter's open or closed state is this container's visibility, VISIBLE or INVISIBLE;
     * toggleStyleFormatterMode branches on it.
     */
    lateinit var styleFormatterFragmentContainer: FragmentContainerView
    lateinit var textToolsFragmentContainer: FragmentContainerView
    lateinit var placementToolsFragmentContainer: FragmentContainerView

    // stamp selector registered with the editor when this fragment starts
    private val stampSelector = StampSelector()


    /**
     * Non-null assertion, so touching a view before onCreateView or after onDestroyView throws.
     */
    private val binding get() = _binding!!
    /**
     * Casts on every access, so it throws if prepare has not run or was given a view that is not a
     * DocumentViewPdf.
     */
    private val documentViewPdf: DocumentViewPdf
        get() = _documentView as DocumentViewPdf


    /**
     * A disabled icon is both unclickable and dimmed to 25% alpha, so the user can see that no
     * style target exists.
     */
    private fun enableStyleFormatterIcon(enabled: Boolean = true) {
        binding.styleFormatter.isEnabled = enabled
        if (enabled)
            binding.styleFormatter.alpha = 1.0F
        else
            binding.styleFormatter.alpha = 0.25F
    }

    /**
     * The index order must match the placement popup's item order: toolsMenuDidHide(section = 2,
     * itemIdx = 4) selects STAMP, and an index outside 0..6 throws.
     */
    private val placementModes = arrayOf (
        DocumentViewPdf.PlacementMode.NOTE,
        DocumentViewPdf.PlacementMode.TEXT,
        DocumentViewPdf.PlacementMode.CALLOUT,
        DocumentViewPdf.PlacementMode.CARET,
        DocumentViewPdf.PlacementMode.STAMP,
        DocumentViewPdf.PlacementMode.ATTACHMENT,
        DocumentViewPdf.PlacementMode.LINK
    )

    /**
     * Indexed by itemIdx for section 0, so itemIdx 2 picks RECTANGLE; ARROW is missing here
     * although toolnameFromSelection handles it.
     */
    private val drawModes = arrayOf(
        DocView.AnnotMode.INK,
        DocView.AnnotMode.LINE,
        DocView.AnnotMode.RECTANGLE,
        DocView.AnnotMode.OVAL,
        DocView.AnnotMode.POLYGON,
        DocView.AnnotMode.POLYLINE)

    /**
     * Indexed by itemIdx for section 1, so itemIdx 3 picks STRIKETHROUGH.
     */
    private val textModes = arrayOf(
        DocumentViewPdf.TextMode.HIGHLIGHT,
        DocumentViewPdf.TextMode.UNDERLINE,
        DocumentViewPdf.TextMode.SQUIGGLE,
        DocumentViewPdf.TextMode.STRIKETHROUGH)


    /**
     * The last mode chosen in each popup, kept so that re-enabling a tool restores it; the
     * defaults apply until a popup choice is made.
     */
    private var currentPlacementMode = DocumentViewPdf.PlacementMode.NOTE
    private var currentDrawMode = DocView.AnnotMode.INK
    private var currentTextMode = DocumentViewPdf.TextMode.HIGHLIGHT

    private var currentEditMode = EditMode.NONE

    /**
     * Placement, text and the highlight color are cleared first, so enabling draw leaves draw as
     * the only active mode.
     */
    private fun enforceDrawMode(enable: Boolean) {
        documentViewPdf.setPlacementModeOff()
        documentViewPdf.setTextModeOff()
        documentViewPdf.setTextHighlightColor(null)
        if (enable) {
            currentEditMode = EditMode.DRAW
            // whenever drawTool mode is enabled, set stroke and fill colors from the current style
            val (stroke, fill, _, _, _, _) = styleFormatterInstance
                                                .getStyleAttributes(defaultDrawToolName)
            stroke?.let {
                documentViewPdf.setLineColor(it)
            }
            fill?.let {
                documentViewPdf.setFillColor(it)
            }
            // Colors are applied before the mode is set, so new strokes start in the tool's
            // current style.
            documentViewPdf.setDrawMode( currentDrawMode )
        } else {
            currentEditMode = EditMode.NONE
            documentViewPdf.setDrawModeOff()
            // Disabling calls both setDrawModeOff and setDrawMode(NONE), so getDrawMode() reports
            // NONE when updateUI checks it.
            documentViewPdf.setDrawMode( DocView.AnnotMode.NONE )
        }
        // Runs last so the icons reflect the view's actual modes after the switch.
        updateUI()
    }

    private fun enforcePlacementMode(enable: Boolean) {
        documentViewPdf.setDrawModeOff()
        documentViewPdf.setTextModeOff()
        documentViewPdf.setTextHighlightColor(null)
        if (enable) {
            currentEditMode = EditMode.PLACEMENT
            documentViewPdf.setPlacementMode( currentPlacementMode )
        } else {
            currentEditMode = EditMode.NONE
            documentViewPdf.setPlacementMode(DocumentViewPdf.PlacementMode.NONE)
        }
        updateUI()
    }

    /**
     * The highlight color comes from the stroke component of defaultTextToolName's style. The
     * toggle call is chosen by that tool-name string; an identifier outside the four listed
     * matches no branch and toggles nothing.
     */
    private fun enforceTextMode(enable: Boolean) {
        if (enable) {
            currentEditMode = EditMode.TEXT
            val (stroke, _, _, _, _, _) = styleFormatterInstance
                                            .getStyleAttributes(defaultTextToolName)
            stroke?.let {
                documentViewPdf.setTextHighlightColor(it)
            }
            // These calls flip a mode rather than set it, so the outcome depends on the view's
            // text mode before the call.
            when(defaultTextToolName) {
                "text:highlight" -> documentViewPdf.toggleTextHighlightMode()
                "text:underline" -> documentViewPdf.toggleTextUnderlineMode()
                "text:squiggle" -> documentViewPdf.toggleTextSquigglyMode()
                "text:strikethrough" -> documentViewPdf.toggleTextStrikeThroughMode()
            }
        } else {
            currentEditMode = EditMode.NONE
            documentViewPdf.setTextMode( DocumentViewPdf.TextMode.NONE )
        }
        // turn off the other modes in a worker task
        documentViewPdf.scheduleWorkerTask {
            documentViewPdf.setDrawModeOff()
            documentViewPdf.setPlacementModeOff()
            updateUI()
        }
    }


    /**
     * The swatch's color block layer is tinted with SRC_ATOP; mutate() gives this drawable its own
     * state so the tint does not reach other views that share the same resource.
     */
    private fun setFillColorButton(color: Int) {
        val colorBlock = binding.backgroundColor.background as LayerDrawable
        val shape = colorBlock.findDrawableByLayerId(R.id.item_color_block) as GradientDrawable
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        shape.mutate().colorFilter = filter

        val toolname = toolnameFromSelection()
        // The document fragment's callout button mirrors the fill color for tools that have a fill
        // and the stroke color otherwise (see setStrokeColorButton), so exactly one of the two
        // calls updates it for a given tool.
        if (styleFormatterInstance.toolHasFillColor(toolname)) {
            documentFragment.setCalloutColorButton(color)
        }
    }

    private fun setStrokeColorButton(color: Int) {
        val colorBlock = binding.foregroundColor.background as LayerDrawable
        val shape = colorBlock.findDrawableByLayerId(R.id.item_color_block) as GradientDrawable
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        shape.mutate().colorFilter = filter

        val toolname = toolnameFromSelection()
        if (!styleFormatterInstance.toolHasFillColor(toolname)) {
            documentFragment.setCalloutColorButton(color)
        }
    }


    /**
     * Called after the click handler has flipped isSelected. It deselects the text and placement
     * icons, sets currentToolName to defaultDrawToolName, or to null when the button was just
     * deselected, and repaints both swatches from that tool's style.
     */
    private fun toggleDrawToolMode(toolButton: ImageButton) {
        hideStyleFormatter()
        setIconSelected(binding.buttonTextTool, null, false)
        setIconSelected(binding.buttonPlacementTool, null, false)
        setIconSelected(toolButton, null, toolButton.isSelected )
        // determine the stroke color and fill color for this tool
        // from styleFormatterInstance and use them to set the Stroke and fill color
        // buttons on the toolbar
        if (toolButton.isSelected)
            currentToolName = defaultDrawToolName
        else
            currentToolName = null
        with (styleFormatterInstance.getStyleAttributes(currentToolName)) {
            // component1 is stroke and component2 is fill, the same order as the destructuring in
            // enforceDrawMode; a null value leaves its swatch unchanged.
            this.component1()?.let { setStrokeColorButton(it) }
            this.component2()?.let { setFillColorButton(it) }
        }
        Log.i("--->", "currentToolName:" + currentToolName)
    }


    /**
     * Same steps as toggleDrawToolMode, but for placement: it clears the text and draw icons and
     * uses defaultPlacementToolName.
     */
    private fun togglePlacementToolMode(toolButton: ImageButton) {
        hideStyleFormatter()
        setIconSelected(binding.buttonTextTool, null, false)
        setIconSelected(binding.buttonDrawTool, null, false)
        setIconSelected(toolButton, null, toolButton.isSelected )
        if (toolButton.isSelected)
            currentToolName = defaultPlacementToolName
        else
            currentToolName = null
        with (styleFormatterInstance.getStyleAttributes(currentToolName)) {
            this.component1()?.let { setStrokeColorButton(it) }
            this.component2()?.let { setFillColorButton(it) }
        }
        Log.i("--->", "currentToolName:" + currentToolName)
    }

    /**
     * Same steps as toggleDrawToolMode, but for text: it clears the draw and placement icons and
     * uses defaultTextToolName.
     */
    private fun toggleTextToolMode(toolButton: ImageButton) {
        hideStyleFormatter()
        setIconSelected(binding.buttonDrawTool, null, false)
        setIconSelected(binding.buttonPlacementTool, null, false)
        setIconSelected(toolButton, null, toolButton.isSelected )
        if (toolButton.isSelected)
            currentToolName = defaultTextToolName
        else
            currentToolName = null
        with (styleFormatterInstance.getStyleAttributes(currentToolName)) {
            this.component1()?.let { setStrokeColorButton(it) }
            this.component2()?.let { setFillColorButton(it) }
        }
        Log.i("--->", "currentToolName:" + currentToolName)
    }


    /**
     * Works out a tool name from a styleable selection's annotation type code when there is one,
     * and otherwise from the view's draw mode; an unmatched code or mode returns null. For
     * example, selected type 5 gives "drawing:ellipse" and also sets currentEditMode to DRAW.
     */
    private fun toolnameFromSelection(): String?{
        var toolname: String? = null
        when {
            documentViewPdf.getSelectionCanStyleBeChanged() -> { // toolname from annotation type code
                when(documentViewPdf.selectedAnnotationType) {
                    16 -> {
                        toolname = "placement:note"
                        currentEditMode=EditMode.PLACEMENT
                    }
                    15 -> {
                        toolname = "drawing:freehand"
                        currentEditMode=EditMode.DRAW
                    }
                    2 -> {
                        toolname = "placement:text"
                        currentEditMode=EditMode.PLACEMENT
                    }
                    3 -> {
                        toolname = "drawing:line"
                        currentEditMode=EditMode.DRAW
                    }
                    4 -> {
                        toolname = "drawing:rectangle"
                        currentEditMode=EditMode.DRAW
                    }
                    5 -> {
                        toolname = "drawing:ellipse"
                        currentEditMode=EditMode.DRAW
                    }
                    6 -> {
                        toolname = "drawing:polygon"
                        currentEditMode=EditMode.DRAW
                    }
                    7 -> {
                        toolname = "drawing:polyline"
                        currentEditMode=EditMode.DRAW
                    }
                    14 -> {
                        toolname = "placement:caret"
                        currentEditMode=EditMode.PLACEMENT
                    }
                    8 -> {
                        toolname = "text:highlight"
                        currentEditMode=EditMode.TEXT
                    }
                    11 -> {
                        toolname = "text:strikethrough"
                        currentEditMode=EditMode.TEXT
                    }
                    10 -> {
                        toolname = "text:squiggle"
                        currentEditMode=EditMode.TEXT
                    }
                    9 -> {
                        toolname = "text:underline"
                        currentEditMode=EditMode.TEXT
                    }
                }
            }
            else -> { // toolname from current DrawMode
                // This branch does not touch currentEditMode. ARROW and LINE both map to
                // "drawing:line"; a draw mode not listed here leaves the name null.
                when (documentViewPdf.getDrawMode()) {
                    DocView.AnnotMode.INK -> {
                        toolname = "drawing:freehand"
                    }

                    DocView.AnnotMode.LINE -> {
                        toolname = "drawing:line"
                    }
                    DocView.AnnotMode.ARROW -> {
                        toolname = "drawing:line"
                    }
                    DocView.AnnotMode.RECTANGLE -> {
                        toolname = "drawing:rectangle"
                    }
                    DocView.AnnotMode.OVAL -> {
                        toolname = "drawing:ellipse"
                    }
                    DocView.AnnotMode.POLYGON -> {
                        toolname = "drawing:polygon"
                    }
                    DocView.AnnotMode.POLYLINE -> {
                        toolname = "drawing:polyline"
                    }

                    DocView.AnnotMode.NONE->{
                        // no tool
                    }
                }
            }
        }
        return toolname
    }


    /**
     * Closes all three popups, resets every chevron to down and hides the formatter, then opens
     * the one popup for tab_idx (0 draw, 1 text, 2 placement) with its chevron up. Any other index
     * leaves everything closed.
     */
    private fun toolsMenuDidShow(tab_idx: Int) {
        var chevron: ImageView? = null
        var fragmentContainer: FragmentContainerView? = null

        // hide any currently visible popups
        drawingToolsFragmentContainer.visibility = View.INVISIBLE
        textToolsFragmentContainer.visibility = View.INVISIBLE
        placementToolsFragmentContainer.visibility = View.INVISIBLE
        binding.chevronA.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))
        binding.chevronB.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))
        binding.chevronC.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))

        // hide the styleformatter
        hideStyleFormatter()

        when(tab_idx) {
            0 -> {
                chevron = binding.chevronA
                fragmentContainer = drawingToolsFragmentContainer
            }
            1 -> {
                chevron = binding.chevronB
                fragmentContainer = textToolsFragmentContainer
            }
            2 -> {
                chevron = binding.chevronC
                fragmentContainer = placementToolsFragmentContainer
            }
        }
        fragmentContainer?.visibility = View.VISIBLE
        chevron?.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_up, null))
    }


    /**
     * Note data is saved before the modes go off, so text typed into a note placement is not lost
     * when placement mode ends.
     */
    fun turnOffModes() {
        // flush unsaved note data before turning the modes off
        documentViewPdf.saveNoteData()
        documentViewPdf.setPlacementModeOff()
        documentViewPdf.setTextModeOff()
        documentViewPdf.setDrawModeOff()
        documentViewPdf.setTextHighlightColor(null)
        updateUI()
    }


    /**
     * Changes icons and currentToolName only and leaves the view's modes alone; with
     * currentToolName null, a formatter opened without a selection gets a null tool name.
     */
    fun deselectAllToolIcons() {
        currentToolName = null
        setIconSelected(binding.buttonDrawTool, null, false)
        setIconSelected(binding.buttonTextTool, null, false)
        setIconSelected(binding.buttonPlacementTool, null, false)
        hideStyleFormatter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPdfEditRibbonBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the binding releases the view hierarchy; any later binding access throws until
     * onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Listeners are attached on every start; each set call replaces the previous listener, so
     * handlers do not stack up.
     */
    override fun onStart() {
        super.onStart()
        binding.buttonDrawTool.setOnClickListener {
            // set the selected state of this button
            it.setSelected( !it.isSelected )
            val b = it as ImageButton
            toggleDrawToolMode(b)
            // The toggle syncs icons and swatches first; enforce then changes the view and calls
            // updateUI, which resets the icons from the view's real state.
            enforceDrawMode(b.isSelected)
            hideToolPopups()
        }
        binding.buttonTextTool.setOnClickListener {
            it.setSelected( !it.isSelected )
            val b = it as ImageButton
            toggleTextToolMode(b)
            enforceTextMode(b.isSelected)
            hideToolPopups()
        }
        binding.buttonPlacementTool.setOnClickListener {
            it.setSelected( !it.isSelected )
            val b = it as ImageButton
            togglePlacementToolMode(b)
            enforcePlacementMode(b.isSelected)
            hideToolPopups()
        }
        // Returning true consumes the long press, so a click does not also fire and flip the tool
        // on.
        binding.buttonDrawTool.setOnLongClickListener {
            val tab_idx = 0
            toolsMenuDidShow(tab_idx)
            true
        }
        binding.buttonTextTool.setOnLongClickListener {
            val tab_idx = 1
            toolsMenuDidShow(tab_idx)
            true
        }
        binding.buttonPlacementTool.setOnLongClickListener {
            val tab_idx = 2
            toolsMenuDidShow(tab_idx)
            true
        }

        binding.styleFormatter.setOnClickListener {
            toggleStyleFormatterMode()
        }

        binding.buttonDelete.setOnClickListener { documentViewPdf.deleteSelection() }
        binding.buttonUndo.setOnClickListener { documentViewPdf.undo() }
        binding.buttonRedo.setOnClickListener { documentViewPdf.redo() }

        // register the stamp selector with the editor
        Utilities.setStampSelector(stampSelector)
    }

    /**
     * Stores references only and touches no views, so it can run before onCreateView. It must run
     * before onStart's handlers can fire.
     */
    fun prepare(
        documentFragment: PDFDocumentFragment,
        drawingToolsFragmentContainer: FragmentContainerView,
        textToolsFragmentContainer: FragmentContainerView,
        placementToolsFragmentContainer: FragmentContainerView,
        styleFormatterFragmentContainer: FragmentContainerView,
        styleFormatterInstance: StyleFormatterFragment,
        documentView: DocumentView
    ) {
        this.documentFragment = documentFragment
        this.drawingToolsFragmentContainer = drawingToolsFragmentContainer
        this.textToolsFragmentContainer = textToolsFragmentContainer
        this.placementToolsFragmentContainer = placementToolsFragmentContainer
        _documentView = documentView

        // formatter for editing colors and style of annotations
        this.styleFormatterFragmentContainer = styleFormatterFragmentContainer
        this.styleFormatterInstance = styleFormatterInstance
    }

   override fun setFillColor(color: Int) {
        setFillColorButton(color)
    }

    override fun setStrokeColor(color: Int) {
        setStrokeColorButton(color)
    }

    /**
     * Applies nothing unless all six attributes are present. The values become the view's defaults
     * for new annotations and are also applied to the selected annotation; line-end names are
     * converted with lineStyleFromName.
     */
    override fun setStyleAttributes(attrs: StyleAttributes)
    {
        val (stroke, fill, thick, opacity, sline, eline) = attrs
        if ((stroke == null) || (fill == null) || (thick == null) || (opacity==null) || sline ==null || eline ==null)
        {
            return;
        }

        documentViewPdf.setLineColor(stroke)
        documentViewPdf.setFillColor(fill)
        documentViewPdf.setLineThickness(thick)
        documentViewPdf.setOpacity(opacity)

        val sls = StyleFormatterFragment.lineStyleFromName(sline)
        val els = StyleFormatterFragment.lineStyleFromName(eline)
        documentViewPdf.setLineEndStyles(sls, els)

        // Argument order here is stroke, fill, opacity, thickness, not the destructuring order of
        // thickness then opacity.
        documentViewPdf.setSelectedAnnotStyleAttributes(stroke, fill, opacity, thick, sls, els)
    }

    /**
     * Uses the container's visibility as the open or closed flag. When opening, a styleable
     * selection's tool name takes precedence over currentToolName, and the selection's real
     * colors, opacity, width and line endings then override what showCurrentStyle displayed.
     */
    fun toggleStyleFormatterMode() {
        if (styleFormatterFragmentContainer.visibility == View.INVISIBLE) {
            styleFormatterInstance.prepare(this)
            var toolname = currentToolName
            if (documentViewPdf.getSelectionCanStyleBeChanged()) {
                // tool name from annotation type
                toolname = toolnameFromSelection()
            }
            styleFormatterInstance.onShow(null, toolname)
            styleFormatterInstance.showCurrentStyle()
            if  (documentViewPdf.getSelectionCanStyleBeChanged())
            {
                val stroke = documentViewPdf.getSelectedAnnotationStrokeColor()
                val fill = documentViewPdf.getSelectedAnnotationFillColor()
                styleFormatterInstance.setStrokeButtonColor(stroke)
                styleFormatterInstance.setFillButtonColor(fill)
                // need to extract alpha from stroke
                val alpha = (stroke shr 24) and 0xff
                styleFormatterInstance.setOpacity(alpha)
                var thickness = documentViewPdf.getSelectedAnnotationLineWidth()
                styleFormatterInstance.setStrokeThickness(thickness)

                val ends = documentViewPdf.getSelectedAnnotLineEndingStyles();
                // A null result leaves the formatter's line endings unchanged; otherwise element 0
                // is the start ending and element 1 the end ending.
                if (ends != null) {
                    val s1 = StyleFormatterFragment.lineStyleFromValue(ends[0])
                    val s2 = StyleFormatterFragment.lineStyleFromValue(ends[1])
                    styleFormatterInstance.setLineEndings(s1, s2)
                }

            }
            styleFormatterFragmentContainer.visibility = View.VISIBLE
        } else {
            hideStyleFormatter()
        }
    }

    /**
     * The formatter is told it is hiding before its container is made invisible.
     */
    override fun hideStyleFormatter()
    {
        styleFormatterInstance.onHide()
        styleFormatterFragmentContainer.visibility = View.INVISIBLE;
    }

    /**
     * Same popup and chevron reset as the start of toolsMenuDidShow, but it leaves the formatter
     * as it is.
     */
    fun hideToolPopups() {
        drawingToolsFragmentContainer.visibility = View.INVISIBLE
        textToolsFragmentContainer.visibility = View.INVISIBLE
        placementToolsFragmentContainer.visibility = View.INVISIBLE
        binding.chevronA.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))
        binding.chevronB.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))
        binding.chevronC.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))
    }


    /**
     * Closes a popup. A null iconRes means no item was chosen: only the popup closes, though
     * itemIdx is still recorded, section 0 still switches draw off and section 1 still refreshes.
     * With iconRes and identifier, the tool is re-enabled; for example section 0, itemIdx 2 and
     * "drawing:rectangle" set RECTANGLE and turn draw on.
     */
    fun toolsMenuDidHide(
        section: Int? = null, iconRes: Int? = null, identifier: String? = null, itemIdx: Int? = null)
    {
            if (iconRes != null)
                deselectAllToolIcons()
        var chevron: ImageView? = null
        var fragmentContainer: FragmentContainerView? = null
        var button: ImageButton? = null
        when (section) {
            0 -> {
                button = binding.buttonDrawTool
                chevron = binding.chevronA
                fragmentContainer = drawingToolsFragmentContainer
                // Draw is switched off here and turned back on with the new mode only when
                // identifier is given, so a call without identifier leaves draw off.
                documentViewPdf.setDrawModeOff()    // turn off draw mode before setting new
                itemIdx?.let {
                    currentDrawMode = drawModes[itemIdx]
                }
            }
            1 -> {
                button = binding.buttonTextTool
                chevron = binding.chevronB
                fragmentContainer = textToolsFragmentContainer
                itemIdx?.let {
                    currentTextMode = textModes[itemIdx]
                }
                updateUI()
            }
            2 ->  {
                button = binding.buttonPlacementTool
                chevron = binding.chevronC
                fragmentContainer = placementToolsFragmentContainer
                itemIdx?.let {
                    currentPlacementMode = placementModes[itemIdx]
                }
            }
        }

        fragmentContainer?.visibility = View.INVISIBLE
        chevron?.setImageDrawable(resources.getDrawable(R.drawable.sodk_editor_mui_tool_chevron_down, null))

        if (button != null) {
            if (iconRes != null) {
                button.setImageDrawable(resources.getDrawable(iconRes, null))
                // Set to selected before the toggle call, because the toggle copies isSelected
                // into the icon state and tool name, and it must see true.
                button.isSelected = true
                if ((identifier != null) && (section != null)) {
                   when(section)  {
                        0 -> {// DRAW
                            defaultDrawToolName = identifier
                            toggleDrawToolMode(button)
                            enforceDrawMode(true)
                        }
                        1 -> {// TEXT
                            defaultTextToolName = identifier
                            toggleTextToolMode(button)
                            enforceTextMode(true)
                        }
                        2 -> {// PLACEMENT
                            defaultPlacementToolName = identifier
                            togglePlacementToolMode(button)
                            enforcePlacementMode(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Treats the document view as the source of truth and rebuilds the undo, redo and delete
     * enabled states and the three tool icons from it.
     */
    fun updateUI() {
        // check undo and redo
        enableButton(binding.buttonUndo, documentViewPdf.canUndo())
        enableButton(binding.buttonRedo, documentViewPdf.canRedo())
        // Compared with == true, so anything other than true disables the delete button.
        enableButton(binding.buttonDelete, documentViewPdf.canDeleteSelection() == true)

        // Is there a draw, text or placement tool mode enabled?
        val hasPlacementTool = documentViewPdf.getPlacementMode() != DocumentViewPdf.PlacementMode.NONE
        hasPlacementTool.let { setIconSelected(binding.buttonPlacementTool,null, it)}
        val hasDrawTool = documentViewPdf.getDrawMode()!= DocView.AnnotMode.NONE
        hasDrawTool.let { setIconSelected(binding.buttonDrawTool,null, it)}
        val hasTextTool = documentViewPdf.getTextMode()!=DocumentViewPdf.TextMode.NONE
        hasTextTool.let { setIconSelected(binding.buttonTextTool,null, it)}

        // The formatter is usable while any tool mode is active or while a selection's style can
        // be changed.
        enableStyleFormatterIcon(hasDrawTool || hasPlacementTool || hasTextTool || documentViewPdf.getSelectionCanStyleBeChanged())
        // With a styleable selection, the swatches show that annotation's colors. Each swatch
        // setter calls toolnameFromSelection, which also updates currentEditMode to match the
        // selection.
        if (documentViewPdf.getSelectionCanStyleBeChanged() == true)
        {
            val stroke = documentViewPdf.getSelectedAnnotationStrokeColor()
            val fill = documentViewPdf.getSelectedAnnotationFillColor()
            setStrokeColorButton(stroke)
            setFillColorButton(fill)
        }
    }
}
