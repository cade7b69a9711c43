/*
 * Runs the camera step of the OCR flow: each shot from the CameraView is written as a JPEG into
 * the app's image folder, and its path is appended to savedImgList. After each saved shot, the
 * counter and thumbnail are updated. goToEditImage hands a copy of that path list to
 * EditImageFragment through the hosting OCRActivity. A two-tab ViewPager2 sets takePicType. The
 * first tab keeps collecting shots, and the second opens the editor 300 ms after each saved shot.
 * Analytics events are chosen by OCRActivity.OCRType, and the session length is measured from
 * observeData to onDestroy.
 */
package word.alldocument.edit.ui.fragment

import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.base.BaseFragmentStateAdapter
import word.alldocument.edit.extension.getBaseImageFolder
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.alldocument.edit.ui.activity.OCRActivity
import word.alldocument.edit.ui.custom.HorizontalMarginItemDecoration
import word.alldocument.edit.utils.MyUtils

/**
 * Each accessor runs findViewById through requireView on every read, so it throws if used before
 * the view is created or after it is destroyed.
 */
private val CameraFragment.camera: CameraView get() = requireView().findViewById(R.id.camera)
private val CameraFragment.tv_img_count: TextView get() = requireView().findViewById(R.id.tv_img_count)
private val CameraFragment.iv_img_list: ImageView get() = requireView().findViewById(R.id.iv_img_list)
private val CameraFragment.iv_img_real: ImageView get() = requireView().findViewById(R.id.iv_img_real)
private val CameraFragment.iv_img_real_border: View get() = requireView().findViewById(R.id.iv_img_real_border)
private val CameraFragment.tv_next: TextView get() = requireView().findViewById(R.id.tv_next)
private val CameraFragment.iv_take_pic: View get() = requireView().findViewById(R.id.iv_take_pic)
private val CameraFragment.iv_saved_file: View get() = requireView().findViewById(R.id.iv_saved_file)
private val CameraFragment.iv_flash: ImageView get() = requireView().findViewById(R.id.iv_flash)
private val CameraFragment.iv_back: View get() = requireView().findViewById(R.id.iv_back)
private val CameraFragment.vp_tab: ViewPager2 get() = requireView().findViewById(R.id.vp_tab)

class CameraFragment : BaseFragment(R.layout.fragment_camera) {
    // Counts only successful saves, so it stays equal to savedImgList.size.
    private var imgCount = 0
    private var startTime = 0L
    // Request code that onRequestPermissionsResult compares incoming results against.
    private val requestCode = 99107
    // Paths of saved pictures in capture order; a copy of this list becomes the editor's argument.
    private val savedImgList = arrayListOf<String>()
    // A value of 1 keeps capturing; 0 opens the editor after each shot. The pager sets 1 on page 0
    // and 0 on page 1.
    var takePicTypeMultiple = 1
    var takePicType = takePicTypeMultiple

