/*
 * Shows two swipeable pages, recently opened files and favourites, under a tab bar whose titles
 * are custom text views restyled on selection. bindView wires the pager adapter, the tab mediator,
 * a selection listener and a page callback. The page callback keeps currentFm pointing at the
 * visible child, which scrollToTop and trackingFragmentName read. A grant button opens the system
 * all-files access screen, and returning from it calls loadData, which asks the activity-scoped
 * MyDocumentViewModel to reload. Purchase and ad-removal events are passed on to both children.
 */
package com.fendatec.wordoffice.business.main.recent

import com.fendatec.wordoffice.extension.getStringNonNull
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION_CODES
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.base.BaseFragmentStateAdapter
import com.fendatec.wordoffice.business.main.document.ListItemFragment
import com.fendatec.wordoffice.databinding.FragmentRecentBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel
import com.officedocument.word.docx.document.viewer.R

class RecentFragment : BaseFragment<FragmentRecentBinding>(R.layout.fragment_recent) {

    /**
     * Child on the visible page. It is null until the page callback first fires; while null,
     * scrollToTop does nothing and trackingFragmentName returns null.
     */
    private var currentFm: BaseFragment<*>? = null
    /**
     * Both children are created once on first access and then reused, so the pager and the
     * purchase and ad callbacks all reach the same instances.
     */
    private val favoriteFileFragment: FavouriteFragment by lazy { FavouriteFragment() }
    internal val lastOpenFragment: LastOpenFragment by lazy { LastOpenFragment() }
    private var skipTrackingFirstTime = true
    /**
     * Item id of the favourites page in the pager adapter; the recent page uses 0L.
     */
    private val favoritePosition = 1L

    /** Back from the all-files access screen: the lists are loaded again. */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadData() }
    /**
     * Scoped to the activity rather than this fragment, so the same instance outlives this
     * fragment's view.
     */
    private val documentViewModel: MyDocumentViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun bindView() {
        val viewPagerAdapter = BaseFragmentStateAdapter(childFragmentManager, lifecycle).apply {
            // The order of addFragment calls fixes the positions: recent is 0 and favourites is 1,
            // which the page callback below relies on.
            addFragment(lastOpenFragment, getStringNonNull(R.string.recent), 0L)
            addFragment(
                favoriteFileFragment,
                getStringNonNull(R.string.favourite),
                favoritePosition
            )
        }

        mBinding?.vpRecent?.adapter = viewPagerAdapter
        mBinding?.vpRecent?.offscreenPageLimit = 2
        // The !! requires the binding to exist when bindView runs; each tab title is taken from
        // the adapter by position.
        val tabMediator = TabLayoutMediator(mBinding?.tabRecent!!, mBinding?.vpRecent!!) { tab, position ->
            // The tab's own view starts with its icon; the title is the text of the custom view
            // that the selection listener below styles.
            tab.setCustomView(R.layout.item_tab_layout)
            // item_tab_layout must have a TextView as its first child, or this cast throws; both
            // selection callbacks below repeat the same cast.
            val view = ((tab.customView as ViewGroup).getChildAt(0) as TextView)
            view.text = viewPagerAdapter.getItemTitle(position)
            // Every tab starts in the unselected style (text_444, regular font); onTabSelected
            // then turns the current tab blue and bold.
            context?.let {
                view.setTextColor(ContextCompat.getColor(it, R.color.text_444))
                view.typeface = ResourcesCompat.getFont(it, R.font.poppins_regular)
            }

        }

        mBinding?.tabRecent?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                context?.let {
                    val tabText = (tab?.customView as ViewGroup).getChildAt(0) as TextView
                    tabText.setTextColor(ContextCompat.getColor(it, R.color.blue))
                    val textTypeface = ResourcesCompat.getFont(tabText.context, R.font.poppins_bold)
                    tabText.setTypeface(textTypeface, Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                context?.let {
                    val tabText = (tab?.customView as ViewGroup).getChildAt(0) as TextView
                    // Restores the same colour and font that the mediator set, so unselected tabs
                    // match their initial look.
                    tabText.setTextColor(ContextCompat.getColor(it, R.color.text_444))
                    val textTypeface =
                        ResourcesCompat.getFont(tabText.context, R.font.poppins_regular)
                    tabText.setTypeface(textTypeface, Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        tabMediator.attach()

        mBinding?.vpRecent?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Any position other than 0 maps to favourites, which matches the two pages added
                // above.
                currentFm =
                    if (position == 0) lastOpenFragment else favoriteFileFragment
            }
        })

        mBinding?.layoutPermission?.tvGrantPms?.setOnDelayClickListener {
            // Below Android 11 (API 30) the button does nothing.
            if (Build.VERSION.SDK_INT >= VERSION_CODES.R) {
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // The package URI opens this app's own toggle; if launching it throws, the
                    // catch opens the general all-files access list, which names no app.
                    intent.data = Uri.parse("package:" + requireContext().packageName)
                    permissionLauncher.launch(intent)
                } catch (e: Exception) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    permissionLauncher.launch(intent)
                }
            }
        }

        view?.post {
        }
    }

    override fun observeData() {

    }

    /** Loads the recent and favourite lists again. */
    fun loadData() {
        // Without a context no reload is requested, but hideLoading runs either way.
        context?.let { documentViewModel.loadAllDocument2(it) }
        hideLoading()
    }

    /**
     * Scrolls only when the visible child is a ListItemFragment with a bound list; otherwise the
     * as? cast yields null and nothing happens.
     */
    fun scrollToTop() {
        (currentFm as? ListItemFragment)?.mBinding?.rvList?.smoothScrollToPosition(0)
    }

    override fun trackingFragmentName(): String? {
        return currentFm?.trackingFragmentName()
    }

    /**
     * purchaseId is not used; both children re-check their theme whether or not they are visible.
     */
    override fun updatePurchaseSuccess(purchaseId: String) {
        // Check theme
        favoriteFileFragment.checkAndUpdateTheme()
        lastOpenFragment.checkAndUpdateTheme()
    }

    override fun updateRemoveAdsSuccess() {
        // The base handling runs first, then each child's banner is hidden; a child whose binding
        // is null is skipped.
        super.updateRemoveAdsSuccess()
        favoriteFileFragment.mBinding?.listItemBanner?.gone()
        lastOpenFragment.mBinding?.listItemBanner?.gone()
    }
}
