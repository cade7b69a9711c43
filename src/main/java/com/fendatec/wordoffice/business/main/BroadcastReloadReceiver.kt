/*
 * Turns broadcasts into updates on a MainFragment, and the classId fixed at construction picks
 * what happens. With classId 0, it reads the "path", "type" and "pop_to_main" extras, can pop back
 * to the main screen, records the new document, closes the create-file dialog and shows a hint
 * that hides itself after five seconds. With any other classId, it only updates the stored
 * last-preview time when enough time has passed.
 */
package com.fendatec.wordoffice.business.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.fendatec.wordoffice.databinding.FragmentMainBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.CreateFileType
import com.officedocument.word.docx.document.viewer.R

import java.io.File
import java.util.Calendar

import com.fendatec.wordoffice.tracking.CustomTracking

/*
  * Đây là cái receiver bắt tin
  *
  * classId 0: nhận file vừa tạo và hiện thông báo; còn lại: cập nhật thời gian xem trước tài liệu gần nhất
 */
class BroadcastReloadReceiver(
    private val fragment: MainFragment,
    private val classId: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (classId == 0) {
            // If the intent is null, path and type stay null and pop stays false, so nothing below
            // runs.
            val path = intent?.getStringExtra("path")
            val type = intent?.getStringExtra("type")
            var pop = false;
            if (intent != null) {
                pop = intent.getBooleanExtra("pop_to_main", false)
            };

            // This step does not depend on path, so a broadcast that has pop_to_main but no path
            // only pops and sends tracking.
            if(pop){
                fragment.popBackStack(MainFragment::class.java.name)
                CustomTracking.trackingScreenActive(
                    context,
                    fragment.trackingFragmentName(),
                    "start"
                )
            }

            if (path != null) {
                // The path is added even if no file exists there, because existence is checked
                // only when the hint text is chosen.
                fragment.documentViewModel.addDocument(path)

                // The isShowing check means dismiss is only called on a dialog that is on screen.
                if(fragment.bottomCreateFileDialog != null && fragment.bottomCreateFileDialog!!.isShowing){
                    fragment.bottomCreateFileDialog?.dismiss()
                }

                // If the binding is null, every UI step is skipped, but the document has already
                // been added.
                val binding = fragment.mBinding as FragmentMainBinding?

                if (binding != null) {
                    val textView = binding.tvMainHint
                    if (textView != null) {
                        textView.visible()
                        val makeFile = File("$path")
                        // If the file is missing, the hint is still made visible with whatever
                        // text it held before, and it is still hidden five seconds later.
                        if (makeFile.exists()) {
                            // Only TYPE_PDF_PASSWORD gets its own message; every other type,
                            // including a null type, uses _s_was_created.
                            if (type == CreateFileType.TYPE_PDF_PASSWORD.type) {
                                textView.text = fragment.getString(
                                    R.string.create_a_password_protected_copy_of_s_file,
                                    makeFile.name
                                )
                            } else if (type == CreateFileType.TYPE_OCR.type) {
                                textView.text =
                                    fragment.getString(R.string._s_was_created, makeFile.name)
                            } else if (type == CreateFileType.TYPE_SCANNER.type) {
                                textView.text =
                                    fragment.getString(R.string._s_was_created, makeFile.name)
                            } else if (type == CreateFileType.TYPE_SAVE_AS.type) {
                                textView.text =
                                    fragment.getString(R.string._s_was_created, makeFile.name)
                            } else {
                                textView.text =
                                    fragment.getString(R.string._s_was_created, makeFile.name)
                            }

                        }
                        // This shadows the outer binding with the same cast, so here it is the
                        // same object again.
                        val binding = fragment.mBinding as FragmentMainBinding?
                        binding?.vpMain?.setCurrentItem(0)
                        // Each broadcast posts its own hide on the main thread, so if a second
                        // hint appears 3000 ms after the first, the first callback hides it 2000
                        // ms later.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ textView.gone() }, 5000)
                    }
                }
            }
        } else {
            val currentTimeMillis = Calendar.getInstance().getTimeInMillis()

            // The limit is 1000*60*2 = 120000 ms. With a stored value of 1000000, a time of
            // 1119999 gives 119999 and leaves it unchanged, while 1120000 gives 120000 and stores
            // the new time.
            if (currentTimeMillis - fragment.customConfigViewModel.getShowLastPreviewDoc() >= (1000 * 60 * 2)) {
                fragment.customConfigViewModel.setShowLastPreviewDocTime(currentTimeMillis)
            }
        }

    }
}
