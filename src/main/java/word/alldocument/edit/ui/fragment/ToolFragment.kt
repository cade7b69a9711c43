/*
 * Binds the tool screen, where each tile either opens a screen directly or records a pending tool
 * request that runs once storage access is granted. requestType and isRequestFromTool hold that
 * pending request. startTool sets them and calls startAction, which launches the tool and clears
 * the flag only when access is present; otherwise the flag stays set and MainActivity is asked for
 * file access. startAction is public and returns at once when nothing is pending, so it can be
 * called again later to finish a pending request. Merge, split and password go through the system
 * PDF picker, and merge and split results come back through the OCR view model's live data.
 */
package word.alldocument.edit.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.App
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.getBaseDocumentFolder
import word.alldocument.edit.extension.openFile
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.activity.OCRActivity
import word.alldocument.edit.ui.activity.SecondaryActivity
import word.alldocument.edit.ui.dialog.PdfPasswordShowClickListener
import word.alldocument.edit.utils.storage.RealPathUtil
import word.alldocument.edit.viewmodel.OCRViewModel
import java.io.File

class ToolFragment : BaseFragment(R.layout.fragment_tool) {
    /**
     * Tool type waiting on storage access; startAction routes on it.
     */
    private var requestType = ""
    /**
     * True while a request from this screen is pending. startAction does nothing while it is false
     * and resets it after a granted launch.
     */
    private var isRequestFromTool = false
    /**
     * Fragment-scoped view model that runs PDF merge and split; observeData listens to its
     * results.
     */
    private val ocrViewModel: OCRViewModel by viewModels()

