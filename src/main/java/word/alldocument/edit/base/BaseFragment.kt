/*
 * Base for Hilt-injected fragments built from a layout id; onViewCreated calls bindView before
 * observeData, so views exist before observers fire. It also toggles a progress bar with id
 * loading_view, swaps child fragments into a container with one back-stack entry per fragment
 * class, and finds the visible child.
 */
package word.alldocument.edit.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.officedocument.word.docx.document.viewer.R

import dagger.hilt.android.AndroidEntryPoint

import word.alldocument.edit.App
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible

@AndroidEntryPoint
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
    abstract fun bindView()
    abstract fun observeData()
    /**
     * Does nothing when there is no view yet or the layout lacks loading_view, whereas showLoading
     * throws through requireView when the view is missing.
     */
    fun hideLoading() {
        view?.findViewById<ProgressBar>(R.id.loading_view)?.apply {
            gone()
        }
    }

    fun showLoading() {
        requireView().findViewById<ProgressBar?>(R.id.loading_view)?.apply {
            visible()
            // Consume clicks so they don't reach the views underneath
            setOnClickListener { }
        }
    }

    open fun replaceFragment(containerId: Int, fragment: Fragment) {
        val fragmentReplaceTag = fragment::class.java.name + ""
        // The tag is the class name. If that tag is on the back stack, the stack pops back to it
        // and it becomes current. If a fragment with the tag exists without an entry, nothing
        // happens. Only otherwise is the new fragment added, so the same class is never stacked
        // twice.
        if (!childFragmentManager.popBackStackImmediate(fragmentReplaceTag, 0) && childFragmentManager.findFragmentByTag(
                fragmentReplaceTag
            ) == null
        ) {
            childFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.nav_default_enter_anim,
                    R.anim.nav_default_exit_anim,
                    R.anim.nav_default_pop_enter_anim,
                    R.anim.nav_default_pop_exit_anim
                )
                replace(
                    containerId, fragment,
                    fragmentReplaceTag
                )
                addToBackStack(fragmentReplaceTag)
                commit()
            }
        }
    }

    fun getVisibleFragment(): Fragment? {
        val fragmentManager: FragmentManager = childFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            // Returns the first child, in the manager's order, that is both added and visible, or
            // null if there is none.
            if (fragment.isVisible && fragment.isAdded) return fragment
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView()
        observeData()
    }

    fun getNonNullContext(): Context {
        // When detached, falls back to App.context(), and the !! throws if that is null as well.
        return if (context != null) requireContext() else App.context()!!
    }

}
