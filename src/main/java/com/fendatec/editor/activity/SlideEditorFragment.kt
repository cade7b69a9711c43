/*
 * Sets up the shared document editor for slide decks. In bindView it takes the base fragment's
 * document view as a DocumentViewPpt, and the toolbar, bottom tabs and short action bar all act on
 * that view. The bottom tab fragments are built as fields, each with this fragment as its
 * listener, and are registered in setupBottomEditTab before the base setup runs. Short actions
 * that change content check isUserFreeToEdit first and call showUnlockFeature otherwise. Colour
 * buttons open the custom list through applyUpdate, whose callback writes the picked colour string
 * to the current selection.
 */
package com.fendatec.editor.activity

import android.Manifest
import com.fendatec.editor.utils.OpenEditType
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.artifex.sonui.editor.DocumentViewPpt
import com.fendatec.editor.bottom.BottomAnnotateFragment
import com.fendatec.editor.bottom.BottomEditFragment
import com.fendatec.editor.bottom.BottomFileFragment
import com.fendatec.editor.bottom.BottomFindFragment
import com.fendatec.editor.bottom.BottomFormatFragment
import com.fendatec.editor.bottom.BottomInsertFragment
import com.fendatec.editor.bottom.BottomPageFragment
import com.fendatec.editor.bottom.listener.BottomFormatListener
import com.fendatec.editor.bottom.listener.BottomInsertListener
import com.fendatec.editor.bottom.listener.BottomSlideListener
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.databinding.LayoutReadShortTextFormatBinding
import com.fendatec.wordoffice.databinding.LayoutRedCustomRcvBinding
import com.fendatec.editor.bottom.viewholder.ColorListAdapter
import com.fendatec.editor.utils.ResourceUtils
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.listener.SingleActionCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.setCustomEnable
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

