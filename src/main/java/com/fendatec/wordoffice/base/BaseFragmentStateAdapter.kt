/*
 * Keeps three parallel lists of fragments, titles and ids, and every add changes all three at the
 * same index, so a position means the same page in each list; the pager reads pages, ids and
 * membership from these lists.
 */
package com.fendatec.wordoffice.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pager adapter of the app's tabbed screens: pages are added with a title and a stable id,
 * and the page fragments stay reachable by position.
 */
open class BaseFragmentStateAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    val listFragment = ArrayList<Fragment>()
    val listTitle = ArrayList<String>()
    val listId = ArrayList<Long>()

    /**
     * The default id is the fragment's identity hash, so each instance gets its own id without the
     * caller choosing one.
     */
    fun addFragment(fragment: Fragment, title: String, id: Long = System.identityHashCode(fragment).toLong()) {
        listFragment.add(fragment)
        listTitle.add(title)
        listId.add(id)
        notifyItemInserted(listFragment.size - 1)
    }

    fun addFragment(index: Int, fragment: Fragment) {
        listFragment.add(index, fragment)
        listTitle.add(index, "")
        listId.add(index, System.identityHashCode(fragment).toLong())
        notifyItemInserted(index)
    }

    fun getChildAt(position: Int): Fragment = listFragment[position]

    fun getItemTitle(position: Int): String = listTitle[position]

    override fun getItemCount(): Int = listFragment.size

    /**
     * Returns the stored instance rather than a new one.
     */
    override fun createFragment(position: Int): Fragment = listFragment[position]

    override fun getItemId(position: Int): Long = listId[position]

    /**
     * Overridden along with getItemId, as FragmentStateAdapter requires when ids are not plain
     * positions.
     */
    override fun containsItem(itemId: Long): Boolean = listId.contains(itemId)
}
