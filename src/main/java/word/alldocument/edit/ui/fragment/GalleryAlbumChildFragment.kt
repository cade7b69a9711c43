/*
 * Shows the images of one album folder, taking the folder from the "PATH" argument and the images
 * from the activity-scoped ImageViewModel. Taps are forwarded to mOnItemClick, which the host must
 * assign before any item is clicked.
 */
package word.alldocument.edit.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.ui.adapter.ImageAdapter
import word.alldocument.edit.ui.viewmodel.ImageViewModel

private val GalleryAlbumChildFragment.rv_image: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_image)

class GalleryAlbumChildFragment : BaseFragment(R.layout.fragment_gallery_image) {

    lateinit var imageAdapter: ImageAdapter
    private val imageViewModel: ImageViewModel by activityViewModels()
    lateinit var mOnItemClick: (String) -> Unit

    override fun bindView() {
        // Turns off item change animations for the image list.
        rv_image.itemAnimator = null
        rv_image.adapter = imageAdapter
    }

    override fun observeData() {
        imageViewModel.listChildAlbumImage.observe(this) {
            imageAdapter.submitList(it)
        }
        // Without a "PATH" argument no images are loaded.
        arguments?.getString("PATH")?.let { imageViewModel.loadImageSpecificFolder(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null paths from the adapter are ignored and never reach mOnItemClick.
        imageAdapter = ImageAdapter { path -> path?.let { mOnItemClick.invoke(it) } }
    }
}
