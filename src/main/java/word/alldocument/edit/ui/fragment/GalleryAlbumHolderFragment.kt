/*
 * Runs a two-step image picker inside fragment_container. It hides the loading view and shows the
 * album list. Tapping a folder swaps in a child list that gets the folder path under "PATH". Image
 * paths picked there are passed on to onItemClick.
 */
package word.alldocument.edit.ui.fragment

import android.os.Bundle
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone

private val GalleryAlbumHolderFragment.loading_view: android.view.View get() = requireView().findViewById(R.id.loading_view)

class GalleryAlbumHolderFragment : BaseFragment(R.layout.activity_secondary) {
    // Read only when an image is picked, so callers may set it after bindView. While null, picks
    // are dropped.
    var onItemClick: ((String) -> Unit)? = null

    override fun bindView() {
        loading_view.gone()
        replaceFragment(R.id.fragment_container, GalleryAlbumFragment().apply {
            onItemClick = { folderPath ->
                // Opening a folder shows its images in place of the album list
                this@GalleryAlbumHolderFragment.replaceFragment(R.id.fragment_container, GalleryAlbumChildFragment().apply {
                    // Forwards through the holder's current callback rather than capturing its
                    // value here.
                    mOnItemClick = { itemPath ->
                        this@GalleryAlbumHolderFragment.onItemClick?.invoke(itemPath)
                    }
                    arguments = Bundle().apply {
                        putString("PATH", folderPath)
                    }
                })
            }
        })
    }

    override fun observeData() {
    }
}
