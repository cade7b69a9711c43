/*
 * Shows an image picker with two tabs, one for images and one for albums, that share a single
 * selection list kept in the companion object. Tapping an image in either tab adds or removes its
 * path in that list and refreshes the confirm button. Before anything loads, storage access is
 * checked: all-files access on Android 11 and up, and runtime read/write permission below that.
 * The check runs again when the settings screen returns or the fragment resumes after a stop. Once
 * access is held, startItemFlow asks the activity-scoped ImageViewModel to load all images.
 */
package word.alldocument.edit.ui.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.base.BaseFragmentStateAdapter
import word.alldocument.edit.ui.activity.OCRActivity
import word.alldocument.edit.ui.viewmodel.ImageViewModel
import word.alldocument.edit.utils.MyUtils

class GalleryFragment : BaseFragment(R.layout.fragment_gallery) {

    /**
     * activityViewModels scopes the model to the activity, so it outlives this fragment; onDestroy
     * therefore cancels its running task explicitly.
     */
    val imageViewModel: ImageViewModel by activityViewModels()

    lateinit var galleryAdapter: BaseFragmentStateAdapter<Fragment>

    override fun bindView() {
        try {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("ev_flow_app", bundleOf("screen" to "ocr_gallery_start"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // permissions for which no rationale should be shown
        checkPermissions(pms.filter { !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it) }.isNotEmpty())

        // The selection can outlive this instance, so the button starts from its current size:
        // with 3 paths the text gets " (3)", full opacity and is enabled; with none it gets an
        // empty suffix, half opacity and is disabled.
        if (selectedList.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_confirm).text = getString(R.string.confirm_x, "")
            requireView().findViewById<TextView>(R.id.tv_confirm).alpha = 0.5f
            requireView().findViewById<TextView>(R.id.tv_confirm).isEnabled = false
        } else {
            requireView().findViewById<TextView>(R.id.tv_confirm).text =
                getString(R.string.confirm_x, " (${selectedList.size})")
            requireView().findViewById<TextView>(R.id.tv_confirm).alpha = 1f
            requireView().findViewById<TextView>(R.id.tv_confirm).isEnabled = true
        }

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // isFromMain comes from openGallery; when it is set, the selected paths are handed to
            // EditImageFragment, otherwise the screen simply goes back.
            if (isFromMain) {
                (requireActivity() as OCRActivity).replaceFragment(
                        R.id.fragment_container,
                        EditImageFragment.newInstance(selectedList)
                )
            } else {
                requireActivity().onBackPressed()
            }
        }

        // Toggles a path: one already in the list is removed, any other is appended, so tapping
        // the same image twice restores the previous selection; the button then gets the same
        // update as at bind time.
        val onImageClick: (String) -> Unit = { path ->
            if (selectedList.contains(path)) {
                selectedList.remove(path)
            } else {
                selectedList.add(path)
            }
            if (selectedList.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_confirm).text = getString(R.string.confirm_x, "")
                requireView().findViewById<TextView>(R.id.tv_confirm).alpha = 0.5f
                requireView().findViewById<TextView>(R.id.tv_confirm).isEnabled = false
            } else {
                requireView().findViewById<TextView>(R.id.tv_confirm).text =
                    getString(R.string.confirm_x, " (${selectedList.size})")
                requireView().findViewById<TextView>(R.id.tv_confirm).alpha = 1f
                requireView().findViewById<TextView>(R.id.tv_confirm).isEnabled = true
            }
        }

        galleryAdapter = BaseFragmentStateAdapter<Fragment>(childFragmentManager, lifecycle).apply {
            // If adding either page throws, the error is printed and the adapter keeps only the
            // pages added before it.
            try {
                addFragment(1, GalleryImageFragment().apply {
                    this.onImageClick = onImageClick
                }, getString(R.string.image))
                addFragment(2, GalleryAlbumHolderFragment().apply {
                    // Album items go through the same toggle, so both tabs edit one list and one
                    // button.
                    onItemClick = { path -> onImageClick(path) }
                }, getString(R.string.album))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        requireView().findViewById<ViewPager2>(R.id.vp_gallery).adapter = galleryAdapter
        // With two pages, a limit of 2 keeps both pages alive, so switching tabs does not rebuild
        // them.
        requireView().findViewById<ViewPager2>(R.id.vp_gallery).offscreenPageLimit = 2

        requireView().findViewById<TabLayout>(R.id.tl_gallery)
            .setTabTextColors(Color.parseColor("#CCCCCC"), Color.parseColor("#2489FF"))

        TabLayoutMediator(
            requireView().findViewById(
                R
                    .id.tl_gallery
            ),
            requireView().findViewById(R.id.vp_gallery),
            { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.image)
                    1 -> getString(R.string.album)
                    else -> getString(R.string.image)
                }
            }
        ).attach()

