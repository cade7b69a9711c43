/*
 * Forwards a sign-in result to the callback: a non-null account means success, and null means
 * failure with a NullPointerException.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.utils.cloud.listener.CloudLoginCallback

fun CloudViewModel.reportAccountDto(account: CloudAccountDto?, callback: CloudLoginCallback?) {
    if (account != null) {
        callback?.onSignInSuccess(account)
    } else {
        callback?.onSignInFailed(NullPointerException(), null)
    }
}
