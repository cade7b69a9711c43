/*
 * Runs a camera screen that takes pictures in document or text mode, collects the saved paths and
 * hands them to a crop screen or to the gallery. onCreate turns the "action_key" argument into
 * mMode. bindView builds the two tab rows, wires every button and then selects the tabs that match
 * mMode and mCaptureMode. Each picture is saved through ImageViewModel, appended to savedImgList
 * and counted in imgCount, and then updateDocumentMode redraws the capture controls; in single
 * mode the new picture goes straight to editing. The camera is opened in onResume, closed in
 * onPause and destroyed in onDestroy.
 */
package com.fendatec.wordoffice.business.camera

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.dialog.BottomExplainImagePms
import com.fendatec.wordoffice.business.dialog.BottomGuidelineStoragePms
import com.fendatec.wordoffice.business.editimage.CropPreEditImageOcrFragment
import com.fendatec.wordoffice.business.editimage.CropPreEditImageScannerFragment
import com.fendatec.wordoffice.business.gallery.GalleryFragment
import com.fendatec.wordoffice.business.intro.StartToMainAction
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.qr_code.CameraQRCodeFragment
import com.fendatec.wordoffice.business.template.RequestStoragePmsCallback
import com.fendatec.wordoffice.databinding.FragmentCameraBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.invisible
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.viewmodel.ImageViewModel
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Grid
import com.fendatec.wordoffice.tracking.CustomTracking

class CameraFragment : BaseFragment<FragmentCameraBinding>(R.layout.fragment_camera) {

    /**
     * Holds one of the MODE_* constants 1..4. The mode tab for it is at position mMode - 1, so the
     * constant order must match the tlMode tab order: ID cards, Document, To text, QR code.
     */
    internal var mMode: Int = MODE_DOCUMENT
    /**
     * Set only when the action key is missing or unknown; only then does the mode tab row stay
     * visible.
     */
    private var mIsOpenScanner = false

    private val imageViewModel by viewModels<ImageViewModel>()

    /**
     * Paths of the pictures saved on this screen, in capture order. The last one is the
     * multiple-mode thumbnail, and the whole list goes to the editor and to the gallery.
     */
    internal val savedImgList = arrayListOf<String>()

    private var currentFlash = Flash.OFF
    /**
     * Uses this class's GRID_ON/GRID_OFF constants, not the library's Grid values; the imgGrid
     * handler maps one to the other.
     */
    private var currentGrid = GRID_OFF
    /**
     * Grows by one for each saved picture and is reset to 0 only when updateDocumentMode finds
     * savedImgList empty; at 20 or more the shutter refuses to fire.
     */
    internal var imgCount = 0