        requireView().findViewById<ViewPager2>(R.id.vp_gallery).registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            // On a tab switch, the shown page's list is redrawn so selections made on the other
            // tab appear. For albums, only the visible child's adapter is refreshed, and only when
            // both the holder and the child are added.
            override fun onPageSelected(position: Int) {
                when (val fragment = galleryAdapter.getChildAt(position)) {
                    is GalleryImageFragment -> {
                        if (fragment.imageAdapter != null)
                            fragment.imageAdapter.notifyDataSetChanged()
                    }

                    is GalleryAlbumHolderFragment -> {
                        if (fragment.isAdded)
                            when (val childFragment = fragment.getVisibleFragment()) {
                                is GalleryAlbumChildFragment -> {
                                    if (childFragment.isAdded)
                                        childFragment.imageAdapter?.notifyDataSetChanged()
                                }
                            }

                    }
                }
            }
        })

    }

    override fun observeData() {
        imageViewModel.listImage
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only CODE_PMS is handled; both the settings screens and the block dialog are started
        // with that code.
        when (requestCode) {
            CODE_PMS -> {
                // On return, isFirstRequest is true only when every permission in pms would show a
                // rationale: after a denial, a missing rationale means the system dialog no longer
                // appears, so the block dialog is shown instead.
                checkPermissions(pms.filter { !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it) }.isEmpty())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The selection is shared through the companion object, so it is cleared here so that the
        // next gallery starts empty.
        imageViewModel.cancelRunningTask()
        selectedList.clear()
    }

    val pms = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val CODE_PMS = 1997

    /**
     * On Android 11 and up the flag is ignored. Without all-files access, the settings page for
     * this app is opened, and if that intent throws, the general all-files access screen is opened
     * instead. Below Android 11, a granted set loads the images; otherwise the flag picks the
     * system request or the block dialog.
     */
    fun checkPermissions(isFirstRequest: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //doc va ghi file bo nho tren android 11
            if (Environment.isExternalStorageManager()) {
                startItemFlow()
            } else {
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // The package URI points the settings screen at this app's own entry.
                    intent.data = Uri.parse(java.lang.String.format("package:%s", activity?.packageName))
                    startActivityForResult(intent, CODE_PMS)
                } catch (e: Exception) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    startActivityForResult(intent, CODE_PMS)
                }
            }
        } else {
            if (MyUtils.hasPermission(requireActivity(), pms)) {
                startItemFlow()
            } else {
                if (isFirstRequest) {
                    requestPermissions(pms, CODE_PMS)
                } else {
                    MyUtils.showPermissionBlockDialog(requireActivity(), CODE_PMS)
                }
            }
        }
    }

    /**
     * Set in onStop, and nothing here sets it back to false, so after the first stop every
     * onResume rechecks access and may start loading again.
     */
    var isGotoPMS: Boolean = false

    override fun onStop() {
        super.onStop()
        isGotoPMS = true
    }

    override fun onResume() {
        super.onResume()
        // Returning from a settings screen or the background goes through here: access now held
        // reloads the images, and access still missing shows the block dialog again.
        if (isGotoPMS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (MyUtils.checkPermissionAndroidR()) {
                    startItemFlow()
                } else {
                    MyUtils.showPermissionBlockDialog(requireActivity(), CODE_PMS)
                }
            } else {
                if (MyUtils.hasPermission(requireActivity(), pms)) {
                    startItemFlow()
                } else {
                    MyUtils.showPermissionBlockDialog(requireActivity(), CODE_PMS)
                }
            }
        }
    }

    fun startItemFlow() {
        imageViewModel.loadAllImage(requireContext())
    }

    companion object {

        /**
         * Kept in the companion so the value is shared by all instances and survives replacement
         * of the fragment.
         */
        var isFromMain = false

        val selectedList = mutableListOf<String>()

        /**
         * The flag is set before the fragment is created, so the confirm listener reads the value
         * for this opening.
         */
        fun openGallery(activity: OCRActivity, isFromMain: Boolean) {
            this.isFromMain = isFromMain
            activity.replaceFragment(R.id.fragment_container, GalleryFragment())
        }
    }
}
