/*
 * Shows the user's saved signature images in a list and reports the choice to whoever set
 * onItemSelect. bindView makes sure a signature folder exists under the app's external files
 * directory and asks SignatureViewModel to load it. observeData copies each emitted list into
 * signList, pushes it to the adapter and toggles between the list and the empty view.
 * SignatureItemCallback sets isSignatureSelected on a tap, and handlerBackPress reads that flag to
 * decide whether to report a null choice.
 */
package com.fendatec.wordoffice.business.signature

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.fendatec.editor.bottom.viewholder.ShapeAdapter
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentSignatureBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.viewmodel.SignatureViewModel
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * The class is open for subclasses, but its back handling and observation are final.
 */
open class SignatureFragment : BaseFragment<ViewDataBinding>(R.layout.fragment_signature) {

    internal val signatureViewModel by viewModels<SignatureViewModel>()
    /**
     * This backing list is handed to the adapter and is cleared and refilled on every emission
     * rather than replaced.
     */
    internal val signList = mutableListOf<String>()
    internal lateinit var signatureAdapter: ShapeAdapter
    /**
     * Receives the chosen path with a null second value on a tap, or two nulls when the user backs
     * out without choosing.
     */
    var onItemSelect: ((String?, Int?) -> Unit)? = null
    var isSignatureSelected = false

    override fun trackingFragmentName() = "SignatureFragment"

    /**
     * If nothing was picked, the listener gets (null, null) before the base back handling runs.
     */
    final override fun handlerBackPress() {
        if (!isSignatureSelected) {
            onItemSelect?.invoke(null, null)
        }
        super.handlerBackPress()
    }

    override fun bindView() {
        (mBinding as FragmentSignatureBinding?)?.run {
            // The adapter is created here, so the observer in observeData must not deliver before
            // bindView runs, or the lateinit access throws.
            signatureAdapter = ShapeAdapter(SignatureItemCallback(this@SignatureFragment))
            rvSignature.adapter = signatureAdapter
            layoutToolbar?.apply {
                btnTitleBack.setOnDelayClickListener {
                    handlerBackPress()
                }
                btnTitleAction.gone()
                textTilte.text = getString(R.string.signature)
            }
            // The folder path is the external files directory plus "/signature". mkdirs creates it
            // on first use, before its path goes to the view model.
            val signaturePath =
                "${nonNullContext.getExternalFilesDir(null)?.path}${File.separator}signature"
            val file = File(signaturePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            signatureViewModel.loadSavedSignature(file.path)
        }
    }

    final override fun observeData() {
        // The fragment itself is the lifecycle owner for this observer.
        signatureViewModel.signatureListLiveData.observe(this) { items ->
            CustomTracking.trackingScreenActive(context, trackingFragmentName(), "load_history_success")
            signList.run {
                clear()
                addAll(items.orEmpty())
            }
            signatureAdapter.set(signList)
            (mBinding as FragmentSignatureBinding?)?.run {
                // A null or empty list, such as when no signatures are saved, hides the
                // RecyclerView and shows lnEmpty; otherwise the reverse.
                val isEmpty = items.isNullOrEmpty()
                val rvSig = rvSignature
                val lnEm = lnEmpty
                if (!isEmpty) {
                    rvSig.visible()
                    lnEm.gone()
                } else {
                    rvSig.gone()
                    lnEm.visible()
                }
            }
        }
    }
}
