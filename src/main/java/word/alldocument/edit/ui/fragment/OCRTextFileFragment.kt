/*
 * Lists saved OCR output files from the base document folder: .txt files when OCRActivity.OCRType
 * is "type_ocr_text" or "type_ocr", .pdf files for any other value. onAttach builds the adapter,
 * and bindView later attaches it to the RecyclerView. observeData asks the shared OCRViewModel to
 * query the folder, and the results come back through ocrTxtList into the adapter. Tapping an item
 * opens the file, and the option button offers removal through a confirmation dialog, after which
 * the folder is queried again. OCRType is read anew at each of these points, so it must be set
 * before this screen is shown.
 */
package word.alldocument.edit.ui.fragment

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.getBaseDocumentFolder
import word.alldocument.edit.extension.openFile
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.activity.OCRActivity
import word.alldocument.edit.ui.fragment.OCRResultFragment.Companion.openOCRResult
import word.alldocument.edit.ui.adapter.DocumentListAdapter
import word.alldocument.edit.ui.dialog.DeleteDialog
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.viewmodel.OCRViewModel

class OCRTextFileFragment : BaseFragment(R.layout.fragment_ocr_text_file) {

    companion object {
        var isFromMain = false

        /** Whether a screen opened from the list lies over it, so back returns to the list. */
        @JvmField
        var hasChildLayout = false
    }

    /**
     * Scoped to the hosting activity, so this fragment shares ocrTxtList and listDocumentType with
     * the activity's other fragments.
     */
    val ocrViewModel: OCRViewModel by activityViewModels()

