package com.fendatec.wordoffice.business.main.storage

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.fendatec.wordoffice.base.BaseMainFragment
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.databinding.FragmentStorageBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.viewmodel.CloudViewModel
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel
import com.officedocument.word.docx.document.viewer.R

/**
 * The main screen's storage tab: the device's storage roots; a tap on one browses it in
 * StorageDetailFragment. Without storage access it shows the permission prompt instead.
 * (Ported from the older version's StorageFragment.)
 */
class StorageFragment : BaseMainFragment<FragmentStorageBinding>(R.layout.fragment_storage) {
    val documentViewModel: MyDocumentViewModel by activityViewModels()
    val cloudViewModel: CloudViewModel by activityViewModels()

    private val fileAdapter = FileAdapter { document: MyDocument ->
        addFragment(StorageDetailFragment().apply { arguments = bundleOf("path" to document.path) })
    }

    override fun trackingFragmentName(): String = "StorageFragment"

    override fun bindView() {
        // fragment_storage also holds the older version's screen, whose lists and cloud row would take the touches.
        mBinding?.root?.findViewById<View>(R.id.older_storage_screen)?.gone()
        mBinding?.rvStorage?.adapter = fileAdapter
        mBinding?.layoutPermission?.root?.setOnDelayClickListener {
            (activity as? MainActivity)?.requestPermissionInChildFm(trackingFragmentName())
        }
        loadPermissionData()
    }

    override fun observeData() {
        documentViewModel.rootStorageLiveData.observe(this) {
            fileAdapter.submitList(it?.toMutableList<Any>())
        }
    }

    /** Lists the storage roots once access is granted; until then shows the permission prompt. */
    fun loadPermissionData() {
        val context = context ?: return
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) {
            mBinding?.layoutPermission?.root?.gone()
            documentViewModel.getRootStorage(context)
        } else {
            mBinding?.layoutPermission?.root?.visible()
        }
    }

    fun scrollToTop() {
        mBinding?.rvStorage?.smoothScrollToPosition(0)
    }
}
