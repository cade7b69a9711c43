/*
 * Routes the results of the edit screen's dialogs back into an EditImageFragment. Each instance is
 * built for one dialog with a classId. DELETE and BACK decide what onSuccess and onFailure do.
 * ADD_IMAGE and RETAKE decide which handler the camera capture screen reports to from
 * onSelectMode. The handlers work directly on the fragment's shared state: the view model's
 * originPaths and originImages lists, which must stay index-aligned with the pager adapter's
 * listFragment, listTitle and listId, and the currentPosition and currentChildImage values that
 * the pager's page-change callback keeps up to date. Leaving the screen always goes through
 * doExit, which picks the back-stack target.
 */
package com.fendatec.wordoffice.business.editimage

import android.os.Handler
import android.os.Looper
import com.fendatec.wordoffice.business.camera.CameraFragment
import com.fendatec.wordoffice.business.dialog.BottomEditAddImage.AddImageCallback
import com.fendatec.wordoffice.business.gallery.GalleryFragment
import com.fendatec.wordoffice.business.scanner.AddImageCaptureFragment
import com.fendatec.wordoffice.extension.collapseBigBanner
import com.fendatec.wordoffice.listener.SimpleActionCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.fendatec.wordoffice.model.CropImage
import com.fendatec.wordoffice.extension.trackingScreenActive

