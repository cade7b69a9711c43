/*
 * A premium-screen callback: on leaving premium it opens the held list document if the fragment is
 * still added, and runCatching swallows any thrown error.
 */
package com.fendatec.wordoffice.business.main.document

import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.model.data.MyDocument

class ListItemHomeFragmentOpenFileTier11(
    private val fragment: ListItemHomeFragment,
    private val item: MyDocument
) : BaseActivity.PremiumActionCallBack {

    override fun onQuitPremium() {
        runCatching {
            if (fragment.isAdded) {
                fragment.doOpenFile(item, "in_app_list")
            }
        }
    }

}
