/*
 * Hosts the camera, crop and gallery screens as fragments and requests storage access for them.
 * bindView registers two result launchers and picks the first fragment from the intent's
 * action_key extra, or from an image passed as intent data. Both launchers report the outcome of
 * requestStoragePms to requestPmsStorageCallback, which a caller must set before requesting. The
 * activity finishes once its back stack leaves no visible fragment, and back presses otherwise go
 * to the top fragment.
 */
package com.fendatec.wordoffice.business.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.dialog.BottomExplainImagePms
import com.fendatec.wordoffice.business.dialog.BottomGuidelineImagePms
import com.fendatec.wordoffice.business.editimage.CropPreEditImageOcrFragment
import com.fendatec.wordoffice.business.editimage.CropPreEditImageScannerFragment
import com.fendatec.wordoffice.business.gallery.GalleryFragment
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.databinding.ActivityMainBinding
import com.fendatec.wordoffice.extension.gone
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking
import java.io.File

class CameraActivity : BaseActivity<ActivityMainBinding>(R.layout.activity_main) {
    override fun bindView() {
        // Runs on every back stack change, including pops: once the last screen is popped, the
        // activity closes.
        supportFragmentManager.addOnBackStackChangedListener { if (getLastVisibleFragment() == null) finish() }
        // Classic runtime permission path used below Android R: the callback gets true only when
        // no requested permission was denied, so an empty result map also counts as granted.
        requestPmsStorageLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { map: Map<String, Boolean> ->
            requestPmsStorageCallback.invoke(
                !map.values.contains(false)
            )
        }
        // The returned result itself is ignored; the callback rechecks the live state, all-files
        // access on R and later, both read and write permissions before it.
        requestPmsStorageAndroidRLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    requestPmsStorageCallback.invoke(true)
                } else {
                    requestPmsStorageCallback.invoke(false)
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    requestPmsStorageCallback.invoke(true)
                } else {
                    requestPmsStorageCallback.invoke(false)
                }
            }
        }
        // An image handed in as intent data opens straight in a crop screen only for the
        // scan_to_pdf and text_recognize actions; a path that cannot be resolved or does not
        // exist, or any other action, falls through to the action switch below.
        if (intent?.data != null) {
            val imagePath = getRealPath(this, intent?.data) ?: ""
            if (imagePath.isNotEmpty() && File(imagePath).exists()) {
                val actionType = intent.getStringExtra("action_key")
                if (actionType == "scan_to_pdf") {
                    addFragment(CropPreEditImageScannerFragment.newInstance(arrayListOf(imagePath)))
                    return
                } else if (actionType == "text_recognize") {
                    addFragment(CropPreEditImageOcrFragment.newInstance(arrayListOf(imagePath)))
                    return
                }
            }
        }
        // The camera_ variants open the same camera mode as their plain names; a missing or
        // unknown action adds no fragment.
        when (intent.getStringExtra("action_key")) {
            "scanner" -> {
                addFragment(CameraFragment.newInstance("scanner"))
            }
            "scan_to_pdf", "camera_scan_to_pdf" -> {
                addFragment(CameraFragment.newInstance("scan_to_pdf"))
            }
            "text_recognize", "camera_text_recognize" -> {
                addFragment(CameraFragment.newInstance("text_recognize"))
            }
            "open_gallery" -> {
                // Gallery starts in scanner mode with an empty list.
                addFragment(
                    GalleryFragment.newInstance(
                        "scanner",
                        ArrayList<Int>()
                    )
                )
            }
        }
    }

    override fun observeData() {}

    override fun onBackPressed() {
        // With nothing left to go back to, the user must land in MainActivity: this activity just
        // finishes when the live MainActivity instance shares its task, and otherwise starts
        // MainActivity first.
        if (getLastVisibleFragment() == null) {
            val activity = MainActivity.instance
            if (activity != null && activity.taskId == taskId) {
                finish()
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        } else {
            val fragment = getLastVisibleFragment()
            fragment?.handlerBackPress()
        }
    }

    private var requestPmsStorageLauncher: ActivityResultLauncher<Array<String>>? = null
    var requestPmsStorageAndroidRLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Receives whether storage access is held; shared by both launchers, so only the most recent
     * assignment is called. Defaults to doing nothing.
     */
    internal var requestPmsStorageCallback: (isHaveAllPms: Boolean) -> Unit = {}

    // Shows the storage permission explanation sheet while it is still allowed to be shown
    private fun showBotSheetExplainStoragePms(from: String) {
        // canShow is cleared before showing, so the sheet appears at most once until something
        // sets the flag again; the sheet instance is created once and reused.
        if (BottomExplainImagePms.canShow) {
            BottomExplainImagePms.canShow = false
            if (bottomExplainStoragePms == null) {
                // Class id 0 means accepting the sheet runs requestStoragePms with the same from
                // value.
                bottomExplainStoragePms =
                    BottomExplainImagePms(this, ShowBotSheetExplainStoragePmsCallback(this, from, 0))
            }
            bottomExplainStoragePms?.show()
        }
    }

    fun requestStoragePms(from: String) {
        // On R and later, tries the per-app all-files settings screen, then the general one, then
        // the app details screen; a null launcher counts as success because the safe call throws
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Falls back to less specific settings screens when one cannot be opened
            if ((runCatching {
                    requestPmsStorageAndroidRLauncher?.launch(
                        Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:$packageName")
                        )
                    )
                }).isFailure) {
                if ((runCatching {
                        requestPmsStorageAndroidRLauncher?.launch(
                            Intent(
                                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                            )
                        )
                    }).isFailure) {
                    if ((runCatching {
                            requestPmsStorageAndroidRLauncher?.launch(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:$packageName")
                                )
                            )
                        }).isFailure
                    ) {
                        // Reached only when all three launches threw; from labels the crash event.
                        CustomTracking.trackingCrash(this, from)
                        // Posted to the main looper so the toast is shown on the UI thread.
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(
                                this@CameraActivity,
                                getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }
        } else {
            // Below R both legacy permissions are asked together; the answer arrives through
            // requestPmsStorageLauncher's callback.
            val permissions =
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            requestPmsStorageLauncher?.launch(permissions)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both launchers' result callbacks when the activity is destroyed.
        requestPmsStorageLauncher?.unregister()
        requestPmsStorageAndroidRLauncher?.unregister()
    }

    override fun onResume() {
        super.onResume()
        // Hides hidingView on each resume; nothing happens while mBinding is null.
        mBinding?.hidingView?.gone()
    }

    private var bottomGuidelineStoragePms: BottomGuidelineImagePms? = null
    private var bottomExplainStoragePms: BottomExplainImagePms? = null
}