    /**
     * Assigned in onAttach, which runs before bindView and observeData read it; touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recentListAdapter: DocumentListAdapter

    val list = mutableListOf<MyDocument>()

    override fun bindView() {
        val context = requireContext()
        try {
            // Analytics failures are caught and printed so they cannot stop the views from being
            // bound.
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val TASK_ID = "screen"
            val bundle =
                Bundle().apply { putString(TASK_ID, "ocr_saved_file_start") }
            mFirebaseAnalytics.logEvent("ev_flow_app", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var isTextFile = false

        // Picks the title with the same OCRType test that chooses the extension in observeData, so
        // the title and the listed file type agree.
        if (OCRActivity.OCRType == "type_ocr_text" || OCRActivity.OCRType == "type_ocr") {
            isTextFile = true
        }

        if (isTextFile) {
            requireView().findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.ocr_text_file)
        } else {
            requireView().findViewById<TextView>(R.id.tv_title).text =
                getString(R.string.scan_file)
        }

        val rvOcrItem = requireView().findViewById<RecyclerView>(R.id.rv_ocr_item)
        rvOcrItem.adapter = recentListAdapter

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun observeData() {
        // A fresh copy is submitted each time, so the adapter never holds the ViewModel's own list
        // instance.
        ocrViewModel.ocrTxtList.observe(this) { documents ->
            recentListAdapter.submitList(documents.toMutableList())
        }

        // The emitted value is ignored; any change only triggers a re-query using the current
        // OCRType.
        ocrViewModel.listDocumentType.observe(this) {
            var isTextFile = false
            if (OCRActivity.OCRType == "type_ocr_text" || OCRActivity.OCRType == "type_ocr") {
                isTextFile = true
            }

            if (isTextFile) {
                val path = "${requireContext().getBaseDocumentFolder()}"
                ocrViewModel.queryOCRFile(path, ".txt")
            } else {
                val path = "${requireContext().getBaseDocumentFolder()}"
                ocrViewModel.queryOCRFile(path, ".pdf")
            }
        }

        // Initial query, run on every observeData call, so the list fills without waiting for
        // listDocumentType to change.
        var isTextFile = false
        if (OCRActivity.OCRType == "type_ocr_text" || OCRActivity.OCRType == "type_ocr") {
            isTextFile = true
        }

        if (isTextFile) {
            val path = "${requireContext().getBaseDocumentFolder()}"
            ocrViewModel.queryOCRFile(path, ".txt")
        } else {
            val path = "${requireContext().getBaseDocumentFolder()}"
            ocrViewModel.queryOCRFile(path, ".pdf")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback receives an action code; only codes 1 and 3 are handled, and any other code
        // does nothing.
        recentListAdapter = DocumentListAdapter(requireActivity()) { type, document, target, position ->
            when (type) {
                // 1: option button of an item, shows the remove menu
                1 -> {
                    val popupMenu = PopupMenu(requireContext(), target)
                    popupMenu.setOnMenuItemClickListener {
                        when (it.itemId) {
                            R.id.remove -> {
                                DeleteDialog(false).createDialog(
                                    getNonNullContext(),
                                    object : DialogActionCallback<Any?>() {
                                        override fun onClickEvent(data: Any?) {
                                            data as Boolean
                                            val file = File(document.path)
                                            try {
                                                // The authority must match the app's
                                                // "<packageName>.provider" FileProvider; a file
                                                // outside its configured paths makes getUriForFile
                                                // throw, which the catch below absorbs, leaving the
                                                // file and the list unchanged.
                                                val photoUri = FileProvider.getUriForFile(
                                                    context,
                                                    context.packageName + ".provider",
                                                    file
                                                )
                                                val mCR: ContentResolver =
                                                    context.getContentResolver()
                                                mCR.delete(photoUri, null, null)
                                                // Broadcasts the removal with the path and its
                                                // lowercased extension, e.g. "/docs/Scan.TXT" gives
                                                // ext ".txt"; a path with no dot makes substring(-1)
                                                // throw, so the broadcast and the refresh are
                                                // skipped.
                                                val intent =
                                                    Intent("reload_delete").apply {
                                                        putExtra("path", document.path)
                                                        putExtra(
                                                            "ext",
                                                            document.path.lowercase().substring(
                                                                document.path.lastIndexOf(".")
                                                            )
                                                        )
                                                    }
                                                requireContext().sendBroadcast(intent)
                                                recentListAdapter.notifyDataSetChanged()
                                                // Recomputes the extension with the same rule as
                                                // observeData, so the refreshed list keeps the
                                                // current file type.
                                                val ext = if (OCRActivity.OCRType == "type_ocr_text" || OCRActivity.OCRType == "type_ocr") ".txt" else ".pdf"
                                                ocrViewModel.queryOCRFile("${requireContext().getBaseDocumentFolder()}", ext)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }).show()
                            }
                        }
                        // Every menu click is reported as handled, including ids other than
                        // remove.
                        return@setOnMenuItemClickListener true
                    }
                    popupMenu.inflate(R.menu.remove_menu)
                    popupMenu.show()
                }
                // 3: click on the item itself, opens the document
                3 -> {
                    // Only "type_ocr" files are read back as text for the result screen;
                    // "type_ocr_text" files take the else branch and open like PDFs.
                    if (OCRActivity.OCRType == "type_ocr") {
                        val text = StringBuilder()
                        try {
                            // A '\n' is appended after every line, so "a\nb" becomes "a\nb\n".
                            // After an IOException, the error is shown and the result screen is
                            // not opened.
                            val br = BufferedReader(FileReader(File(document.path)))
                            // Each line read is appended with a trailing '\n', so "a\nb" becomes
                            // "a\nb\n"; an IOException shows a toast and returns before the result
                            // screen opens.
                            var line: String?
                            while (br.readLine().also { line = it } != null) {
                                text.append(line)
                                text.append('\n')
                            }
                            br.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            Toast.makeText(requireContext(), e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
                            return@DocumentListAdapter
                        }

                        (activity as OCRActivity).openOCRResult(
                            arrayListOf(text.toString()),
                            true,
                            document.fileName()
                        )
                    } else {
                        // The cast throws ClassCastException if this fragment is hosted by any
                        // activity other than OCRActivity.
                        val ocrActivity = activity as OCRActivity
                        val path = document.path
                        ocrActivity.openFile(
                            path,
                            0,
                            from = "scanner_camera"
                        )
                        // The path is recorded as recent after openFile is called.
                        ocrActivity.documentViewModel.setRecentFile(path)
                    }
                }
            }
        }
        // The adapter is set to hide favourites and show the option button that triggers action
        // code 1.
        recentListAdapter.showFavourite = false
        recentListAdapter.showOption = true
    }
}
