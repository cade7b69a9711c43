/*
 * Turns MSAL sign-in results into CloudLoginCallback calls. A successful result is passed through
 * the repository's parseOneDriveAccount, and every other outcome becomes onSignInFailed.
 */
package word.alldocument.edit.ui.viewmodel

import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import word.alldocument.edit.utils.cloud.listener.CloudLoginCallback

class SignInAuthCallback(
    private val onLoginCallback: CloudLoginCallback, private val model: CloudViewModel
) : AuthenticationCallback {
    override fun onCancel() {
        // Cancellation is reported as a failure with no exception, so listeners cannot tell it
        // apart from an error only by that argument.
        onLoginCallback.onSignInFailed(null, null)
    }

    override fun onError(exception: MsalException?) {
        onLoginCallback.onSignInFailed(exception, null)
    }

    override fun onSuccess(authenticationResult: IAuthenticationResult?) {
        val account =
            authenticationResult?.account
        if (account != null) {
            onLoginCallback.onSignInSuccess(
                model.dataRepository.parseOneDriveAccount(
                    account.username,
                    account
                )
            )
        } else {
            // A success without an account is treated as a failure, with a new
            // NullPointerException as the cause.
            onLoginCallback.onSignInFailed(NullPointerException(), null)
        }
    }
}