    /**
     * The system's document picker for the PDF tools (merge, split, password): the PDFs chosen go
     * to the tool of pdfTool.
     */
    private var pdfTool = ""
    /**
     * Registered in a property initializer, so the launcher exists before the fragment is started,
     * as registerForActivityResult requires. Each picked URI is turned into a file path, and URIs
     * with no resolvable path are dropped.
     */
    private val pickPdfs = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        val paths = uris.mapNotNull { RealPathUtil.getRealPath(requireContext(), it) }
        // Cancelling the picker gives an empty list, so nothing runs; the same happens when no URI
        // resolves.
        if (paths.isEmpty()) return@registerForActivityResult
        // Merge takes every path and writes to the document folder under Merge_ plus the current
        // time in milliseconds. Split and password use only the first picked file, and any other
        // pdfTool value falls through to the password sheet.
        when (pdfTool) {
            "type_merge_pdf" -> ocrViewModel.mergePDF(paths, requireContext().getBaseDocumentFolder() + File.separator + "Merge_" + System.currentTimeMillis())
            "type_split_pdf" -> ocrViewModel.splitPDF(paths.first(), 1)
            else -> PdfPasswordShowClickListener(MyDocument(paths.first()), requireActivity(), BottomSheetDialog(requireActivity())).onClick(null)
        }
    }

    override fun bindView() {

        val context = requireContext()
        // Analytics failures are caught and printed, so the click bindings below are still set up.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle()
            params.putString("screen", "tool_start")
            firebaseAnalytics.logEvent("ev_flow_app", params)
        } catch (_e: Exception) {
            _e.printStackTrace()
        }

        view!!.findViewById<LinearLayout>(R.id.ln_ocr).setOnClickListener {
            // From Android 11 (R) onward, file access means all-files access, checked with
            // isExternalStorageManager. Below it, the READ and WRITE storage runtime permissions
            // in pms are checked instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val isGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    true
                }
                if (isGranted) {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                    val params = Bundle()
                    params.putString("action_type", "start")
                    params.putString("from", "tool")
                    firebaseAnalytics.logEvent("ocr_camera", params)

                    startActivity(
                        Intent(requireContext(), OCRActivity::class.java).putExtra(
                            "type",
                            "type_ocr"
                        )
                    )
                } else {
                    // The pending type and flag are stored before requestFileAccessPermission, so they are
                    // already set when startAction is called.
                    requestType = "type_ocr"
                    isRequestFromTool = true
                    (requireActivity() as MainActivity).requestFileAccessPermission()
                }
            } else {
                // Keeps only the permissions not yet granted; an empty result means all are held.
                val unGrantedPermissions = pms.filter {
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                }

                if (unGrantedPermissions.isEmpty()) {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                    val params = Bundle()
                    params.putString("action_type", "start")
                    params.putString("from", "tool")
                    firebaseAnalytics.logEvent("ocr_camera", params)

                    startActivity(
                        Intent(requireContext(), OCRActivity::class.java).putExtra(
                            "type",
                            "type_ocr"
                        )
                    )
                } else {
                    requestType = "type_ocr"
                    isRequestFromTool = true
                    (requireActivity() as MainActivity).requestFileAccessPermission()
                }
            }
        }

        // Same access check as the OCR tile, but it opens OCRActivity with type_image_to_pdf and
        // logs pdf_scanner_camera.
        view!!.findViewById<LinearLayout>(R.id.ln_pic_to_pdf).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val isGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    true
                }

                if (isGranted) {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                    val params = Bundle()
                    params.putString("action_type", "start")
                    params.putString("from", "tool")
                    firebaseAnalytics.logEvent("pdf_scanner_camera", params)

                    startActivity(
                        Intent(requireContext(), OCRActivity::class.java).putExtra(
                            "type",
                            "type_image_to_pdf"
                        )
                    )
                } else {
                    // Kept pending like the OCR case; startAction opens it once access is granted.
                    requestType = "type_image_to_pdf"
                    isRequestFromTool = true
                    (requireActivity() as MainActivity).requestFileAccessPermission()
                }
            } else {
                val unGrantedPermissions = pms.filter {
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                }

                if (unGrantedPermissions.isEmpty()) {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                    val params = Bundle()
                    params.putString("action_type", "start")
                    params.putString("from", "tool")
                    firebaseAnalytics.logEvent("pdf_scanner_camera", params)

                    startActivity(
                        Intent(requireContext(), OCRActivity::class.java).putExtra(
                            "type",
                            "type_image_to_pdf"
                        )
                    )
                } else {
                    requestType = "type_image_to_pdf"
                    isRequestFromTool = true
                    (requireActivity() as MainActivity).requestFileAccessPermission()
                }
            }
        }
        view!!.findViewById<LinearLayout>(R.id.ln_scan_file).setOnClickListener {
            // The analytics event is logged only while attached to a context; startTool then runs
            // regardless.
            context?.let {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                val params = Bundle()
                params.putString("action_type", "start")
                params.putString("from", "tool")
                firebaseAnalytics.logEvent("pdf_scanner_file", params)
            }
            startTool("type_scanner")
        }

        view!!.findViewById<LinearLayout>(R.id.ln_file_to_pdf).setOnClickListener {
            startTool("type_document_to_pdf")
        }
        view!!.findViewById<LinearLayout>(R.id.ln_ocr_file).setOnClickListener {
            startTool("type_ocr_text")
        }

        // All three go through startAction to the PDF picker, where pdfTool decides the action.
        view!!.findViewById<LinearLayout>(R.id.ln_merge_to_pdf).setOnClickListener { startTool("type_merge_pdf") }
        view!!.findViewById<LinearLayout>(R.id.ln_split_pdf).setOnClickListener { startTool("type_split_pdf") }
        view!!.findViewById<LinearLayout>(R.id.ln_set_password).setOnClickListener { startTool("type_set_password") }

        view!!.findViewById<LinearLayout>(R.id.ln_trash).setOnClickListener {
            // When the fragment is detached, the application context from App is used to start the
            // screen.
            SecondaryActivity.start(
                context ?: App.context(),
                6
            )
        }
        view!!.findViewById<LinearLayout>(R.id.ln_transfer).setOnClickListener {
            SecondaryActivity.start(
                context ?: App.context(),
                7
            )
        }
    }

    /**
     * For a merge, only a non-null path is handled: the view model is reset first, then the file
     * opens with from set to tool.
     */
    override fun observeData() {
        // The merged PDF opens; split writes one PDF a page into Download.
        ocrViewModel.mergeProgressLiveData.observe(this) { path ->
            if (path != null) {
                ocrViewModel.resetValue()
                activity.openFile(path, 0, from = "tool")
            }
        }
        // Any emission of the split result shows a done toast; the emitted value is not read.
        ocrViewModel.splitPdfLiveData.observe(this) {
            Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Initialised at construction, so it is ready before the click handlers in bindView or
     * startAction read it.
     */
    private val pms = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** Opens a tool of startAction, or asks for storage access first and keeps it pending. */
    private fun startTool(type: String) {
        // The flag is set before startAction, which returns early unless it is true.
        requestType = type
        isRequestFromTool = true
        startAction(requireContext())
        // startAction clears the flag only after a granted launch, so a flag that is still true
        // means access is missing, and the request stays pending while access is asked for.
        // Example: tapping split without access leaves requestType as type_split_pdf with the flag
        // true, and the next startAction call with access granted opens the picker.
        if (isRequestFromTool) (requireActivity() as MainActivity).requestFileAccessPermission()
    }

    /**
     * Launches the pending tool if storage access is granted, otherwise leaves the request
     * pending. The access check matches the tile handlers: all-files access on Android 11 and
     * later, and both storage permissions before it.
     */
    fun startAction(context: Context) {
        if (isRequestFromTool.not()) {
            return
        }

        val isGrantAll = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            pms.filter {
                ContextCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            }.isEmpty()
        }

        if (isGrantAll) {
            // An unknown requestType matches no branch but still clears the flag below.
            when (requestType) {
                "type_ocr" -> {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val params = Bundle()
                    params.putString("action_type", "start")
                    params.putString("from", "tool")
                    firebaseAnalytics.logEvent("ocr_camera", params)

                    startActivity(
                        Intent(context, OCRActivity::class.java).putExtra(
                            "type",
                            requestType
                        )
                    )
                }
                "type_scanner" -> {
                    // The scanner request logs pdf_scanner_camera here, after the tile itself has
                    // logged pdf_scanner_file.
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val params = Bundle()
                    params.putString("action_type", "start")
                    params.putString("from", "tool")
                    firebaseAnalytics.logEvent("pdf_scanner_camera", params)

                    startActivity(
                        Intent(context, OCRActivity::class.java).putExtra(
                            "type",
                            requestType
                        )
                    )
                }
                "type_ocr_text" -> {
                    // Text OCR logs ocr_save; the image-to-PDF branch below logs nothing here.
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val params = Bundle()
                    params.putString("action_type", "start")
                    params.putString("from", "tool")
                    firebaseAnalytics.logEvent("ocr_save", params)

                    startActivity(
                        Intent(context, OCRActivity::class.java).putExtra(
                            "type",
                            requestType
                        )
                    )
                }
                "type_image_to_pdf" -> {
                    startActivity(
                        Intent(context, OCRActivity::class.java).putExtra(
                            "type",
                            requestType
                        )
                    )
                }
                "type_merge_pdf", "type_split_pdf", "type_set_password" -> {
                    // pdfTool is stored for the picker callback, which picks merge, split or
                    // password from it when the chosen files come back.
                    pdfTool = requestType
                    pickPdfs.launch(arrayOf("application/pdf"))
                }
                "type_document_to_pdf" -> {
                    SecondaryActivity.start(
                        context,
                        8
                    )
                }
            }

            // Cleared only on the granted path, so a failed access check leaves the request for a
            // later startAction call.
            isRequestFromTool = false
        }
    }
}
