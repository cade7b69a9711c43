/*
 * Builds a new fragment on each invoke, chosen by a classId that only the private constructor can
 * set. The companion exposes the five instances, mapping 0 to DOCUMENT, 1 to MAIN, 2 to RECENT, 3
 * to STORAGE and 4 to TOOL. Calling DOCUMENT() twice gives two separate DocumentFragment objects.
 */
package com.fendatec.wordoffice.business.main

import androidx.fragment.app.Fragment

import com.fendatec.wordoffice.business.main.document.DocumentFragment
import com.fendatec.wordoffice.business.main.recent.RecentFragment
import com.fendatec.wordoffice.business.main.storage.StorageFragment
import com.fendatec.wordoffice.business.main.tool.ToolFragment

internal class DocFragmentFactory private constructor(private val classId: Int) {
    operator fun invoke(): Fragment {
        return when (classId) {
            0 -> DocumentFragment()
            1 -> MainFragment()
            2 -> RecentFragment()
            3 -> StorageFragment()
            else -> ToolFragment()
        }
    }

    companion object {
        val DOCUMENT = DocFragmentFactory(0)
        val MAIN = DocFragmentFactory(1)
        val RECENT = DocFragmentFactory(2)
        val STORAGE = DocFragmentFactory(3)
        val TOOL = DocFragmentFactory(4)
    }
}
