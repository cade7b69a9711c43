/*
 * Shows device images in a RecyclerView, fed by the activity-scoped ImageViewModel's listImage.
 * The adapter is built in onAttach and passes non-null clicked paths to onImageClick, which the
 * host must assign beforehand. The full image load starts here only when the fragment is not
 * nested in an album fragment.
 */
package word.alldocument.edit.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.ui.adapter.ImageAdapter
import word.alldocument.edit.ui.viewmodel.ImageViewModel

class GalleryImageFragment : BaseFragment(R.layout.fragment_gallery_image) {

    private val imageViewModel: ImageViewModel by activityViewModels()
    lateinit var imageAdapter: ImageAdapter
    /**
     * Must be assigned before the first image click, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onImageClick: (String) -> Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null paths from the adapter are dropped, so onImageClick only ever receives a real path.
        imageAdapter = ImageAdapter { path -> path?.let { onImageClick(it) } }
    }

    override fun bindView() {
        requireView().findViewById<RecyclerView>(R.id.rv_image).adapter = imageAdapter
    }

    override fun observeData() {
        imageViewModel.apply {
            listImage.observe(this@GalleryImageFragment) { imageAdapter.submitList(it) }
            // Inside an album the parent fragment loads the images itself
            if (parentFragment !is GalleryAlbumFragment)
                loadAllImage(requireContext())
        }
    }
}
