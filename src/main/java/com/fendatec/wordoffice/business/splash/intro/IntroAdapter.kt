/*
 * Feeds a ViewPager2 pages from a prebuilt list, one per position.
 */
package com.fendatec.wordoffice.business.splash.intro

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.fendatec.wordoffice.base.BaseActivity

class IntroAdapter(activity: BaseActivity<*>, @JvmField val fragmentList: List<*>) :
    FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment {
        // A non-Fragment entry throws ClassCastException here; the list's order sets page order.
        return fragmentList[position] as Fragment
    }
}
