/*
 * Reacts to the convert screen's fragment result by reading a ConvertResult parcelable and acting
 * on the editor fragment. On success it either marks an ad as needed and finishes the document
 * view, or pops the back stack. An error shows a message and a cancel does nothing.
 */
package com.fendatec.editor.activity

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.fendatec.editor.convert.ui.ConvertResult
import com.officedocument.word.docx.document.viewer.R
import timber.log.Timber

class DocEditorResultListener(
    private val payload: Any,
    private val classId: Int,
    private val flag: Boolean,
) : FragmentResultListener {

    /** Fragment-result form: classId is 0 and payload is the fragment. */
    constructor(flag: Boolean, fragment: DocEditorFragment) : this(
        payload = fragment,
        classId = 0,
        flag = flag,
    )

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // payload is always cast to DocEditorFragment, and classId is never read here.
        val instance = payload as DocEditorFragment
        when (BundleCompat.getParcelable(result, "convert_fragment_result", ConvertResult::class.java)) {
            is ConvertResult.Success -> {
                // flag picks the success path: true sets needShowAd before prefinishDocView, false
                // pops the back stack at once.
                if (flag) {
                    instance.needShowAd = true
                    instance.prefinishDocView()
                } else {
                    instance.popBackStackImmediate()
                }
            }
            is ConvertResult.Cancelled -> {
            }
            is ConvertResult.Error -> {
                instance.showMessage(instance.getString(R.string.cant_export_please_try), "", null)
            }
            // A missing result under the key is only logged.
            null -> {
                Timber.tag(DocEditorFragment.TAG).e("Invalid result from ConvertFragment")
            }
        }
    }
}
