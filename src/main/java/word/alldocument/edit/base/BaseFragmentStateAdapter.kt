/*
 * Backs a ViewPager2 with three parallel lists of ids, fragments and titles, which addFragment
 * keeps the same length. Item ids come from listId, so containsItem lets the pager keep or drop
 * saved fragments by id.
 */
package word.alldocument.edit.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

open class BaseFragmentStateAdapter<T>(
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {
    val listFragment = mutableListOf<T>()
    val listTitle = mutableListOf<String>()
    val listId = mutableListOf<Long>()

    fun addFragment(id: Long, fragment: T, title: String) {
        listId.add(id)
        listFragment.add(fragment)
        listTitle.add(title)
    }

    override fun containsItem(itemId: Long): Boolean {
        return listId.contains(itemId)
    }

    override fun getItemCount(): Int {
        return listId.size
    }

    fun getChildAt(position: Int): T? {
        // Positions past the end give null, but a negative position still throws.
        return if (listFragment.size > position) {
            listFragment[position]
        } else null
    }

    override fun createFragment(position: Int): Fragment {
        // T must be a Fragment, or this cast throws.
        return listFragment[position] as Fragment
    }

    override fun getItemId(position: Int): Long {
        return listId[position]
    }
}
