/*
 * Hosts a single search screen. On binding, it adds the search fragment once, tagged with its
 * class name and carrying the launching intent's flag. It also tells the top visible fragment
 * whenever the back stack changes; observeData does nothing.
 */
package com.fendatec.wordoffice.business.search

import androidx.fragment.app.commitNow
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.databinding.ActivitySearchBindingImpl
import com.officedocument.word.docx.document.viewer.R
import androidx.core.os.bundleOf

class SearchActivity : BaseActivity<ActivitySearchBindingImpl>(R.layout.activity_search) {
    override fun bindView() {
        supportFragmentManager.run {
            addOnBackStackChangedListener { getLastVisibleFragment()?.onStackChange() }
            if (findFragmentByTag(SearchFragment::class.java.name) == null) {
                // Committed synchronously so the fragment is already attached when the
                // notification below runs.
                commitNow(allowStateLoss = true) {
                    val fragment = SearchFragment()
                    val openFromMainActivity = intent.getBooleanExtra("OPEN_FROM_MAIN_ACTIVITY", false)
                    fragment.arguments = bundleOf(
                        "OPEN_FROM_MAIN_ACTIVITY" to openFromMainActivity
                    )
                    replace(R.id.root, fragment, SearchFragment::class.java.name)
                }
            }
            getLastVisibleFragment()?.onStackChange()
        }
    }

    override fun observeData() {}
}
