package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.graphics.Bitmap
import androidx.lifecycle.ViewModelProvider
import word.alldocument.edit.extension.getBaseSignatureFolder
import word.alldocument.edit.ui.dialog.SignatureDialog
import word.alldocument.edit.viewmodel.SignatureViewModel

/**
 * The signature pad's answers in the image editor: a confirmed drawing is kept among the saved
 * signatures and goes on the page in front; the list button offers the saved ones instead; cancel
 * ends the signing session.
 */
class EditImageSignatureListener(private val fragment: EditImageFragment) : SignatureDialog.OnSignatureCallback {
    private val signatureViewModel: SignatureViewModel
        get() = ViewModelProvider(fragment.requireActivity())[SignatureViewModel::class.java]

    override fun onConfirmClick(it: Bitmap) {
        signatureViewModel.saveSignature(fragment.requireContext().getBaseSignatureFolder(), it)
        fragment.currentPage()?.addSignature(it)
    }

    override fun onListClick(v: Dialog) {
        v.dismiss()
        SignatureFragment(false) { bitmap, _ -> fragment.currentPage()?.addSignature(bitmap) }
            .show(fragment.childFragmentManager, null)
    }

    override fun onDismiss() {
        fragment.isSigning = false
    }
}
