/*
 * Lets the user pick up to 20 images, either from all images or from one album, and then hands
 * them to a crop screen. onCreate loads the arguments into the companion's shared selectedList.
 * observeData subscribes to the view model's LiveData and starts the loads, and bindView connects
 * the adapters and click handlers. Each tap on an image toggles it in selectedList, and
 * onImageSelect then refreshes the confirm button. Confirm passes a copy of the list to the
 * scanner or OCR crop fragment, chosen by imageAction.
 */
package com.fendatec.wordoffice.business.gallery

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels

import com.fendatec.editor.bottom.viewholder.ShapeAdapter
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.camera.CameraFragment
import com.fendatec.wordoffice.business.editimage.CropImageFragment
import com.fendatec.wordoffice.business.editimage.CropPreEditImageOcrFragment
import com.fendatec.wordoffice.business.editimage.CropPreEditImageScannerFragment
import com.fendatec.wordoffice.databinding.FragmentGalleryBinding
import com.fendatec.wordoffice.extension.collapse
import com.fendatec.wordoffice.extension.collapseBigBanner
import com.fendatec.wordoffice.extension.expand
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.rotate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.viewmodel.ImageViewModel
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R

import java.io.File

import com.fendatec.wordoffice.tracking.CustomTracking

class GalleryFragment : BaseFragment<FragmentGalleryBinding>(R.layout.fragment_gallery) {
    override fun trackingFragmentName(): String {
        return "GalleryFragment"
    }

    override fun nativeScreenName(): String {
        return "gallery"
    }

    override fun nativeScreenLayout(): IkmWidgetAdView? {
        return mBinding?.bannerGallery
    }

    /**
     * Stays "scanner" when no action argument is given. On confirm, only the exact value "scanner"
     * opens the scanner crop screen, and any other value opens the OCR one.
     */
    var imageAction: String = "scanner"

    // adapter
    var imageAdapter: ShapeAdapter? = null
    var albumAdapter: ShapeAdapter? = null


    private val imageViewModel by viewModels<ImageViewModel>()

