/*
 * Runs a modal style editor for one named drawing or annotation tool, covering stroke and fill
 * colour, stroke thickness, opacity, line-end styles and line type, with a live preview. Colours
 * and thickness are edited in place on the shared StyleFormatterSettings.selectedStyleObject.
 * Opacity, line ends and line type live only in this fragment's fields. prepare() must run first
 * to supply the ribbon. onShow() then snapshots the tool's attributes, dims rows that do not apply
 * and picks the tool's style object, and onHide() undoes that. The child chooser fragments report
 * back through the exit* methods, which route the result using the *Chosen flags that the row
 * buttons set.
 */
package com.artifex.sonui.phoenix

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.StyleFormatterSettings.Companion.StyleObject
import com.artifex.sonui.phoenix.databinding.FragmentStyleFormatterBinding
import kotlin.math.roundToInt

/**
 * The view binding exists only between onCreateView and onDestroyView, so every public method that
 * touches a button or label must be called while the view is alive.
 */
class StyleFormatterFragment : Fragment() {

    /**
     * Cleared in onDestroyView; the binding getter below throws if it is read after that.
     */
    private var _binding: FragmentStyleFormatterBinding? = null
    private val binding get() = _binding!!

    /**
     * Snapshot taken at the start of onShow; the cancel and background-blocker handlers feed it to
     * restoreStyleAttributes to undo edits made since.
     */
    private var lastAttrs: StyleAttributes? = null
    /**
     * Assigned in both prepare() and onStart(); onHide, onShow, setAsColorPickerOnly and the
     * colour buttons read it, so one of those two must have run first.
     */
    private lateinit var inkColorFragmentInstance: InkColorFragment
    /**
     * Set only by prepare(); the okay, cancel and exit paths all call into it, so prepare() must
     * precede any of them.
     */
    private lateinit var ribbonInstance: CommonRibbonFragment

    // line ending info
    private var lineStyleStartType: String? = null
    /**
     * Both line-end names stay null until setLineEndings, exitLineChooser or
     * restoreStyleAttributes sets them; while null, the toString() calls in getStyleAttributes,
     * updatePreview and the okay handler yield the text "null".
     */
    private var lineStyleEndType: String? = null

    /**
     * Numeric line type passed straight into StyleAttributes; it stays null until setLineType,
     * exitLineTypeChooser or a restore assigns it.
     */
    private var lineType: Int? = null

    // flags
    private var fillColorChosen = false
    /**
     * Set by setAsColorPickerOnly. While true, exitColorChooser also writes the picked colour into
     * textColorFG or textColorBG and hides the whole formatter, not just the picker.
     */
    private var colorPickerOnly = false
    /**
     * Each place that sets strokeColorChosen or fillColorChosen sets the other one false, so
     * exitColorChooser routes a picked colour to exactly one of stroke or fill.
     */
    private var strokeColorChosen = false
    /**
     * Set by the start-style or end-style button before the chooser opens; exitLineChooser tests
     * the start flag first and clears both flags afterwards.
     */
    private var lineStyleStartChosen = false
    /**
     * Counterpart of the start flag, read by exitLineChooser only when the start flag is false.
     */
    private var lineStyleEndChosen = false
    /**
     * Raised by the line-type button and cleared by exitLineTypeChooser.
     */
    private var lineTypeChosen = false

    /**
     * Thickness in points. The step buttons move it in 0.5 steps, with a floor of 0.25 and a
     * ceiling of 24.
     */
    private var lineThickness: Float = StyleFormatterSettings.defaultStrokeThickness
    /**
     * Opacity in percent, driven by the seekbar as progress + 10 and turned into 0–255 alpha by
     * ×2.55 rounded; for example 40% gives 102.
     */
    private var opacityPercentage = 100

    /**
     * Set in onShow from toolName.toString(), so a null tool becomes "null", which matches no tool
     * name anywhere in this class.
     */
    private var currentToolName = ""

    companion object {
        /**
         * Pairs each line-end name with its numeric code. Array order is not code order, so both
         * lookups below scan linearly.
         */
        val lineEndings: Array<Pair<String, Int>> = arrayOf(
            "none" to 0,
            "square" to 1,
            "circle" to 2,
            "diamond" to 3,
            "open_arrow_right" to 7,
            "closed_arrow_right" to 8,
            "butt" to 6,
            "open_arrow_left" to 4,
            "closed_arrow_left" to 5,
            "slash" to 9,
        )

        /**
         * Returns the code for a line-end name, for example "butt" gives 6; an unknown name gives
         * 0.
         */
        fun lineStyleFromName(name: String): Int {
            return lineEndings.find { it.first == name }?.second ?: 0
        }

        /**
         * Reverse lookup, for example 4 gives "open_arrow_left"; an unknown code gives "none".
         */
        fun lineStyleFromValue(value: Int): String {
            return lineEndings.find { it.second == value }?.first ?: "none"
        }
    }

