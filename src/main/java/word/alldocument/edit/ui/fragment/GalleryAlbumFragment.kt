package word.alldocument.edit.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.ui.adapter.AlbumAdapter
import word.alldocument.edit.ui.viewmodel.ImageViewModel

private val GalleryAlbumFragment.rv_image: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_image)

class GalleryAlbumFragment() : BaseFragment(R.layout.fragment_gallery_album) {
    lateinit var onItemClick: ((String) -> Unit)
    private val imageViewModel: ImageViewModel by activityViewModels()
    lateinit var albumAdapter: AlbumAdapter

    override fun bindView() {
        rv_image.adapter = albumAdapter
    }

    override fun observeData() {
        imageViewModel.listFolderLiveData.observe(this) {
            albumAdapter.submitList(it)
        }
        imageViewModel.loadFolderImage(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built in onAttach so the adapter exists before bindView; the lambda reads onItemClick
        // only on click, so it may be assigned after construction; taps made before it is set
        // are ignored.
        albumAdapter = AlbumAdapter {
            if (::onItemClick.isInitialized) onItemClick.invoke(it)
        }
    }
}
