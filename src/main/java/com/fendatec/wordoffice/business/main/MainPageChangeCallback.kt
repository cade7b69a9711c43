/*
 * Keeps the main screen in step with each page change of the main ViewPager2. It records the new
 * child fragment on mainFragment, starts work for that page (ads for the recent page, permission
 * data for the storage page) and toggles the sort button. Unless the one-shot skip flag is set, it
 * also sends a screen tracking event and shows the ad layout. It then restyles the bottom bar: the
 * new tab gets playForwardSpeed and blue bold text, and the tab stored in lastBottomItem gets
 * playBackwardSpeed and gray regular text. lastBottomItem is overwritten only at the end, because
 * the dimming step needs the old value.
 */
package com.fendatec.wordoffice.business.main

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.base.BaseFragmentStateAdapter
import com.fendatec.wordoffice.business.main.document.DocumentFragment
import com.fendatec.wordoffice.business.main.recent.RecentFragment
import com.fendatec.wordoffice.business.main.storage.StorageFragment
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * Keeps no state of its own. All selection, tracking and styling state it reads and writes lives
 * on mainFragment, and pager is used only for its context.
 */
class MainPageChangeCallback(
    private val pageAdapter: BaseFragmentStateAdapter,
    private val mainFragment: MainFragment,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback() {

    /**
     * ViewPager2 calls this for swipes and for programmatic page changes alike. The steps run in
     * this order: child bookkeeping, per-page loading, tracking and ads, then bottom-bar
     * restyling.
     */
    override fun onPageSelected(position: Int) {
        // Assumes every page the adapter returns is a BaseFragment, because the cast throws
        // ClassCastException otherwise. It is stored on mainFragment before anything else runs, so
        // later steps see the new child.
        val nextFragment = pageAdapter.getChildAt(position) as BaseFragment<*>
        mainFragment.currentChildFm = nextFragment

        val isFragmentRecent = nextFragment is RecentFragment
        if (isFragmentRecent) {
            val recentFragment = nextFragment as RecentFragment
            // Any exception from reaching lastOpenFragment or loading its ads is printed and
            // swallowed, so the rest of the page-change handling still runs.
            try {
                // Ads are requested only while that inner fragment is attached to its host. A
                // detached one is skipped.
                if (recentFragment.lastOpenFragment.isAdded) {
                    recentFragment.lastOpenFragment.loadBaseBannerAds()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (nextFragment is StorageFragment) {
            // Storage data is reloaded on every selection of the storage page, including repeat
            // visits.
            nextFragment.loadPermissionData()
        }

        // The sort button shows only on the document and recent pages and is hidden on every other
        // page.
        mainFragment.mBinding?.toolBar?.btnSort?.setVisible(nextFragment is DocumentFragment || isFragmentRecent)


        // When skipTrackingViewPager is true, this selection sends no tracking event and loads no
        // ads. The else branch clears the flag, so only that one selection is skipped.
        if (!mainFragment.skipTrackingViewPager) {
            // Xử lý khi người dùng vuốt
            if (mainFragment.currentTrackingScreenName != mainFragment.trackingFragmentName()) {
                // The event fires only when the stored screen name differs from
                // trackingFragmentName(). The name is saved right after, so repeated selections
                // that report the same name send a single "start" event.
                CustomTracking.trackingScreenActive(
                    mainFragment.context,
                    mainFragment.trackingFragmentName(),
                    "start"
                )
                mainFragment.currentTrackingScreenName = mainFragment.trackingFragmentName()
            }

            // Xử lý ads
            mainFragment.nativeScreenLayout()?.let {
                it.visible()
                // The ad layout is made visible whenever it exists. Banner ads then load when a_4
                // is false or c is true; with a_4 true and c false, only the visibility changes.
                if (!it.a_4 || it.c) {
                    mainFragment.loadBaseBannerAds()
                }
            }
        } else {
            // Reset here so the next selection is tracked normally.
            mainFragment.skipTrackingViewPager = false
        }

        // When the pager has no context, all bottom-bar restyling is skipped, and so is the
        // lastBottomItem update at the end.
        pager.context?.let {
            val itemTool = mainFragment.itemTool
            val itemStorage = mainFragment.itemStorage
            val itemRecent = mainFragment.itemRecent
            val playForwardSpeed = mainFragment.playForwardSpeed

            // Branches are tried in order, and 0 is fixed as the document tab. If itemRecent,
            // itemStorage or itemTool also equalled 0, the document branch would take that
            // position. A position matching no branch highlights nothing.
            when (position) {
                0 -> {
                    mainFragment.mBinding?.bottomBar?.ivDocument?.setSpeed(playForwardSpeed)
                    mainFragment.mBinding?.bottomBar?.ivDocument?.playAnimation()
                    mainFragment.mBinding?.bottomBar?.tvDocument?.setTextColor(
                        ResourcesCompat.getColor(
                            mainFragment.resources,
                            R.color.blue,
                            null
                        )
                    )
                    mainFragment.mBinding?.bottomBar?.tvDocument?.setTypeface(
                        ResourcesCompat.getFont(
                            it,
                            R.font.poppins_bold
                        ), Typeface.NORMAL
                    )
                }

                itemRecent -> {
                    mainFragment.mBinding?.bottomBar?.ivRecent?.setSpeed(playForwardSpeed)
                    mainFragment.mBinding?.bottomBar?.ivRecent?.playAnimation()
                    mainFragment.mBinding?.bottomBar?.tvRecent?.setTextColor(
                        ResourcesCompat.getColor(
                            mainFragment.resources,
                            R.color.blue,
                            null
                        )
                    )
                    mainFragment.mBinding?.bottomBar?.tvRecent?.setTypeface(
                        ResourcesCompat.getFont(
                            it,
                            R.font.poppins_bold
                        ), Typeface.NORMAL
                    )
                    // The back-to-top button is hidden for the recent, storage and tool tabs. The
                    // document branch leaves it as it is.
                    mainFragment.mBinding?.ivBackToTop?.gone()
                }

                itemStorage -> {
                    mainFragment.mBinding?.bottomBar?.ivStorage?.setSpeed(playForwardSpeed)
                    mainFragment.mBinding?.bottomBar?.ivStorage?.playAnimation()
                    mainFragment.mBinding?.bottomBar?.tvStorage?.setTextColor(
                        ResourcesCompat.getColor(
                            mainFragment.resources,
                            R.color.blue,
                            null
                        )
                    )
                    mainFragment.mBinding?.bottomBar?.tvStorage?.setTypeface(
                        ResourcesCompat.getFont(
                            it,
                            R.font.poppins_bold
                        ), Typeface.NORMAL
                    )
                    mainFragment.mBinding?.ivBackToTop?.gone()
                }

                itemTool -> {
                    mainFragment.mBinding?.bottomBar?.ivTool?.setSpeed(playForwardSpeed)
                    mainFragment.mBinding?.bottomBar?.ivTool?.playAnimation()
                    mainFragment.mBinding?.bottomBar?.tvTool?.setTextColor(
                        ResourcesCompat.getColor(
                            mainFragment.resources,
                            R.color.blue,
                            null
                        )
                    )
                    mainFragment.mBinding?.bottomBar?.tvTool?.setTypeface(
                        ResourcesCompat.getFont(
                            it,
                            R.font.poppins_bold
                        ), Typeface.NORMAL
                    )
                    mainFragment.mBinding?.ivBackToTop?.gone()
                }
            }

            // This is read after the highlight step and before the overwrite at the end. Example:
            // moving from position 0 to itemRecent highlights the recent tab above, then dims tab
            // 0 here.
            val lastPosition = mainFragment.lastBottomItem
            val playBackwardSpeed = mainFragment.playBackwardSpeed

            // If position equals lastBottomItem, this block runs after the highlight for the same
            // tab. That tab is left gray, regular and at playBackwardSpeed.
            when (lastPosition) {
                0 -> {
                    mainFragment.mBinding?.bottomBar?.ivDocument?.setSpeed(playBackwardSpeed)
                    mainFragment.mBinding?.bottomBar?.ivDocument?.playAnimation()
                    mainFragment.mBinding?.bottomBar?.tvDocument?.setTextColor(
                        ResourcesCompat.getColor(
                            mainFragment.resources,
                            R.color.color_gray_bbb,
                            null
                        )
                    )
                    mainFragment.mBinding?.bottomBar?.tvDocument?.setTypeface(
                        ResourcesCompat.getFont(
                            it,
                            R.font.poppins_regular
                        ), Typeface.NORMAL
                    )
                }

                itemRecent -> {
                    mainFragment.mBinding?.bottomBar?.ivRecent?.setSpeed(playBackwardSpeed)
                    mainFragment.mBinding?.bottomBar?.ivRecent?.playAnimation()
                    mainFragment.mBinding?.bottomBar?.tvRecent?.setTextColor(
                        ResourcesCompat.getColor(
                            mainFragment.resources,
                            R.color.color_gray_bbb,
                            null
                        )
                    )
                    mainFragment.mBinding?.bottomBar?.tvRecent?.setTypeface(
                        ResourcesCompat.getFont(
                            it,
                            R.font.poppins_regular
                        ), Typeface.NORMAL
                    )
                }

                itemStorage -> {
                    mainFragment.mBinding?.bottomBar?.ivStorage?.setSpeed(playBackwardSpeed)
                    mainFragment.mBinding?.bottomBar?.ivStorage?.playAnimation()
                    mainFragment.mBinding?.bottomBar?.tvStorage?.setTextColor(
                        ResourcesCompat.getColor(
                            mainFragment.resources,
                            R.color.color_gray_bbb,
                            null
                        )
                    )
                    mainFragment.mBinding?.bottomBar?.tvStorage?.setTypeface(
                        ResourcesCompat.getFont(
                            it,
                            R.font.poppins_regular
                        ), Typeface.NORMAL
                    )
                }

                itemTool -> {
                    mainFragment.mBinding?.bottomBar?.ivTool?.setSpeed(playBackwardSpeed)
                    mainFragment.mBinding?.bottomBar?.ivTool?.playAnimation()
                    mainFragment.mBinding?.bottomBar?.tvTool?.setTextColor(
                        ResourcesCompat.getColor(
                            mainFragment.resources,
                            R.color.color_gray_bbb,
                            null
                        )
                    )
                    mainFragment.mBinding?.bottomBar?.tvTool?.setTypeface(
                        ResourcesCompat.getFont(
                            it,
                            R.font.poppins_regular
                        ), Typeface.NORMAL
                    )
                }
            }

            // Saved so the next selection knows which tab to dim.
            mainFragment.lastBottomItem = position

        }
    }

}
