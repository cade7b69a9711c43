/*
 * Provides the Word-document editing screen on top of DocEditorFragment, with bottom tool panels
 * and a row of shortcut buttons that change formatting of the current selection. The constructor
 * builds the bottom panel fragments and points each one's listener back at this fragment.
 * setupBottomEditTab then registers six of them as tabs. bindView casts the base document view
 * into wordDocumentView, and every popup reads and writes selection font, size, style, colour and
 * alignment through it with safe calls, so nothing happens while it is null. Both colour popups
 * are wrapped in pendingPremiumTask and run at once only when isUserFreeToEdit() is true;
 * otherwise the unlock flow is shown instead.
 */
package com.fendatec.editor.activity

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import com.aigestudio.wheelpicker.WheelPicker
import com.artifex.solib.SODoc
import com.artifex.sonui.editor.DocumentViewDoc
import com.fendatec.editor.bottom.BottomAnnotateFragment
import com.fendatec.editor.bottom.BottomEditFragment
import com.fendatec.editor.bottom.BottomFileFragment
import com.fendatec.editor.bottom.BottomFindFragment
import com.fendatec.editor.bottom.BottomInsertFragment
import com.fendatec.editor.bottom.BottomPageFragment
import com.fendatec.editor.bottom.BottomReviewFragment
import com.fendatec.editor.bottom.listener.BottomInsertListener
import com.fendatec.editor.bottom.listener.BottomReviewListener
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.databinding.LayoutReadShortAlignBinding
import com.fendatec.wordoffice.databinding.LayoutReadShortColorBinding
import com.fendatec.wordoffice.databinding.LayoutReadShortFontBinding
import com.fendatec.wordoffice.databinding.LayoutReadShortTextFormatBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.setCustomEnable
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * Besides the base editor, it receives insert callbacks (image, photo, shape) as a
 * BottomInsertListener and is registered as a BottomReviewListener.
 */
