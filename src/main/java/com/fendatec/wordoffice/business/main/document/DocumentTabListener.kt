/*
 * Styles the document tabs as the selection changes: the selected tab's label turns blue and bold,
 * and a tab losing the selection goes back to normal weight. It works on tabs built by
 * DocumentFragment, whose custom view has a TextView as its first child.
 */
package com.fendatec.wordoffice.business.main.document

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.officedocument.word.docx.document.viewer.R

class DocumentTabListener(private val fragment: DocumentFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Does nothing once the fragment has no context. Otherwise the tab must carry a ViewGroup
     * custom view.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.context?.let {
            val layout = tab?.customView as ViewGroup
            (layout.getChildAt(0) as TextView).apply {
                setTextColor(ContextCompat.getColor(it, R.color.blue))
                setTypeface(null, Typeface.BOLD)
            }
        }
    }

    /**
     * Restores the text_444 color and normal weight that unselected tabs use.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

        fragment.context?.let {
            val layout = tab?.customView as ViewGroup
            (layout.getChildAt(0) as TextView).apply {
                setTextColor(ContextCompat.getColor(it, R.color.text_444))
                setTypeface(null, Typeface.NORMAL)
            }
        }
    }
}
