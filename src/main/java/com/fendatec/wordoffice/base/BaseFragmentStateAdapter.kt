package com.fendatec.wordoffice.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A pager's pages with their titles and stable ids; the three lists stay index-aligned only
 * through addFragment.
 */
open class BaseFragmentStateAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {
    val listFragment = mutableListOf<Fragment>()
    val listTitle = mutableListOf<String>()
    val listId = mutableListOf<Long>()

    /**
     * Without an id the page's position is its id.
     */
    fun addFragment(fragment: Fragment, title: String, id: Long = listId.size.toLong()) {
        listId.add(id)
        listFragment.add(fragment)
        listTitle.add(title)
    }

    /**
     * A page with no title, whose id is given.
     */
    fun addFragment(id: Int, fragment: Fragment) = addFragment(fragment, "", id.toLong())

    override fun containsItem(itemId: Long): Boolean {
        return listId.contains(itemId)
    }

    override fun getItemCount(): Int {
        return listId.size
    }

    /**
     * Indexes past the end return null.
     */
    fun getChildAt(position: Int): Fragment? {
        return if (listFragment.size > position) {
            listFragment[position]
        } else null
    }

    fun getItemTitle(position: Int): String = listTitle[position]

    override fun createFragment(position: Int): Fragment {
        return listFragment[position]
    }

    override fun getItemId(position: Int): Long {
        return listId[position]
    }
}
