/*
 * Starts sign-in setup for the named account through the cloud manager and turns the manager's
 * answer into either the caller's action or a login error message. initAccountTask wraps the
 * optional callback, the scope and the view model in an InitAccountCallback and passes it to
 * initAccount, which calls back with the result.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.content.Intent

import com.fendatec.wordoffice.business.cloud.listener.CloudLoginCallback
import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.data.CloudAccountDto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun initAccountTask(
    viewModelScope: CoroutineScope,
    cloudManager: CloudManager,
    context: Context,
    accountName: String,
    callback: (() -> Unit)?,
    cloudViewModel: CloudViewModel
) {
    val cloudLoginCallback = InitAccountCallback(callback, viewModelScope, cloudViewModel)
    cloudManager.initAccount(context, accountName, cloudLoginCallback)
}

// Runs the callback on success; failures and cancellation are reported as login errors.
class InitAccountCallback(
    private val callback: (() -> Unit)?,
    private val scope: CoroutineScope,
    private val cloudViewModel: CloudViewModel
) : CloudLoginCallback {

    override fun onSignInSuccess(dto: CloudAccountDto?) {
        // The account data is not used, and with a null callback a success does nothing.
        callback?.invoke()
    }

    override fun onSignInFailed(intent: Intent?) {
        // The intent is dropped and only a fixed message is posted; postValue delivers it on the
        // main thread.
        scope.launch(Dispatchers.Default) {
            cloudViewModel.mLoginErrorLiveData.postValue("signin failed")
        }
    }

    override fun onSignInCancel() {
        scope.launch(Dispatchers.Default) {
            cloudViewModel.mLoginErrorLiveData.postValue("SignIn cancel")
        }
    }

}
