/*
 * When run, jumps the pager without animation to page 0, itemRecent, itemStorage or itemTool for
 * classId 0, 1, 2 or any other value.
 */
package com.fendatec.wordoffice.business.main

import androidx.viewpager2.widget.ViewPager2

class MainFragmentPagerRunnable(
    private val pager: ViewPager2,
    private val fragment: MainFragment,
    private val classId: Int
) : Runnable {
    override fun run() {
        when(classId){
            0-> pager.setCurrentItem(0, false)
            1-> pager.setCurrentItem(fragment.itemRecent, false)
            2-> pager.setCurrentItem(fragment.itemStorage, false)
            else -> pager.setCurrentItem(fragment.itemTool, false)
        }
    }
}
