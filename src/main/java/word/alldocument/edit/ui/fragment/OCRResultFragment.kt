/*
 * Shows OCR text results one page per entry in a swipeable pager and lets the user open them in
 * the editor, copy, share or save them as a text file. The arguments packed by openOCRResult are
 * read in bindView, which fills listResult, builds one ItemResultFragment per string and wires
 * every button. Saving either rewrites the file named by oldFileName in edit mode or asks for a
 * name in a dialog, then calls createFileTxt on the activity-scoped view model. observeData waits
 * for the created path on newTXTPathLiveData, scans it, sends reload and rating broadcasts and
 * finishes the activity.
 */
package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.fendatec.wordoffice.extension.copyToClipboard
import com.fendatec.wordoffice.utility.DeviceUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.base.BaseFragmentStateAdapter
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.hideKeyboard
import word.alldocument.edit.extension.visible
import word.alldocument.edit.ui.activity.OCRActivity
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.viewmodel.OCRViewModel

/**
 * Each of these properties looks up its view from the fragment's root on every read, so they work
 * only while a view exists; requireView throws before the view is created or after it is
 * destroyed.
 */
private val OCRResultFragment.vp_result: ViewPager2 get() = requireView().findViewById(R.id.vp_result)
private val OCRResultFragment.tv_indicator: TextView get() = requireView().findViewById(R.id.tv_indicator)
private val OCRResultFragment.iv_left: ImageView get() = requireView().findViewById(R.id.iv_left)
private val OCRResultFragment.iv_right: ImageView get() = requireView().findViewById(R.id.iv_right)
private val OCRResultFragment.iv_back: View get() = requireView().findViewById(R.id.iv_back)
private val OCRResultFragment.ln_edit: View get() = requireView().findViewById(R.id.ln_edit)
private val OCRResultFragment.ln_copy: View get() = requireView().findViewById(R.id.ln_copy)
private val OCRResultFragment.ln_share: View get() = requireView().findViewById(R.id.ln_share)
private val OCRResultFragment.tv_save: View get() = requireView().findViewById(R.id.tv_save)
private val OCRResultFragment.tv_finish: View get() = requireView().findViewById(R.id.tv_finish)

class OCRResultFragment : BaseFragment(R.layout.fragment_ocr_result) {
    // Built in bindView; as a lateinit property it throws if read before that runs.
    lateinit var adapter: BaseFragmentStateAdapter<ItemResultFragment>
    // Comes from the "edit" argument; when true, saving rewrites oldFileName instead of asking for
    // a new name.
    private var isEdit = false
    // Stays -1 until the pager reports its first page, and share falls back to the first entry
    // while it is out of range.
    private var currentPosition = -1
    // Scoped to the host activity, so this fragment and OCRActivity share one OCRViewModel and its
    // LiveData.
    private val ocrViewModel by activityViewModels<OCRViewModel>()
    // Empty means no existing file is known; in edit mode that case ends in an error toast instead
    // of a save.
    private var oldFileName = ""

    // One recognized text per page, in page order; an entry's index is both its pager position and
    // its adapter id.
    private val listResult = arrayListOf<String>()

    // Logs a start event, wires the pager callback and the buttons, then loads the arguments and
    // fills the pager, so the callback is registered before the adapter is set.
    override fun bindView() {
        requireContext().let {
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                val bundle = Bundle()
                bundle.putString("screen", "ocr_result_start")
                firebaseAnalytics.logEvent("ev_flow_app", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Keeps currentPosition and the indicator in step with the pager, and puts ic_left_4 on
        // each side with no page beyond it and ic_left_5 on each side that has one. With 3 pages,
        // position 0 gives left 4 and right 5, position 1 gives both 5, and position 2 gives left
        // 5 and right 4.
        vp_result.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                currentPosition = position
                // Position is zero-based, so the second of three pages reads "2/3" with Android's
                // "/" separator.
                tv_indicator.text = "${position + 1}${File.separator}${vp_result.adapter?.itemCount}"

                // Checked first so a single page gets ic_left_4 on both sides, even though its
                // position 0 would also match the next branch.
                if (vp_result.adapter?.itemCount == 1) {
                    iv_left.setImageResource(R.drawable.ic_left_4)
                    iv_right.setImageResource(R.drawable.ic_left_4)

                } else if (position == 0) {
                    iv_left.setImageResource(R.drawable.ic_left_4)
                    iv_right.setImageResource(R.drawable.ic_left_5)

                } else if (position == (vp_result.adapter?.itemCount ?: 0) - 1) {
                    iv_left.setImageResource(R.drawable.ic_left_5)
                    iv_right.setImageResource(R.drawable.ic_left_4)
                } else {
                    iv_left.setImageResource(R.drawable.ic_left_5)
                    iv_right.setImageResource(R.drawable.ic_left_5)
                }
            }
        })

        // The cast throws a ClassCastException if the host activity is not an OCRActivity.
        iv_back.setOnClickListener {
            (activity as OCRActivity).onBackPressed()
        }

