/*
 * Shows saved signatures in a dialog list and hands the picked one back as a decoded bitmap plus
 * its file path. On view creation it builds the adapter with a pick callback and a delete
 * callback, wires up the list and the back button, then observes the view model's signature list
 * before asking it to load the signature folder. signList mirrors what the adapter shows, so the
 * delete callback can map an adapter position to a file path.
 */
package word.alldocument.edit.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.extension.getBaseSignatureFolder
import word.alldocument.edit.ui.adapter.SignatureAdapter
import word.alldocument.edit.ui.dialog.DeleteDialog
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.viewmodel.SignatureViewModel

class SignatureFragment(
    private val isEditDocument: Boolean,
    private val onItemSelect: (Bitmap, String) -> Unit
) : DialogFragment(R.layout.fragment_signature) {

    private val signatureViewModel: SignatureViewModel by activityViewModels()
    /**
     * Local copy of the latest emitted paths. Adapter positions index into it, so it must change
     * in step with every list submitted.
     */
    private val signList = mutableListOf<String>()
    lateinit var signatureAdapter: SignatureAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        signatureAdapter = SignatureAdapter({ path ->
            val bitmap = BitmapFactory.decodeFile(path)
            if (isEditDocument.not()) {
                // Outside document editing the dialog closes 100 ms after the pick, while
                // onItemSelect below still runs at once.
                view.postDelayed({
                    dismiss()
                }, 100)
            }
            onItemSelect.invoke(bitmap, path)
        }, { position ->
            context?.let {
                DeleteDialog(false).createDialog(it, object : DialogActionCallback<Any?>() {
                    override fun onClickEvent(data: Any?) {
                        val isPremiumPack = data as Boolean?
                        signatureViewModel.deleteFile(requireContext(), signList[position])
                        // Example: deleting position 1 of 4 drops index 1 here, submits a new copy
                        // of the 3 remaining paths, and notifyItemRangeChanged(1, 2) rebinds the
                        // rows that moved up so their positions stay current.
                        signList.removeAt(position)
                        signatureAdapter.submitList(signList.toMutableList<String?>())
                        signatureAdapter.notifyItemRangeChanged(position, signList.size - position)
                    }
                }).show()
            }
        })
        this.view!!.findViewById<RecyclerView>(R.id.rv_signature).adapter = signatureAdapter
        this.view!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismiss()
        }

        // The observer is attached before loading starts, so the loaded list reaches it; each
        // emission replaces signList completely.
        signatureViewModel.signatureListLiveData.observe(this) { list ->
            signList.clear()
            signList.addAll(list)
            signatureAdapter.submitList(signList.toMutableList<String?>())
        }
        signatureViewModel.loadSavedSignature(requireContext().getBaseSignatureFolder())

    }
}
