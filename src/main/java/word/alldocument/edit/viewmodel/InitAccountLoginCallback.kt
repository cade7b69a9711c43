/*
 * Receives sign-in outcomes. Success runs the optional callback directly, while cancel and failure
 * each post a fixed error message to viewModel's login error LiveData from a coroutine launched in
 * scope.
 */
package word.alldocument.edit.viewmodel

import android.content.Intent

import ax.bb.dd.SignInCallback
import ax.bb.dd.ml0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import word.alldocument.edit.model.data.CloudAccountDto

class InitAccountLoginCallback(
    private val callback: (() -> Unit)?,
    private val scope: CoroutineScope,
    private val viewModel: word.alldocument.edit.viewmodel.CloudViewModel
) : SignInCallback {
    override fun onSignInSuccess(dto: CloudAccountDto) {
        callback?.invoke()
    }

    override fun onSignInCancel() {
        scope.launch(ml0.a) {
            viewModel.mLoginErrorLiveData.postValue("SignIn cancel")
        }
    }

    /**
     * The failure intent is not forwarded, so observers see only the fixed text.
     */
    override fun onSignInFailed(intent: Intent) {
        scope.launch(ml0.a) {
            viewModel.mLoginErrorLiveData.postValue("signin failed")
        }
    }
}
