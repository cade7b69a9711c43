/*
 * Handles a tap on one saved signature. It reaches the owning fragment by casting the adapter's
 * shape callback to SignatureFragmentShapeCallback, so any other callback type throws a
 * ClassCastException. For a select action it decodes the image file, passes it to the fragment's
 * selection listener and pops the signature screen. For a delete action it asks for confirmation
 * before removing the file.
 */
package com.fendatec.wordoffice.business.signature.viewholder

import android.graphics.BitmapFactory
import android.view.View

import androidx.navigation.fragment.findNavController

import com.fendatec.editor.bottom.viewholder.ShapeAdapter
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.business.signature.SignatureFragmentShapeCallback
import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.tracking.CustomTracking

class SignatureAdapterOnBindClick(
    private val adapter: ShapeAdapter,
    private val signaturePath: String,
    private val selectOrDelete: Int
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        val fragment = (adapter.onShapeCallback as SignatureFragmentShapeCallback).fragment
        // 0 selects the signature, any other value asks to delete it
        when (selectOrDelete) {
            0 -> {
                CustomTracking.trackingScreenActive(fragment.context, fragment.trackingFragmentName(), "select_signature")
                // The bitmap is decoded on the calling thread straight from the stored path.
                val bitmap = BitmapFactory.decodeFile(signaturePath)
                fragment.onItemSelect?.invoke(bitmap, signaturePath)
                fragment.isSignatureSelected = true
                // Navigation waits 100 ms and then checks that the fragment is still added and not
                // detached, because findNavController would fail on a fragment that left during
                // the delay. The pop is inclusive and falls back to R.id.signatureFragment when
                // there is no current destination.
                fragment.view?.postDelayed({
                    if (fragment.isAdded && !fragment.isDetached) {
                        val navController = fragment.findNavController()
                        navController.popBackStack(navController.currentDestination?.id ?: R.id.signatureFragment, true)
                    }
                }, 100)
            }

            else -> {
                CustomTracking.trackingScreenActive(fragment.context, fragment.trackingFragmentName(), "click_delete_signature")
                // With no context the click is still tracked, but no dialog appears.
                val context = fragment.context ?: return
                // The delete runs only when the dialog invokes this lambda.
                DeleteDialog(context, false) {
                    fragment.deleteSignature(signaturePath)
                }.show()
            }
        }

    }
}
