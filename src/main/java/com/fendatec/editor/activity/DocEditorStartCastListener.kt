/*
 * Display listener that reacts to displays being added, changed or removed while DocEditorFragment
 * is shown. Each event builds a bundle with the fragment's name, the event name and whether the
 * device has internet, and passes it to a.a under the key "screen_mirror". Only additions are
 * rate-limited, through a Ref.LongRef timestamp that the caller owns and can share. Every addition
 * also dismisses the fragment's cast tutorial dialog if one exists.
 */
package com.fendatec.editor.activity

import android.hardware.display.DisplayManager
import android.os.Bundle
import com.dortalor.sdk.ik_sdk.d0.a
import com.fendatec.wordoffice.extension.isInternet
import kotlin.jvm.internal.Ref

class DocEditorStartCastListener(
    private val lastTracking: Ref.LongRef,
    private val fragment: DocEditorFragment,
) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) {
        val now = System.currentTimeMillis()
        // Additions within 2000 ms of the last recorded one are skipped: with the last at 10,000
        // ms, a new one at 11,500 is dropped and one at 12,001 is sent.
        if (now - lastTracking.element > 2000) {
            lastTracking.element = System.currentTimeMillis()
            val context = fragment.context
            val bundle = Bundle()
            bundle.putString("action_type", "action")
            bundle.putString("screen_name", fragment.trackingFragmentName())
            bundle.putString("action_name", "on_display_added")
            bundle.putString("internet_status", if (context.isInternet) "yes" else "no")
            a.a("screen_mirror", bundle)
        }
        // Runs even when the time check skipped the bundle.
        val castDialog = fragment.castTutorialDialog
        castDialog?.dismiss()
    }

    override fun onDisplayChanged(displayId: Int) {
        val context = fragment.context
        val bundle = Bundle()
        bundle.putString("action_type", "action")
        bundle.putString("screen_name", fragment.trackingFragmentName())
        bundle.putString("action_name", "on_display_changed")
        bundle.putString("internet_status", if (context.isInternet) "yes" else "no")
        a.a("screen_mirror", bundle)
    }

    override fun onDisplayRemoved(displayId: Int) {
        val context = fragment.context
        val bundle = Bundle()
        bundle.putString("action_type", "action")
        bundle.putString("screen_name", fragment.trackingFragmentName())
        bundle.putString("action_name", "on_display_removed")
        bundle.putString("internet_status", if (context.isInternet) "yes" else "no")
        a.a("screen_mirror", bundle)
    }
}
