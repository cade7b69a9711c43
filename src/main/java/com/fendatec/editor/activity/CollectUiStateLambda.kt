/*
 * With classId 0 it takes a view click and opens DOCX conversion; with any other value it takes
 * the renamed File and builds a rename event bundle for the current screen.
 */
package com.fendatec.editor.activity

import android.view.View
import androidx.core.os.bundleOf
import com.fendatec.editor.convert.ConvertFormat
import com.dortalor.sdk.ik_sdk.d0.a
import com.fendatec.wordoffice.extension.isInternet
import java.io.File

internal class CollectUiStateLambda(
    private val fragment: DocEditorFragment,
    private val classId: Int,
) : Function1<Any, Unit> {
    override fun invoke(event: Any) {
        when (classId) {
            0 -> {
                // A non-View event throws ClassCastException here.
                val v = event as View
                fragment.openConvertTo(ConvertFormat.DOCX, true, true)
            }
            else -> {
                // A non-File event throws ClassCastException here.
                val newPath = event as File
                val context = fragment.context
                // Tracks a successful rename on the current screen
                val bundle = bundleOf(
                    "action_type" to "action",
                    "screen_name" to fragment.trackingFragmentName(),
                )
                bundle.putString("action_name", "rename_success")
                // The internet status is stored as the strings "yes" or "no", checked at the
                // moment of the rename.
                bundle.putString("internet_status", if (isInternet(context)) "yes" else "no")
                a.a("screen_active", bundle)
            }
        }
    }
}
