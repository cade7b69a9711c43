/*
 * Adapts MSAL's account-removal callback to a plain lambda that receives SUCCESS when the account
 * is removed and ERROR otherwise.
 */
package word.alldocument.edit.ui.viewmodel

import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import word.alldocument.edit.utils.cloud.util.ResultType

class SignOutRemoveCallback(private val signOutCallback: (ResultType) -> Unit) :
    IMultipleAccountPublicClientApplication.RemoveAccountCallback {
    /**
     * The exception is dropped; only ERROR reaches the lambda.
     */
    override fun onError(exception: MsalException) {
        signOutCallback.invoke(ResultType.ERROR)
    }

    override fun onRemoved() {
        signOutCallback.invoke(ResultType.SUCCESS)
    }

}