class EditImageDialogCallback(
    private val fragment: EditImageFragment,
    private val classId: Int
) : SimpleActionCallback, AddImageCallback {

    /**
     * For DELETE a failure only logs an analytics event and the page stays. For BACK the banner is
     * collapsed before the screen is left through doExit. Any other classId value does nothing
     * here.
     */
    override fun onFailure(data: Any?) {
        when (classId) {
            EditImageFragment.DELETE -> trackingScreenActive(
                fragment.context,
                fragment.trackingFragmentName(),
                "delete_failure"
            )
            EditImageFragment.BACK -> {
                fragment.collapseBigBanner()
                doExit()
            }
        }
    }

    /**
     * The data argument is ignored, and every success result goes to removeCurrentImage, which
     * acts only when classId matches DELETE.
     */
    override fun onSuccess(data: Any?) {
        removeCurrentImage()
    }

    private fun removeCurrentImage() {
        when (classId) {
            EditImageFragment.DELETE -> {
                // The position is read once, before any removal, so every list drops the same
                // index.
                val currentPos = fragment.mViewModel.currentPosition
                // These two removals are not wrapped, so a currentPos outside the view model lists
                // throws here, before the adapter is touched.
                fragment.mViewModel.originPaths.removeAt(currentPos)
                fragment.mViewModel.originImages.removeAt(currentPos)
                // Each adapter list is trimmed in its own runCatching, so an index missing from
                // one list does not stop the others from shrinking. The converted id is discarded.
                fragment.pageAdapter?.let { adapter ->
                    runCatching {
                        adapter.listFragment.removeAt(currentPos)
                    }
                    runCatching {
                        adapter.listTitle.removeAt(currentPos)
                    }
                    runCatching {
                        adapter.listId.removeAt(currentPos).toLong()
                    }
                    adapter.notifyDataSetChanged()
                }
                // Renumbers the pages so each position matches its new index. For example,
                // deleting page 1 of pages 0, 1 and 2 moves the old page 2 to index 1 and sets its
                // position to 1, which retake and crop then use to index originPaths.
                fragment.pageAdapter?.listFragment?.forEachIndexed { index, _fragment ->
                    (_fragment as PreviewImageFragment).position = index
                }
                trackingScreenActive(
                    fragment.context,
                    fragment.trackingFragmentName(),
                    "delete_success"
                )
                // With the last page gone there is nothing left to edit, so the screen is left.
                if (fragment.mViewModel.originPaths.isEmpty()) doExit()
            }
        }
    }

    /**
     * Only the camera mode string is handled, and other modes are ignored. A classId other than
     * ADD_IMAGE or RETAKE opens nothing after collapsing the banner.
     */
    override fun onSelectMode(mode: String) {
        when (mode) {
            "add_image_from_camera" -> {
                fragment.collapseBigBanner()
                val addImage = AddImageCaptureFragment()
                when (classId) {
                    EditImageFragment.ADD_IMAGE -> {
                        addImage.addImageCallback = { path, crop -> onAddedImage(path, crop) }
                        fragment.addFragment(addImage, true)
                    }
                    EditImageFragment.RETAKE -> {
                        addImage.addImageCallback = { path, crop -> onRetakeImage(path, crop) }
                        fragment.addFragment(addImage, true)
                    }
                }
            }
        }
    }

    /**
     * Exit order: pop back to GalleryFragment if it is in the activity's fragment manager,
     * otherwise to CameraFragment if that is present, otherwise finish the activity. When the
     * fragment has no activity, both lookups yield null and the finish call does nothing.
     */
    private fun doExit() {
        val supportFragmentManager = fragment.activity?.supportFragmentManager
        val isFromCameraFragment = supportFragmentManager?.findFragmentByTag(CameraFragment::class.java.name)
            ?.let {
                true
            } ?: false
        supportFragmentManager?.findFragmentByTag(GalleryFragment::class.java.name)?.let {
            fragment.popBackStack(GalleryFragment::class.java.name)
        } ?: run {
            if (isFromCameraFragment) {
                fragment.popBackStack(CameraFragment::class.java.name)
            } else fragment.activity?.finish()
        }
    }

    /**
     * The new page's index is the adapter's page count before the add. For example, with 3 pages
     * the added one gets position 3, which matches the index just appended to originPaths and
     * originImages.
     */
    private fun onAddedImage(path: String, crop: CropImage) {
        fragment.showLoading()
        fragment.mViewModel.originPaths.add(path)
        fragment.mViewModel.originImages.add(crop)
        val originPath = fragment.mViewModel.originPaths.last()
        val originImage = fragment.mViewModel.originImages.last()
        val position = fragment.pageAdapter?.listId?.size ?: 0
        val fragmentImage = PreviewImageFragment()
        fragmentImage.position = position
        fragmentImage.originPath = originPath
        fragmentImage.originBitmap = originImage.bitmap
        fragmentImage.modifiedBitmap = originImage.bitmap
        fragmentImage.curRotateCount = originImage.rotateCount
        fragmentImage.modifiedPath = originImage.path
        // The adapter change is posted to the main looper. offscreenPageLimit is raised to the
        // page count so every page view stays created, which the save action needs because it
        // renders each page's view.
        Handler(Looper.getMainLooper()).post {
            fragment.pageAdapter?.addFragment(fragmentImage, "Gone")
            fragment.mBinding?.vpImg?.offscreenPageLimit = fragment.mViewModel.originPaths.size
            fragment.mBinding?.vpImg?.setCurrentItem(fragmentImage.position, true)
        }
    }

    /**
     * Replaces the entries at the current page's position and clears cropPoint, so crop corners
     * from the old photo are not applied to the new one. Nothing happens when no page is selected.
     * The refresh runs in a coroutine, then the adapter item is updated and the child's loading is
     * hidden.
     */
    private fun onRetakeImage(path: String, crop: CropImage) {
        fragment.currentChildImage?.let {
            fragment.mViewModel.originPaths[it.position] = path
            fragment.mViewModel.originImages[it.position] = crop
            val originPath = fragment.mViewModel.originPaths[it.position]
            val originImage = fragment.mViewModel.originImages[it.position]
            it.originPath = originPath
            it.modifiedPath = originImage.path
            it.originBitmap = originImage.bitmap
            it.curRotateCount = originImage.rotateCount
            it.cropPoint = emptyArray()
            fragment.lifecycleScope.launch {
                it.updateImage()
                fragment.pageAdapter?.notifyItemChanged(it.position)
                it.hideLoading()
            }
        }
    }
}