    companion object {
        // Held in the companion, so every instance shares this one list. It is replaced in
        // onCreate when a list argument is present and emptied in onDestroy.
        val selectedList = arrayListOf<String>()

        /**
         * The gallery for this action ("scanner" crops for the scanner, any other for text
         * recognition), with these images already picked.
         */
        fun newInstance(action: String, selected: List<*>) = GalleryFragment().apply {
            arguments = Bundle().apply {
                putString("action_key", action)
                // Each element is turned into text with toString, so non-String items are stored
                // in their string form.
                putStringArrayList("keySelectList", ArrayList(selected.map { it.toString() }))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("action_key")?.let {
            imageAction = it
        }
        // Clearing first makes the argument replace the shared list instead of adding to it.
        // Without a list argument, earlier contents are kept.
        arguments?.getStringArrayList("keySelectList")?.let{
            selectedList.clear()
            selectedList.addAll(it)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any load still running before the selection is emptied.
        imageViewModel.cancelRunningTask()
        selectedList.clear()
    }

    override fun observeData() {
        IKSdkOptions.c = true
        // Each emission replaces the adapter's items and hides the loading indicator.
        imageViewModel.listImage.observe(this) {
            imageAdapter?.set(it)
            hideLoading()
        }
        // Both loads start only when a context is attached. One fetches every image and the other
        // fetches the album list.
        context?.let {
            imageViewModel.loadAllImage(it)
            imageViewModel.loadFolderImage(it)
        }
        imageViewModel.listFolderLiveData.observe(this) {
            albumAdapter?.set(it)
        }


    }

    override fun bindView() {
        imageAdapter = ShapeAdapter(3) {
            // at most 20 images can be selected; already selected ones can still be removed
            if(selectedList.size >= 20 && selectedList.contains(it).not()){
                Toast.makeText(requireContext(), "Too many images detected", Toast.LENGTH_LONG).show()
            } else {
                // Toggle: a path not yet in the list is added, and one already in it is removed.
                // For example, with 20 selected, tapping a selected image drops the count to 19.
                if(selectedList.contains(it).not()){
                    selectedList.add(it as String)
                } else{
                    selectedList.remove(it)
                }
                onImageSelect()
            }

        }
        mBinding?.rvImage?.adapter = imageAdapter

        // The value "all" reloads every image and shows the all_image title. Any other value is
        // treated as a folder path and its last segment becomes the title, so
        // "/storage/DCIM/Camera" shows "Camera".
        albumAdapter = ShapeAdapter(2) {
            if(it == "all"){
                context?.let{
                    imageViewModel.loadAllImage(it)
                    mBinding?.tvGalleryName?.text = it.getString(R.string.all_image)
                }
            } else{
                imageViewModel.loadImageSpecificFolder(it as String)
                mBinding?.tvGalleryName?.text = File(it).name
            }
        }
        mBinding?.rvListAlbum?.adapter = albumAdapter

     mBinding?.ivBack?.setOnDelayClickListener {
         handlerBackPress()
     }



        mBinding?.tvConfirm?.setOnDelayClickListener {
            CustomTracking.trackingScreenActive(context, "GalleryFragment", "click_confirm")
            if (selectedList.isNotEmpty()) {
                // The copy is a snapshot, so the crop screen is not affected by later toggles or
                // by the clear in onDestroy.
                val list = ArrayList<String>()
                list.addAll(selectedList)
                val fragment: CropImageFragment = if (imageAction == "scanner") {
                    CropPreEditImageScannerFragment.newInstance(list)
                } else {
                    CropPreEditImageOcrFragment.newInstance(list)
                }
                // The banner is collapsed before the crop fragment is added on the back stack.
                collapseBigBanner()
                addFragment(fragment, true)
            } else {
                Toast.makeText(requireContext(), getString(R.string.please_select_image), Toast.LENGTH_SHORT).show()
            }
        }

        mBinding?.ivGalleryExpand?.setOnDelayClickListener {
            // Whether the album list is visible decides if this tap collapses or expands it.
            if(mBinding?.rvListAlbum?.visibility == View.VISIBLE){
                collapseAlbum()
            } else {
                expandAlbum()
            }
        }
        mBinding?.ivCover?.setOnDelayClickListener {
            collapseAlbum()
        }

        // Sets the initial button state from the list loaded in onCreate. For example, three
        // preselected paths show " (3)".
        onImageSelect()

        loadBaseBannerAds()
    }

    override fun handlerBackPress() {
        collapseBigBanner()
        // With no CameraFragment in the activity's manager, the gallery is the entry screen and
        // the activity finishes. Otherwise, back returns to the camera.
        if(activity?.supportFragmentManager?.findFragmentByTag(CameraFragment::class.java.name) == null){
            activity?.finish()
        } else {
            popBackStack()
        }
    }

    /**
     * An empty selection passes an empty suffix, dims the button to half opacity and disables it.
     * Five selected paths pass " (5)" into confirm_x and enable the button.
     */
    fun onImageSelect() {
        if (selectedList.isEmpty()) {
            mBinding?.tvConfirm?.text = getString(R.string.confirm_x, "")
            mBinding?.tvConfirm?.alpha = 0.5f
            mBinding?.tvConfirm?.isEnabled = false
        } else {
            mBinding?.tvConfirm?.text = getString(R.string.confirm_x, selectedList.size.toString().let {
                " ($it)"
            })
            mBinding?.tvConfirm?.alpha = 1f
            mBinding?.tvConfirm?.isEnabled = true
        }
    }

    private fun collapseAlbum(){
        mBinding?.ivCover?.gone()
        // The view is hidden in the collapse callback, and the arrow turns back by -180 degrees.
        mBinding?.rvListAlbum?.collapse {
            it?.gone()
        }
        mBinding?.ivDownArrow?.rotate(-180f, duration = 200)
    }

    private fun expandAlbum(){
        // The list is made visible before expand runs. The cover then fades from alpha 0 to 1 over
        // 400 ms.
        mBinding?.rvListAlbum?.visible()
        mBinding?.rvListAlbum?.apply {
            expand()
        }
        mBinding?.ivDownArrow?.rotate(180f, duration = 200)
        mBinding?.ivCover?.visible()
        // fade the cover in
        mBinding?.ivCover?.let { cover ->
            cover.clearAnimation()
            AnimatorSet().apply {
                playTogether(ObjectAnimator.ofFloat(cover, "alpha", 0f, 1f))
                duration = 400L
                start()
            }
        }
    }

    /**
     * The white status bar goes together with dark icons from statusBarIconIsDark.
     */
    override fun statusBarColor(): Int? {
        return ResourcesCompat.getColor(resources, R.color.white, null)
    }

    override fun statusBarIconIsDark(): Boolean {
        return true
    }

    override fun nativeScreenAdsCallBack(): IKShowWidgetAdListener = super.nativeScreenAdsCallBack()
}
