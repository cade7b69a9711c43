/*
 * Handles a click on a signature list item. It fills a bundle with the screen name, the chosen
 * action and whether the device is online, and passes it to a.a as "screen_active". It then either
 * returns the picked image to the owning fragment or asks for confirmation before deleting it.
 */
package com.fendatec.wordoffice.business.signature.viewholder

import android.graphics.BitmapFactory
import android.view.View
import androidx.core.os.bundleOf
import com.bykv.vk.openvk.QF.QF.xr.QF.QF.`xr$1`
import com.fendatec.editor.bottom.viewholder.ShapeAdapter
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.business.dialog.DeleteSignatureCallback
import com.fendatec.wordoffice.business.signature.SignatureFragment
import com.dortalor.sdk.ik_sdk.d0.a
import com.fendatec.wordoffice.extension.isInternet

// classId 0 selects the signature, any other value asks to delete it
class SignatureAdapterLambda0(
    private val adapter: ShapeAdapter,
    private val item: String,
    private val classId: Int
) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        // Throws ClassCastException unless the adapter callback is an `xr$1` whose QF is a
        // SignatureFragment.
        val fragment = (adapter.onShapeCallback as `xr$1`).QF as SignatureFragment
        val context = fragment.context
        val bundle = bundleOf("action_type" to "action", "screen_name" to fragment.trackingFragmentName())
        bundle.putString("action_name", if (classId == 0) "select_signature" else "click_delete_signature")
        bundle.putString("internet_status", if (context.isInternet()) "yes" else "no")
        a.a("screen_active", bundle)

        if (classId == 0) {
            // decodeFile yields null for an unreadable file, so the callback can receive a null
            // bitmap alongside the path.
            val bitmap = BitmapFactory.decodeFile(item)
            fragment.onItemSelect?.invoke(bitmap, item)
            fragment.isSignatureSelected = true
            fragment.view?.postDelayed({
                // Checked after the 100 ms delay because parentFragmentManager throws once the
                // fragment is detached.
                if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
            }, 100L)
        } else {
            fragment.context?.run {
                DeleteDialog(
                    this,
                    isFavorite = false,
                    DeleteSignatureCallback(fragment, item)
                ).show()
            }
        }
    }
}
