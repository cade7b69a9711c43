/*
 * Runs after a sign-out succeeds. If the sign-out returned an account, that account is deleted
 * through the manager. Deletion reports back through CloudAccountCallback with id 2, which also
 * carries the original account.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.data.CloudAccountDto

internal class SignOutSuccessCoroutine(var value: CloudAccountDto?, cloudViewModelObj: CloudViewModel, cloudManager: CloudManager, var account: CloudAccountDto) {
    var cloudViewModelObj: CloudViewModel

    var cloudManager: CloudManager

    suspend operator fun invoke() {
        // A null result skips deletion entirely.
        value?.let {
            cloudViewModelObj.getActiveAccount()
            // Only the returned account is deleted, wrapped in a one-element list.
            cloudManager.deleteAccount(CloudAccountCallback(2, cloudViewModelObj, account), listOf(it))
        }
    }

    init {
        this.cloudViewModelObj = cloudViewModelObj
        this.cloudManager = cloudManager
    }
}