        ln_edit.setOnClickListener {
            openEditActivity()
        }

        // Copies every page joined in order with no separator, not just the visible one.
        ln_copy.setOnClickListener {
            var textResult = ""
            listResult.forEach {
                textResult += it
            }
            copyToClipboard(textResult)
        }

        // Shares only the page currently on screen.
        ln_share.setOnClickListener {
            if (currentPosition >= 0 && currentPosition < listResult.size) {
                shareText(listResult[currentPosition])
            } else {
                shareText(listResult[0])
            }
        }

        // Joins all pages, then either overwrites the known file in edit mode or lets the user
        // name a new file in a dialog.
        tv_save.setOnClickListener {
            var textResult = ""
            listResult.forEach {
                textResult += it
            }
            if (isEdit) {
                // Edit mode can only overwrite when a file name was passed in; without one the
                // save is logged as failed and nothing is written.
                if (oldFileName != "") {
                    // Shows the activity's loading view while the file is written; the result
                    // comes back through newTXTPathLiveData.
                    activity?.findViewById<ProgressBar>(R.id.loading_view)?.visible()

                    requireContext().let {
                        try {
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                            val bundle = Bundle()
                            bundle.putString("screen", "ocr_result_save_success")
                            firebaseAnalytics.logEvent("ev_flow_app", bundle)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    ocrViewModel.createFileTxt(requireContext(), oldFileName, textResult)
                } else {
                    requireContext().let {
                        try {
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                            val bundle = Bundle()
                            bundle.putString("screen", "ocr_result_save_failed")
                            firebaseAnalytics.logEvent("ev_flow_app", bundle)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Toast.makeText(
                        requireContext(), getString(R.string.error_sth_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else {
                requireContext().let {
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                        val bundle = Bundle()
                        bundle.putString("screen", "ocr_result_save_success")
                        firebaseAnalytics.logEvent("ev_flow_app", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The default name is "txt_" plus the current epoch milliseconds, so two saves in
                // the same millisecond would suggest the same name.
                var fileName = "txt_${System.currentTimeMillis()}.txt"
                val dialog = getNonNullContext().let {
                    val callback = object : DialogActionCallback<Any?>() {
                        override fun onClickEvent(data: Any?) {
                            // The value is the edit box's text as typed and is passed straight on
                            // as the path; it comes from toString, so the null check never fails
                            // from this dialog.
                            val path: String? = data as String?
                            if (path != null) {
                                ocrViewModel.createFileTxt(requireContext(), path, textResult)
                            }
                        }
                    }
                    // All three buttons dismiss the dialog, but only the OK button saves, and it
                    // does so before dismissing.
                    Dialog(it, R.style.DialogStyle).apply {
                        setContentView(R.layout.dialog_save_pdf)
                        findViewById<EditText>(R.id.ed_file_name).setText(fileName)
                        findViewById<TextView>(R.id.tv_save_ok).setOnClickListener {
                            callback.onClickEvent(findViewById<EditText>(R.id.ed_file_name).text.toString())
                            dismiss()
                        }
                        findViewById<TextView>(R.id.tv_save_cancel).setOnClickListener {
                            dismiss()
                        }
                        findViewById<ImageView>(R.id.iv_save_close).setOnClickListener {
                            dismiss()
                        }
                    }
                }
                dialog.show()
            }
        }
        // Runs the same save flow as the save button but first logs a separate "ocr_save" event.
        tv_finish.setOnClickListener {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            val saveBundle = Bundle()
            saveBundle.putString("action_type", "action")
            saveBundle.putString("action_name", "save")
            firebaseAnalytics.logEvent("ocr_save", saveBundle)
            var textResult = ""
            listResult.forEach {
                textResult += it
            }
            if (isEdit) {
                if (oldFileName != "") {
                    activity?.findViewById<ProgressBar>(R.id.loading_view)?.visible()
                    requireContext().let {
                        try {
                            val analytics = FirebaseAnalytics.getInstance(it)
                            val bundle = Bundle()
                            bundle.putString("screen", "ocr_result_save_success")
                            analytics.logEvent("ev_flow_app", bundle)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    ocrViewModel.createFileTxt(requireContext(), oldFileName, textResult)
                } else {
                    requireContext().let {
                        try {
                            val analytics = FirebaseAnalytics.getInstance(it)
                            val bundle = Bundle()
                            bundle.putString("screen", "ocr_result_save_failed")
                            analytics.logEvent("ev_flow_app", bundle)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Toast.makeText(
                        requireContext(), getString(R.string.error_sth_wrong),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else {
                requireContext().let {
                    try {
                        val analytics = FirebaseAnalytics.getInstance(it)
                        val bundle = Bundle()
                        bundle.putString("screen", "ocr_result_save_success")
                        analytics.logEvent("ev_flow_app", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                var fileName = "txt_${System.currentTimeMillis()}.txt"
                val dialog = getNonNullContext().let {
                    val callback = object : DialogActionCallback<Any?>() {
                        override fun onClickEvent(data: Any?) {
                            val path: String? = data as String?
                            if (path != null) {
                                ocrViewModel.createFileTxt(requireContext(), path, textResult)
                            }
                        }
                    }
                    Dialog(it, R.style.DialogStyle).apply {
                        setContentView(R.layout.dialog_save_pdf)
                        findViewById<EditText>(R.id.ed_file_name).setText(fileName)
                        findViewById<TextView>(R.id.tv_save_ok).setOnClickListener {
                            callback.onClickEvent(findViewById<EditText>(R.id.ed_file_name).text.toString())
                            dismiss()
                        }
                        findViewById<TextView>(R.id.tv_save_cancel).setOnClickListener {
                            dismiss()
                        }
                        findViewById<ImageView>(R.id.iv_save_close).setOnClickListener {
                            dismiss()
                        }
                    }
                }
                dialog.show()
            }
        }

        // A missing "result" list gives no pages, a missing "edit" flag gives false, and a missing
        // file name gives an empty string.
        arguments?.apply {
            isEdit = getBoolean("edit")
            oldFileName = getString("fileName") ?: ""
            // Clearing first keeps pages from being added twice if bindView runs again with the
            // same arguments.
            listResult.clear()
            listResult.addAll(
                getStringArrayList("result") ?: emptyList()
            )
        }

        // The child fragment manager and this fragment's lifecycle tie the page fragments to this
        // fragment rather than to the activity.
        adapter = BaseFragmentStateAdapter(childFragmentManager, lifecycle)
        listResult.forEachIndexed { index, s ->
            adapter.addFragment(
                index.toLong(),
                ItemResultFragment().apply {
                    arguments = Bundle().apply {
                        putString("data", s)
                    }
                },
                ""
            )
        }
        vp_result.adapter = adapter
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // on swipe.
        vp_result.offscreenPageLimit = 5

        // Hides the activity's loading view once the pages are in place.
        activity?.findViewById<ProgressBar>(R.id.loading_view)?.gone()
    }

    override fun observeData() {
        // Only a non-null path is handled, so a null value posted to the LiveData does nothing.
        ocrViewModel.newTXTPathLiveData.observe(this, Observer { path ->
            path?.let {
                // Index the new file, then notify the file lists and close the screen
                MediaScannerConnection.scanFile(requireContext(), arrayOf(it), null) { scannedPath, _ ->
                    val intent = Intent("reload_create")
                    // The broadcast carries the scanner's reported path plus the extension of the
                    // saved path.
                    intent.putExtra("path", scannedPath)
                    // Takes everything from the last dot on, so "/docs/notes.txt" gives ".txt".
                    intent.putExtra("ext", it.substring(it.lastIndexOf(".")))
                    requireContext().sendBroadcast(intent)
                    requireContext().sendBroadcast(Intent("show_rate"))
                    // Each successful creation sets KEY_TRIAL to false in the ID_SUBSCRIPTIONS
                    // preferences before the activity closes.
                    val editor = requireContext().getSharedPreferences("ID_SUBSCRIPTIONS", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("KEY_TRIAL", false)
                    editor.apply()
                    activity?.finish()
                }
            }
        })
    }

    // Sends the joined text and the edit-mode details in a broadcast for a receiver to open the
    // editor, then finishes the activity. The only caller passes no name, so fileNameSaved is
    // always empty here.
    private fun openEditActivity(fileName: String = "") {
        val intent = Intent("open_editor_after_create_file_ocr")
        var textResult = ""
        listResult.forEach {
            textResult += it
        }

        intent.putExtra("text", textResult)
        // Tells the receiver whether to replace the text of the file named in fileNameReplace.
        intent.putExtra("typeReplaceText", isEdit)
        intent.putExtra("fileNameReplace", oldFileName)
        intent.putExtra("txtFromOCR", true)
        intent.putExtra("fileNameSaved", fileName)

        requireContext().sendBroadcast(intent)
        requireActivity().finish()

    }

    private fun copyToClipboard(text: String) = requireContext().copyToClipboard(text)

    private fun shareText(text: String) = DeviceUtils.shareText(requireContext(), text)

    // Hides the keyboard, for example one raised by the file-name dialog, before the fragment
    // stops.
    override fun onStop() {
        activity?.hideKeyboard()
        super.onStop()
    }

    companion object {
        /**
         * An extension on OCRActivity, so it can only be called with an OCRActivity receiver. It
         * packs the keys that bindView reads and adds the fragment into fragment_container.
         */
        fun OCRActivity.openOCRResult(
            resultList: ArrayList<String>,
            edit: Boolean,
            oldFileName: String
        ) {
            val fragment = OCRResultFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList("result", resultList)
                    putBoolean("edit", edit)
                    putString("fileName", oldFileName)
                }
            }
            addFragment(
                R.id.fragment_container, fragment
            )
        }
    }
}
