/*
 * Reports Google sign-in: success with parseGoogleAccount(null) when googleCurrentAccount is set,
 * otherwise failure.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.utils.cloud.listener.CloudLoginCallback

fun CloudViewModel.reportGoogleSignIn(callback: CloudLoginCallback?) {
    if (googleCurrentAccount == null) {
        callback?.onSignInFailed(NullPointerException(), null)
    } else {
        callback?.onSignInSuccess(dataRepository.parseGoogleAccount(null))
    }
}
