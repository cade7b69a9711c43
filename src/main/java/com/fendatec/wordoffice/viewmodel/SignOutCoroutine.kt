/*
 * Signs one account out through the given manager. Its SignOutCallback uses id 0, so success flows
 * on to SignOutSuccessCoroutine and errors reach the view model's login-error data.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.data.CloudAccountDto

internal class SignOutCoroutine(private val cloudManager: CloudManager, private val context: Context, private val account: CloudAccountDto, private val cloudViewModelObj: CloudViewModel) {
    fun invoke() {
        cloudManager.signOut(context, account, SignOutCallback(cloudViewModelObj, cloudManager, account, 0))
    }
}
