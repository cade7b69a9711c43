/*
 * Hosts the document editors. Every startEditor overload ends in one launcher that sets the URI as
 * the intent data and adds "open_type" and "open_document_from" extras. selectFragment then reads
 * a file name from that URI and puts the matching editor fragment into frameContainer, tagged with
 * its class name and added to the back stack; a new intent repeats this and replaces a fragment of
 * the same type. For storage access, userPerformActionStoragePms stores a callback and shows a
 * guideline sheet that starts one of the two launchers registered in onCreate. Their results go to
 * that callback, and onResume checks the permission again after the sheet was shown.
 */
package com.fendatec.editor.activity

import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.extension.notifyRateFeedback
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.artifex.solib.ArDkLib
import com.artifex.solib.FileUtils
import com.artifex.solib.SOPreferences
import com.artifex.sonui.editor.Utilities
import com.fendatec.editor.ClipboardHandler
import com.fendatec.editor.DataLeakHandlers
import com.fendatec.wordoffice.business.dialog.BottomGuidelineStoragePms
import com.fendatec.wordoffice.business.dialog.BottomSetAppDefault
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.databinding.ActivityMainBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.isEbookFile
import com.fendatec.wordoffice.extension.isExcelFile
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.extension.isOpenDocumentFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.isSlideFile
import com.fendatec.wordoffice.extension.isWordFile
import com.fendatec.editor.utils.OpenEditType
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.runBlocking
import java.io.File

class DocumentEditorActivity : Hilt_DocumentEditorActivity<ActivityMainBinding>() {
    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so it is null while no editor activity is
         * alive.
         */
        var instance: DocumentEditorActivity? = null

        fun startEditor(context: Context, file: File, openType: OpenEditType, from: String) =
            startEditor(context, Uri.fromFile(file), openType, from)

        fun startEditor(context: Context, file: File, from: String) =
            startEditor(context, Uri.fromFile(file), OpenEditType.READ, from)

        /** openType counts from 1 in OpenEditType's order (2 convert to PDF, 3 to DOCX, 4 cloud). */
        fun startEditor(context: Context, pathFile: Uri?, openType: Int, from: String = "unknown") =
            startEditor(context, pathFile, OpenEditType.values()[openType - 1], from)

        fun startEditor(activity: Context, pathFile: Uri?, openFrom: String) =
            startEditor(activity, pathFile, OpenEditType.READ, openFrom)

        /** Opens a document shared for signing; the source ("external_signature") goes with it. */
        fun startEditorSignature(context: Context, pathFile: Uri?, from: String) =
            startEditor(context, pathFile, OpenEditType.READ, from)

