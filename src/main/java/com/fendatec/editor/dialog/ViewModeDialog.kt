/*
 * Shows a bottom sheet where the reader picks a page layout, a color theme, screen brightness and
 * two page-display toggles for the open document. bindData reads the stored choices from the
 * shared preference repository, sets the controls from them, then wires listeners that report each
 * change to the OnViewModeListener. Layout and color choices are written to preferences on each
 * click, while brightness and the two toggles are written only when the sheet is dismissed.
 * changeColorMode restyles the icons, seek bar tint and switch tracks to match the document's file
 * type and marks the selected color button.
 */
package com.fendatec.editor.dialog

import android.content.res.ColorStateList
import android.content.res.Resources
import android.provider.Settings
import android.util.Log
import android.view.WindowManager.LayoutParams
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.fragment.app.FragmentActivity
import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.databinding.BotsheetViewModeBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.isExcelFile
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.extension.isOtherDocFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.isSlideFile
import com.fendatec.wordoffice.extension.isWordFile
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.logging.Logger
import com.officedocument.word.docx.document.viewer.R
import kotlin.math.ln
import kotlin.math.sqrt

/**
 * The document may be null; in that case the show-page row stays visible and changeColorMode
 * leaves all styling and selection untouched.
 */
class ViewModeDialog(
    val activity: FragmentActivity,
    val document: MyDocument?,
    val viewModeListener: OnViewModeListener
) : BaseBottomSheetDialog<BotsheetViewModeBinding>(activity, R.layout.botsheet_view_mode) {
    /**
     * Reuses the repository held in Logger.prefRepository, creating and storing one there on first
     * access if none exists, so this dialog and other readers of that field share one instance.
     */
    internal val settingRepository by lazy {
        if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
        }
        Logger.prefRepository!!
    }

    enum class ViewMode {
        VERTICAL, HORIZONTAL
    }

    /**
     * Stored as 0 for DAY, 1 for SEPIA and 2 for NIGHT, which is not the declaration order, so the
     * ordinal cannot stand in for the stored int.
     */
    enum class ColorMode {
        DAY, NIGHT, SEPIA
    }

    override fun getDialogName(): String = "ViewModeDialog"

    override fun bindData() {
        mBinding?.apply {
            activity.window?.let {
                // -1 marks that no brightness has been saved yet; a saved value is a fraction from
                // 0 to 1.
                val savedBrightness =
                    settingRepository.settingPref?.getFloat(settingRepository.keyBrightness, -1f) ?: -1f
                // Without a saved value, the starting bar position is derived from the system
                // brightness setting.
                val defaultBrightness = if (savedBrightness == -1f) {
                    try {
                        val currentBrightness = Settings.System.getFloat(
                            context.contentResolver,
                            Settings.System.SCREEN_BRIGHTNESS
                        )
                        var percentage = 0
                        // A system brightness of exactly 0 skips the curve and leaves 0 percent.
                        if (currentBrightness != 0f) {
                            // getInteger throws NotFoundException when the identifier lookup finds
                            // nothing, so 0 is used then.
                            val minimum =
                                try {
                                    Resources.getSystem().getInteger(
                                        Resources.getSystem().getIdentifier(
                                            "config_screenBrightnessSettingMinimum",
                                            "integer",
                                            "android"
                                        )
                                    ).toFloat()

                                } catch (e: Resources.NotFoundException) {
                                    0f
                                }
                            // Same lookup for the upper bound, falling back to 255.
                            val maximum =
                                try {
                                    Resources.getSystem().getInteger(
                                        Resources.getSystem().getIdentifier(
                                            "config_screenBrightnessSettingMaximum",
                                            "integer",
                                            "android"
                                        )
                                    ).toFloat()

                                } catch (e: Resources.NotFoundException) {
                                    255f
                                }
                            // map the system brightness from [minimum, maximum] onto a gamma curve scaled to 0..65535
                            val ratio = (currentBrightness - minimum) / (maximum - minimum) * 12f
                            // Up to ratio 1 a square-root segment covers gamma 0 to 0.5; above it
                            // a logarithmic segment continues. Example: ratio 1 gives 0.5, and
                            // ratio 12 gives ln(11.715) × 0.17883 + 0.55991, about 1.0.
                            val gamma = if (ratio <= 1f) {
                                sqrt(ratio) * 0.5f
                            } else {
                                ln(ratio - 0.28466892f) * 0.17883277f + 0.5599107f
                            }
                            // Scales gamma onto 0..65535; gamma 0.5 gives 32767.5, which rounds to
                            // 32768.
                            val adjusted = gamma * (65535 - 0) + 0
                            var adjustedPercentage = Math.round(adjusted).toDouble()
                            // Clamps to 0..1 and normalizes, so 32768 becomes about 0.5 and a
                            // rounded value above 65535 becomes exactly 1.0.
                            adjustedPercentage = when {
                                adjustedPercentage > 65535 -> {
                                    1.0
                                }

                                adjustedPercentage < 0 -> {
                                    0.0
                                }

                                else -> {
                                    (adjustedPercentage - 0) / (65535 - 0)
                                }
                            }
                            // toInt truncates, so 0.5 gives 50 and 0.999 gives 99, not 100.
                            percentage = (adjustedPercentage * 100).toInt()
                        }
                        percentage
                    } catch (e: Exception) {
                        // Any exception, such as the brightness setting being absent, is logged
                        // and the bar starts at 0.
                        Log.d("Exception", e.toString())
                        0
                    }
                } else {
                    ((settingRepository.settingPref?.getFloat(settingRepository.keyBrightness, -1f) ?: -1f) * 100).toInt()
                }
                // Only the bar moves here; the window brightness changes only through user drags
                // handled in the seek bar listener, and this progress is set before that listener
                // is attached.
                mBinding?.sbBrightness?.progress = defaultBrightness
            }

            // Stored 0 means vertical and 1 horizontal; a missing preference store defaults to 0,
            // and any other stored number throws.
            val viewMode = when (settingRepository.settingPref?.getInt(settingRepository.keyViewMode, 0) ?: 0) {
                0 -> ViewMode.VERTICAL
                1 -> ViewMode.HORIZONTAL
                else -> throw Exception("Invalid view mode")
            }
            mBinding?.btnVertical?.isSelected = viewMode == ViewMode.VERTICAL
            mBinding?.btnHorizontal?.isSelected = viewMode == ViewMode.HORIZONTAL

            // A missing preference store defaults to DAY; any number other than 0, 1 or 2 throws.
            val colorMode = when (settingRepository.settingPref?.getInt(
                settingRepository.keyColorMode, 0
            ) ?: 0
            ) {
                0 -> ColorMode.DAY
                1 -> ColorMode.SEPIA
                2 -> ColorMode.NIGHT
                else -> throw Exception("Invalid color mode")
            }
            // Besides marking the selected color button, this applies the file-type icons and
            // tints before the listeners are wired.
            changeColorMode(colorMode)
            val isShowPage =
                settingRepository.settingPref?.getBoolean(settingRepository.keyShowPage, false) == true
            // The checked states are set before the change listeners are attached below, so
            // restoring them does not call the listener.
            checkboxShowPage.isChecked = isShowPage
            val isContinuousScrolling =
                settingRepository.settingPref?.getBoolean(settingRepository.keyContinuousScrolling, false) == true
            checkboxContinuousScrolling.isChecked = isContinuousScrolling

            // Each layout or color click updates the selection, saves its int at once and then
            // notifies the listener.
            btnVertical.setOnDelayClickListener {
                mBinding?.btnVertical?.isSelected = true
                mBinding?.btnHorizontal?.isSelected = false
                settingRepository.settingPref?.edit()?.putInt(settingRepository.keyViewMode, 0)?.apply()
                viewModeListener.onViewModeChanged(ViewMode.VERTICAL)
            }
            btnHorizontal.setOnDelayClickListener {
                mBinding?.btnVertical?.isSelected = false
                mBinding?.btnHorizontal?.isSelected = true
                settingRepository.settingPref?.edit()?.putInt(settingRepository.keyViewMode, 1)?.apply()
                viewModeListener.onViewModeChanged(ViewMode.HORIZONTAL)
            }
            btnDay.setOnDelayClickListener {
                changeColorMode(ColorMode.DAY)
                settingRepository.settingPref?.edit()?.putInt(settingRepository.keyColorMode, 0)?.apply()
                viewModeListener.onColorModeChanged(ColorMode.DAY)
            }
            btnNight.setOnDelayClickListener {
                changeColorMode(ColorMode.NIGHT)
                settingRepository.settingPref?.edit()?.putInt(settingRepository.keyColorMode, 2)?.apply()
                viewModeListener.onColorModeChanged(ColorMode.NIGHT)
            }
            btnSepia.setOnDelayClickListener {
                changeColorMode(ColorMode.SEPIA)
                settingRepository.settingPref?.edit()?.putInt(settingRepository.keyColorMode, 1)?.apply()
                viewModeListener.onColorModeChanged(ColorMode.SEPIA)
            }

            // Toggle changes reach the listener immediately but are saved to preferences only when
            // the sheet is dismissed.
            checkboxShowPage?.setOnCheckedChangeListener { _, isChecked ->
                viewModeListener.updateShowPage(
                    isChecked
                )
            }

            checkboxContinuousScrolling?.setOnCheckedChangeListener { _, isChecked ->
                viewModeListener.updateContinuousScrolling(
                    isChecked
                )
            }

            sbBrightness.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Programmatic progress changes are ignored; a user drag to 37 sets the
                    // window's screenBrightness to 0.37 and reports 0.37 to the listener.
                    if (fromUser) {
                        val value = progress / 100f
                        val lp: LayoutParams? = activity.window?.attributes
                        lp?.screenBrightness = value
                        // The attributes are assigned back because editing the returned
                        // LayoutParams alone does not update the window.
                        activity.window?.attributes = lp
                        viewModeListener.updateBrightness(
                            value
                        )
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }

            })


            // With a null document the path is null, every check is false and the row stays
            // visible; spreadsheet, Hangul and other document types hide it.
            document?.path.let {
                if (it?.isExcelFile() == true || it?.isOtherDocFile() == true || it?.isHangulFile() == true) {
                    viewShowPage.gone()
                } else {
                    viewShowPage.visible()
                }
            }

            // Brightness is saved from the bar's final position, so a value derived from the
            // system setting is stored on the first dismiss even if the user never touched the
            // bar.
            setOnDismissListener {
                val brightness: Float = sbBrightness.progress / 100f
                settingRepository.settingPref?.edit()
                    ?.putFloat(settingRepository.keyBrightness, brightness)?.apply()
                settingRepository.settingPref?.edit()
                    ?.putBoolean(settingRepository.keyContinuousScrolling, checkboxContinuousScrolling.isChecked)
                    ?.apply()
                settingRepository.settingPref?.edit()
                    ?.putBoolean(settingRepository.keyShowPage, checkboxShowPage.isChecked)?.apply()
            }
        }
    }

    /**
     * Restyles the controls for the document's file type and marks the button for the given mode;
     * the resource table below is rebuilt on every call.
     */
    fun changeColorMode(mode: ColorMode) {
        data class FileResources(
            val dayIcon: Int,
            val nightIcon: Int,
            val sepiaIcon: Int,
            val verticalIcon: Int,
            val horizontalIcon: Int,
            val brightnessColor: Int,
            val switchTrackDrawable: Int
        )

        val fileResources = mapOf(
            "pdf" to FileResources(
                dayIcon = R.drawable.view_mode_day_pdf,
                nightIcon = R.drawable.view_mode_night_pdf,
                sepiaIcon = R.drawable.view_mode_sepia_pdf,
                verticalIcon = R.drawable.ic_edit_read_vertical_pdf,
                horizontalIcon = R.drawable.ic_edit_read_horizontal_pdf,
                brightnessColor = R.color.color_doc_pdf,
                switchTrackDrawable = R.drawable.r8_switch_track_pdf
            ),
            "word" to FileResources(
                dayIcon = R.drawable.view_mode_day_word,
                nightIcon = R.drawable.view_mode_night_word,
                sepiaIcon = R.drawable.view_mode_sepia_word,
                verticalIcon = R.drawable.ic_edit_read_vertical_word,
                horizontalIcon = R.drawable.ic_edit_read_horizontal_word,
                brightnessColor = R.color.color_doc_word,
                switchTrackDrawable = R.drawable.r8_switch_track_word
            ),
            "excel" to FileResources(
                dayIcon = R.drawable.view_mode_day_excel,
                nightIcon = R.drawable.view_mode_night_excel,
                sepiaIcon = R.drawable.view_mode_sepia_excel,
                verticalIcon = R.drawable.ic_edit_read_vertical_excel,
                horizontalIcon = R.drawable.ic_edit_read_horizontal_excel,
                brightnessColor = R.color.color_doc_excel,
                switchTrackDrawable = R.drawable.r8_switch_track_xls
            ),
            "hwp" to FileResources(
                dayIcon = R.drawable.view_mode_day_hwp,
                nightIcon = R.drawable.view_mode_night_hwp,
                sepiaIcon = R.drawable.view_mode_sepia_hwp,
                verticalIcon = R.drawable.ic_edit_read_vertical_hwp,
                horizontalIcon = R.drawable.ic_edit_read_horizontal_hwp,
                brightnessColor = R.color.color_doc_hwp,
                switchTrackDrawable = R.drawable.r8_switch_track_hwp
            ),

            "slide" to FileResources(
                dayIcon = R.drawable.view_mode_day_slide,
                nightIcon = R.drawable.view_mode_night_slide,
                sepiaIcon = R.drawable.view_mode_sepia_slide,
                verticalIcon = R.drawable.ic_edit_read_vertical_slide,
                horizontalIcon = R.drawable.ic_edit_read_horizontal_slide,
                brightnessColor = R.color.color_doc_slide,
                switchTrackDrawable = R.drawable.r8_switch_track_ppt
            )
        )

        mBinding?.apply {
            // Without a document path this returns before any styling or selection change.
            val path = document?.path ?: return
            // Checks run in order and the first match wins; an unmatched path gives null, which
            // finds no table entry, so drawables and tints stay as they were while the selection
            // below still applies.
            val fileType = when {
                path.isPdfFile() -> "pdf"
                path.isWordFile() -> "word"
                path.isExcelFile() -> "excel"
                path.isHangulFile() -> "hwp"
                path.isSlideFile() -> "slide"
                else -> null
            }

            fileResources[fileType]?.let { resources ->
                btnDay.setCompoundDrawablesWithIntrinsicBounds(
                    null, context.getDrawable(resources.dayIcon), null, null
                )
                btnNight.setCompoundDrawablesWithIntrinsicBounds(
                    null, context.getDrawable(resources.nightIcon), null, null
                )
                btnSepia.setCompoundDrawablesWithIntrinsicBounds(
                    null, context.getDrawable(resources.sepiaIcon), null, null
                )
                btnVertical.setCompoundDrawablesWithIntrinsicBounds(
                    null, context.getDrawable(resources.verticalIcon), null, null
                )
                btnHorizontal.setCompoundDrawablesWithIntrinsicBounds(
                    null, context.getDrawable(resources.horizontalIcon), null, null
                )

                // The seek bar's progress tint uses the file type's color.
                val brightnessColor = ColorStateList.valueOf(context.getColor(resources.brightnessColor))
                sbBrightness.progressTintList = brightnessColor

                // Both switches use the same track resource for the file type.
                checkboxShowPage.trackDrawable = context.getDrawable(resources.switchTrackDrawable)
                checkboxContinuousScrolling.trackDrawable =
                    context.getDrawable(resources.switchTrackDrawable)
            }

            // Exactly one of the three color buttons ends up selected.
            btnDay.isSelected = mode == ColorMode.DAY
            btnNight.isSelected = mode == ColorMode.NIGHT
            btnSepia.isSelected = mode == ColorMode.SEPIA
        }
    }


    /**
     * Receives each change from the sheet; layout and color callbacks run after the preference
     * write is queued, while the toggle and brightness callbacks run before anything is saved.
     */
    interface OnViewModeListener {
        fun onViewModeChanged(viewMode: ViewMode)
        fun onColorModeChanged(colorMode: ColorMode)
        fun updateBrightness(brightness: Float)
        fun updateShowPage(value: Boolean)
        fun updateContinuousScrolling(value: Boolean)

    }
}
