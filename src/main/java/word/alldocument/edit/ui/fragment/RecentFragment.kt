/*
 * Shows a two-tab pager holding a recent-files page and a favourites page. Both child fragments
 * are created once as properties and registered at fixed indices with an adapter tied to the child
 * fragment manager and this fragment's lifecycle. bindView must run after the view exists, since
 * it looks up the pager and tab layout through requireView.
 */
package word.alldocument.edit.ui.fragment

import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.base.BaseFragmentStateAdapter
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel

class RecentFragment : BaseFragment(R.layout.fragment_recent) {


    val favoriteFileFragment = FavouriteFragment()
    val recentFileFragment = RecentFileFragment()
    /**
     * Scoped to the host activity, so SortViewRunnable and other fragments of that activity reach
     * the same view model instance.
     */
    val documentViewModel: MyDocumentViewModel by activityViewModels()
    override fun observeData() {

    }


    override fun bindView() {
        val moreViewAdapter = BaseFragmentStateAdapter<BaseFragment>(childFragmentManager, lifecycle)
        moreViewAdapter.addFragment(
            0,
            recentFileFragment,
            getString(R.string.recent),
        )
        moreViewAdapter.addFragment(
            1,
            favoriteFileFragment,
            getString(R.string.favourite),
        )
        requireView().findViewById<ViewPager2>(R.id.vp_recent).adapter = moreViewAdapter
        // With two pages, a limit of 2 keeps both pages alive off screen, so switching tabs does
        // not recreate either list.
        requireView().findViewById<ViewPager2>(R.id.vp_recent).offscreenPageLimit = 2

        // One tab per adapter page: position 0 takes the recent title and position 1 the favourite
        // title, matching the indices given to addFragment.
        TabLayoutMediator(
            requireView().findViewById(R.id.tab_recent),
            requireView().findViewById(R.id.vp_recent)
        ) { tab, position -> tab.text = moreViewAdapter.listTitle[position] }.attach()
    }
}
