/*
 * Runs a color chooser panel with three mutually exclusive tabs: a grid of palette swatches,
 * red/green/blue sliders, and swatches of recently used colors. Every pick from any tab goes
 * through setColor, which updates the preview and text readouts, stores the value in
 * currentSelectedColor and notifies mInkColorListener. OK first pushes that value onto
 * recentColors and then reports it to the StyleFormatterFragment through exitColorChooser; Cancel
 * reports null. The view must exist before prepare, setTitle or colorPickerOpened run, because
 * they use binding. prepare must have set styleFormatterInstance before OK or Cancel is tapped.
 */
package com.artifex.sonui.phoenix

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.artifex.sonui.phoenix.databinding.SodkEditorMuiInkcolorFragmentBinding
import kotlin.math.sqrt
import com.artifex.sonui.editor.resources.R as ResourcesR

class InkColorFragment : Fragment() {
    /**
     * When true and the default palette is in use, showAllColorPaletteButtons hides the last
     * (no-color) swatch; onHide clears it again.
     */
    private var mDisableNoColorButton = false
    /**
     * True when prepare received no palette, so the default 25 resources apply and the custom and
     * recent tabs are offered.
     */
    private var mUsingDefaultColors: Boolean = false
    lateinit var styleFormatterInstance: StyleFormatterFragment
    private lateinit var customColorSeekBars: Array<SeekBar>
    /**
     * Null means "no color", as shown by the "none" readout.
     */
    private var currentSelectedColor: Int? = null
    private lateinit var paletteColorButtons: Array<Button>
    private lateinit var recentColorButtons: Array<Button>
    /**
     * Newest first and without duplicates; only as many entries as there are recent buttons (24)
     * are ever displayed.
     */
    private val recentColors: ArrayList<Int> = ArrayList()
    private var mPaletteColors: Array<Int>? = null
    /**
     * Set by any palette tap and cleared whenever the palette is shown again; choose uses it to
     * tell a deliberate no-color pick from no pick at all.
     */
    private var mPaletteColorSelected: Boolean = false
    /**
     * Six entries per row, four rows, then the no-color swatch; the last resource resolves to 0,
     * which the palette click handler maps to setColor(null).
     */
    private val edsdkColor: Array<Int> = arrayOf(
        ResourcesR.color.sodk_editor_mui_picker_palette_color_0_0,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_0_1,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_0_2,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_0_3,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_0_4,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_0_5,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_1_0,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_1_1,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_1_2,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_1_3,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_1_4,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_1_5,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_2_0,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_2_1,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_2_2,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_2_3,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_2_4,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_2_5,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_3_0,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_3_1,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_3_2,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_3_3,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_3_4,
        ResourcesR.color.sodk_editor_mui_picker_palette_color_3_5,
        android.R.color.transparent, // NONE option
    )

    private lateinit var binding: SodkEditorMuiInkcolorFragmentBinding

    /**
     * Called for every non-null color set, including each user drag of a slider, not just on OK.
     */
    var mInkColorListener: InkColorListener? = null
    interface InkColorListener {
        fun colorChosen(color: Int)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Holds the most recently created fragment until its view is destroyed.
        instance = this
        binding = SodkEditorMuiInkcolorFragmentBinding.inflate(inflater, container,false)
        val view = binding.root
        return view
    }

    /**
     * Saving first means a color picked but never confirmed still appears in the recents when the
     * view is rebuilt.
     */
    override fun onDestroyView() {
        storeSelectedColor()
        // Clears the shared reference only if no newer fragment has replaced it.
        if (instance === this)
            instance = null
        super.onDestroyView()
    }

    fun onHide(){
        mDisableNoColorButton = false
    }