    /**
     * MULTIPLE_MODE (1) or SINGLE_MODE (2); the matching tlPageMode position is this value minus
     * 1.
     */
    internal var mCaptureMode = MULTIPLE_MODE
    private var mOnTabSelectedListenerDocumentMode: TabLayout.OnTabSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or key falls back to "scanner" and so reaches the else branch. For
        // example, "scan_qr" gives MODE_QRCODE (4) and leaves mIsOpenScanner false, so the mode
        // row is hidden later.
        mMode = when (arguments?.getString("action_key") ?: "scanner") {
            "camera_scan_id_card", "scan_id_card" -> {
                MODE_SCAN_ID_CARD
            }
            "camera_scan_to_pdf", "scan_to_pdf" -> {
                MODE_DOCUMENT
            }
            "camera_text_recognize", "text_recognize" -> {
                MODE_TEXT
            }
            "camera_scan_qr", "scan_qr" -> {
                MODE_QRCODE
            }
            else -> {
                mIsOpenScanner = true
                MODE_DOCUMENT
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the camera view's open and close to the view lifecycle, in addition to the explicit
        // open and close calls in onResume and onPause.
        mBinding?.cameraView?.setLifecycleOwner(viewLifecycleOwner)
        // fragment_camera also holds the older version's camera screen, whose closed camera would take the touches.
        view.findViewById<View>(R.id.older_camera_screen)?.visibility = View.GONE
    }

    override fun trackingFragmentName(): String {
        return CameraFragment::class.java.simpleName
    }

    override fun statusBarColor(): Int? {
        return ResourcesCompat.getColor(resources, R.color.text, null)
    }

    override fun nativeScreenName(): String {
        return ""
    }

    override fun nativeScreenLayout(): IkmWidgetAdView? {
        return null
    }

    /**
     * The order of the tabs added here matters: the listeners below read tab positions as modes.
     */
    override fun bindView() {
        mBinding?.tlPageMode?.apply {
            addTab(newTab().setText(R.string.text_multiple))
            addTab(newTab().setText(R.string.text_single))
        }
        mBinding?.tlMode?.apply {
            addTab(newTab().setText(R.string.text_id_cards))
            addTab(newTab().setText(R.string.text_document))
            addTab(newTab().setText(R.string.text_to_text))
            addTab(newTab().setText(R.string.text_qr_code))
        }
        // Passes the page-mode tab position straight on: 0 means multiple, 1 means single.
        mOnTabSelectedListenerDocumentMode =  object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateDocumentMode(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
        val onTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        // ID card mode is not available yet: keep the previous tab selected
                        mBinding?.tlMode?.apply {
                            // mMode - 1 is the tab that was active before the tap. Selecting it
                            // fires this listener again with that position; in text mode (3) that
                            // is position 2, which runs the text-mode setup once more.
                            getTabAt(mMode - 1)?.select()
                        }
                        // Shows the toast only while the view is still bound.
                        if (mBinding != null) {
                            Toast.makeText(context, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
                        }
                    }
                    1 -> {
                        mMode = MODE_DOCUMENT
                        mBinding?.tlPageMode?.visible()
                        // Re-applies the current capture mode so the controls match the newly
                        // chosen document or text mode.
                        updateDocumentMode(mCaptureMode - 1)
                    }
                    2 -> {
                        mMode = MODE_TEXT
                        mBinding?.tlPageMode?.visible()
                        updateDocumentMode(mCaptureMode - 1)
                    }
                    3 -> {
                        // The tab selection is reverted and mMode is left unchanged before this
                        // screen is replaced by the QR scanner, which receives an empty bundle.
                        mBinding?.tlMode?.apply {
                            getTabAt(mMode - 1)?.select()
                        }
                        val bundle = Bundle()

                        replaceFragment(CameraQRCodeFragment().apply {
                            setArguments(bundle)
                        })
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        }

        mBinding?.tlMode?.addOnTabSelectedListener(onTabSelectedListener)
        val tlPageMode = mBinding?.tlPageMode
        mOnTabSelectedListenerDocumentMode?.let { tlPageMode?.addOnTabSelectedListener(it) }
        // Applies the starting mode through the listener above. For MODE_DOCUMENT (2) this selects
        // position 1. For MODE_QRCODE (4) it selects position 3, whose branch replaces this screen
        // with CameraQRCodeFragment.
        mBinding?.tlMode?.getTabAt(mMode - 1)?.select()
        // The default MULTIPLE_MODE (1) maps to the first page tab.
        mBinding?.tlPageMode?.getTabAt(mCaptureMode - 1)?.select()
        if (!mIsOpenScanner) {
            mBinding?.tlMode?.gone()
        }
        mBinding?.apply {
            val cameraListener: (PictureResult) -> Unit = {
                CustomTracking.trackingScreenActive(this@CameraFragment.context, "CameraFragment", "take_picture_success")
                imageViewModel.saveImage(getNonNullContext(), it.data).observe(
                    this@CameraFragment,
                    Observer {
                        // A null result is dropped, so neither the list nor the counter changes.
                        if (it == null) return@Observer
                        savedImgList.add(it)
                        // The shot counter grows with each saved picture (as the left-out capture
                        // handler of RenameDialogDispatch0 does); 20 stops the shutter.
                        imgCount += 1
                        // Redraws the controls so multiple mode shows the newest picture and the
                        // new count.
                        updateDocumentMode(mCaptureMode - 1)
                        // In single mode only the new picture is sent to editing, although
                        // savedImgList still keeps it.
                        if (mCaptureMode == SINGLE_MODE) goToEditImage(arrayListOf(it))
                    }
                )
            }
            // The library listener only forwards the result to the lambda above.
            cameraView.addCameraListener(
                object : CameraListener() {
                    override fun onPictureTaken(result: PictureResult) = cameraListener.invoke(result)
                })

            // Icons are set from the fields rather than hard-coded, because the fields keep their
            // values as long as the fragment instance lives.
            ivFlash.setImageResource(
                when (currentFlash) {
                    Flash.OFF -> R.drawable.ic_flash_off
                    Flash.AUTO -> R.drawable.ic_flash_auto
                    else -> R.drawable.ic_flash_on
                }
            )

            imgGrid.setImageResource(
                if (currentGrid == GRID_ON) R.drawable.ic_grid_on else R.drawable.ic_grid_off
            )
        }
        mBinding?.imgTake?.apply {
            setOnDelayClickListener {
                // The cap is checked against the saved count. For example, after the 20th saved
                // picture imgCount is 20, and each further tap shows the toast instead of
                // capturing.
                if (imgCount >= 20) {
                    Toast.makeText(requireContext(),"Too many images detected", Toast.LENGTH_LONG).show()
                } else {
                    CustomTracking.trackingScreenActive(this@CameraFragment.context,"CameraFragment", "click_take_picture")
                    mBinding?.cameraView?.takePicture()
                }
            }
        }
        mBinding?.btnGallery?.apply {
            setOnDelayClickListener {
                CustomTracking.trackingScreenActive(this@CameraFragment.context,"CameraFragment", "click_to_gallery_with_taken_picture")

                // Check permission
                val context: Context? = this@CameraFragment.context
                // On API 30 and above this needs all-files access. Below that, both the read and
                // write runtime permissions must be granted, and a null fragment context falls
                // back to the app context.
                val hasStoragePms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    ContextCompat.checkSelfPermission(
                        context ?: OfficeApp.context(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        context ?: OfficeApp.context(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }
                if (hasStoragePms) {
                    openGallery()
                } else {
                    openGalleryWithoutStoragePms()
                }
            }
        }
        // The thumbnail repeats the gallery button's permission check and routing.
        mBinding?.imageCapture?.apply {
            setOnDelayClickListener {
                CustomTracking.trackingScreenActive(this@CameraFragment.context,"CameraFragment", "click_to_gallery_with_taken_picture")

                // Check permission
                val context: Context? = this@CameraFragment.context
                val hasStoragePms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    ContextCompat.checkSelfPermission(
                        context ?: OfficeApp.context(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        context ?: OfficeApp.context(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }
                if (hasStoragePms) {
                    openGallery()
                } else {
                    openGalleryWithoutStoragePms()
                }
            }
        }
        mBinding?.btnNext?.apply {
            setOnDelayClickListener {
                CustomTracking.trackingScreenActive(this@CameraFragment.context, "CameraFragment", "click_to_edit_picture")
                // Sends every picture collected so far; goToEditImage does nothing when the list
                // is empty.
                goToEditImage(savedImgList)
            }
        }
        mBinding?.ivHome?.apply {
            setOnDelayClickListener {
                handlerBackPress()
            }
        }

        mBinding?.ivFlash?.apply {
            setOnDelayClickListener {
                mBinding?.apply {
                    // Cycles ON → AUTO → OFF → ON. Any other value, such as TORCH, is treated like
                    // OFF and moves to ON.
                    when (currentFlash) {
                        Flash.ON -> {
                            currentFlash = Flash.AUTO
                            ivFlash.setImageResource(R.drawable.ic_flash_auto)
                        }
                        Flash.AUTO -> {
                            currentFlash = Flash.OFF
                            ivFlash.setImageResource(R.drawable.ic_flash_off)
                        }
                        else -> {
                            currentFlash = Flash.ON
                            ivFlash.setImageResource(R.drawable.ic_flash_on)
                        }
                    }
                    cameraView?.flash = currentFlash
                }
            }
        }

        mBinding?.imgGrid?.apply {
            setOnDelayClickListener {
                mBinding?.apply {
                    // Toggles between no grid and the library's 3x3 grid.
                    when (currentGrid) {
                        GRID_ON -> {
                            currentGrid = GRID_OFF
                            imgGrid.setImageResource(R.drawable.ic_grid_off)
                            cameraView?.grid = Grid.OFF
                        }
                        GRID_OFF -> {
                            currentGrid = GRID_ON
                            imgGrid.setImageResource(R.drawable.ic_grid_on)
                            cameraView?.grid = Grid.DRAW_3X3
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty input is ignored, so pressing Next before any picture is saved stays on this screen.
     */
    private fun goToEditImage(list: ArrayList<String>) {
        if (list.isNotEmpty()) {
            // Text mode goes to the OCR crop screen. Every other mode goes to the scanner's crop
            // screen with the same list.
            replaceFragment(
                if (mMode == MODE_TEXT) CropPreEditImageOcrFragment.newInstance(list) else CropPreEditImageScannerFragment.newInstance(list)
            )
        }
    }

    private fun openGallery() {
        // gallery action matching the current capture mode
        val targetScreen = when (mMode) {
            // Only the text-mode value 7 changes the result: it selects "text_recognize", and
            // every other mode opens "scanner". A mode outside 1..4 throws.
            MODE_SCAN_ID_CARD -> 9
            MODE_DOCUMENT -> 1
            MODE_TEXT -> 7
            MODE_QRCODE -> 8
            else -> throw NoWhenBranchMatchedException()
        }
        replaceFragment(GalleryFragment.newInstance(if (targetScreen == 7) "text_recognize" else "scanner", savedImgList))
    }

    /**
     * Works only when the host activity is a CameraActivity; otherwise the tap does nothing. The
     * callback is stored before requestStoragePms runs so that the result can reach it. On a grant
     * it opens the gallery, and the grant flag is also written to the MainActivity instance when
     * one exists.
     */
    private fun openGalleryWithoutStoragePms() {
        // request permission
        CustomTracking.trackingScreenActive(context, "CameraFragment", "click_request_pms_storage")
        (activity as? CameraActivity)?.apply {
            val onPmsResult: (Boolean) -> Unit = { granted: Boolean ->
                MainActivity.instance?.checkStoragePmsOnResume = granted
                if (granted) {
                    CustomTracking.trackingScreenActive(this@CameraFragment.context, "CameraFragment", "request_pms_storage_success")
                    this@CameraFragment.openGallery()
                } else {
                    CustomTracking.trackingScreenActive(this@CameraFragment.context, "CameraFragment", "request_pms_storage_fail")
                }
            }
            val arrPms = arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Both dialog flags are set before each request.
            BottomExplainImagePms.canShow = true
            BottomGuidelineStoragePms.canShow = true
            requestPmsStorageCallback = RequestStoragePmsCallback(
                activity = this,
                tag = this@CameraFragment::class.java.simpleName,
                listPms = arrPms,
                action = onPmsResult
            )
            requestStoragePms(this@CameraFragment::class.java.simpleName)
        }
    }

    /**
     * Takes a tlPageMode position: 1 selects single mode, 0 selects multiple mode, and any other
     * value only shows the shutter and hides the QR view, leaving mCaptureMode unchanged. For
     * example, after three multiple-mode shots, position 0 shows the third picture as the
     * thumbnail, the Next button and the count "3".
     */
    fun updateDocumentMode(capturePosition:Int) {
        mBinding?.apply {
            imgTake.visible()
            qrScannerView.gone()
        }
        if(capturePosition == 1){
            // single mode
            mCaptureMode = SINGLE_MODE
            mBinding?.apply {
                btnGallery?.visible()
                imageCapture?.gone()
                btnNext?.gone()
                textImageCount?.gone()
            }
        } else if (capturePosition == 0){
            // multiple mode
            mCaptureMode = MULTIPLE_MODE
            if (savedImgList.isNotEmpty()) {
                mBinding?.apply {
                    imageCapture?.visible()
                    Glide.with(this@CameraFragment)
                        .load(savedImgList.last())
                        .into(imageCapture)

                    btnGallery?.invisible()
                    imageCapture.visible()
                    btnNext?.visible()
                    textImageCount?.visible()
                    textImageCount?.text = imgCount.toString()
                }
            } else {
                // Keeps the counter in step with an empty list, so the 20-picture cap starts over.
                imgCount = 0
                mBinding?.apply {
                    btnGallery?.visible()
                    imageCapture?.gone()
                    btnNext?.gone()
                    textImageCount?.gone()
                }
            }

        }
    }

    override fun handlerBackPress() {
        // Back goes through an interstitial whose follow-up action is StartToMainAction for this
        // fragment.
        showInterAd(StartToMainAction(this), "camera_back")
    }

    companion object {
        /**
         * The camera in the mode that this action key opens (see onCreate).
         */
        fun newInstance(action: String) = CameraFragment().apply {
            arguments = Bundle().apply { putString("action_key", action) }
        }

        /**
         * The capture-mode constants and the MODE_* constants reuse the same numbers, so the two
         * kinds must not be mixed.
         */
        private const val MULTIPLE_MODE: Int= 1
        private const val SINGLE_MODE: Int= 2

        private const val MODE_SCAN_ID_CARD: Int = 1
        private const val MODE_DOCUMENT: Int = 2
        private const val MODE_TEXT: Int = 3
        private const val MODE_QRCODE: Int = 4

        private const val GRID_ON: Int = 1
        private const val GRID_OFF: Int = 2
    }

    /**
     * The camera view is destroyed here, after the lifecycle-bound close.
     */
    override fun onDestroy() {
        IKSdkOptions.c = true
        mBinding?.cameraView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Opened on every resume and closed again in onPause, so the camera is held only while the
        // screen is in front.
        mBinding?.cameraView?.open()

    }


    override fun onPause() {
        super.onPause()
        mBinding?.cameraView?.close()
        IKSdkOptions.c = false
    }

    /**
     * Nothing is observed up front; each save is observed on its own in bindView.
     */
    override fun observeData() {}

}