class WordEditorFragment : DocEditorFragment(),
    BottomInsertListener, BottomReviewListener {

    /**
     * Stays null until bindView runs, and also stays null if the base view is not a
     * DocumentViewDoc; every use below goes through ?. so a null view turns clicks into no-ops.
     */
    internal var wordDocumentView: DocumentViewDoc? = null
    private val bottomEditFragment: BottomEditFragment
    private val bottomFileFragment: BottomFileFragment
    private val bottomInsertFragment: BottomInsertFragment
    private val bottomPageFragment: BottomPageFragment
    private val bottomAnnotateFragment: BottomAnnotateFragment
    private val bottomFindFragment: BottomFindFragment

    /**
     * Runs at construction time, before any view exists. Each panel gets an empty Bundle as
     * arguments and this fragment as bottomEventListener. The PDF and slide listeners are set to
     * null explicitly on the panels that have them.
     */
    init {
        val bundleEdit = Bundle()
        bottomEditFragment = BottomEditFragment()
        bottomEditFragment.apply { bottomEventListener = this@WordEditorFragment }
        bottomEditFragment.arguments = bundleEdit

        val bundleFile = Bundle()
        bottomFileFragment = BottomFileFragment()
        bottomFileFragment.apply {
            bottomEventListener = this@WordEditorFragment
            bottomPDFEventListener = null
        }
        bottomFileFragment.arguments = bundleFile

        val bundleInsert = Bundle()
        bottomInsertFragment = BottomInsertFragment()
        bottomInsertFragment.apply { bottomEventListener = this@WordEditorFragment }
        bottomInsertFragment.arguments = bundleInsert

        val bundlePage = Bundle()
        bottomPageFragment = BottomPageFragment()
        bottomPageFragment.apply {
            bottomEventListener = this@WordEditorFragment
            bottomSlideListener = null
        }
        bottomPageFragment.arguments = bundlePage

        val bundleReview = Bundle()
        val bottomReviewFragment = BottomReviewFragment()
        bottomReviewFragment.apply { bottomEventListener = this@WordEditorFragment }
        bottomReviewFragment.arguments = bundleReview

        // The local val shadows the property of the same name. The property itself is initialised
        // only by the assignment at the end of this block, and Kotlin requires that for a val
        // declared without an initializer.
        val bottomAnnotateFragment = BottomAnnotateFragment()
        val bundleAnnotate = Bundle()
        bottomAnnotateFragment.apply {
            bottomEventListener = this@WordEditorFragment
            bottomEventPDFListener = null
        }
        bottomAnnotateFragment.arguments = bundleAnnotate
        this.bottomAnnotateFragment = bottomAnnotateFragment

        val bundleFind = Bundle()
        bottomFindFragment = BottomFindFragment()
        bottomFindFragment.apply { bottomEventListener = this@WordEditorFragment }
        bottomFindFragment.arguments = bundleFind
    }

    /**
     * These overrides supply the resource IDs the base class uses to theme the Word editor's
     * toolbar and selection states.
     */
    override fun mainPressBackground(): Int {
        return R.drawable.r0_edit_selection
    }

    override fun mainCheckedBackground(): Int {
        return R.drawable.r8_switch_track
    }

    override fun mainConvertBackground(): Int {
        return R.drawable.r4_blue_press
    }

    /**
     * Resolves the colour resource to an ARGB int, which needs a context. It is used below to tint
     * whichever shortcut button currently has its popup open; mainColorFilterId returns the raw
     * resource ID instead.
     */
    override fun mainColorFilter(): Int {
        return ContextCompat.getColor(getNonNullContext(), R.color.color_doc_toolbar)
    }

    override fun mainColorFilterId(): Int {
        return R.color.color_doc_toolbar
    }

    override fun mainPressSquare(): Int {
        return R.drawable.r8_edit_selection
    }

    override fun rippleToolbarColor(): Int {
        return R.drawable.bg_ripple_icon_word
    }

    /**
     * The annotate panel refresh is posted to the main looper. It therefore runs on the UI thread,
     * after the current message and after super has updated the shared premium state, whichever
     * thread this was called from.
     */
    override fun updateUIPremium(purchase: Boolean) {
        super.updateUIPremium(purchase)
        Handler(Looper.getMainLooper()).post {
            bottomAnnotateFragment.updateButtonPremium()
        }
    }

    /**
     * Reads mDocumentView only after super.bindView() has run. The safe cast yields null rather
     * than throwing when the view is of another type.
     */
    override fun bindView() {
        super.bindView()
        this.wordDocumentView = mDocumentView as? DocumentViewDoc
    }

    /**
     * Always true: the Word editor allows content editing unconditionally.
     */
    override fun canEditContent(): Boolean {
        return true
    }

    /**
     * Checks storage access before picking an image. On API 30 and above it checks all-files
     * access; below that it needs both read and write permissions. When the fragment is detached,
     * the application context from OfficeApp is used for the check. Without access, the permission
     * flow is launched under the "insert_image" key, with launchInsertImage as the continuation.
     */
    override fun onInsertImage() {
        // Android 11+ uses all-files access instead of the legacy storage permissions
        val hasStoragePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val permissionContext = context ?: OfficeApp.context()
            ContextCompat.checkSelfPermission(
                permissionContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                permissionContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (hasStoragePermission) {
            launchInsertImage()
        } else {
            launchStoragePermission("insert_image") { launchInsertImage() }
        }
    }

    /**
     * Only requests the camera permission. What follows a grant is handled by the launcher's
     * callback, and nothing happens if the launcher is null.
     */
    override fun onInsertPhoto() {
        cameraPmsLauncher?.launch(Manifest.permission.CAMERA)
    }

    /**
     * The order of addFragment calls sets the tab order: File, Edit, Insert, Page, draw, Find.
     * super runs only after all six are added. If listFragmentAdapter is null, no tab is added.
     */
    override fun setupBottomEditTab() {
        this.listFragmentAdapter?.addFragment(
            bottomFileFragment, getStringNonNull(R.string.file)
        )
        this.listFragmentAdapter?.addFragment(
            bottomEditFragment, getStringNonNull(R.string.edit)
        )
        this.listFragmentAdapter?.addFragment(
            bottomInsertFragment, getStringNonNull(R.string.insert)
        )
        this.listFragmentAdapter?.addFragment(
            bottomPageFragment, getStringNonNull(R.string.page)
        )
        this.listFragmentAdapter?.addFragment(
            bottomAnnotateFragment,
            getStringNonNull(com.artifex.sonui.editor.R.string.sodk_editor_signature_edit_draw)
        )
        this.listFragmentAdapter?.addFragment(
            bottomFindFragment, getStringNonNull(com.artifex.sonui.editor.R.string.sodk_editor_find)
        )
        super.setupBottomEditTab()
    }

    /**
     * Makes the Word shortcut row visible and wires its buttons. Each button builds a fresh
     * PopupWindow with a transparent background, dismissed by touching outside it, on every click.
     * The button is tinted while its popup is showing, and the dismiss listener clears the tint.
     */
    override fun setupBottomShortAction() {
        super.setupBottomShortAction()
        val shortWord = mBinding?.bottomEdit?.bottomEditShortWord
        shortWord?.apply {
            this.root.visible()
            btnShortFont.setOnDelayClickListener {
                CustomTracking.trackingEditFileAction(
                    action = "click_short_select_font",
                    path = userFilePath,
                    fileType = userType
                )
                val popupWindow = PopupWindow(context)
                val binding: LayoutReadShortFontBinding =
                    LayoutReadShortFontBinding.bind(
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_read_short_font, null, false)
                    )
                popupWindow.contentView = binding.root
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isOutsideTouchable = true
                // An empty list is used when the document view is null, so the wheel then shows
                // nothing.
                val fonts = wordDocumentView?.fontList?.toMutableList() ?: mutableListOf()
                binding.wheelFont.data = fonts
                binding.wheelFont.setOnWheelChangeListener(object :
                    WheelPicker.OnWheelChangeListener {
                    override fun onWheelScrolled(offset: Int) {}
                    override fun onWheelScrollStateChanged(state: Int) {}
                    override fun onWheelSelected(position: Int) {}
                })
                // Keeps the last index whose name equals the selection's font, or 0 when none
                // matches. For example, with fonts [A, B, A] and selection A, it ends at 2.
                var selectedPosition = 0
                fonts.forEachIndexed { index, font ->
                    if (font == wordDocumentView?.selectionFontName) {
                        selectedPosition = index
                    }
                }
                binding.wheelFont.setSelectedItemPosition(selectedPosition, false)
                popupWindow.setOnDismissListener {
                    btnShortFont.imageTintList = null
                }
                // The y offset is computed before conversion, and toInt truncates toward zero. For
                // a bar height of 101 px, -4.2 × 101 = -424.2 becomes -424, lifting the popup well
                // above the anchor.
                popupWindow.showAsDropDown(
                    mBinding?.documentViewHolder,
                    10,
                    (-4.2 * mBinding?.bottomEdit?.root?.height!!).toInt()
                )
                btnShortFont.imageTintList = ColorStateList.valueOf(mainColorFilter())
            }
            btnShortTextFormat.setOnDelayClickListener {
                CustomTracking.trackingEditFileAction(
                    action = "click_short_text_format",
                    path = userFilePath,
                    fileType = userType
                )
                val popupWindow = PopupWindow(context)
                val binding: LayoutReadShortTextFormatBinding =
                    LayoutReadShortTextFormatBinding.bind(
                        LayoutInflater.from(context)
                            .inflate(R.layout.layout_read_short_text_format, null, false)
                    )
                popupWindow.contentView = binding.root
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                popupWindow.isOutsideTouchable = true
                // Sets the initial toggle and enable states from the current selection before the
                // popup is shown.
                updateShortTextFormatUI(binding)

                binding.btnShortFontUp.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        action = "click_short_text_font_up",
                        path = userFilePath,
                        fileType = userType
                    )
                    wordDocumentView?.apply {
                        // Steps the size up by exactly 1 only while it is below maxFontSize. For
                        // example, 11 becomes 12, but at the maximum nothing changes. The UI
                        // refresh then disables the button once the limit is reached.
                        val currentFontSize = selectionFontSize
                        if (currentFontSize < maxFontSize) {
                            selectionFontSize = selectionFontSize + 1
                        }
                        updateShortTextFormatUI(binding)
                    }
                }
                binding.btnShortFontDown.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        action = "click_short_text_font_down",
                        path = userFilePath,
                        fileType = userType
                    )
                    // Mirror of the step above: decreases by 1 only while the size is above
                    // minFontSize.
                    wordDocumentView?.apply {
                        val currentFontSize = selectionFontSize
                        if (currentFontSize > minFontSize) {
                            selectionFontSize = selectionFontSize - 1
                        }
                        updateShortTextFormatUI(binding)
                    }
                }

                binding.btnShortBold.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        action = "click_short_text_bold",
                        path = userFilePath,
                        fileType = userType
                    )
                    // doBold, doItalic and doUnderline come from the base class. The refresh
                    // afterwards reads the resulting state back from the selection rather than
                    // flipping the button locally.
                    doBold()
                    updateShortTextFormatUI(binding)
                }
                binding.btnShortItalic.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        action = "click_short_text_italic",
                        path = userFilePath,
                        fileType = userType
                    )
                    doItalic()
                    updateShortTextFormatUI(binding)
                }
                binding.btnShorUnderline.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        action = "click_short_text_undeline",
                        path = userFilePath,
                        fileType = userType
                    )
                    doUnderline()
                    updateShortTextFormatUI(binding)
                }

                popupWindow.setOnDismissListener {
                    btnShortTextFormat.imageTintList = null
                }
                // Offset by exactly one bottom-bar height upward, so the popup sits just above the
                // bottom edit area.
                popupWindow.showAsDropDown(
                    mBinding?.documentViewHolder,
                    10,
                    -mBinding?.bottomEdit?.root?.height!!
                )
                btnShortTextFormat.imageTintList =
                    ColorStateList.valueOf(mainColorFilter())
            }
            btnShortFontBgColor.setOnDelayClickListener {
                CustomTracking.trackingEditFileAction(
                    "click_short_font_bg_color",
                    userFilePath,
                    userType
                )
                // The popup is built inside a lambda stored in pendingPremiumTask rather than run
                // directly. That way the same work is either run now or left pending when the
                // feature is locked.
                pendingPremiumTask = {
                    val popupWindow = PopupWindow(context)
                    val binding: LayoutReadShortColorBinding =
                        LayoutReadShortColorBinding.bind(
                            LayoutInflater.from(context)
                                .inflate(R.layout.layout_read_short_color, null, false)
                        )
                    popupWindow.contentView = binding.root
                    popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    popupWindow.isOutsideTouchable = true

                    fun changeColor(color: String) {
                        CustomTracking.trackingEditFileAction(
                            action = "click_short_font_bg_color_change",
                            path = userFilePath,
                            fileType = userType
                        )
                        // Each colour cell passes its view tag as a string. The document view
                        // receives that string unchanged, so the tag format set in the layout is
                        // what defines the colour.
                        wordDocumentView?.setSelectionBackgroundColor(color)
                    }

                    binding.fontcolorsRow1.forEach {
                        it.setOnDelayClickListener {
                            changeColor(it.tag.toString())
                        }
                    }
                    binding.fontcolorsRow2.forEach {
                        it.setOnDelayClickListener {
                            changeColor(it.tag.toString())
                        }
                    }
                    binding.fontcolorsRow3.forEach {
                        it.setOnDelayClickListener {
                            changeColor(it.tag.toString())
                        }
                    }

                    popupWindow.setOnDismissListener {
                        btnShortFontBgColor.imageTintList = null
                    }
                    popupWindow.showAsDropDown(
                        mBinding?.documentViewHolder,
                        10,
                        -(2.5 * mBinding?.bottomEdit?.root?.height!!).toInt()
                    )
                    btnShortFontBgColor.imageTintList =
                        ColorStateList.valueOf(mainColorFilter())
                    println()
                }

                // Copying the mutable nullable property into a local gives a stable value to
                // invoke with ?.; the property could otherwise be reassigned between the check and
                // the call.
                if (isUserFreeToEdit()) {
                    val tmp = pendingPremiumTask
                    tmp?.invoke()
                } else {
                    // When editing is not free, the popup is not shown and the unlock flow opens
                    // with this feature's code. The built task is left in pendingPremiumTask.
                    showUnlockFeature(12)
                }
            }
            btnShortFontColor.setOnDelayClickListener {
                CustomTracking.trackingEditFileAction(
                    "click_short_font_txt_color",
                    userFilePath,
                    userType
                )
                // Same structure as the background-colour button, but applies the chosen tag as
                // the selection's font colour and uses a different unlock code.
                pendingPremiumTask = {
                    val popupWindow = PopupWindow(context)
                    val binding: LayoutReadShortColorBinding =
                        LayoutReadShortColorBinding.bind(
                            LayoutInflater.from(context)
                                .inflate(R.layout.layout_read_short_color, null, false)
                        )
                    popupWindow.contentView = binding.root
                    popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    popupWindow.isOutsideTouchable = true

                    fun changeTextColor(color: String) {
                        CustomTracking.trackingEditFileAction(
                            action = "click_short_font_txt_color_change",
                            path = userFilePath,
                            fileType = userType
                        )
                        wordDocumentView?.setSelectionFontColor(color)
                    }

                    binding.fontcolorsRow1.forEach {
                        it.setOnDelayClickListener {
                            changeTextColor(it.tag.toString())
                        }
                    }
                    binding.fontcolorsRow2.forEach {
                        it.setOnDelayClickListener {
                            changeTextColor(it.tag.toString())
                        }
                    }
                    binding.fontcolorsRow3.forEach {
                        it.setOnDelayClickListener {
                            changeTextColor(it.tag.toString())
                        }
                    }
                    popupWindow.setOnDismissListener {
                        btnShortFontColor.imageTintList = null
                    }
                    popupWindow.showAsDropDown(
                        mBinding?.documentViewHolder,
                        10,
                        -(2.5 * mBinding?.bottomEdit?.root?.height!!).toInt()
                    )
                    btnShortFontColor.imageTintList =
                        ColorStateList.valueOf(mainColorFilter())
                    println()
                }

                if (isUserFreeToEdit()) {
                    val tmp = pendingPremiumTask
                    tmp?.invoke()
                } else {
                    showUnlockFeature(7)
                }
            }
            // Unlike the other shortcuts, opening this popup sends no tracking event; only the
            // four alignment choices are tracked.
            btnShortAlignment.setOnDelayClickListener {
                val popupWindow = PopupWindow(context)
                val binding: LayoutReadShortAlignBinding = LayoutReadShortAlignBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.layout_read_short_align, null, false)
                )
                popupWindow.contentView = binding.root
                popupWindow.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                popupWindow.isOutsideTouchable = true
                updateShortAlignUI(binding)
                binding.btnShortAlignLeft.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        action = "click_short_text_align_left",
                        path = userFilePath,
                        fileType = userType
                    )
                    // Each alignment button writes the enum to the selection and then re-reads it.
                    // Whatever alignment the document actually reports is what gets highlighted.
                    wordDocumentView?.selectionHorizontalAlignment =
                        SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT
                    updateShortAlignUI(binding)
                }
                binding.btnShortAlignCenter.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        action = "click_short_text_align_center",
                        path = userFilePath,
                        fileType = userType
                    )
                    wordDocumentView?.selectionHorizontalAlignment =
                        SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER
                    updateShortAlignUI(binding)
                }
                binding.btnShortAlignRight.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        action = "click_short_text_align_right",
                        path = userFilePath,
                        fileType = userType
                    )
                    wordDocumentView?.selectionHorizontalAlignment =
                        SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT
                    updateShortAlignUI(binding)
                }
                binding.btnShortAlignFull.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        action = "click_short_text_align_justify",
                        path = userFilePath,
                        fileType = userType
                    )
                    wordDocumentView?.selectionHorizontalAlignment =
                        SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_JUSTIFY
                    updateShortAlignUI(binding)
                }
                popupWindow.setOnDismissListener {
                    btnShortAlignment.imageTintList = null
                }
                popupWindow.showAsDropDown(
                    mBinding?.documentViewHolder,
                    10,
                    -(mBinding?.bottomEdit?.root?.height!!)
                )
                btnShortAlignment.imageTintList =
                    ColorStateList.valueOf(mainColorFilter())
            }
            // Reuses the full permission check of onInsertImage, so the shortcut and the Insert
            // panel behave the same.
            btnShortInsert.setOnDelayClickListener {
                onInsertImage()
            }
        }
    }

    /**
     * Mirrors the selection into the popup. Style toggles fall back to not activated when the view
     * is null. Size up is enabled only while the size is strictly below maxFontSize, and size down
     * only while it is strictly above minFontSize. For example, a size equal to maxFontSize
     * disables up and keeps down enabled.
     */
    private fun updateShortTextFormatUI(binding: LayoutReadShortTextFormatBinding) {
        binding.btnShortBold.isActivated = wordDocumentView?.selectionIsBold ?: false
        binding.btnShortItalic.isActivated = wordDocumentView?.selectionIsItalic ?: false
        binding.btnShorUnderline.isActivated = wordDocumentView?.selectionIsUnderlined ?: false
        binding.btnShorUnderline.isActivated = wordDocumentView?.selectionIsUnderlined ?: false
        binding.btnShortFontUp.setCustomEnable(
            wordDocumentView?.let { it.selectionFontSize < it.maxFontSize } ?: false
        )
        binding.btnShortFontDown.setCustomEnable(
            wordDocumentView?.let { it.selectionFontSize > it.minFontSize } ?: false
        )
    }


    /**
     * For each of the four known alignments, exactly one button is activated. Any other value,
     * including null when there is no document view, clears all four.
     */
    private fun updateShortAlignUI(binding: LayoutReadShortAlignBinding) {
        val align = wordDocumentView?.selectionHorizontalAlignment

        val btnShortAlignLeft = binding.btnShortAlignLeft
        val btnShortAlignCenter = binding.btnShortAlignCenter
        val btnShortAlignRight = binding.btnShortAlignRight
        val btnShortAlignFull = binding.btnShortAlignFull

        when (align) {
            SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_LEFT -> {
                btnShortAlignLeft.isActivated = true
                btnShortAlignCenter.isActivated = false
                btnShortAlignRight.isActivated = false
                btnShortAlignFull.isActivated = false
            }

            SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_CENTER -> {
                btnShortAlignLeft.isActivated = false
                btnShortAlignCenter.isActivated = true
                btnShortAlignRight.isActivated = false
                btnShortAlignFull.isActivated = false
            }

            SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_RIGHT -> {
                btnShortAlignLeft.isActivated = false
                btnShortAlignCenter.isActivated = false
                btnShortAlignRight.isActivated = true
                btnShortAlignFull.isActivated = false
            }

            SODoc.HorizontalAlignment.HORIZONTAL_ALIGN_JUSTIFY -> {
                btnShortAlignLeft.isActivated = false
                btnShortAlignCenter.isActivated = false
                btnShortAlignRight.isActivated = false
                btnShortAlignFull.isActivated = true
            }

            else -> {
                btnShortAlignLeft.isActivated = false
                btnShortAlignCenter.isActivated = false
                btnShortAlignRight.isActivated = false
                btnShortAlignFull.isActivated = false
            }
        }
    }

    /**
     * All six shortcuts are enabled only while selectionAsText is non-null, so a selection that
     * yields no text disables the whole row. The getter is read once per button.
     */
    override fun updateBottomShortUI() {
        mBinding?.bottomEdit?.bottomEditShortWord?.apply {
            this.btnShortFont.setCustomEnable(wordDocumentView?.selectionAsText != null)
            this.btnShortFontColor.setCustomEnable(wordDocumentView?.selectionAsText != null)
            this.btnShortFontBgColor.setCustomEnable(wordDocumentView?.selectionAsText != null)
            this.btnShortAlignment.setCustomEnable(wordDocumentView?.selectionAsText != null)
            this.btnShortTextFormat.setCustomEnable(wordDocumentView?.selectionAsText != null)
            btnShortInsert.setCustomEnable(wordDocumentView?.selectionAsText != null)
        }
    }

    /**
     * Only makes the row visible. Enable states come from updateBottomShortUI.
     */
    override fun showBottomShortUI() {
        mBinding?.bottomEdit?.bottomEditShortWord?.root?.visible()
    }

    /**
     * Builds a new list on each call, holding five pairs of title and video address in a fixed
     * order. The title comes first in each pair.
     */
    override fun getListTutorialVideo(): List<Pair<String, String>> {
        val array = mutableListOf<Pair<String, String>>()
        array.add(
            Pair(
                "Change Color",
                "https://media.example/video/word_change_color_45.mp4"
            )
        )
        array.add(
            Pair(
                "Change Font",
                "https://media.example/video/word_change_font_45.mp4"
            )
        )
        array.add(
            Pair(
                "Copy/Paste",
                "https://media.example/video/word_copy_paste_45.mp4"
            )
        )
        array.add(
            Pair(
                "Save As",
                "https://media.example/video/word_save_as_45.mp4"
            )
        )
        array.add(
            Pair(
                "Save To PDF",
                "https://media.example/video/word_to_pdf_45.mp4"
            )
        )
        return array
    }

    override fun onInsertShape() {

    }

    /**
     * The choice depends on the enum ordinal, so reordering openType's enum constants would change
     * which name is reported.
     */
    override fun trackingFragmentName(): String {
        return if (openType.ordinal == 2) {
            "ConvertWordToPDFPreviewFm"
        } else {
            "WordEditorFm"
        }
    }
}