    override fun bindView() {
        val context = requireContext()
        // Analytics is wrapped so that a logging failure cannot stop the listeners below from
        // being attached.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("screen", "ocr_camera_start")
            firebaseAnalytics.logEvent("ev_flow_app", bundle)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Resets the batch so a fresh bind starts with no shots.
        imgCount = 0
        savedImgList.clear()
        camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // Save the captured JPEG into the app's image folder; a null path means the write failed
                val file = File(requireContext().getBaseImageFolder(), "${System.currentTimeMillis()}.jpg")
                val pathImg: String? = try {
                    // use closes the stream even if the write throws, and the IOException then
                    // yields a null path.
                    FileOutputStream(file.path).use {
                        it.write(result.data)
                    }
                    file.path
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
                // On a saved shot, the badge shows the running count, for example "3" after the
                // third save, and the gallery icon is swapped for a preview of the latest picture.
                pathImg?.let {
                    savedImgList.add(it)
                    imgCount++
                    tv_img_count.visible()
                    tv_img_count.text = imgCount.toString()
                    // Decodes the full JPEG bytes again for the preview; the saved file is not
                    // read back.
                    val bitmap = BitmapFactory.decodeByteArray(result.data, 0, result.data.size)
                    iv_img_list.gone()
                    iv_img_real.visible()
                    iv_img_real_border.visible()
                    iv_img_real.setImageBitmap(bitmap)
                    tv_next.visible()
                    // In single-page mode, the delayed post opens the editor with every path saved
                    // so far, not just this shot.
                    if (takePicType == 0) {
                        tv_next.postDelayed({
                            goToEditImage()
                        }, 300)
                    }
                } ?: run {
                    Toast.makeText(requireContext(), "File not saved, please check again", Toast.LENGTH_SHORT).show()
                }
            }
        })

        iv_take_pic.setOnClickListener {
            // The event name depends on OCRType; any other value logs nothing but still proceeds.
            when(OCRActivity.OCRType){
                "type_scanner" ->{
                    FirebaseAnalytics.getInstance(requireContext())
                        .logEvent(
                            "pdf_scanner_camera",
                            Bundle().apply {
                                putString("action_type", "action")
                                putString("action_name", "camera_shot")
                            }
                        )
                }
                "type_ocr" ->{
                    FirebaseAnalytics.getInstance(requireContext())
                        .logEvent(
                            "ocr_camera",
                            Bundle().apply {
                                putString("action_type", "action")
                                putString("action_name", "camera_shot")
                            }
                        )
                }
            }
            // The picture arrives asynchronously in onPictureTaken above.
            camera.takePicture()
        }
        iv_img_list.setOnClickListener {
            when(OCRActivity.OCRType){
                "type_scanner" ->{
                    FirebaseAnalytics.getInstance(requireContext())
                        .logEvent(
                            "pdf_scanner_camera",
                            Bundle().apply {
                                putString("action_type", "action")
                                putString("action_name", "gallery")
                            }
                        )
                }
                "type_ocr" ->{
                    FirebaseAnalytics.getInstance(requireContext())
                        .logEvent(
                            "ocr_camera",
                            Bundle().apply {
                                putString("action_type", "action")
                                putString("action_name", "gallery")
                            }
                        )
                }
            }
            // The hard cast throws if the host is not an OCRActivity, unlike the safe cast used
            // for iv_saved_file.
            GalleryFragment.openGallery(activity as OCRActivity, false)
        }
        iv_img_real.setOnClickListener {
            goToEditImage()
        }
        tv_next.setOnClickListener {
            goToEditImage()
        }
        iv_saved_file.setOnClickListener {
            // A safe cast returns from the click silently when the host is not an OCRActivity.
            GalleryFragment.openGallery(activity as? OCRActivity ?: return@setOnClickListener, false)
        }
        iv_flash.setOnClickListener {
            when(OCRActivity.OCRType){
                "type_scanner" ->{
                    FirebaseAnalytics.getInstance(requireContext())
                        .logEvent(
                            "pdf_scanner_camera",
                            Bundle().apply {
                                putString("action_type", "action")
                                putString("action_name", "flash")
                            }
                        )
                }
                "type_ocr" ->{
                    FirebaseAnalytics.getInstance(requireContext())
                        .logEvent(
                            "ocr_camera",
                            Bundle().apply {
                                putString("action_type", "action")
                                putString("action_name", "flash")
                            }
                        )
                }
            }
            // Toggles between OFF and TORCH, so the light stays on continuously rather than firing
            // per shot; any state other than OFF switches to OFF.
            if (camera.flash == Flash.OFF) {
                iv_flash.setImageResource(R.drawable.ic_flash_off)
                camera.flash = Flash.TORCH
            } else {
                iv_flash.setImageResource(R.drawable.ic_flash_on)
                camera.flash = Flash.OFF
            }
        }
       // Back simply delegates to the activity's back handling.
       iv_back.setOnClickListener {
           activity?.onBackPressed()
       }

        // Both dimensions are resolved to pixels and summed into the offset passed to
        // CameraPageTransformer.
        val pageMarginPx = resources.getDimension(R.dimen._120sdp)
        val offsetPx = pageMarginPx + resources.getDimension(R.dimen._90sdp)
        vp_tab.setPageTransformer(CameraPageTransformer(offsetPx))
        // The two dimension resource ids are passed to HorizontalMarginItemDecoration, which
        // spaces the tab pages.
        val itemDecoration =
            HorizontalMarginItemDecoration(requireContext(),
                R.dimen._118sdp,
                R.dimen._116sdp
            )
        vp_tab.addItemDecoration(itemDecoration)

        // Tapping a tab scrolls the pager to that tab, which in turn fires onPageSelected and
        // updates takePicType.
        val itemTab1 = ItemTabFragment().apply {
            onItemClick = {
                this@CameraFragment.vp_tab.setCurrentItem(0, true)
            }
            arguments = Bundle().apply {
                putString("name", this@CameraFragment.getString(R.string.multi_page))
            }
        }

        val itemTab2 = ItemTabFragment().apply {
            onItemClick = {
                this@CameraFragment.vp_tab.setCurrentItem(1, true)
            }
            arguments = Bundle().apply {
                putString("name", this@CameraFragment.getString(R.string.single_page))
            }
        }
        val adapter = BaseFragmentStateAdapter<ItemTabFragment>(childFragmentManager,lifecycle)
        // A limit of 2 keeps both tab fragments alive, so neither is recreated while swiping.
        vp_tab.offscreenPageLimit = 2
        // The guard fills and attaches the adapter only once, so a repeated bind on the same pager
        // does not add duplicate tabs.
        if (vp_tab.adapter == null) {
            adapter.addFragment(1, itemTab1, "")
            adapter.addFragment(2, itemTab2, "")
            vp_tab.adapter = adapter
        }
        vp_tab.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position 0 is the multi-page tab; any other position switches to single-page
                // auto-navigation.
                takePicType = if (position == 0) takePicTypeMultiple else 0
            }
        })
    }
    // Copies the list so later captures cannot alter the editor's arguments. With no saved shots,
    // for example when Next is tapped before any picture, nothing happens.
    fun goToEditImage() {
        val data = ArrayList<String>().apply { addAll(savedImgList) }
        if (data.isNotEmpty()) {
            (activity as OCRActivity).replaceFragment(
                R.id.fragment_container, EditImageFragment().apply {
                    arguments = Bundle().apply {
                        putStringArrayList("listParam", data)
                    }
                }
            )
        }
    }

    override fun observeData() {
        // Start of the timed camera session reported in onDestroy.
        startTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        // Integer division truncates to whole seconds, for example 95400 ms becomes 95. The event
        // is always logged under pdf_scanner_camera, whatever OCRType is.
        val duration = (System.currentTimeMillis() - startTime) / 1000
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent(
                "pdf_scanner_camera",
                Bundle().apply {
                    putString("action_type", "end")
                    putString("duration", duration.toString())
                }
            )
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCodeParam: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array, as from a cancelled request, is ignored entirely.
        if (grantResults.isNotEmpty()) {
            if (requestCodeParam == requestCode) {
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // When granted, the image folder's files are listed and sorted in place by
                    // last-modified time, and only when there are at least two.
                    File(requireContext().getBaseImageFolder()).listFiles()?.apply {
                        if (size > 1) {
                            sortBy { it.lastModified() }
                        }
                    }
                } else {
                    MyUtils.showPermissionBlockDialog(requireActivity(), requestCodeParam)
                }
            } else {
                // Results for any other request code also show the permission-block dialog.
                MyUtils.showPermissionBlockDialog(requireActivity(), requestCodeParam)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to the view's lifecycle lets CameraView open and close the camera along with the
        // view.
        camera.setLifecycleOwner(viewLifecycleOwner)
    }
}