    /**
     * Rebuilds the palette from colors, or from the defaults when null. A supplied palette hides
     * the custom and recent tabs, since those tabs show colors outside it.
     */
    fun prepare(styleFormatterInstance: StyleFormatterFragment, colors:Array<Int>? = null) {
        this.styleFormatterInstance = styleFormatterInstance
        mUsingDefaultColors = (colors == null)
        setupPaletteButtons(colors)

        if (colors == null) {
            binding.buttonCustomColor.visibility = View.VISIBLE
            binding.buttonRecentColor.visibility = View.VISIBLE
        } else {
            binding.buttonCustomColor.visibility = View.INVISIBLE
            binding.buttonRecentColor.visibility = View.INVISIBLE
        }

        // Both tabs share one visibility, so this branch runs exactly when a palette was supplied.
        if (binding.buttonCustomColor.visibility == View.INVISIBLE ||
            binding.buttonRecentColor.visibility == View.INVISIBLE) {
            // these buttons are invisible, so the only one on should be the palette button
            if (!binding.buttonPalette.isChecked) {
                // Checking the toggle fires its listener, which unchecks the other tabs and shows
                // the palette; if already checked, no listener fires, so the palette is shown
                // directly below.
                binding.buttonPalette.isChecked = true
            } else {
                if (binding.buttonPalette.isChecked)
                    showAllColorPaletteButtons()
            }
        } else {
            if (binding.buttonPalette.isChecked)
                showAllColorPaletteButtons()
        }
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    fun disableNoColorButton() {
        mDisableNoColorButton = true
    }

    /**
     * Binds the default palette, sliders and recent buttons, hides everything, then lets the
     * palette toggle show the palette.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPaletteButtons()
        setupCustomColorSeekBars()
        setupRecentButtons()
        hideAllColorSeekBars()
        hideAllColorRecentButtons()
        // A no-op listener makes the panel clickable, so taps on empty panel space are consumed
        // there.
        binding.panel.setOnClickListener { }

        // The three toggles act as a radio group: checking one unchecks the other two and makes
        // itself non-clickable, so a tap cannot leave no tab checked.
        binding.buttonPalette.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.buttonCustomColor.isChecked = false
                binding.buttonRecentColor.isChecked = false
                showAllColorPaletteButtons()
                hideAllColorSeekBars()
                hideAllColorRecentButtons()
                binding.buttonPalette.isClickable = false

            } else {
                binding.buttonPalette.isClickable = true
            }
        }
        binding.buttonCustomColor.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.buttonPalette.isChecked = false
                binding.buttonRecentColor.isChecked = false
                showAllColorSeekBars()
                hideAllColorPaletteButtons()
                hideAllColorRecentButtons()
                binding.buttonCustomColor.isClickable = false
            } else {
                binding.buttonCustomColor.isClickable = true
            }
        }
        binding.buttonRecentColor.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.buttonPalette.isChecked = false
                binding.buttonCustomColor.isChecked = false
                showAllActiveColorRecentButtons()
                hideAllColorPaletteButtons()
                hideAllColorSeekBars()
                binding.buttonRecentColor.isClickable = false
            } else {
                binding.buttonRecentColor.isClickable = true
            }
        }


        // If the toggle starts unchecked, this fires the listener above and shows the palette tab.
        binding.buttonPalette.isChecked = true
    }

    override fun onStart() {
        super.onStart()
        binding.buttonCancel.setOnClickListener {
            cancel()
        }
        binding.buttonOkay.setOnClickListener {
            choose()
        }
    }

    private fun cancel() {
        styleFormatterInstance.exitColorChooser(null)
    }

    /**
     * Saves the pick to the recents, then reports it. With no color held, 0 is reported only when
     * a palette swatch (the no-color one) was tapped; otherwise nothing is reported and the
     * chooser stays open.
     */
    private fun choose() {
        storeSelectedColor()
        if (currentSelectedColor == null) {
            if (mPaletteColorSelected) {
                // Selected from the palette
                styleFormatterInstance.exitColorChooser(0)
            }
        } else {
            styleFormatterInstance.exitColorChooser(currentSelectedColor)
        }
    }

    /**
     * Only user-initiated changes reach setColor, so the progress values setColor itself assigns
     * do not loop back.
     */
    private fun setupCustomColorSeekBars() {
        customColorSeekBars = arrayOf(
            binding.seekBarR,
            binding.seekBarG,
            binding.seekBarB
        )
        for (seekbar in customColorSeekBars) {
            seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seek: SeekBar, i: Int, b: Boolean) {
                    if (b) setColor(getColorStringFromSeekBars(), true)
                }
                override fun onStartTrackingTouch(sbar: SeekBar) {}
                override fun onStopTrackingTouch(sbar: SeekBar) {}
            })
        }
    }

    /**
     * Scales each progress to 0..255 with integer division and formats it as two hex digits. For
     * example, progress 50 of max 100 gives 12750 / 100 = 127, "7f". Alpha is always FF, so slider
     * colors are fully opaque.
     */
    private fun getColorStringFromSeekBars(): String {
        val factor = 255 * 1
        val rPercent = binding.seekBarR.progress * factor / binding.seekBarR.max
        var r = Integer.toHexString(rPercent)
        if (r.length == 1) r = "0$r"

        val gPercent = binding.seekBarG.progress * factor / binding.seekBarG.max
        var g = Integer.toHexString(gPercent)
        if (g.length == 1) g = "0$g"

        val bPercent = binding.seekBarB.progress * factor / binding.seekBarB.max
        var b = Integer.toHexString(bPercent)
        if (b.length == 1) b = "0$b"

        return "#FF" + r + g + b
    }

    /**
     * Expects "#AARRGGBB": characters 3..9 are the color without alpha. For example, "#80ff0000"
     * shows "#ff0000" and "R255 G0 B0", and alpha 128 gives ceil(50.2) = 51%. Color.parseColor
     * throws IllegalArgumentException on a string it cannot parse.
     */
    private fun setColor(colorString: String?, fromSeekbars: Boolean = false) {
        if (colorString != null) {
            val color = Color.parseColor(colorString)
            currentSelectedColor = color
            val r = colorString.subSequence(3, 5).toString()
            val g = colorString.subSequence(5, 7).toString()
            val b = colorString.subSequence(7, colorString.length).toString()
            binding.hexValue.text = "#$r$g$b"

            val a = (color shr 24) and 0xFF
            val red = (color shr 16) and 0xFF
            val green = (color shr 8) and 0xFF
            val blue = color and 0xFF
            val valString = "R$red G$green B$blue"
            binding.rgbValue.text = valString
            if (fromSeekbars) {
                // if the color was selected using the seekbars we don't change their progress
            } else {
                // Setting progress fires onProgressChanged, which ignores changes not made by
                // the user, so the selection keeps its alpha.
                binding.seekBarR.progress = red
                binding.seekBarG.progress = green
                binding.seekBarB.progress = blue
            }

            // Rounds up, so any nonzero alpha shows at least 1%.
            val opacityPercentage = Math.ceil(a * (100 / 255.0)).toInt()
            binding.opacityValue.text = "$opacityPercentage%"

            val cs = ColorStateList.valueOf(color)
            binding.selectedColorDisplay.backgroundTintList = cs

            mInkColorListener?.colorChosen(color)

            // change text color according to the color and uiMode
            context?.let {
                // UNDEFINED leaves isDarkMode false, so it is handled like light mode.
                val currentNightMode = it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                var isDarkMode = false
                when (currentNightMode) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        // Night mode is not active, the system is in LIGHT mode
                        isDarkMode = false
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        // Night mode is active, the system is in DARK mode
                        isDarkMode = true
                    }
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        // We don't know what mode the system is in
                    }
                }

                // White by default and black over bright colors; below 40% opacity the panel
                // behind mostly shows through, so the theme decides instead of the swatch color.
                var textColor = ContextCompat.getColor(
                    it, // Context
                    ResourcesR.color.sodk_editor_mui_White // Color resource ID
                )
                if (isBrightColor(color)) {
                    textColor = ContextCompat.getColor(
                        it, // Context
                        ResourcesR.color.sodk_editor_mui_Black // Color resource ID
                    )
                }

                if (isDarkMode) {
                    if (opacityPercentage < 40) {
                        textColor = ContextCompat.getColor(
                            it, // Context
                            ResourcesR.color.sodk_editor_mui_White // Color resource ID
                        )
                    }
                } else {
                    if (opacityPercentage < 40) {
                        textColor = ContextCompat.getColor(
                            it, // Context
                            ResourcesR.color.sodk_editor_mui_Black // Color resource ID
                        )
                    }
                }
                binding.hexValue.setTextColor(textColor)
                binding.rgbValue.setTextColor(textColor)
                binding.opacityValue.setTextColor(textColor)
            }
        } else {
            // Null resets the preview to the panel background and clears the selection, the same
            // state a no-color swatch produces.
            binding.selectedColorDisplay.backgroundTintList =
                ColorStateList.valueOf(resources.getColor(R.color.ui_bg, null))
            binding.hexValue.setTextColor(resources.getColor(R.color.ui_text, null))
            binding.hexValue.text = "none"
            binding.rgbValue.text = ""
            binding.opacityValue.text = ""
            currentSelectedColor = null
        }
    }

    /**
     * Drops the selection without touching the readouts, so a following storeSelectedColor or
     * choose records nothing.
     */
    fun purgeSelectedColor() {
        currentSelectedColor = null
    }

    fun storeSelectedColor() {
        if (currentSelectedColor != null) {
            // Don't store the color if it is already stored
            if (recentColors.any { it == currentSelectedColor })
                return

            recentColors.add(0, currentSelectedColor!!)

            showRecentColors()
        }
    }

    /**
     * Fills buttons in list order, newest first, stopping after the last button. Enabling a button
     * marks it as holding a color for showAllActiveColorRecentButtons. Visibility is left to the
     * tab toggles.
     */
    private fun showRecentColors() {
        for ((i, color) in recentColors.withIndex()) {
            val colorButton = recentColorButtons.get(i)
            setButtonForegroundColor(colorButton, color)
            colorButton.isEnabled = true
            colorButton.setOnClickListener {
                // Masking to 32 bits prevents sign extension: an opaque color is a negative Int,
                // and 0xFF00FF00 formats as "#ff00ff00".
                val s = String.format("#%08x", color.toLong() and 0xffffffffL)
                setColor(s)
                deselectAllColorPaletteButtons()
                deselectAllRecentColorButtons()
                colorButton.isSelected = true
            }
            if (i + 1 == recentColorButtons.size)
                break
        }
    }

    /**
     * Runs once with the defaults from onViewCreated and again from prepare. The grid has 25
     * buttons, and more colors than that throw. With fewer colors only the first n buttons are
     * rebound; the rest stay hidden by showAllColorPaletteButtons.
     */
    private fun setupPaletteButtons(palette:Array<Int>? = null) {
        paletteColorButtons = arrayOf(
            binding.buttonPaletteColor00,
            binding.buttonPaletteColor01,
            binding.buttonPaletteColor02,
            binding.buttonPaletteColor03,
            binding.buttonPaletteColor04,
            binding.buttonPaletteColor05,
            binding.buttonPaletteColor10,
            binding.buttonPaletteColor11,
            binding.buttonPaletteColor12,
            binding.buttonPaletteColor13,
            binding.buttonPaletteColor14,
            binding.buttonPaletteColor15,
            binding.buttonPaletteColor20,
            binding.buttonPaletteColor21,
            binding.buttonPaletteColor22,
            binding.buttonPaletteColor23,
            binding.buttonPaletteColor24,
            binding.buttonPaletteColor25,
            binding.buttonPaletteColor30,
            binding.buttonPaletteColor31,
            binding.buttonPaletteColor32,
            binding.buttonPaletteColor33,
            binding.buttonPaletteColor34,
            binding.buttonPaletteColor35,
            binding.buttonNoColor
        )

        mPaletteColors = palette

        if (mPaletteColors == null) {
            // Resolves the 25 resource IDs to color values in the current theme.
            mPaletteColors = Array<Int>(25) {
                resources.getColor(edsdkColor[it], null)
            }
        }

        val colors = mPaletteColors
        if (colors != null) {
            val n = colors.size
            if (n > paletteColorButtons.size) {
                throw Exception("More colors defined than there are color buttons.")
            }
            // We should only show as many buttons as the finite amount of colors
            for (i in paletteColorButtons.indices) {
                if (i >= n)
                    break
                val colorInt = colors.get(i)
                val colorString = String.format("#%08x", colorInt.toLong() and 0xffffffffL)
                val colorButton = paletteColorButtons.get(i)

                setButtonForegroundColor(colorButton, colorInt)

                colorButton.setOnClickListener {
                    // A color value of 0 is the no-color swatch, so it clears the selection
                    // instead of selecting transparent black.
                    if (colorInt == 0) {
                        setColor(null)
                    } else {
                        setColor(colorString)
                    }
                    deselectAllColorPaletteButtons()
                    deselectAllRecentColorButtons()
                    colorButton.isSelected = true
                    // Keeps choose able to report 0 when this was the no-color swatch.
                    mPaletteColorSelected = true
                }
            }
        }
    }

    /**
     * 0 gets the plain button drawable with no swatch. Other colors tint layer 0 of the circle
     * foreground over a checkerboard background, so partial transparency is visible. The
     * foreground resource must be a LayerDrawable, or the cast throws ClassCastException.
     */
    private fun setButtonForegroundColor(colorButton: Button, colorInt: Int) {
        if (colorInt == 0) {
            colorButton.foreground = null
            colorButton.background = resources.getDrawable(R.drawable.sodk_editor_mui_style_formatter_color_button, null)
        } else {
            colorButton.foreground = resources.getDrawable(
                ResourcesR.drawable.sodk_editor_mui_circle_button_40, null
            )
            colorButton.background = resources.getDrawable(ResourcesR.drawable.sodk_editor_mui_circle_button_checkboard, null)
            val layerDrawable = colorButton.foreground as LayerDrawable
            val colorDrawable = layerDrawable.getDrawable(0)
            val color = colorInt
            colorDrawable.setTint(color)
        }
    }

    /**
     * Twenty-four buttons, matching the 24 colored palette slots.
     */
    private fun setupRecentButtons() {
        recentColorButtons = arrayOf(
            binding.buttonRecentColor00,
            binding.buttonRecentColor01,
            binding.buttonRecentColor02,
            binding.buttonRecentColor03,
            binding.buttonRecentColor04,
            binding.buttonRecentColor05,
            binding.buttonRecentColor10,
            binding.buttonRecentColor11,
            binding.buttonRecentColor12,
            binding.buttonRecentColor13,
            binding.buttonRecentColor14,
            binding.buttonRecentColor15,
            binding.buttonRecentColor20,
            binding.buttonRecentColor21,
            binding.buttonRecentColor22,
            binding.buttonRecentColor23,
            binding.buttonRecentColor24,
            binding.buttonRecentColor25,
            binding.buttonRecentColor30,
            binding.buttonRecentColor31,
            binding.buttonRecentColor32,
            binding.buttonRecentColor33,
            binding.buttonRecentColor34,
            binding.buttonRecentColor35
        )
        // Disabled buttons count as empty; showRecentColors fills one per stored recent colour.
        for (button in recentColorButtons) {
            button.isEnabled = false
        }
        showRecentColors()
    }

    /**
     * Also clears mPaletteColorSelected, so each time the palette is shown, OK without a new tap
     * reports nothing for a null selection. With the default 25 colors and the no-color button
     * disabled, buttons 0..23 show and the no-color button hides. A supplied palette of 10 shows
     * buttons 0..9.
     */
    private fun showAllColorPaletteButtons() {
        mPaletteColorSelected = false
        val possiblyDisabledOffset = if (mDisableNoColorButton && mUsingDefaultColors) 1 else 0
        val n = mPaletteColors?.size
        if (n != null) {
            var i = 0
            for (button in paletteColorButtons) {
                if (i < n - possiblyDisabledOffset)
                    button.visibility = View.VISIBLE
                else
                    button.visibility = View.INVISIBLE
                i++
            }
        }
    }

    /**
     * Disabled (empty) buttons are not touched, so they stay hidden from
     * hideAllColorRecentButtons.
     */
    private fun showAllActiveColorRecentButtons() {
        for (button in recentColorButtons) {
            if (button.isEnabled) {
                button.visibility = View.VISIBLE
            }
        }
    }

    private fun showAllColorSeekBars() {
        for (seekbar in customColorSeekBars) {
            seekbar.visibility = View.VISIBLE
        }
    }

    private fun deselectAllColorPaletteButtons() {
        for (button in paletteColorButtons) {
            button.isSelected = false
        }
    }

    private fun deselectAllRecentColorButtons() {
        for (button in recentColorButtons) {
            button.isSelected = false
        }
    }

    private fun hideAllColorPaletteButtons() {
        for (button in paletteColorButtons) {
            button.visibility = View.INVISIBLE
        }
    }

    private fun hideAllColorRecentButtons() {
        for (button in recentColorButtons) {
            button.visibility = View.INVISIBLE
        }
    }

    private fun hideAllColorSeekBars() {
        for (seekbar in customColorSeekBars) {
            seekbar.visibility = View.INVISIBLE
        }
    }

    /**
     * Loads the color currently in effect into the readouts and sliders; 0 means none. It does not
     * mark any swatch as selected, and it notifies mInkColorListener like any other setColor.
     */
    fun colorPickerOpened(c: Int) {
        if (c == 0) {
            setColor(null)
        } else {
            val colorString = String.format("#%08x", c.toLong() and 0xffffffffL)
            setColor(colorString)
        }
    }

    private fun isBrightColor(color: Int): Boolean {
        return if (android.R.color.transparent == color) {
            true
        } else {
            // Weighted brightness ignoring alpha. For example, yellow (255,255,0) gives sqrt(65025
            // × 0.932) ≈ 246, bright, so black text; pure red gives sqrt(65025 × 0.241) ≈ 125,
            // dark, so white text.
            val rgb = intArrayOf(Color.red(color), Color.green(color), Color.blue(color))
            val brightness = sqrt(
                rgb[0] * rgb[0] * .241 + rgb[1]
                        * rgb[1] * .691 + rgb[2] * rgb[2] * .068
            ).toInt()

            // The closer the brightness is to 255, the
            // brighter the color is.
            if (brightness >= 200) {
                // Color is bright which means that it needs to
                // have a dark title text color.
                true
            } else false

            // Color is dark. Text color needs to be white.
        }
    }

    companion object {
        /**
         * Set in onCreateView and cleared in onDestroyView, so it refers to the fragment whose
         * view currently exists.
         */
        var instance: InkColorFragment? = null
    }
}