    /**
     * Stores the colour on the selected style object if there is one, then tints the button's
     * colour block. The button background must be a LayerDrawable whose item_color_block layer is
     * a GradientDrawable, or the casts throw.
     */
    fun setFillButtonColor(color: Int) {

        val selectedStyleObject = StyleFormatterSettings.selectedStyleObject
        if (selectedStyleObject != null) {
            selectedStyleObject.fillColor = color
        }
        // update the fill color block background
        val buttonLayerDrawable = binding.buttonFillColor.background as LayerDrawable
        // mutate() gives this drawable its own state, so the tint does not spill onto other
        // drawables loaded from the same resource. SRC blend mode replaces the block's pixels with
        // the chosen colour.
        val itemColor = buttonLayerDrawable.findDrawableByLayerId(R.id.item_color_block)
        (itemColor as GradientDrawable).mutate().colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC)
    }

    /**
     * Stroke counterpart of setFillButtonColor, with the same drawable-shape requirements and
     * mutate-then-tint step.
     */
    fun setStrokeButtonColor(color: Int) {

        val selectedStyleObject = StyleFormatterSettings.selectedStyleObject
        if (selectedStyleObject != null) {
            selectedStyleObject.strokeColor = color
        }
        // update the stroke color block background
        val buttonLayerDrawable = binding.buttonLineColor.background as LayerDrawable
        val itemColor = buttonLayerDrawable.findDrawableByLayerId(R.id.item_color_block)
        (itemColor as GradientDrawable).mutate().colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC)
    }

    /**
     * Applies the alpha to the whole fill button. It checks the colour already stored on the
     * selected style object, not the argument: when that colour is transparent the button stays at
     * full alpha 255 whatever opacity is chosen.
     */
    private fun setFillButtonAlpha(alpha: Int) {
        val buttonLayerDrawable = binding.buttonFillColor.background as LayerDrawable
        val selectedStyleObject = StyleFormatterSettings.selectedStyleObject
        // if selected color is "no color", don't adjust the alpha
        if (selectedStyleObject?.fillColor == Color.TRANSPARENT)
            buttonLayerDrawable.alpha = 255
        else
            buttonLayerDrawable.alpha = alpha
    }

    /**
     * Unlike the fill button there is no transparent check here, so the stroke button always takes
     * the given alpha.
     */
    private fun setStrokeButtonAlpha(alpha: Int) {

        val buttonLayerDrawable = binding.buttonLineColor.background as LayerDrawable
        buttonLayerDrawable.alpha = alpha
    }

    /**
     * Builds attributes for the tool's own style object rather than for selectedStyleObject.
     * Opacity, line ends and line type come from this fragment's fields, so they reflect whatever
     * was last set here, not per-tool values. If the tool has no style object, every field is
     * null.
     */
    fun getStyleAttributes(toolName: String?) : StyleAttributes {

        // With an all-null result, restoreStyleAttributes finds no style object for the same tool
        // either, so its !! reads are never reached for it.
        val selectedStyleObject = getSelectedStyleObject(toolName)
        if (selectedStyleObject == null) {
            return StyleAttributes(null, null, null, null, null, null, null)
        }
        // For example, opacityPercentage 100 gives 255 and 10 gives 26.
        val opacity = (opacityPercentage * 2.55).roundToInt()
        val startStyle = lineStyleStartType.toString()
        val endStyle = lineStyleEndType.toString()
        return(StyleAttributes(
            selectedStyleObject.strokeColor,
            selectedStyleObject.fillColor,
            selectedStyleObject.strokeThickness,
            opacity,
            startStyle,
            endStyle,
            lineType
            )
        )
    }

    /**
     * Steps down by 0.5. Once below 24 it re-enables the increase button. Anything under 0.5 is
     * pinned to 0.25 and disables the decrease button, so 0.5 goes to 0.25, not 0.
     */
    private fun decrementLineThickness() {
        lineThickness -= 1F / 2F
        if (lineThickness < 24F) {
            binding.buttonIncreaseLineThickness.isEnabled = true
            binding.buttonIncreaseLineThickness.alpha = 1F
        }
        if (lineThickness < 0.5F) {
            lineThickness = 0.25F
            binding.buttonDecreaseLineThickness.isEnabled = false
            binding.buttonDecreaseLineThickness.alpha = 0.5F
        }
        // Kotlin's Float formatting shows whole values with one decimal, for example "2.0pt" and
        // "1.5pt".
        binding.lineThickness.text = "${lineThickness}pt"

        // save new selection
        val selectedStyleObject = StyleFormatterSettings.selectedStyleObject
        if (selectedStyleObject != null) {
            // The new thickness is written straight into the shared style object, so cancel must
            // restore it from lastAttrs.
            selectedStyleObject.strokeThickness = lineThickness
        }

        // update the line width preview
        updatePreview()
    }

    /**
     * Callback from the line-ending chooser. A null drawable means nothing was picked, so the
     * button and stored name keep their previous values. lineStyle must be a String when the
     * drawable is non-null, or the cast throws. The chooser is hidden and both flags are cleared
     * in every case.
     */
    fun exitLineChooser(lineStyle: Any?, drawable: Drawable?) {
        if (drawable != null) {
            if (lineStyleStartChosen) {
                binding.buttonLineStyleStart.background = drawable
                lineStyleStartType = lineStyle as String
                updatePreview()
            } else if (lineStyleEndChosen) {
                binding.buttonLineStyleEnd.background = drawable
                lineStyleEndType = lineStyle as String
                updatePreview()
            }
        }
        // Hiding and clearing both flags happen even on a null drawable, so the next button press
        // starts clean.
        binding.lineEndingChooserFragment.visibility = View.INVISIBLE
        lineStyleStartChosen = false
        lineStyleEndChosen = false
    }

    /**
     * Callback from the line-type chooser. The type arrives as a String of digits and is parsed
     * with toInt(), which throws on non-numeric text. The button background changes even if
     * lineType is null, and in that case the stored numeric type is kept.
     */
    fun exitLineTypeChooser(lineType: Any?, drawable: Drawable?) {
        if (drawable != null) {
            binding.buttonLineType.background = drawable
            if (lineType != null) {
                this.lineType = (lineType as String).toInt()
            }
        }
        binding.lineTypeChooserFragment.visibility = View.INVISIBLE
        lineTypeChosen = false
    }

    /**
     * Callback from the colour picker; a null colour means nothing was chosen. In picker-only mode
     * the colour also goes to textColorFG when the stroke flag is set, and to textColorBG
     * otherwise. Then, in either mode, the colour is routed to stroke or fill on both the ribbon
     * and the local button.
     */
    fun exitColorChooser(color: Int?) {
        // Computed up front because the fill branch below chooses the button alpha from it.
        val transparent = (color != null) && (color == Color.TRANSPARENT)
        // if caller is "color picker" button, then caller wants the value returned to them
        if (colorPickerOnly) {
            if (color != null) {
                if (strokeColorChosen) {
                    StyleFormatterSettings.textColorFG = color
                } else {
                    StyleFormatterSettings.textColorBG = color
                }
            }
            // In picker-only mode the whole formatter closes, not just the picker panel.
            ribbonInstance.hideStyleFormatter()
            colorPickerOnly = false
        } else {
            binding.colorChooserFragment.visibility = View.INVISIBLE
        }

        if (color != null) {
            if (strokeColorChosen) {
                ribbonInstance.setStrokeColor(color)
                setStrokeButtonColor(color)
            } else if (fillColorChosen) {
                ribbonInstance.setFillColor(color)
                setFillButtonColor(color)
                // If color is transparent set alpha = 255, otherwise set alpha to the selected opacity.
                if (transparent) {
                    // After setFillButtonColor, setFillButtonAlpha also sees the transparent
                    // colour stored on the style object, if one is selected, and keeps alpha 255.
                    setFillButtonAlpha(255)
                }
                else {
                    setFillButtonAlpha((opacityPercentage * 2.55).roundToInt())
                }
            }
        }

        // update the preview
        updatePreview()
    }

    /**
     * From the 0.25 floor it jumps to 0.5 instead of 0.75, putting the value back on the
     * half-point grid, and re-enables the decrease button. The exact Float comparison works
     * because the floor is only ever assigned as the literal 0.25.
     */
    private fun incrementLineThickness() {
        if (lineThickness == 0.25F) {
            binding.buttonDecreaseLineThickness.isEnabled = true
            binding.buttonDecreaseLineThickness.alpha = 1F
            lineThickness = 0.5F
        } else {
            lineThickness += 1F / 2F
        }

        // Caps at 24 and disables the increase button; for example 23.5 becomes 24.
        if (lineThickness >= 24F) {
            lineThickness = 24F
            binding.buttonIncreaseLineThickness.isEnabled = false
            binding.buttonIncreaseLineThickness.alpha = 0.5F
        }
        binding.lineThickness.text = "${lineThickness}pt"

        // save new selection
        val selectedStyleObject = StyleFormatterSettings.selectedStyleObject
        if (selectedStyleObject != null) {
            selectedStyleObject.strokeThickness = lineThickness
        }

        // update the line width preview
        updatePreview()
    }

    /**
     * Hides all three chooser panels and clears selectedStyleObject, so later setter calls no
     * longer write into the last tool's object. It also undoes the dimming and disabling that
     * onShow applies. onShow only ever dims rows, so it relies on this reset having run before it.
     */
    fun onHide() {
        inkColorFragmentInstance.onHide()
        binding.colorChooserFragment.visibility = View.INVISIBLE
        StyleFormatterSettings.selectedStyleObject = null
        binding.lineEndingChooserFragment.visibility = View.INVISIBLE
        binding.lineTypeChooserFragment.visibility = View.INVISIBLE
        // reset all "enabled"'s and "alpha"'s
        binding.styleFormatterListCell0.alpha = 1.0F
        binding.buttonLineColor.isEnabled = true
        binding.styleFormatterListCell1.alpha = 1.0F
        binding.buttonFillColor.isEnabled = true
        binding.styleFormatterListCell2.alpha = 1.0F
        binding.buttonIncreaseLineThickness.isEnabled = true
        binding.buttonDecreaseLineThickness.isEnabled = true
        binding.styleFormatterListCell3.alpha = 1.0F
        binding.buttonLineStyleStart.isEnabled = true
        binding.styleFormatterListCell4.alpha = 1.0F
        binding.buttonLineStyleEnd.isEnabled = true
        binding.buttonLineType.isEnabled = true
        binding.styleFormatterListCell7.alpha = 1.0F
    }

    /*
        Displays the Style Formatter for the tool.
    */
    fun onShow(title: String?, toolName: String?, disableAlphaLock: Boolean = false) {
        // The tool name is fixed first because getStyleAttributes and updatePreview both read it.
        currentToolName = toolName.toString()
        // Snapshot taken before any edit, so cancel returns the tool's object to this state. It
        // resolves the object through getSelectedStyleObject, whose name table must match the
        // assignment table further down.
        lastAttrs = getStyleAttributes(currentToolName)
        // Title precedence: explicit title, then the tool's resource title, then empty.
        binding.toolTitle.text = ""
        if (title != null) {
            binding.toolTitle.text = title
        } else {
            if (toolName != null) {
                binding.toolTitle.text = getToolTitle(toolName)
            }
        }

        // ensure color picker has the correct title
        inkColorFragmentInstance.setTitle(binding.toolTitle.text as String)

        // The opacity row is dimmed and its seekbar disabled when the caller locks alpha; both
        // branches set cell 5 explicitly, so it needs no reset in onHide.
        if (disableAlphaLock) {
            binding.styleFormatterListCell5.alpha = 0.25F
            binding.seekBarA.isEnabled = false
        } else {
            binding.styleFormatterListCell5.alpha = 1.0F
            binding.seekBarA.isEnabled = true
        }

        // Dims and disables the rows that do not apply to each tool group. A tool not listed here
        // leaves every row enabled, and "selection:generic" loses only the line-end rows.
        if (toolName != null) {
            when (toolName) {
                "shape:triangle_1",
                "shape:large_arrow_1",
                "shape:large_arrow_2",
                "shape:textbox",
                "shape:star",
                "shape:pentagon",
                "shape:diamond",
                "shape:speech_bubble_square",
                "shape:square_rounded",
                "shape:speech_bubble_round",
                "shape:triangle_2",
                "shape:general",
                "shape:circle",
                "shape:square" -> {
                    // no line ends
                    binding.styleFormatterListCell3.alpha = 0.25F
                    binding.buttonLineStyleStart.isEnabled = false
                    binding.styleFormatterListCell4.alpha = 0.25F
                    binding.buttonLineStyleEnd.isEnabled = false
                }

                "shape:line_arrow",
                "shape:line" -> {
                    // no fill color
                    binding.styleFormatterListCell1.alpha = 0.25F
                    binding.buttonFillColor.isEnabled = false
                    // no line ends
                    binding.styleFormatterListCell3.alpha = 0.25F
                    binding.buttonLineStyleStart.isEnabled = false
                    binding.styleFormatterListCell4.alpha = 0.25F
                    binding.buttonLineStyleEnd.isEnabled = false
                }

                "text:underline",
                "placement:callout",
                "placement:text",
                "text:squiggle",
                "placement:caret",
                "text:highlight",
                "text:strikethrough" -> {
                    // all of the above have no fill color
                    binding.styleFormatterListCell1.alpha = 0.25F
                    binding.buttonFillColor.isEnabled = false
                    // no line thickness
                    binding.styleFormatterListCell2.alpha = 0.25F
                    binding.buttonIncreaseLineThickness.isEnabled = false
                    binding.buttonDecreaseLineThickness.isEnabled = false
                    // no line ends
                    binding.styleFormatterListCell3.alpha = 0.25F
                    binding.buttonLineStyleStart.isEnabled = false
                    binding.styleFormatterListCell4.alpha = 0.25F
                    binding.buttonLineStyleEnd.isEnabled = false
                    // no line type
                    binding.buttonLineType.isEnabled = false
                    binding.styleFormatterListCell7.alpha = 0.25F
                }

                "drawing:rectangle",
                "drawing:polygon",
                "drawing:ellipse" -> {
                    // no line ends
                    binding.styleFormatterListCell3.alpha = 0.25F
                    binding.buttonLineStyleStart.isEnabled = false
                    binding.styleFormatterListCell4.alpha = 0.25F
                    binding.buttonLineStyleEnd.isEnabled = false

                    // no line type
                    binding.buttonLineType.isEnabled = false
                    binding.styleFormatterListCell7.alpha = 0.25F
                }

                "drawing:polyline",
                "drawing:line" -> {
                    // no line type
                    binding.buttonLineType.isEnabled = false
                    binding.styleFormatterListCell7.alpha = 0.25F
                }

                "placement:note" -> {
                    // no line thickness
                    binding.styleFormatterListCell2.alpha = 0.25F
                    binding.buttonIncreaseLineThickness.isEnabled = false
                    binding.buttonDecreaseLineThickness.isEnabled = false
                    // no line ends
                    binding.styleFormatterListCell3.alpha = 0.25F
                    binding.buttonLineStyleStart.isEnabled = false
                    binding.styleFormatterListCell4.alpha = 0.25F
                    binding.buttonLineStyleEnd.isEnabled = false
                    // no line type
                    binding.buttonLineType.isEnabled = false
                    binding.styleFormatterListCell7.alpha = 0.25F
                }
                "drawing:freehand" -> {
                    // no fill color
                    binding.styleFormatterListCell1.alpha = 0.25F
                    binding.buttonFillColor.isEnabled = false
                    // no line end styles
                    binding.styleFormatterListCell3.alpha = 0.25F
                    binding.buttonLineStyleStart.isEnabled = false
                    binding.styleFormatterListCell4.alpha = 0.25F
                    binding.buttonLineStyleEnd.isEnabled = false
                    binding.buttonLineType.isEnabled = false
                    binding.styleFormatterListCell7.alpha = 0.25F
                }
                "selection:generic" -> {
                    binding.styleFormatterListCell3.alpha = 0.25F
                    binding.buttonLineStyleStart.isEnabled = false
                    binding.styleFormatterListCell4.alpha = 0.25F
                    binding.buttonLineStyleEnd.isEnabled = false
                }
            }
        }
        // get the object for the selected tool
        when (toolName) {
            "shape:triangle_1" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeTriangle1
            "placement:text" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.text
            "shape:large_arrow_1" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeLargeArrow_1
            "shape:large_arrow_2" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeLargeArrow_2
            "shape:textbox" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeTextBox
            "shape:star" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeStar
            "shape:pentagon" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapePentagon
            "shape:diamond" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeDiamond
            "shape:speech_bubble_square" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeSpeechBubbleSquare
            "shape:square_rounded" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeSquareRounded
            "shape:speech_bubble_round" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeSpeechBubbleRound
            "shape:triangle_2" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeTriangle2
            "shape:line_arrow" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeLineArrow
            "shape:general" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeGeneral
            "shape:circle" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeCircle
            "shape:square" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeSquare
            "shape:line" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.shapeLine
            "text:underline" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.underline
            "placement:callout" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.callout
            "drawing:rectangle" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.rectangle
            "placement:caret" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.caret
            "placement:note" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.note
            "text:highlight" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.highlight
            "drawing:ellipse" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.ellipse
            "text:strikethrough" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.strikethrough
            "drawing:polygon" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.polygon
            "drawing:line" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.line
            "drawing:polyline" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.polyline
            "text:squiggle" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.squiggle
            "drawing:freehand" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.freeDrawing
            "selection:generic" -> StyleFormatterSettings.selectedStyleObject = StyleFormatterSettings.selection
        }

        // The preview is redrawn from the style object just chosen. For a tool missing from the
        // table above, selectedStyleObject keeps its earlier value, which onHide sets to null.
        // Colour buttons and the thickness label are not refreshed here; showCurrentStyle does
        // that.
        updatePreview()
    }
    /**
     * Maps a tool name to its localized title, or "" for unknown or null names. It covers more
     * names than have style objects, for example "placement:stamp", and "drawing:line" shares its
     * string with "shape:line".
     */
    fun getToolTitle(toolName: String?) : String {
        var title = ""
        when (toolName) {
            "shape:triangle_1" -> title = getString(R.string.phoenix_ui_common_ribbon_triangle1)
            "placement:text" -> title = getString(R.string.phoenix_ui_common_ribbon_text)
            "shape:large_arrow_1" -> title = getString(R.string.phoenix_ui_common_ribbon_large_arrow1)
            "shape:large_arrow_2" -> title = getString(R.string.phoenix_ui_common_ribbon_large_arrow2)
            "shape:textbox" -> title = getString(R.string.phoenix_ui_common_ribbon_text_box)
            "shape:star" -> title = getString(R.string.phoenix_ui_common_ribbon_star)
            "shape:pentagon" -> title = getString(R.string.phoenix_ui_common_ribbon_pentagon)
            "shape:diamond" -> title = getString(R.string.phoenix_ui_common_ribbon_diamond)
            "shape:speech_bubble_square" -> title = getString(R.string.phoenix_ui_common_ribbon_speech_bubble_square)
            "shape:square_rounded" -> title = getString(R.string.phoenix_ui_common_ribbon_square_rounded)
            "shape:speech_bubble_round" -> title = getString(R.string.phoenix_ui_common_ribbon_speech_bubble_round)
            "shape:triangle_2" -> title = getString(R.string.phoenix_ui_common_ribbon_triangle2)
            "shape:line_arrow" -> title = getString(R.string.phoenix_ui_common_ribbon_line_arrow)
            "shape:general" -> title = getString(R.string.phoenix_ui_common_ribbon_shapes)
            "shape:circle" -> title = getString(R.string.phoenix_ui_common_ribbon_circle)
            "shape:square" -> title = getString(R.string.phoenix_ui_common_ribbon_square)
            "shape:line" -> title = getString(R.string.phoenix_ui_common_ribbon_line)
            "text:underline" -> title = getString(R.string.phoenix_ui_common_ribbon_underline)
            "placement:callout" -> title = getString(R.string.phoenix_ui_common_ribbon_callout)
            "drawing:rectangle" -> title = getString(R.string.phoenix_ui_common_ribbon_rectangle)
            "placement:caret" -> title = getString(R.string.phoenix_ui_common_ribbon_caret)
            "placement:note" -> title = getString(R.string.phoenix_ui_common_ribbon_note)
            "text:highlight" -> title = getString(R.string.phoenix_ui_common_ribbon_highlight)
            "drawing:ellipse" -> title = getString(R.string.phoenix_ui_common_ribbon_ellipse)
            "text:strikethrough" -> title = getString(R.string.phoenix_ui_common_ribbon_strikethrough)
            "drawing:polygon" -> title = getString(R.string.phoenix_ui_common_ribbon_polygon)
            "drawing:polyline" -> title = getString(R.string.phoenix_ui_common_ribbon_polyline)
            "drawing:line" -> title = getString(R.string.phoenix_ui_common_ribbon_line)
            "text:squiggle" -> title = getString(R.string.phoenix_ui_common_ribbon_squiggle)
            "drawing:freehand" -> title = getString(R.string.phoenix_ui_common_ribbon_drawing)
            "placement:stamp" -> title = getString(R.string.phoenix_ui_common_ribbon_stamp)
            "placement:attachment" -> title = getString(R.string.phoenix_ui_common_ribbon_attachment)
            "placement:link" -> title = getString(R.string.phoenix_ui_common_ribbon_link)
            "selection:generic" -> title = getString(R.string.phoenix_ui_common_ribbon_selection)
        }
        return title
    }
    /**
     * Each part runs only for a non-null object; with null, only the preview is redrawn. It copies
     * the stored thickness into the field so the step buttons move from it. It also pushes both
     * colours to the ribbon as well as the local buttons.
     */
    private fun showCurrentStyle(styleObject: StyleObject? = null) {
        if (styleObject != null) {
            // line thickness
            val lineThickness = styleObject.strokeThickness
            binding.lineThickness.text = "${lineThickness}pt"
            this.lineThickness = lineThickness
        }
        if (styleObject != null) {
            // stroke color
            val strokeColor = styleObject.strokeColor
            setStrokeButtonColor(strokeColor)
            ribbonInstance.setStrokeColor(strokeColor)
        }
        if (styleObject != null) {
            // fill color
            val fillColor = styleObject.fillColor
            setFillButtonColor(fillColor)
            ribbonInstance.setFillColor(fillColor)
        }

        updatePreview()
    }

    /**
     * Public entry that refreshes from whatever selectedStyleObject currently holds.
     */
    fun showCurrentStyle() {
        showCurrentStyle(StyleFormatterSettings.selectedStyleObject)
    }

    /**
     * The type lives only in this fragment, not in the style object. Its drawable is fetched from
     * the child chooser by the type's decimal text, so that chooser must already be present under
     * its tag.
     */
    fun setLineType(lineType: Int) {
        this.lineType = lineType
        val drawable = (childFragmentManager.findFragmentByTag("line_type_chooser_fragment") as StyleFormatterLineTypeChooser)
            .getDrawable(lineType.toString())
        binding.buttonLineType.background = drawable
    }

    /**
     * Opens the picker on its own for the given colour. Choosing stroke also disables the picker's
     * "no color" button; choosing fill leaves it alone. The flags set here tell exitColorChooser
     * which text colour to write and which button to update.
     */
    fun setAsColorPickerOnly(stroke: Boolean = true, color: Int) {
        if (stroke) {
            val inkColorChooser =
                (childFragmentManager.findFragmentByTag("color_chooser_fragment") as InkColorFragment)
            inkColorChooser.disableNoColorButton()
            strokeColorChosen = true
            fillColorChosen = false
        } else {
            fillColorChosen = true
            strokeColorChosen = false
        }
        colorPickerOnly = true

        inkColorFragmentInstance.colorPickerOpened(color)

        // display the color picker
        binding.colorChooserFragment.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * Inflated with attachToRoot false because the fragment manager attaches the returned root
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentStyleFormatterBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Dropping the binding releases the destroyed view tree while the fragment instance lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on every start, so the chooser wiring and listeners are re-registered each time. The
     * three child fragments must exist under their tags, since a missing one makes the cast throw.
     */
    override fun onStart() {
        super.onStart()
        // the line ending chooser fragment
        val lineEndingChooserInstance =
            (childFragmentManager.findFragmentByTag("line_ending_chooser_fragment") as StyleFormatterLineEndingChooser)
        // Hands this fragment to the line-ending chooser so it can call exitLineChooser.
        lineEndingChooserInstance.prepare(this)

        // the ink color fragment
        inkColorFragmentInstance = (childFragmentManager.findFragmentByTag("color_chooser_fragment") as InkColorFragment)

        // Overwrites the ink-colour reference set in prepare() and re-registers this fragment with
        // it, without the initial button background argument.
        inkColorFragmentInstance.prepare(this)

        val lineTypeChooserInstance =
            (childFragmentManager.findFragmentByTag("line_type_chooser_fragment") as StyleFormatterLineTypeChooser)
        // Lets the line-type chooser call exitLineTypeChooser.
        lineTypeChooserInstance.prepare(this)

        // the "cancel" button
        binding.buttonCancel.setOnClickListener {
            // restore the style attributes that existed before the Style formatter was shown
            restoreStyleAttributes(currentToolName, lastAttrs)
            // Closing goes through the ribbon, which owns the formatter's visibility.
            ribbonInstance.hideStyleFormatter()
        }

        // the "okay" button
        binding.buttonOkay.setOnClickListener {
            // Okay gathers colours and thickness from the selected object, with 0 values when none
            // is selected, plus this fragment's opacity, line ends and line type.
            val alpha = (opacityPercentage * 2.55).roundToInt()
            val selectedStyleObject = StyleFormatterSettings.selectedStyleObject
            val fillColor = selectedStyleObject?.fillColor ?: 0
            val strokeColor = selectedStyleObject?.strokeColor ?: 0
            val strokeThickness = selectedStyleObject?.strokeThickness ?: 0F

            val startStyle = lineStyleStartType.toString()
            val endStyle = lineStyleEndType.toString()

            val styleObject = StyleAttributes(strokeColor, fillColor, strokeThickness, alpha, startStyle, endStyle, lineType)
            // The ribbon receives the finished attributes before it is asked to close the
            // formatter.
            ribbonInstance.setStyleAttributes(styleObject)
            ribbonInstance.hideStyleFormatter()
        }

        // the "background blocker" button closes the style formatter
        binding.buttonBackgroundBlocker.setOnClickListener {
            // Tapping outside behaves like cancel: the snapshot is restored before closing.
            restoreStyleAttributes(currentToolName, lastAttrs)
            ribbonInstance.hideStyleFormatter()
        }

        // the "line color" button
        binding.buttonLineColor.setOnClickListener {
            // Flags are set before the picker opens so exitColorChooser routes the result to
            // stroke.
            strokeColorChosen = true
            fillColorChosen = false
            // disable the "none" button for color
            val inkColorChooser =
                (childFragmentManager.findFragmentByTag("color_chooser_fragment") as InkColorFragment)
            // A stroke cannot be set to "no color", so that picker button is turned off for this
            // path.
            inkColorChooser.disableNoColorButton()
            inkColorChooser.prepare(this)

            // now reveal the color picker
            val selectedStyleObject = StyleFormatterSettings.selectedStyleObject
            if (selectedStyleObject != null) {
                // Preselects the current stroke colour; with no selected object the picker keeps
                // what it showed before.
                inkColorFragmentInstance.colorPickerOpened(selectedStyleObject.strokeColor)
            }
            binding.colorChooserFragment.visibility = View.VISIBLE
        }


        // the "Fill color" button
        binding.buttonFillColor.setOnClickListener {
            // Fill path: the flags route the result to fill, and the current fill colour is
            // preselected if an object is selected.
            fillColorChosen = true
            strokeColorChosen = false

            val selectedStyleObject = StyleFormatterSettings.selectedStyleObject
            if (selectedStyleObject != null) {
                inkColorFragmentInstance.colorPickerOpened(selectedStyleObject.fillColor)
            }

            binding.colorChooserFragment.visibility = View.VISIBLE
        }

        binding.buttonIncreaseLineThickness.setOnClickListener {
            incrementLineThickness()
        }
        binding.buttonDecreaseLineThickness.setOnClickListener {
            decrementLineThickness()
        }

        // line start ending
        binding.buttonLineStyleStart.setOnClickListener {
            // exitLineChooser reads this flag to decide which button gets the picked drawable.
            lineStyleStartChosen = true
            binding.lineEndingChooserFragment.visibility = View.VISIBLE
        }

        // line end ending
        binding.buttonLineStyleEnd.setOnClickListener {
            lineStyleEndChosen = true
            binding.lineEndingChooserFragment.visibility = View.VISIBLE
        }

        // line type
        binding.buttonLineType.setOnClickListener {
            // lineTypeChosen is raised here and cleared again in exitLineTypeChooser.
            lineTypeChosen = true
            binding.lineTypeChooserFragment.visibility = View.VISIBLE
        }

        // listen for opacity seekbar changes
        binding.seekBarA.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            // Progress is offset by 10, so progress 0 means 10% and opacity never drops below that
            // through the bar; for example progress 30 gives 40% and alpha 102. Android also calls
            // this for programmatic progress changes, such as the one in setOpacity.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                opacityPercentage = progress + 10
                binding.opacityValue.text = "${opacityPercentage}%"
                // Now set the newly-selected alpha onto the buttons
                val opacity = (opacityPercentage * 2.55).roundToInt()
                // The new alpha goes to both buttons, though the fill button ignores it while its
                // stored colour is transparent.
                setStrokeButtonAlpha(opacity)
                setFillButtonAlpha(opacity)
                updatePreview()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

    }

    /**
     * Returns false for the ten listed names and true for any other name, including unknown ones
     * and null.
     */
    fun toolHasFillColor(toolName: String?): Boolean {
        if (toolName == null) return true
        when (toolName) {
            "shape:line_arrow",
            "shape:line",
            "text:underline",
            "placement:callout",
            "placement:caret",
            "placement:text",
            "text:highlight",
            "text:strikethrough",
            "drawing:freehand",
            "text:squiggle" -> return false
        }
        return true
    }

    /**
     * Must run before any handler or exit callback reaches the ribbon. The child fragment tagged
     * color_chooser_fragment must already exist here, or the cast throws.
     */
    fun prepare(ribbonInstance: CommonRibbonFragment, initialButtonBackground: Array<Int>? = null) {
        this.ribbonInstance = ribbonInstance
        inkColorFragmentInstance = (childFragmentManager.findFragmentByTag("color_chooser_fragment") as InkColorFragment)
        inkColorFragmentInstance.prepare(this, initialButtonBackground)
    }

    /**
     * Stores both names and sets both buttons from the chooser's drawables. It does not redraw the
     * preview; the next updatePreview call picks the names up.
     */
    fun setLineEndings(startStyle: String, endStyle: String) {
        this.lineStyleStartType = startStyle
        this.lineStyleEndType = endStyle

        val fragment =
            (childFragmentManager.findFragmentByTag("line_ending_chooser_fragment") as StyleFormatterLineEndingChooser)
        // get the drawable
        val startDrawable = fragment.getDrawable1(startStyle)
        val endDrawable = fragment.getDrawable1(endStyle)
        // now update the buttons
        binding.buttonLineStyleStart.background = startDrawable
        binding.buttonLineStyleEnd.background = endDrawable
    }

    /**
     * Stores the value as given, without clamping to 0.25–24 and without changing the step
     * buttons' enabled state.
     */
    fun setStrokeThickness(thickness: Float) {
        lineThickness = thickness
        val selectedStyleObject = StyleFormatterSettings.selectedStyleObject
        if (selectedStyleObject != null) {
            selectedStyleObject.strokeThickness = thickness
        }
        binding.lineThickness.text = "${lineThickness}pt"
    }

    /**
     * Converts 0–255 alpha to percent with integer division, for example 102 gives 40 and 255
     * gives 100. The seekbar is then set to percent − 10, so 40% lands on progress 30. SeekBar
     * clamps an out-of-range progress, and if the progress actually changes the listener
     * recomputes opacityPercentage and the stroke alpha from the bar.
     */
    fun setOpacity(alpha: Int) {
        opacityPercentage = (alpha * 100) / 255
        setFillButtonAlpha(alpha)
        binding.seekBarA.progress = opacityPercentage - 10
        updatePreview()
    }

    /**
     * Pushes the current tool name, colours, thickness, opacity and line ends into the preview
     * view and redraws it. With no selected object it uses 0 colours and a 0 thickness.
     */
    fun updatePreview() {
        val alpha = (opacityPercentage * 2.55).roundToInt()
        val selectedStyleObject = StyleFormatterSettings.selectedStyleObject
        val fillColor = selectedStyleObject?.fillColor ?: 0
        val strokeColor = selectedStyleObject?.strokeColor ?: 0
        val strokeThickness = selectedStyleObject?.strokeThickness ?: 0F

        val startStyle = lineStyleStartType.toString()
        val endStyle = lineStyleEndType.toString()
        val preview = binding.previewGrid
        preview.setToolName(currentToolName)
        preview.setStrokeColor(strokeColor)
        preview.setFillColor(fillColor)
        preview.setLineWidth(strokeThickness)
        preview.setOpacity(alpha)
        preview.setLineStart(startStyle)
        preview.setLineEnd(endStyle)
        preview.redraw()
    }

    /*
        Returns the StyleObject for the named tool.
        Returns null if no style object is associated with the named tool.
     */
    fun getSelectedStyleObject(toolName: String?): StyleObject? {
        // Returns the shared settings object itself, so changes made through the result alter the
        // stored style for that tool. Null or unknown names give null.
        if (toolName == null) return null
        when (toolName) {
            "shape:triangle_1" -> return StyleFormatterSettings.shapeTriangle1
            "placement:text" -> return StyleFormatterSettings.text
            "shape:large_arrow_1" -> return StyleFormatterSettings.shapeLargeArrow_1
            "shape:large_arrow_2" -> return StyleFormatterSettings.shapeLargeArrow_2
            "shape:textbox" -> return StyleFormatterSettings.shapeTextBox
            "shape:star" -> return StyleFormatterSettings.shapeStar
            "shape:pentagon" -> return StyleFormatterSettings.shapePentagon
            "shape:diamond" -> return StyleFormatterSettings.shapeDiamond
            "shape:speech_bubble_square" -> return StyleFormatterSettings.shapeSpeechBubbleSquare
            "shape:square_rounded" -> return StyleFormatterSettings.shapeSquareRounded
            "shape:speech_bubble_round" -> return StyleFormatterSettings.shapeSpeechBubbleRound
            "shape:triangle_2" -> return StyleFormatterSettings.shapeTriangle2
            "shape:line_arrow" -> return StyleFormatterSettings.shapeLineArrow
            "shape:general" -> return StyleFormatterSettings.shapeGeneral
            "shape:circle" -> return StyleFormatterSettings.shapeCircle
            "shape:square" -> return StyleFormatterSettings.shapeSquare
            "shape:line" -> return StyleFormatterSettings.shapeLine
            "text:underline" -> return StyleFormatterSettings.underline
            "placement:callout" -> return StyleFormatterSettings.callout
            "drawing:rectangle" -> return StyleFormatterSettings.rectangle
            "placement:caret" -> return StyleFormatterSettings.caret
            "placement:note" -> return StyleFormatterSettings.note
            "text:highlight" -> return StyleFormatterSettings.highlight
            "drawing:ellipse" -> return StyleFormatterSettings.ellipse
            "text:strikethrough" -> return StyleFormatterSettings.strikethrough
            "drawing:polygon" -> return StyleFormatterSettings.polygon
            "drawing:line" -> return StyleFormatterSettings.line
            "drawing:polyline" -> return StyleFormatterSettings.polyline
            "text:squiggle" -> return StyleFormatterSettings.squiggle
            "drawing:freehand" -> return StyleFormatterSettings.freeDrawing
            "selection:generic" -> return StyleFormatterSettings.selection
        }
        return null
    }

    /*
        Restores the given attributes into the StyleObject of the named tool.
     */
    fun restoreStyleAttributes(toolName: String?, styleObject: StyleAttributes?) {
        // Writes the snapshot back into the tool's object and re-applies opacity and line
        // settings. The !! reads require non-null fields; snapshots from getStyleAttributes have
        // them whenever the tool has an object, and the all-null case never passes the inner
        // check.
        if (styleObject != null) {
            val selectedStyleObject = getSelectedStyleObject(toolName)
            if (selectedStyleObject != null) {
                selectedStyleObject.strokeColor = styleObject.strokeColor!!
                selectedStyleObject.fillColor = styleObject.fillColor!!
                selectedStyleObject.strokeThickness = styleObject.strokeThickness!!

                // setOpacity updates the percentage, the fill button, the seekbar and the preview
                // in one step.
                setOpacity(styleObject.opacity!!)

                lineStyleStartType = styleObject.startStyle
                lineStyleEndType = styleObject.endStyle
                lineType = styleObject.lineType

                // The ribbon gets the restored colours as well, so it matches the rolled-back
                // style.
                ribbonInstance.setStrokeColor(selectedStyleObject.strokeColor)
                ribbonInstance.setFillColor(selectedStyleObject.fillColor)
            }
        }
    }
}