class SlideEditorFragment : DocEditorFragment(), BottomFormatListener,
    BottomInsertListener, BottomSlideListener {

    /**
     * This is null until bindView runs. It also stays null if the base view is not a
     * DocumentViewPpt, because the cast uses as?, and every call made through it is then skipped.
     */
    internal var slideDocumentView: DocumentViewPpt? = null

    /**
     * Each bottom fragment is built once per instance of this fragment, with an empty arguments
     * Bundle and this fragment as its event listener.
     */
    private val bottomEditFragment = BottomEditFragment().apply {
        bottomEventListener = this@SlideEditorFragment
        arguments = Bundle()
    }
    /**
     * The File and Annotate tabs get a null PDF listener, so only the shared event listener serves
     * them here.
     */
    private val bottomFileFragment: BottomFileFragment = BottomFileFragment().apply {
        bottomEventListener = this@SlideEditorFragment
        bottomPDFEventListener = null
        arguments = Bundle()
    }
    private val bottomInsertFragment: BottomInsertFragment = BottomInsertFragment().apply {
        bottomEventListener = this@SlideEditorFragment
        arguments = Bundle()
    }
    private val bottomFormatFragment: BottomFormatFragment = BottomFormatFragment().apply {
        bottomEventListener = this@SlideEditorFragment
        arguments = Bundle()
    }
    /**
     * Only the Page tab also gets this fragment as its slide listener.
     */
    private val bottomPageFragment: BottomPageFragment = BottomPageFragment().apply {
        bottomEventListener = this@SlideEditorFragment
        bottomSlideListener = this@SlideEditorFragment
        arguments = Bundle()
    }
    private val bottomAnnotateFragment = BottomAnnotateFragment().apply {
        bottomEventListener = this@SlideEditorFragment
        this.bottomEventPDFListener = null
        arguments = Bundle()
    }
    private val bottomFindFragment: BottomFindFragment = BottomFindFragment().apply {
        bottomEventListener = this@SlideEditorFragment
        arguments = Bundle()
    }

    // Reflects the selection's text style and the font size limits in the text format bar
    internal fun updateShortTextFormatUI(textFormatBinding: LayoutReadShortTextFormatBinding) {
        // With no slide view, every button falls back to off or disabled.
        textFormatBinding.btnShortBold.isActivated = slideDocumentView?.selectionIsBold ?: false
        textFormatBinding.btnShortItalic.isActivated = slideDocumentView?.selectionIsItalic ?: false
        textFormatBinding.btnShorUnderline.isActivated = slideDocumentView?.selectionIsUnderlined ?: false
        textFormatBinding.btnShorUnderline.isActivated = slideDocumentView?.selectionIsUnderlined ?: false
        // Font up is enabled only while the size is strictly below the maximum. For example, with
        // a maximum of 72, a size of 71 gives true and a size of 72 gives false; font down mirrors
        // this against the minimum.
        textFormatBinding.btnShortFontUp.setCustomEnable(
            slideDocumentView?.let { it.selectionFontSize < slideDocumentView!!.maxFontSize } ?: false
        )
        textFormatBinding.btnShortFontDown.setCustomEnable(
            slideDocumentView?.let { it.selectionFontSize > slideDocumentView!!.minFontSize } ?: false
        )
    }

    override fun bindView() {
        super.bindView()
        // The cast runs after super.bindView(), so it sees whatever the base setup put in
        // mDocumentView.
        slideDocumentView = mDocumentView as? DocumentViewPpt
        mBinding?.btnToolbarSlide?.visible()
        mBinding?.btnToolbarSlide?.setOnDelayClickListener {
            // The slide list's visibility picks the branch. If the list is shown, the format and
            // edit panels are hidden. Otherwise bigScreen is set to true before showBottomSlide
            // runs.
            if ((mBinding as ActivityEditDocumentBinding).bgSlideRcv.isVisible) {
                hideBottomFormat()
                hideBottomEdit()
            } else {
                hideBottomFormat()
                bigScreen = true
                showBottomSlide()
            }
            // Asks for a garbage collection after every toggle; the runtime may ignore the
            // request.
            System.gc()
        }
    }

    /**
     * Always returns true, so slide content is editable whatever the open type.
     */
    override fun canEditContent(): Boolean {
        return true
    }

    /**
     * These overrides give the base fragment the slide colour resources. mainColorFilter resolves
     * the same colour that mainColorFilterId returns as an id.
     */
    override fun mainCheckedBackground(): Int {
        return R.drawable.r8_switch_track_ppt
    }

    override fun mainColorFilter(): Int {
        return ContextCompat.getColor(nonNullContext, R.color.color_ppt_toolbar)
    }

    override fun mainColorFilterId(): Int {
        return R.color.color_ppt_toolbar
    }

    override fun mainConvertBackground(): Int {
        return R.drawable.r4_yellow_press
    }

    override fun mainPressBackground(): Int {
        return R.drawable.r0_edit_selection_ppt
    }

    override fun mainPressSquare(): Int {
        return R.drawable.r8_edit_selection_ppt
    }

    /**
     * Sends each arrange style to the matching layering call on the selection. It does nothing
     * while the slide view is null.
     */
    fun onArrangeStyle(arrange: ArrangeStyle) {
        when (arrange) {
            ArrangeStyle.FRONT -> slideDocumentView?.setSelectionArrangeFront()
            ArrangeStyle.BACK -> slideDocumentView?.setSelectionArrangeBack()
            ArrangeStyle.FORWARD -> slideDocumentView?.setSelectionArrangeForwards()
            ArrangeStyle.BACKWARD -> slideDocumentView?.setSelectionArrangeBackwards()
        }
    }

    override fun onInsertImage() {
        val context = context
        // On API 30 and above only all-files access counts. Below that, both write and read
        // storage must be granted, and the app context stands in when the fragment has no context.
        val havePms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context ?: OfficeApp.context(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context ?: OfficeApp.context(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        }
        if (havePms) {
            launchInsertImage()
        } else {
            // The tag names the request, and the lambda repeats the same action as the granted
            // path.
            launchStoragePermission("insert_image") {
                launchInsertImage()
            }
        }
    }

    override fun onInsertPhoto() {
        val context = context
        // This is the same storage check as onInsertImage, but a pass leads to the camera
        // permission request rather than the image picker.
        val havePms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context ?: OfficeApp.context(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        context ?: OfficeApp.context(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
        }
        if (havePms) {
            // Nothing launches if cameraPmsLauncher is null.
            cameraPmsLauncher?.launch(Manifest.permission.CAMERA)
        } else {
            launchStoragePermission("insert_photo") {
                cameraPmsLauncher?.launch(Manifest.permission.CAMERA)
            }
        }
    }

    override fun onInsertShape() {
        // The shape flow is kept in pendingPremiumTask so it can be run again later. Nothing
        // happens if the custom list is absent.
        mBinding?.bottomEdit?.bottomEditCustomList?.let { colorStyle ->
            // The shape panel inserts the tapped shape (SlideEditorBindViewAction kind 1).
            pendingPremiumTask = SlideEditorShapeColorPanel(colorStyle, this, 1)
            // The task runs at once when editing is free. Otherwise only showUnlockFeature(6) is
            // called and the stored task is left unrun.
            if (isUserFreeToEdit()) {
                pendingPremiumTask?.invoke()
            } else {
                showUnlockFeature(6)
            }
        }
    }

    override fun rippleToolbarColor(): Int {
        return R.drawable.bg_ripple_icon_ppt
    }

    override fun setupBottomEditTab() {
        // Seven tabs go into the adapter in this order: File, Edit, Insert, Format, Annotate,
        // Page, Find. All are added before the base setupBottomEditTab runs.
        listFragmentAdapter?.addFragment(bottomFileFragment, getStringNonNull(R.string.file))
        listFragmentAdapter?.addFragment(bottomEditFragment, getStringNonNull(R.string.edit))
        listFragmentAdapter?.addFragment(bottomInsertFragment, getStringNonNull(R.string.insert))
        listFragmentAdapter?.addFragment(bottomFormatFragment, getStringNonNull(R.string.format))
        listFragmentAdapter?.addFragment(
            bottomAnnotateFragment,
            getStringNonNull(R.string.annotate)
        )
        listFragmentAdapter?.addFragment(bottomPageFragment, getStringNonNull(R.string.page))
        listFragmentAdapter?.addFragment(
            bottomFindFragment,
            getStringNonNull(com.artifex.sonui.editor.R.string.sodk_editor_find)
        )
        super.setupBottomEditTab()
    }

    override fun setupBottomShortAction() {
        super.setupBottomShortAction()
        // If the binding has no slide short bar, none of these buttons is wired.
        mBinding?.bottomEdit?.bottomEditShortSlide?.let { bind ->
            bind.root.visible()
            bind.btnShortSlideShow.setOnDelayClickListener {
                if (isUserFreeToEdit()) {
                    // Each allowed short action first clears pendingPremiumTask.
                    pendingPremiumTask = null
                    slideDocumentView?.startSlideShow()
                    // The bottom UI is hidden only when bigScreen is true, which the slide toolbar
                    // toggle sets.
                    if (bigScreen) hideBottomUI()
                } else {
                    showUnlockFeature(9)
                }
            }
            // This path has no isUserFreeToEdit check. It records the short bar's id in
            // fragmentTypeAfter, swaps the bottom UI for the format panel and hides the photo
            // format list.
            bind.btnShortTextFormat.setOnDelayClickListener {
                firstClickFormat = true
                hideBottomUI()
                fragmentTypeAfter = bind.root.id
                showBottomFormatUI()
                mBinding?.bottomFormat?.rcvPhotoFormat?.gone()
            }
            bind.btnShortInsertPhoto.setOnDelayClickListener {
                if (isUserFreeToEdit()) {
                    pendingPremiumTask = null
                    onInsertImage()
                    hideBottomUI()
                } else {
                    showUnlockFeature(6)
                }
            }
            bind.btnShortInsertShape.setOnDelayClickListener {
                if (isUserFreeToEdit()) {
                    pendingPremiumTask = null
                    // onInsertShape runs its own isUserFreeToEdit check and stores the shape panel
                    // in pendingPremiumTask, right after this button cleared it.
                    onInsertShape()
                    hideBottomUI()
                } else {
                    showUnlockFeature(6)
                }
            }

            // The picked colour string goes straight to the selected shape. Back adds no extra
            // step because onBackPress is empty.
            bind.btnShortShapeColor.setOnDelayClickListener {
                if (isUserFreeToEdit()) {
                    pendingPremiumTask = null
                    (mBinding as ActivityEditDocumentBinding).bottomEdit.bottomEditCustomList?.let { colorStyle ->
                        colorStyle.applyUpdate(this, onBackPress = {}, onApply = {
                            slideDocumentView?.setSelectionAutoShapeColor(it)
                        })
                    }
                    fragmentTypeAfter = bind.root.id
                } else {
                    showUnlockFeature(3)
                }
            }
            // This follows the shape colour flow, but the colour is applied as text colour and a
            // refusal uses unlock code 5 instead of 3.
            bind.btnShortFontColor.setOnDelayClickListener {
                if (isUserFreeToEdit()) {
                    pendingPremiumTask = null
                    (mBinding as ActivityEditDocumentBinding).bottomEdit.bottomEditCustomList?.let { colorStyle ->
                        colorStyle.applyUpdate(this, onBackPress = {}, onApply = {
                            slideDocumentView?.setSelectionTextColor(
                                it
                            )
                        })
                    }
                    fragmentTypeAfter = bind.root.id
                } else {
                    showUnlockFeature(5)
                }
            }
        }
    }

    override fun showBottomShortUI() {
        // Only makes the bar visible again; its buttons are wired in setupBottomShortAction.
        mBinding?.bottomEdit?.bottomEditShortSlide?.root?.visible()
    }

    override fun trackingFragmentName(): String {
        // The tracking name depends only on whether the editor was opened to convert to PDF.
        return if (openType == OpenEditType.CONVERT_TO_PDF) "ConvertSlideToPDFPreviewFm" else "SlideEditorFm"
    }

    override fun updateBottomShortUI() {
        mBinding?.bottomEdit?.bottomEditShortSlide?.let { bind ->
            bind.btnShortShapeColor.setCustomEnable(slideDocumentView?.isSelectionAutoShapeOrImage == true)
            bind.btnShortFontColor.setCustomEnable(slideDocumentView?.selectionAsText != null)
            bind.btnShortTextFormat.setCustomEnable(slideDocumentView?.selectionAsText != null)
        }
    }

    override fun updateUIPremium(isPremium: Boolean) {
        super.updateUIPremium(isPremium)
        // The call is posted to the main looper, so enableSlideShow runs on the UI thread after
        // super.updateUIPremium, whichever thread called in.
        Handler(Looper.getMainLooper()).post {
            slideDocumentView?.enableSlideShow(isPremium)
        }
    }
}

/**
 * Opens the custom list as a colour picker: a tapped colour goes to onApply, the back button
 * closes the list and calls onBackPress.
 */
private fun LayoutRedCustomRcvBinding.applyUpdate(
    context: DocEditorFragment,
    onBackPress: () -> Unit,
    onApply: (String) -> Unit
) {
    // Each call sets a new title, back action, adapter and layout manager on the same list.
    root.visible()
    titleCustom.text = context.getStringNonNull(R.string.choose_color)
    btnCustomBack.setOnDelayClickListener {
        root.gone()
        onBackPress()
    }
    // The adapter's callback value is cast to String, so a non-String value would throw here. The
    // colours come from ResourceUtils.getColorList().
    rvCustom.adapter = ColorListAdapter(0, SingleActionCallback { onApply(it as String) }).apply {
        set(ResourceUtils.getColorList())
    }
    // The vertical grid has six columns, so 18 colours fill three rows.
    rvCustom.layoutManager = GridLayoutManager(context.context, 6, RecyclerView.VERTICAL, false)
}
