/*
 * Shows files of one document type, opens the chosen file in DocumentEditorActivity, records it as
 * recent and then leaves the screen. bindView builds the adapter and starts loading through
 * FileSelectionViewModel. observeData then pushes each list emitted on filesStateFlow into that
 * adapter while the view lifecycle is active. The file type and the open mode both come from
 * string arguments that must match enum constant names.
 */
package com.fendatec.wordoffice.business.choosefile

import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.editor.utils.OpenEditType
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentFileSelectionBinding
import com.fendatec.wordoffice.extension.launchAndRepeatWithViewLifecycle
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.model.MyDocumentType
import com.fendatec.wordoffice.viewmodel.FileSelectionViewModel
import com.officedocument.word.docx.document.viewer.R
import java.io.File

class FileSelectionFragment :
    BaseFragment<FragmentFileSelectionBinding>(R.layout.fragment_file_selection) {

    private var adapter: FileSelectionAdapter? = null
    private val viewModel: FileSelectionViewModel by viewModels()

    override fun bindView() {
        adapter = FileSelectionAdapter { file ->
            context?.let {
                val fileUri = Uri.fromFile(File(file.path))
                // A missing ARG_OPEN_TYPE falls back to CONVERT_TO_PDF, but a string that names no
                // constant makes valueOf throw.
                val openEditType = OpenEditType.valueOf(
                    arguments?.getString("ARG_OPEN_TYPE") ?: OpenEditType.CONVERT_TO_PDF.name
                )
                DocumentEditorActivity.startEditor(
                    it,
                    fileUri,
                    openEditType,
                    "in_app_convert"
                )
                viewModel.addToRecent(file)
            }
            // This runs even when context is null, so the screen closes whether or not the editor
            // was started.
            popBackStack()
        }
        mBinding?.rvFiles?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FileSelectionFragment.adapter
        }
        mBinding?.btnBack?.setOnDelayClickListener {
            handlerBackPress()
        }

        context?.let {
            // Without ARG_FILE_TYPE the list covers TYPE_ALL.
            val fileType = MyDocumentType.valueOf(
                arguments?.getString("ARG_FILE_TYPE") ?: MyDocumentType.TYPE_ALL.name
            )
            viewModel.loadFiles(it, fileType)
        }
    }

    override fun observeData() {
        launchAndRepeatWithViewLifecycle {
            viewModel.filesStateFlow.collect { files ->
                adapter?.submitList(files)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter belonged to the destroyed RecyclerView, so the reference is cleared here.
        // The collector's adapter?. call tolerates the null.
        adapter = null
    }
}