        /** Opens the document at pathFile; selectFragment picks its editor from the name. */
        fun startEditor(
            context: Context,
            pathFile: Uri?,
            openType: OpenEditType = OpenEditType.READ,
            from: String = "unknown"
        ) {
            // The open type is stored by its type value, not by its enum position.
            val intent = Intent(context, DocumentEditorActivity::class.java)
                .setData(pathFile)
                .putExtra("open_type", openType.type)
                .putExtra("open_document_from", from)
            // A non-Activity context has no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    /**
     * Guards the one-time registration of handlers and FileUtils.init in onCreate; it is per
     * instance, so each new activity runs it again.
     */
    var isSetup = false

    override fun observeData() {}
    /**
     * True while the storage guideline sheet is open. Cancelling the sheet or a granted settings
     * result clears it, and onResume reads and resets it.
     */
    var checkStoragePmsOnResume: Boolean = false
    var requestPmsStorageLauncher: ActivityResultLauncher<Array<String>>? = null
    var requestPmsStorageAndroidRLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * userPerformActionStoragePms replaces this for each request, and both launchers report into
     * it; by default it does nothing.
     */
    var requestPmsStorageCallback: (granted: Boolean) -> Unit = {}
    override fun getTrackingActivity(): String {
        return "DocumentEditorActivity"
    }

    override fun bindView() {
        val uri = intent.data
        selectFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Launchers must be registered before the activity is started, so they are registered
        // here, ahead of super.onCreate.
        requestPmsStorageLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
                val allGranted = map.values.all { isGranted -> isGranted }
                requestPmsStorageCallback.invoke(allGranted)
            }
        requestPmsStorageAndroidRLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

                // The settings screen returns no usable result, so the permission is read
                // directly: all-files access on Android 11 and later, and both runtime storage
                // permissions below that.
                val permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }
                if (permissionGranted) {
                    // Clearing the flag stops onResume from checking again and starting the
                    // document view a second time.
                    checkStoragePmsOnResume = false
                    requestPmsStorageCallback.invoke(true)
                } else {
                    requestPmsStorageCallback.invoke(false)
                }
            }
        super.onCreate(savedInstanceState)
        instance = this

        if (!isSetup) {
            Utilities.setDataLeakHandlers(DataLeakHandlers())
            com.artifex.solib.SOPreferences.setPersistentStorage(PersistentStorageOption())
            ArDkLib.setClipboardHandler(ClipboardHandler())
            FileUtils.init(this)
            isSetup = true
        }
        // On every back-stack change, the fragment now on top is reported with its tracking name
        // and "start".
        val currentFragmentListener: FragmentManager.OnBackStackChangedListener =
            object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    activeFragment?.let { trackingScreenActive(it.trackingFragmentName(), "start") }
                }
            }
        supportFragmentManager.addOnBackStackChangedListener(currentFragmentListener)
    }


    override fun onBackPressed() {
        // A DocEditorFragment whose back handling is set up gets the default back behaviour;
        // otherwise it runs quitActivity(false). Any other fragment handles back itself.
        val fragment = getLastVisibleFragment()
        if (fragment != null) {
            if (fragment is DocEditorFragment) {
                if (fragment.isBackEventSetup) super.onBackPressed() else fragment.quitActivity(false)
            } else {
                fragment.handlerBackPress()
            }
        } else {
            // With no fragment left, MainActivity is started when it has no instance or lives in
            // another task, so that going back ends on the main screen.
            if (MainActivity.instance == null || (MainActivity.instance != null && MainActivity.instance?.taskId != this.taskId)) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
    }

    override fun onDestroy() {
        // Runs the rate prompt first, then unregisters the launchers and drops the references to
        // them and to the storage sheet.
        this@DocumentEditorActivity.notifyRateFeedback()
        instance = null
        requestPmsStorageLauncher?.unregister()
        requestPmsStorageAndroidRLauncher?.unregister()
        requestPmsStorageLauncher = null
        requestPmsStorageAndroidRLauncher = null
        bottomGuidelineStoragePms = null

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so selectFragment reads the new data; replaceSameType is true
        // only during that call.
        this.intent = intent
        replaceSameType = true
        selectFragment()
        replaceSameType = false
    }

    private var replaceSameType = false

    fun selectFragment() {
        // When no name can be read from the URI, the activity only shows the "Unknown file" toast
        // and adds no fragment.
        val filePath = FileUtils.fileNameFromUri(
            this,
            intent.data
        )
        if (filePath != null) {
            // The checks run in order and the first match wins; a name that matches none opens in
            // TextEditorFragment.
            when {
                filePath.isWordFile() -> forceReplaceFragment(WordEditorFragment())
                filePath.isPdfFile() -> forceReplaceFragment(PdfEditorFragment())
                filePath.isExcelFile() -> forceReplaceFragment(ExcelEditorFragment())
                filePath.isSlideFile() -> forceReplaceFragment(SlideEditorFragment())
                filePath.isHangulFile() -> forceReplaceFragment(LordedorEditorFragment())
                isOpenDocumentFile(filePath) -> forceReplaceFragment(OpenDocumentEditorFragment())
                isEbookFile(filePath) -> forceReplaceFragment(EbookEditorFragment())
                else -> forceReplaceFragment(TextEditorFragment())
            }
        } else {
            runBlocking {
                Toast.makeText(this@DocumentEditorActivity, "Unknown file", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    fun forceReplaceFragment(fragment: DocEditorFragment) {
        // The fully qualified class name is the tag, so each editor type has one tag in the
        // fragment manager and on the back stack.
        val tag: String = fragment.javaClass.name
        val fm: FragmentManager = supportFragmentManager
        // A fragment with the same tag makes this a no-op, except for a new intent, where the
        // existing fragment of that type is popped so the new file replaces it.
        if (fm.findFragmentByTag(tag) != null) {
            if (!replaceSameType) return
            // POP_BACK_STACK_INCLUSIVE pops the entry with this tag and every entry added after
            // it.
            fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val ft = fm.beginTransaction()

        // The first pair animates adding the fragment, and the second pair animates popping it on
        // back.
        ft.setCustomAnimations(
            R.anim.slide_in_right, R.anim.slide_out_left,
            R.anim.slide_in_left, R.anim.slide_out_right
        )

        ft.replace(R.id.frameContainer, fragment, tag)
        ft.addToBackStack(tag)
        ft.commit()
    }

    override fun onResume() {
        super.onResume()
        // Hides hidingView each time the activity resumes.
        mBinding?.hidingView?.gone()

        if (checkStoragePmsOnResume) {
            checkStoragePmsOnResume = false
            // The flag is reset before the delayed check, so there is one check each time the
            // sheet is shown. The check waits 500 ms after returning from settings or the
            // permission dialog.
            Handler(Looper.getMainLooper()).postDelayed({
                val fragment = getLastVisibleFragment()
                val permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                }
                if (permissionGranted) {
                    trackingScreenActive(
                        fragment?.trackingFragmentName(),
                        "request_pms_storage_success"
                    )
                    // runCatching swallows any exception thrown while starting the document view.
                    runCatching {
                        (fragment as? DocEditorFragment)?.startDocumentView()
                    }
                } else {
                    trackingScreenActive(
                        fragment?.trackingFragmentName(),
                        "request_pms_storage_fail"
                    )
                }
            }, 500)
        }
    }

    /** The fragment on top of the editor's back stack. */
    val activeFragment: BaseFragment<*>?
        get() = supportFragmentManager.fragments.lastOrNull() as? BaseFragment<*>

    var bottomGuidelineStoragePms: BottomGuidelineStoragePms? = null
    /**
     * onGranted runs only when a launcher reports that the permission was granted; fullPath is not
     * read. The sheet is built once and reused, and its cancel and show listeners are set again on
     * each call.
     */
    fun userPerformActionStoragePms(fullPath: String?, onGranted: () -> Unit) {
        BottomGuidelineStoragePms.canShow = true
        requestPmsStorageCallback = { granted ->
            if (granted) onGranted()
        }
        if (BottomGuidelineStoragePms.canShow) {
            BottomGuidelineStoragePms.canShow = false
            if (bottomGuidelineStoragePms == null) {
                // The sheet's action opens the all-files access settings page for this package on
                // Android 11 and later. On older versions it asks for the two runtime storage
                // permissions.
                bottomGuidelineStoragePms =
                    BottomGuidelineStoragePms(this) {
                        // All-files access on Android 11+, runtime permissions below
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            requestPmsStorageAndroidRLauncher?.launch(
                                Intent(
                                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                    Uri.parse("package:$packageName")
                                )
                            )
                        } else {
                            requestPmsStorageLauncher?.launch(
                                arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                            )
                        }
                    }
            }
            // Showing the sheet sets the flag so that onResume checks the permission after the
            // user returns; cancelling the sheet clears the flag.
            bottomGuidelineStoragePms?.setOnCancelListener {
                checkStoragePmsOnResume = false
            }
            bottomGuidelineStoragePms?.setOnShowListener {
                checkStoragePmsOnResume = true
            }
            bottomGuidelineStoragePms?.show()
        }
    }


    var mBottomSetAppDefault: BottomSetAppDefault? = null
    fun showDialogSetAppDefault(filePath: String) {
        // Nothing happens while the sheet is showing. The sheet is built only once, so it keeps
        // the filePath from the first call and ignores the paths passed later.
        if (mBottomSetAppDefault?.isShowing == true) return

        if (mBottomSetAppDefault == null) {
            mBottomSetAppDefault =
                BottomSetAppDefault(this, filePath) {}
        }
        // Hides the soft keyboard before the sheet is shown.
        Utilities.hideKeyboard(this)
        mBottomSetAppDefault?.show()
    }
}
