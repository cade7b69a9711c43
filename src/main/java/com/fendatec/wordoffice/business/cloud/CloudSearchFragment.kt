/*
 * Search screen for the cloud flow: the back icon goes through the activity's back dispatcher, and
 * opening a result hands the document to selectionCallBack instead of opening it. If no callback
 * is set, opening a result does nothing.
 */
package com.fendatec.wordoffice.business.cloud

import com.fendatec.wordoffice.business.search.SearchFragment
import com.fendatec.wordoffice.databinding.FragmentSearchBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.model.data.MyDocument

class CloudSearchFragment : SearchFragment() {
    var selectionCallBack: SingleActionCallback? = null
    override fun bindView() {
        super.bindView()
        val binding = mBinding as? FragmentSearchBinding
        binding?.run {
            ivBack?.setOnDelayClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    override fun trackingFragmentName() = "CloudSearchFragment"

    override fun doOpenFile(item: MyDocument, from: String) {
        selectionCallBack?.onAction(item)
    }
}
