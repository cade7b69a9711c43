package com.fendatec.wordoffice.business.main.storage

import com.fendatec.wordoffice.business.cloud.CloudFileFragment
import com.fendatec.wordoffice.model.data.CloudAccountDto

/** The storage screen's stored account is signed in again: its files open. */
class StorageSignInCallback(
    private val classId: Int,
    private val fragment: StorageFragment,
    private val account: CloudAccountDto
) : () -> Unit {
    override fun invoke() {
        fragment.hideLoading()
        fragment.addFragment(CloudFileFragment.newInstance(account), true)
    }
}
