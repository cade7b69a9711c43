package com.fendatec.editor.activity

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet
import com.fendatec.editor.convert.ui.ConvertResult
import com.officedocument.word.docx.document.viewer.R
import timber.log.Timber

class DocEditorResultListener(
    private val payload: Any,
    private val classId: Int,
    private val flag: Boolean,
) : ListenerSet.Event<AnalyticsListener>, FragmentResultListener {

    /**
     * Fragment-result form. classId is 0 and payload is the fragment, so only onFragmentResult
     * applies.
     */
    constructor(flag: Boolean, fragment: DocEditorFragment) : this(
        payload = fragment,
        classId = 0,
        flag = flag,
    )

    /**
     * payload must be an AnalyticsListener.EventTime here. classId 1 to 3 pick separate collector
     * callbacks, and any other value takes the last.
     */
    override fun invoke(listener: AnalyticsListener) {
        when (classId) {
            1 -> DefaultAnalyticsCollector.`$r8$lambda$12y54V_oro1uc30BlGzart4t35c`(payload as AnalyticsListener.EventTime, flag, listener)
            2 -> DefaultAnalyticsCollector.`$r8$lambda$Rku4fVcbaFPQq9F_9ob_tnGHrVU`(payload as AnalyticsListener.EventTime, flag, listener)
            3 -> DefaultAnalyticsCollector.`$r8$lambda$KB2UvDQgXQDCMhb25AWyrCK920Q`(payload as AnalyticsListener.EventTime, flag, listener)
            else -> DefaultAnalyticsCollector.`$r8$lambda$Uw9rpS04iwvLixYy_Jf_JAQWpKg`(payload as AnalyticsListener.EventTime, flag, listener)
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // payload must be a DocEditorFragment here or the cast throws.
        val instance = payload as DocEditorFragment
        when (BundleCompat.getParcelable(result, "convert_fragment_result", ConvertResult::class.java)) {
            is ConvertResult.Success -> {
                // flag chooses between finishing the document view with an ad pending and simply
                // popping the back stack.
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
            // A missing or unreadable convert_fragment_result parcel is only logged. Cancelled
            // does nothing.
            null -> {
                Timber.tag(DocEditorFragment.TAG).e("Invalid result from ConvertFragment")
            }
        }
    }
}
